package app.gui;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.apache.commons.lang.StringEscapeUtils;

import app.state.AppState;
import norlavan.database.DatabaseFacade;

/**
 * Helper methods of the program: formatting, checks of entered values, links, files, logs, the
 * media info of video files and the installation's identity.
 */
public final class Utils {

	/** The program's date format. */
	private static final String DATE_FORMAT = "dd.MM.yyyy";

	/** Fields holding whole numbers; the editor shows them grouped ("1.234"), they are kept plain. */
	private static final String[] INTEGER_FIELDS = { "laenge", "stimmen", "platz", "imdbstimmen", "imdbplatz",
			"selfplatz", "staffelanzahl", "episodenanzahl", "zusatzfolgen", "episodenlaenge", "dateigroesse",
			"videobreite", "videohoehe", "videobitrate", "audiobitrate" };

	/** Fields holding decimals; they are kept with a point. */
	private static final String[] DECIMAL_FIELDS = { "note", "imdbnote", "selfnote", "kaufpreis" };

	/**
	 * Gives its input back as it is.
	 */
	public static String decode(final String text, final String key) {
		return text;
	}

	/**
	 * Appends a dated line to a log file in the data folder.
	 */
	public static void writeLog(final String fileName, final String message, final String detail) {
		// The second argument opens the file for appending, so each call adds one line and a
		// missing file is created. A failure is only printed and never reaches the caller.
		try (FileWriter writer = new FileWriter(new File(Settings.dataDirectory, fileName), true)) {
			writer.write(new SimpleDateFormat("dd.MM.yyyy HH:mm:ss").format(new Date()) + " " + message + " "
					+ detail + System.lineSeparator());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The id of this installation, made once and kept in the data folder.
	 */
	public static synchronized String getSystemId() {
		// Synchronized so that two threads of the program cannot both find the file missing and
		// write two different ids.
		final File file = new File(Settings.dataDirectory, "systemid.txt");
		try {
			if (!file.exists()) {
				file.getParentFile().mkdirs();
				java.nio.file.Files.writeString(file.toPath(), UUID.randomUUID().toString());
			}
			// Trimmed so that a line break added to the file by hand does not become part of the
			// id. A failure to write or read gives "".
			return java.nio.file.Files.readString(file.toPath()).trim();
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Whether the database of this name exists in the database file.
	 */
	public static boolean isDbAvailable(final String name) {
		try {
			// Any failure, such as a closed connection, counts as the database not being there.
			return DatabaseFacade.listTableNames().contains(name);
		} catch (Exception e) {
			return false;
		}
	}

	// ---------------------------------------------------------------- formatting

	/**
	 * A whole number with grouping, "1234567" gives "1.234.567"; empty stays empty, text that is no
	 * whole number comes back as it is.
	 */
	public static String formatNumber(final String value) {
		if (value == null || value.isEmpty()) {
			return "";
		}
		try {
			// The grouping sign is that of the default locale. Text outside the long range, or
			// text the parser rejects, comes back unchanged.
			return NumberFormat.getIntegerInstance().format(Long.parseLong(value.trim()));
		} catch (NumberFormatException e) {
			return value;
		}
	}

	/**
	 * A duration kept in milliseconds, shown in the time format chosen in the settings
	 * ({@link Settings#timeFormat}).
	 */
	public static String formatDuration(final String millis) {
		if (millis == null || millis.isEmpty()) {
			return "";
		}
		final long total;
		try {
			total = Long.parseLong(millis.trim());
		} catch (NumberFormatException e) {
			return millis;
		}
		// Rounded to whole seconds: 90499 ms gives 90 s, and 90500 ms gives 91 s.
		final long seconds = Math.round(total / 1000.0);
		final String format = Settings.timeFormat;
		// With 3725 s, "HH:" gives "01:02:05", "H:" gives "1:02:05", "M:S" gives "62:05" and "Min"
		// gives "62". Any other format gives the seconds, 3725 grouped as the locale does.
		if (format.startsWith("HH:")) {
			return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		} else if (format.startsWith("H:")) {
			return String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
		} else if (format.startsWith("M:S")) {
			return String.format("%d:%02d", seconds / 60, seconds % 60);
		} else if (format.startsWith("Min")) {
			// Minutes round half up, so 90 s shows as 2.
			return NumberFormat.getIntegerInstance().format(Math.round(seconds / 60.0));
		}
		return NumberFormat.getIntegerInstance().format(seconds);
	}

	/**
	 * Reads a duration typed in the given time format back into milliseconds; empty stays empty.
	 */
	public static String parseDuration(final String text, final String format) {
		if (text == null || text.trim().isEmpty()) {
			return "";
		}
		try {
			if (format.contains(":")) {
				// From the right: seconds, minutes, hours.
				final String[] parts = text.trim().split(":");
				long seconds = 0;
				for (final String part : parts) {
					// Each part shifts the total one unit up: "1:02:05" gives (1·60 + 2)·60 + 5 =
					// 3725 s, returned as "3725000". "2:05" is 125 s whatever the format, and an
					// empty part counts as 0.
					seconds = seconds * 60 + Long.parseLong(part.trim().isEmpty() ? "0" : part.trim());
				}
				return String.valueOf(seconds * 1000);
			}
			// Parsed in the default locale's notation. With "Min", "1,5" is 1.5 minutes, that is
			// 90000 ms, where the locale takes the comma as decimal sign.
			final double amount = NumberFormat.getInstance().parse(text.trim()).doubleValue();
			return String.valueOf(Math.round(amount * (format.startsWith("Min") ? 60000 : 1000)));
		} catch (NumberFormatException | ParseException e) {
			return "";
		}
	}

	/**
	 * A size kept in bytes, shown in the unit chosen in the settings, "2048" with KB gives "2".
	 */
	public static String formatFileSize(final String bytes) {
		if (bytes == null || bytes.isEmpty()) {
			return "";
		}
		try {
			final NumberFormat format = NumberFormat.getInstance();
			format.setMinimumFractionDigits(2);
			format.setMaximumFractionDigits(2);
			// Always two decimals in the locale's notation. At a divisor of 1024, 2048 bytes give
			// 2 with two decimals, and 3584 bytes give 3.5 with two.
			final String size = format.format(Double.parseDouble(bytes) / Settings.sizeDivisors[Settings.sizeUnitIndex]);
			// Whole sizes without the two zeros.
			return size.endsWith("00") ? size.substring(0, size.length() - 3) : size;
		} catch (NumberFormatException e) {
			return bytes;
		}
	}

	/**
	 * Reads a size typed in the unit of the index back into bytes; empty stays empty.
	 */
	public static String parseFileSize(final String text, final int unitIndex) {
		if (text == null || text.trim().isEmpty()) {
			return "";
		}
		try {
			// The reverse of formatFileSize, rounded to whole bytes: 2 at a divisor of 1024 gives
			// "2048", and 1.5 gives "1536".
			return String.valueOf(Math.round(
					NumberFormat.getInstance().parse(text.trim()).doubleValue() * Settings.sizeDivisors[unitIndex]));
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * A date kept in milliseconds as dd.MM.yyyy, with the time of day when asked; empty stays
	 * empty.
	 */
	public static String formatDate(final String millis, final boolean withTime) {
		if (millis == null || millis.isEmpty()) {
			return "";
		}
		try {
			// A new formatter is made on each call, since a SimpleDateFormat must not be shared
			// between threads. The default time zone applies.
			return new SimpleDateFormat(withTime ? DATE_FORMAT + " HH:mm" : DATE_FORMAT)
					.format(new Date(Long.parseLong(millis.trim())));
		} catch (NumberFormatException e) {
			return millis;
		}
	}

	/**
	 * The creation and change dates of a movie for a window title, such as
	 * " (erstellt am 01.02.2020, geändert am 03.04.2021)"; dates not kept are left out.
	 */
	public static String formatDates(final String created, final String edited) {
		String dates = "";
		if (created != null && !created.isEmpty()) {
			dates = "erstellt am " + formatDate(created, false);
		}
		if (edited != null && !edited.isEmpty()) {
			// The comma only joins two dates. With only the change date the result is " (geändert
			// am …)".
			dates += (dates.isEmpty() ? "" : ", ") + "ge\u00e4ndert am " + formatDate(edited, false);
		}
		return dates.isEmpty() ? "" : " (" + dates + ")";
	}

	/**
	 * A movie title for a window title: on one line, in quotes.
	 */
	public static String formatTitle(final String title) {
		// A Windows line break becomes one space, because the carriage return is dropped first.
		// Quotes inside the title stay as they are.
		return "\"" + (title == null ? "" : title.replace("\r", "").replace("\n", " ").trim()) + "\"";
	}

	/**
	 * Text read from a web page: HTML entities turned into their characters, spaces at the ends
	 * removed.
	 */
	public static String cleanText(final String text) {
		return text == null ? "" : StringEscapeUtils.unescapeHtml(text).trim();
	}

	// ---------------------------------------------------------------- checks of entered values
	// Each gives the value as it is kept when the entry is valid, and "" when it is not, so the
	// editor can tell the user what the field would be replaced by.

	/**
	 * Years: four digits from 1900 to this year, question marks for unknown digits ("20??"),
	 * several years separated by commas, a span with a dash.
	 */
	public static String isValidYear(final String text) {
		// The text must not be null. Empty is answered like an invalid entry.
		if (text.isEmpty()) {
			return "";
		}
		final int thisYear = Calendar.getInstance().get(Calendar.YEAR);
		// The limit -1 keeps empty pieces, so "2001," or "2001-" fail the four-character check
		// instead of being dropped.
		for (final String item : text.split(",", -1)) {
			for (final String year : item.trim().split("-", -1)) {
				final String y = year.trim();
				if (!y.matches("[0-9?]{4}")) {
					return "";
				}
				// Question marks are read as 0 for the earliest and 9 for the latest year. "20??"
				// covers 2000 to 2099 and passes when that range overlaps 1900 to this year.
				// "18??" ends at 1899 and fails.
				final int low = Integer.parseInt(y.replace('?', '0'));
				final int high = Integer.parseInt(y.replace('?', '9'));
				if (high < 1900 || low > thisYear) {
					return "";
				}
			}
		}
		return text;
	}

	/**
	 * A whole number, grouping signs (. , ') allowed; kept without them.
	 */
	public static String isValidInteger(final String text) {
		// Every point, comma and apostrophe is dropped wherever it stands, so "1,5" passes as
		// "15". No minus sign is allowed, and empty passes as "".
		final String plain = text.replace(",", "").replace(".", "").replace("'", "");
		return plain.matches("[0-9]*") ? plain : "";
	}

	/**
	 * A decimal with at most the given digits before and after the decimal sign (point or comma);
	 * kept with a point.
	 */
	public static String isValidDecimal(final String text, final int digits, final int decimals) {
		final String value = text.replace(",", ".");
		// With 2 digits and 1 decimal, "7,5" gives "7.5" while "10.25" and ".5" fail. Empty passes
		// as "".
		return value.isEmpty() || value.matches("[0-9]{1," + digits + "}(\\.[0-9]{1," + decimals + "})?") ? value
				: "";
	}

	/**
	 * An EAN (8 or 13 digits, or a 12-digit UPC) whose check digit is right.
	 */
	public static String isValidEan(final String text) {
		if (!text.matches("[0-9]{8}|[0-9]{12,13}")) {
			return "";
		}
		// Counting from the right lets one loop serve 8, 12 and 13 digits.
		int sum = 0;
		// Weights 3 and 1 alternate from the digit left of the check digit.
		for (int i = text.length() - 2, weight = 3; i >= 0; i--, weight = 4 - weight) {
			sum += (text.charAt(i) - '0') * weight;
		}
		// The check digit makes the total end in 0. For "96385074" the sum over 9638507 is 86, so
		// the check digit must be 4. A sum ending in 0 needs 0.
		return (10 - sum % 10) % 10 == text.charAt(text.length() - 1) - '0' ? text : "";
	}

	// ---------------------------------------------------------------- links

	/**
	 * Brings a link to an OFDb film or an IMDb title into the one form the program keeps,
	 * "http://www.ofdb.de/view.php?page=film&fid=123" and "https://www.imdb.com/title/tt0123456";
	 * other links come back trimmed.
	 */
	public static String normalizeUrl(final String url) {
		final String link = url.trim();
		Matcher matcher;
		// The matcher is assigned inside the condition. The fid= form is tried first and the
		// /film/ form only when it fails, and group(1) comes from whichever matched. The host test
		// ignores case; the path patterns do not.
		if (link.toLowerCase().contains("ofdb.de")
				&& ((matcher = Pattern.compile("fid=([0-9]+)").matcher(link)).find()
						|| (matcher = Pattern.compile("/film/([0-9]+)").matcher(link)).find())) {
			return "http://www.ofdb.de/view.php?page=film&fid=" + matcher.group(1);
		}
		if (link.toLowerCase().contains("imdb.") && (matcher = Pattern.compile("/title/(tt[0-9]+)",
				Pattern.CASE_INSENSITIVE).matcher(link)).find()) {
			// The id is lower-cased, so "TT0123456" and "tt0123456" give the same link.
			return "https://www.imdb.com/title/" + matcher.group(1).toLowerCase();
		}
		return link;
	}

	/**
	 * Splits an OFDb film link that was pasted with more behind the film id: gives the plain film
	 * link and the EAN in its digits only; an entry that needs no change is "".
	 */
	public static String[] resolveOfdbUrl(final String url, final String ean) {
		// Only a link already in the kept form, with a non-digit right after the id, matches:
		// "…fid=123&sid=4" gives "…fid=123". A link ending at the id gives "".
		final Matcher matcher = Pattern.compile("^(http://www\\.ofdb\\.de/view\\.php\\?page=film&fid=[0-9]+)[^0-9].*")
				.matcher(url);
		// "4 006381-333931" gives "4006381333931". An EAN of digits only needs no change and gives
		// "".
		final String digits = ean.replaceAll("[^0-9]", "");
		return new String[] { matcher.matches() ? matcher.group(1) : "", digits.equals(ean) ? "" : digits };
	}

	/**
	 * Opens a web page in the browser; a link starting with "www" gets "http://".
	 */
	public static void openUrl(final String url) {
		try {
			// The "www" test ignores case, and the link itself is passed on as typed. Any failure,
			// such as no desktop support or a malformed URI, shows the message.
			Desktop.getDesktop().browse(new URI(url.trim().toLowerCase().startsWith("www") ? "http://" + url.trim()
					: url.trim()));
		} catch (Exception e) {
			ErrorReporter.showError("Die Internet-Seite \"" + url + "\" konnte nicht ge\u00f6ffnet werden!", null,
					"Browser-Aufruf fehlgeschlagen", e.getStackTrace());
		}
	}

	/**
	 * A connection to the address, with time limits for connecting and reading.
	 */
	public static URLConnection openConnection(final String url) throws IOException {
		final URLConnection connection = new URL(url).openConnection();
		// Ten seconds each, so an unreachable host cannot keep the caller waiting without end.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		return connection;
	}

	/**
	 * The newest version of the program, read from the download page of its homepage, as a number
	 * (2.2.1 gives 221); the last known version when the page cannot be read.
	 */
	public static int fetchVersion(final GUIMain main) {
		return fetchVersion(main, "https://media-catalog.example/downloads.html", Settings.latestVersion);
	}

	/**
	 * The newest version of the phone app, read from its page on the program's homepage, as a
	 * number (1.2.3 gives 123); the last checked version when the page cannot be read.
	 */
	public static int fetchAppVersion(final GUIMain main) {
		return fetchVersion(main, "https://media-catalog.example/handyapp.html", Settings.latestAppVersion);
	}

	private static int fetchVersion(final GUIMain main, final String url, final int known) {
		// The finally block resets the cursor on every way out, including the return from inside
		// the loop.
		main.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				openConnection(url).getInputStream(), StandardCharsets.UTF_8))) {
			// Only the first matching line counts. Major and minor are one digit each, so
			// "Version: 2.2.1" gives 221 and "2.2.10" gives 2210.
			final Pattern version = Pattern.compile("Version:?\\s*([0-9])\\.([0-9])\\.([0-9]+)");
			String line;
			while ((line = reader.readLine()) != null) {
				final Matcher matcher = version.matcher(line);
				if (matcher.find()) {
					return Integer.parseInt(matcher.group(1) + matcher.group(2) + matcher.group(3));
				}
			}
		} catch (IOException e) {
			// A failure is reported and the known version returned, just as for a page with no
			// version line.
			ErrorReporter.report("Version nicht abrufbar (" + url + "): " + e.getMessage(), null);
		} finally {
			main.setCursor(Cursor.getDefaultCursor());
		}
		return known;
	}

	// ---------------------------------------------------------------- files

	/**
	 * Opens a file or folder with the program the system has for it.
	 *
	 * @throws IOException when it does not exist or cannot be opened
	 */
	public static void openFile(final String path) throws IOException {
		final File file = new File(path);
		// Checked first because Desktop.open signals a missing file with IllegalArgumentException,
		// which the callers here do not catch.
		if (!file.exists()) {
			throw new FileNotFoundException(path);
		}
		if (!Desktop.isDesktopSupported()) {
			throw new IOException("Kein Desktop zum \u00d6ffnen von " + path);
		}
		Desktop.getDesktop().open(file);
	}

	/**
	 * The caption of a movie's link (the path given in lower case): "Link: " for a web address,
	 * "Ordner: " for a folder, "Datei: " otherwise.
	 */
	public static String linkCaption(final String path) {
		if (path.matches("^(www|http).*")) {
			return "Link: ";
		}
		// A path that does not exist is no folder, so it gets "Datei: ".
		return new File(path).isDirectory() ? "Ordner: " : "Datei: ";
	}

	// ---------------------------------------------------------------- components

	/**
	 * Sets the tool tip of a component.
	 */
	public static void setToolTip(final JComponent component, final String text) {
		component.setToolTipText(text);
	}

	/**
	 * A label showing the image scaled down to fit the size, keeping its proportions.
	 */
	public static JLabel createScaledLabel(final ImageIcon icon, final int width, final int height) {
		// The scale is capped at 1.0, so a small image is never enlarged. A 600×900 image in
		// 120×300 scales by 0.2 to 120×180.
		final double scale = Math.min(1.0,
				Math.min((double) width / icon.getIconWidth(), (double) height / icon.getIconHeight()));
		// At least one pixel each way, as getScaledInstance rejects a zero size.
		final int w = Math.max(1, (int) (icon.getIconWidth() * scale));
		final int h = Math.max(1, (int) (icon.getIconHeight() * scale));
		return new JLabel(new ImageIcon(icon.getImage().getScaledInstance(w, h, Image.SCALE_SMOOTH)));
	}

	/**
	 * The cover column of a movie: its picture (or the placeholder) with the title as tool tip,
	 * and below it one line each for the cut, the index entry and the seen, protected and 3D
	 * marks, and the region code's image. Mode 1 (the details view) opens the picture on a double
	 * click.
	 */
	public static JPanel createCoverPanel(final JPanel parent, final String title, final String ofdbUrl,
			final String imagePath, final String coverFront, final String coverBack, final String cut,
			final String indexed, final boolean seen, final boolean locked, final boolean format3d,
			final String regionCode, final int mode, final boolean withToolTips) {
		// Two pixels narrower than the parent, or 120 without one.
		final int width = parent == null ? 120 : parent.getPreferredSize().width - 2;
		final JPanel panel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
		panel.setPreferredSize(new Dimension(width, 405));
		// The movie's picture, else the front cover, else the placeholder.
		String path = imagePath;
		// imagePath must not be null, since new File(null) throws.
		if (!new File(path).isFile()) {
			// A cover name with "/" is taken as a full path, otherwise as a file of the cover
			// folder. An empty name finds no file and so leads to the placeholder.
			path = coverFront.isEmpty() || coverFront.contains("/") ? coverFront : Settings.coverDir + coverFront;
		}
		final ImageIcon icon = new File(path).isFile() ? new ImageIcon(path)
				: new ImageIcon(Settings.getImages().get(Settings.imagePath + "na_front.jpg"));
		final JLabel picture = createScaledLabel(icon, width, 300);
		picture.setBorder(BorderFactory.createLineBorder(Settings.borderColor));
		if (withToolTips) {
			setToolTip(picture, title);
		}
		// Only a real file opens on double click, never the placeholder.
		if (mode == 1 && new File(path).isFile()) {
			final String file = path;
			picture.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(final MouseEvent e) {
					if (e.getClickCount() == 2) {
						try {
							openFile(file);
						} catch (IOException ex) {
							ErrorReporter.showError("Das Bild '" + file + "' existiert nicht!",
									"Anzeige des Bildes fehlgeschlagen");
						}
					}
				}
			});
		}
		panel.add(picture);
		final String[] marks = { cut, indexed, seen ? "gesehen" : "", locked ? "gesch\u00fctzt" : "",
				format3d ? "3D" : "" };
		// Null and empty marks add no line, so the column holds only the marks that apply.
		for (final String mark : marks) {
			if (mark != null && !mark.isEmpty()) {
				final JLabel label = new JLabel(mark, JLabel.CENTER);
				label.setFont(Settings.labelFont);
				label.setForeground(Settings.labelColor);
				label.setPreferredSize(new Dimension(width, 16));
				panel.add(label);
			}
		}
		final Object region = Settings.getImages().get("regionalcodes/" + regionCode + ".png");
		// The region image shows only for a non-empty code that has an image.
		if (regionCode != null && !regionCode.isEmpty() && region != null) {
			final JLabel label = new JLabel(new ImageIcon((Image) region));
			if (withToolTips) {
				setToolTip(label, "Regionalcode " + regionCode);
			}
			panel.add(label);
		}
		return panel;
	}

	/**
	 * The list of a movie's awards, kept as "name" or "name:count" separated by semicolons; it
	 * shows "name (count)". An editable list counts up with a left click and down with a right
	 * click on an entry; the counts are kept in {@link AppState#awardCounts}.
	 */
	public static JList<String> createAwardsList(final String[] awards, final boolean editable) {
		final DefaultListModel<String> model = new DefaultListModel<>();
		final java.util.List<String> names = new java.util.ArrayList<>();
		for (final String award : awards) {
			if (!award.isEmpty()) {
				// "Oscar:2" shows as "Oscar (2)". The plain names are kept in a list of the same
				// order, so a clicked row maps back to its name.
				final String[] parts = award.split(":");
				names.add(parts[0]);
				model.addElement(parts.length == 2 ? parts[0] + " (" + parts[1] + ")" : parts[0]);
			}
		}
		final JList<String> list = new JList<>(model);
		list.setFont(Settings.textFont);
		list.setForeground(Settings.textColor);
		if (editable) {
			list.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(final MouseEvent e) {
					final int index = list.locationToIndex(e.getPoint());
					// locationToIndex gives -1 on an empty list.
					if (index < 0) {
						return;
					}
					final String name = names.get(index);
					final Integer kept = AppState.awardCounts.get(name);
					// A name with no kept count counts as 1. Counts above 1 are kept; falling to 1
					// or below removes the entry and shows the plain name. The counts are shared
					// by name across all lists.
					int count = (kept == null ? 1 : kept) + (SwingUtilities.isRightMouseButton(e) ? -1 : 1);
					if (count > 1) {
						AppState.awardCounts.put(name, count);
						model.set(index, name + " (" + count + ")");
					} else {
						AppState.awardCounts.remove(name);
						model.set(index, name);
					}
				}
			});
		}
		return list;
	}

	/**
	 * A button for a movie's link, given as "Caption: target": it shows the caption and opens the
	 * target (a web page, else a file or folder). The icon is an image of the icon folder by name.
	 */
	public static JButton createSymlinkButton(final GUIMain main, final String link, final int width,
			final String icon) {
		final int split = link.indexOf(": ");
		final String target = split < 0 ? link : link.substring(split + 2);
		// The text before the first ": " is the caption and the rest is the target. Without ": "
		// the caption is "Link" and the whole text is the target.
		final JButton button = new JButton(split < 0 ? "Link" : link.substring(0, split));
		final Object image = Settings.getImages().get(Settings.iconDir + icon + ".png");
		// An empty icon name, or an image not found, leaves the button without an icon.
		if (!icon.isEmpty() && image != null) {
			button.setIcon(new ImageIcon((Image) image));
		}
		button.setFont(Settings.titleFont);
		button.setForeground(Settings.titleColor);
		button.setPreferredSize(new Dimension(width + 24, 25));
		setToolTip(button, target);
		button.addActionListener(e -> {
			// Lower-cased only for the test; the target opens as written.
			if (target.toLowerCase().matches("^(www|http).*")) {
				openUrl(target);
			} else {
				try {
					openFile(target);
				} catch (IOException ex) {
					ErrorReporter.showError("'" + target + "' existiert nicht!", main, "Link fehlgeschlagen", null);
				}
			}
		});
		return button;
	}

	/**
	 * Whether all links ("Caption: target") have the same caption.
	 */
	public static boolean hasCommonType(final String[] links, final int count) {
		// count must not exceed the array's length. With count 0 or 1 the result is true. Each
		// caption is compared with the first.
		for (int i = 1; i < count; i++) {
			if (!links[i].split(": ")[0].equals(links[0].split(": ")[0])) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Reads the values of an edit form into the map, by field key: text as typed, whole numbers and
	 * decimals as kept (see the isValid checks), a combo box's choice, a check box as "1" or "0", a
	 * date as milliseconds; the lists of alternative titles and links with all their entries
	 * separated by "|", other lists with their chosen entries separated by ";" (awards with their
	 * counts as "name:count"). The picture field ("bild") holds only a newly chosen picture, so
	 * when it is empty the map keeps the movie's picture.
	 */
	public static HashMap<String, String> readForm(final HashMap<String, JComponent> components,
			final HashMap<String, String> values, final JDialog dialog) {
		for (final Map.Entry<String, JComponent> entry : components.entrySet()) {
			final String key = entry.getKey();
			final JComponent component = entry.getValue();
			String value = "";
			if (component instanceof JTextComponent) {
				value = ((JTextComponent) component).getText();
				// The same signs that isValidInteger drops, but without its check: any other text
				// is kept as typed.
				if (java.util.Arrays.asList(INTEGER_FIELDS).contains(key)) {
					value = value.replace(",", "").replace(".", "").replace("'", "");
				} else if (java.util.Arrays.asList(DECIMAL_FIELDS).contains(key)) {
					value = value.replace(",", ".");
				}
			} else if (component instanceof JComboBox) {
				final Object item = ((JComboBox<?>) component).getSelectedItem();
				// "<Kein Wert>", a fixed entry of the list editor's boxes, stands for no value
				value = item == null || item.equals("<Kein Wert>") ? "" : item.toString();
			} else if (component instanceof AbstractButton) {
				value = ((AbstractButton) component).isSelected() ? "1" : "0";
			} else if (component instanceof JSpinner) {
				final Object item = ((JSpinner) component).getValue();
				// Date spinners give milliseconds, the form formatDate reads. Other spinners give
				// their value as text.
				value = item instanceof Date ? String.valueOf(((Date) item).getTime()) : String.valueOf(item);
			} else if (component instanceof JList) {
				final JList<?> list = (JList<?>) component;
				final StringBuilder text = new StringBuilder();
				// These two lists keep every entry in order, joined by "|". All other lists keep
				// only their selected entries, joined by ";".
				if (key.equals("alternativtitel") || key.equals("symlink2")) {
					for (int i = 0; i < list.getModel().getSize(); i++) {
						text.append(i == 0 ? "" : "|").append(list.getModel().getElementAt(i));
					}
				} else {
					for (final Object item : list.getSelectedValuesList()) {
						if (key.equals("awards") && item.equals("kein Preis")) {
							continue;
						}
						text.append(text.length() == 0 ? "" : ";").append(item);
						// A count is appended only when kept, that is above 1: "Oscar" with count
						// 2 gives "Oscar:2".
						if (key.equals("awards") && AppState.awardCounts.containsKey(item)) {
							text.append(':').append(AppState.awardCounts.get(item));
						}
					}
				}
				value = text.toString();
			}
			// Skipping leaves whatever the map already held for "bild".
			if (key.equals("bild") && value.isEmpty()) {
				continue;
			}
			values.put(key, value);
		}
		return values;
	}

	/**
	 * Whether the main table has a row after the selected one.
	 */
	public static boolean hasNextEntry() {
		// With no selection the index is -1, so any non-empty table has a next entry. An empty
		// table has none.
		return AppState.mainTable.getSelectedRow() < AppState.mainTable.getRowCount() - 1;
	}

	/**
	 * Whether a window at these bounds would show on one of the screens.
	 */
	public static boolean isOnScreen(final int x, final int y, final int width, final int height) {
		// Without a display there are no screens, so nothing counts as visible.
		if (GraphicsEnvironment.isHeadless()) {
			return false;
		}
		final Rectangle bounds = new Rectangle(x, y, width, height);
		for (final GraphicsDevice device : GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices()) {
			// Touching a screen is enough; a window partly off screen still counts as shown.
			if (device.getDefaultConfiguration().getBounds().intersects(bounds)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The field the main table is sorted by.
	 */
	public static String getSortField() {
		return AppState.sortField;
	}

	/**
	 * Reads the main window's table again.
	 */
	public static void reloadMainWindow(final GUIMain main) {
		main.reload();
	}

	/**
	 * A one-way hash of the password (SHA-256, in hexadecimal).
	 */
	public static String encrypt(final String password) {
		try {
			final StringBuilder hex = new StringBuilder();
			// Encoded as UTF-8 so the hash does not depend on the platform's charset. Two
			// lower-case hex digits per byte give 64 characters.
			for (final byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-256, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	// ---------------------------------------------------------------- media info

	/**
	 * The version of the MediaInfo library, or a note that it is missing.
	 */
	public static String mediaInfoVersion() {
		try {
			return MediaInfo.getOption("Info_Version");
		} catch (LinkageError e) {
			return "nicht installiert";
		}
	}

	/**
	 * Whether the MediaInfo library can be loaded; if not, the user is told.
	 */
	public static boolean isMediaInfoAvailable(final GUIMain main) {
		try {
			MediaInfo.getOption("Info_Version");
			return true;
		} catch (LinkageError e) {
			ErrorReporter.showError("Die MediaInfo-Bibliothek ist nicht installiert, die Video-Informationen "
					+ "k\u00f6nnen nicht ermittelt werden!", main, "MediaInfo nicht gefunden", null);
			return false;
		}
	}

	/**
	 * The technical data of a video file, by field key; each key is there, empty when unknown.
	 * Dates and durations in milliseconds, the size in bytes, bit rates in kbit/s.
	 */
	public static HashMap<String, String> readMediaInfo(final String path) {
		final HashMap<String, String> map = new HashMap<>();
		final File file = new File(path);
		// The modification time in milliseconds, or "" for a missing file.
		map.put("dateidatum", file.exists() ? String.valueOf(file.lastModified()) : "");
		// Each row holds the map key, the first argument for info.get and the MediaInfo parameter
		// name.
		final String[][] fields = { { "dateigroesse", "1", "FileSize" }, { "videolaenge", "1", "Duration" },
				{ "videocontainer", "1", "Format" }, { "textcount", "1", "TextCount" },
				{ "audiocount", "1", "AudioCount" }, { "videobreite", "2", "Width" }, { "videohoehe", "2", "Height" },
				{ "videobitrate", "2", "BitRate" }, { "videocodec", "2", "Format" },
				{ "videoframerate", "2", "FrameRate" }, { "videoaspect", "2", "DisplayAspectRatio/String" },
				{ "format3d", "2", "MultiView_Count" }, { "audiocodec", "3", "Format" },
				{ "audiobitrate", "3", "BitRate" }, { "audiobitratenmodus", "3", "BitRate_Mode" },
				{ "audiosamplingrate", "3", "SamplingRate" }, { "audiokanalmodus", "3", "Channel(s)" } };
		final MediaInfo info = new MediaInfo();
		// A file that does not open still gets every key, each with "", and is not closed.
		final boolean open = info.open(path) > 0;
		for (final String[] field : fields) {
			map.put(field[0], open ? info.get(Integer.parseInt(field[1]), 0, field[2]).trim() : "");
		}
		if (open) {
			info.close();
		}
		// Whole milliseconds; bit rates from bit/s to kbit/s; any second view means 3D.
		map.put("videolaenge", map.get("videolaenge").replaceAll("\\..*", ""));
		for (final String key : new String[] { "videobitrate", "audiobitrate" }) {
			if (map.get(key).matches("[0-9]+")) {
				map.put(key, String.valueOf(Math.round(Long.parseLong(map.get(key)) / 1000.0)));
			}
		}
		// Empty or "1" gives "0"; any other count, such as "2", gives "1".
		map.put("format3d", map.get("format3d").isEmpty() || map.get("format3d").equals("1") ? "0" : "1");
		return map;
	}

	private Utils() {
	}
}
