package app.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import norlavan.commands.CommandStore;

/**
 * The program's configuration, kept in static fields and read from and written to plain files in
 * the program's data folder: config.txt (the values the program changes while it runs),
 * config_&lt;database&gt;.txt (the state of one database: sort state, selected tab and selection),
 * config_update.txt and config_select.txt (the update and search commands, one "name|command" a
 * line), config_fields.txt (how each field is shown). A missing file leaves the defaults below.
 */
public final class Settings {

	/**
	 * Folder of the program's data (database file, settings files, images); the system property
	 * "norlavan.data" points it elsewhere.
	 */
	public static String dataDirectory = System.getProperty("norlavan.data",
			System.getProperty("user.home") + File.separator + ".norlavan");

	/**
	 * The SQLite file that holds every user database as one table.
	 */
	public static String dbFilePath = dataDirectory + File.separator + "norlavan.db";

	/**
	 * The table of the database that is shown and edited.
	 */
	public static String defaultDb = "filme";

	/**
	 * The address the phone-sync server serves on, as shown in the main window.
	 */
	public static String serverInfo = "";

	/**
	 * Folder for exported Kodi files when a movie has no video file path.
	 */
	public static String defaultDirectory = dataDirectory + File.separator + "kodi";

	private static File directory = null;

	/**
	 * The folder chosen for exports, or null when none is chosen.
	 */
	public static File getDirectory() {
		return directory;
	}

	// ---------------------------------------------------------------------------------------------
	// Folders. The movie pictures ("bild"), their thumbnails and the covers lie under the data
	// folder; the program's own images are read from the classpath folder /images/ (see getImages).

	/** The folder of the settings files, ending with a separator. */
	public static String configDir = dataDirectory + "/";

	/** Folder of the front and back covers ("cover_front", "cover_back"). */
	public static String coverDir = dataDirectory + "/images/cover/";

	/** Folder of the movie pictures ("bild"). */
	public static String movieDir = dataDirectory + "/images/movies/";

	/** Folder of the thumbnails ("thumb_" + "bild"). */
	public static String thumbDir = dataDirectory + "/images/thumbs/";

	/** The picture path of a movie without a picture. */
	public static String noCoverPath = movieDir;

	/** Key prefix in the image map of the program's own pictures (logo, banners, buttons, no-cover). */
	public static String imagePath = "gui/";

	/** Key prefix in the image map of the dialog and link icons. */
	public static String iconDir = "icons/";

	/** Key prefix in the image map of the FSK pictures, one "<fsk>.png" per value of fskValues. */
	public static String fskImagePath = "fsk/";

	/** Name of the tray icon, "icons/<appIcon>.png" in the image map. */
	public static String appIcon = "norlavan";

	/**
	 * Classpath folder the image keys are resolved against: key "gui/logo.jpg" is read from
	 * /images/gui/logo.jpg.
	 */
	private static final String IMAGE_FOLDER = "/images/";

	/**
	 * The program's images by key, e.g. "gui/logo.jpg". An image is read from the classpath folder
	 * /images/ on its first get and kept; a key without an image gives null.
	 */
	private static final class ImageMap extends HashMap<String, Image> {
		private static final long serialVersionUID = 1L;

		/**
		 * Only get is synchronized, so two callers asking for the same uncached key don't both
		 * read it.
		 */
		@Override
		public synchronized Image get(final Object key) {
			// A key whose lookup found nothing or failed is stored as null too. containsKey is
			// then true, the resource is not looked up again, and get returns null.
			if (!containsKey(key)) {
				Image image = null;
				final URL url = Settings.class.getResource(IMAGE_FOLDER + key);
				if (url != null) {
					try {
						// ImageIO.read also gives null when no reader fits the format, and that
						// null is cached like a missing image.
						image = ImageIO.read(url);
					} catch (final IOException e) {
						e.printStackTrace();
					}
				}
				// Keys must be Strings; any other key reaches this cast and throws.
				put((String) key, image);
			}
			return super.get(key);
		}
	}

	private static final ImageMap images = new ImageMap();

	/**
	 * Returns the caching map itself, so a caller's get goes through the override above. A
	 * caller's put replaces the cached image for everyone.
	 */
	public static HashMap<String, Image> getImages() {
		return images;
	}

	// ---------------------------------------------------------------------------------------------
	// The system

	public static boolean isWindows = System.getProperty("os.name", "").toLowerCase().startsWith("windows");

	/**
	 * Without a display, a fixed 1280 x 800 is used, so the class still loads where the toolkit
	 * can't report a screen.
	 */
	public static int screenWidth = GraphicsEnvironment.isHeadless() ? 1280
			: Toolkit.getDefaultToolkit().getScreenSize().width;

	public static int screenHeight = GraphicsEnvironment.isHeadless() ? 800
			: Toolkit.getDefaultToolkit().getScreenSize().height;

	/**
	 * Headless is tested first, so no tray query is made without a display.
	 */
	public static boolean systemTraySupported = !GraphicsEnvironment.isHeadless() && SystemTray.isSupported();

	// ---------------------------------------------------------------------------------------------
	// Colours and fonts

	public static Color backgroundColor = new Color(0xF0F0F0);
	public static Color panelBackground = new Color(0xF0F0F0);
	public static Color checkBoxBackground = new Color(0xF0F0F0);
	public static Color borderColor = new Color(0x99A8BC);
	/** Background of an editable field (also of a required field once filled). */
	public static Color fieldBackground = Color.WHITE;
	/** Background of a required field left empty. */
	public static Color requiredColor = new Color(0xFFD6D6);
	/** Background of a field whose value an online update just brought. */
	public static Color highlightBackground = new Color(0xFFF5B0);
	/** Text colour of the ratings and the location in the movie details. */
	public static Color highlightColor = new Color(0x8B1A1A);
	public static Color selectionColor = new Color(0x6495ED);
	public static Color labelColor = new Color(0x1F3B5C);
	public static Color textColor = Color.BLACK;
	public static Color valueColor = Color.BLACK;
	public static Color fieldColor = Color.BLACK;
	public static Color defaultForeground = Color.BLACK;
	public static Color noteColor = Color.BLACK;
	public static Color titleColor = new Color(0x1F3B5C);
	public static Color linkColor = Color.BLUE;
	public static Color evenRowColor = Color.WHITE;
	public static Color oddRowColor = new Color(0xEEF3FA);
	public static Color selectedRowColor = new Color(0xB8CFE5);
	/** Row colour of a lent movie. */
	public static Color lentRowColor = new Color(0xFFE4C4);
	public static Color emptyTabColor = Color.GRAY;
	public static Color filledTabColor = Color.BLACK;
	public static Color buttonBackground = new Color(0xE3E8F0);
	public static Color buttonPressedBackground = new Color(0xC5D0E0);
	public static Color buttonBorderColor = new Color(0x7A8BA3);
	public static Color buttonIconColor = new Color(0xF0F0F0);
	public static Color comboArrowBackground = new Color(0xE3E8F0);
	public static Color menuBackground = Color.WHITE;
	public static Color menuForeground = Color.BLACK;
	public static Color itemBackground = Color.WHITE;
	public static Color progressForeground = new Color(0x3875D7);
	public static Color progressBackground = Color.WHITE;
	public static Color ofdbRatingColor = new Color(0xE8A317);
	public static Color imdbRatingColor = new Color(0xF5C518);
	public static Color selfRatingColor = new Color(0x4CAF50);
	public static Color ofdbNoteColor = new Color(0xE8A317);
	public static Color imdbNoteColor = new Color(0xF5C518);
	public static Color noteBackground = new Color(0xDDDDDD);

	/** The theme colours the field settings store by name instead of by value. */
	public static int backgroundColorLightRgb = backgroundColor.getRGB();
	/**
	 * These values are taken once at class load; assigning backgroundColor or fieldBackground
	 * later leaves them unchanged.
	 */
	public static int backgroundColorActiveComponentsRgb = fieldBackground.getRGB();

	public static Font defaultFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static Font labelFont = new Font(Font.DIALOG, Font.BOLD, 12);
	public static Font textFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static Font fieldFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static Font valueFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static Font noteFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static Font menuFont = new Font(Font.DIALOG, Font.PLAIN, 12);
	public static Font linkFont = new Font(Font.DIALOG, Font.BOLD, 12);
	public static Font highlightFont = new Font(Font.DIALOG, Font.BOLD, 14);
	public static Font titleFont = new Font(Font.DIALOG, Font.BOLD, 16);

	// ---------------------------------------------------------------------------------------------
	// The movie fields

	/** The columns of a database table in the order of schema.sql. */
	public static String[] movieFields = readMovieFields();

	/**
	 * Every line of /schema.sql that starts with a name followed by TEXT or INTEGER is a column,
	 * kept in file order. For example "  titel TEXT NOT NULL," gives "titel". Columns of other
	 * types are not picked up. Only read errors are caught, and they keep the columns read so far.
	 */
	private static String[] readMovieFields() {
		final List<String> fields = new ArrayList<String>();
		// The \b after the type keeps a longer word such as "TEXTUAL" from matching.
		final Pattern column = Pattern.compile("^\\s*(\\w+)\\s+(TEXT|INTEGER)\\b");
		try (InputStream in = Settings.class.getResourceAsStream("/schema.sql");
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				final Matcher matcher = column.matcher(line);
				if (matcher.find()) {
					fields.add(matcher.group(1));
				}
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return fields.toArray(new String[0]);
	}

	/** The German caption of each movie field. */
	public static HashMap<String, String> fieldLabels = new HashMap<String, String>();

	static {
		final String[][] labels = { { "id", "ID" }, { "titel", "Titel" }, { "originaltitel", "Originaltitel" },
				{ "gesehen", "Gesehen" }, { "alternativtitel", "Alternativtitel" }, { "regie", "Regie" },
				{ "darsteller", "Darsteller" }, { "genre", "Genre" }, { "herstellungsland", "Herstellungsland" },
				{ "erscheinungsjahr", "Erscheinungsjahr" }, { "dvderscheinungsjahr", "DVD-Erscheinungsjahr" },
				{ "laenge", "L\u00e4nge" }, { "fsk", "FSK" }, { "uschutz", "Update-Schutz" },
				{ "indiziert", "Indiziert" }, { "cut", "Cut" }, { "medientyp", "Medientyp" },
				{ "regionalcode", "Regionalcode" }, { "sprache", "Sprache" }, { "untertitel", "Untertitel" },
				{ "soundtracks", "Soundtracks" }, { "bildformat", "Bildformat" }, { "tvnorm", "TV-Norm" },
				{ "farbe", "Farbe" }, { "format3d", "3D" }, { "inhalt", "Inhalt" }, { "authorid", "Autor-ID" },
				{ "authornick", "Autor" }, { "note", "OFDb-Note" }, { "stimmen", "OFDb-Stimmen" },
				{ "platz", "OFDb-Platz" }, { "imdbnote", "IMDb-Note" }, { "imdbstimmen", "IMDb-Stimmen" },
				{ "imdbplatz", "IMDb-Platz" }, { "selfnote", "Eigene Note" }, { "selfplatz", "Eigener Platz" },
				{ "ofdb", "OFDb-Link" }, { "imdb", "IMDb-Link" }, { "ean", "EAN" }, { "bild", "Bild" },
				{ "cover_front", "Cover vorne" }, { "cover_back", "Cover hinten" }, { "titel_ofdb", "OFDb-Titel" },
				{ "originaltitel_ofdb", "OFDb-Originaltitel" }, { "awards", "Auszeichnungen" },
				{ "label", "Label" }, { "edition", "Edition" }, { "kaufpreis", "Kaufpreis" },
				{ "anzahl", "Anzahl" }, { "staffelanzahl", "Staffeln" }, { "episodenanzahl", "Episoden" },
				{ "episodenlaenge", "Episodenl\u00e4nge" }, { "zusatzfolgen", "Zusatzfolgen" },
				{ "comment", "Kommentar" }, { "symlink", "Verkn\u00fcpfung" }, { "symlink2", "Links" },
				{ "dateidatum", "Dateidatum" }, { "dateigroesse", "Dateigr\u00f6\u00dfe" },
				{ "videolaenge", "Videol\u00e4nge" }, { "videocontainer", "Container" },
				{ "videocodec", "Videocodec" }, { "videobitrate", "Videobitrate" }, { "videobreite", "Videobreite" },
				{ "videohoehe", "Videoh\u00f6he" }, { "videoaspect", "Seitenverh\u00e4ltnis" },
				{ "videoframerate", "Bildrate" }, { "audiocount", "Anzahl Tonspuren" }, { "audiocodec", "Audiocodec" },
				{ "audiobitrate", "Audiobitrate" }, { "audiobitratenmodus", "Bitratenmodus" },
				{ "audiosamplingrate", "Samplingrate" }, { "audiokanalmodus", "Kanalmodus" },
				{ "textcount", "Anzahl Untertitel" }, { "textfield1", "Textfeld 1" }, { "textfield2", "Textfeld 2" },
				{ "textfield3", "Textfeld 3" }, { "textfield4", "Textfeld 4" }, { "textarea1", "Notizen 1" },
				{ "textarea2", "Notizen 2" }, { "datefield1", "Datum 1" }, { "datefield2", "Datum 2" },
				{ "datefield3", "Datum 3" }, { "datefield4", "Datum 4" }, { "combobox1", "Auswahl 1" },
				{ "combobox2", "Auswahl 2" }, { "combobox3", "Auswahl 3" }, { "combobox4", "Auswahl 4" },
				{ "checkbox1", "Option 1" }, { "checkbox2", "Option 2" }, { "checkbox3", "Option 3" },
				{ "checkbox4", "Option 4" }, { "checkbox5", "Option 5" }, { "checkbox6", "Option 6" },
				{ "checkbox7", "Option 7" }, { "checkbox8", "Option 8" }, { "ort", "Ort" }, { "filter", "Filter" },
				{ "verliehen_an", "Verliehen an" }, { "verliehen_am", "Verliehen am" }, { "created", "Erstellt" },
				{ "edited", "Bearbeitet" }, { "nr", "Nr." } };
		for (final String[] label : labels) {
			fieldLabels.put(label[0], label[1]);
		}
		// movieFields is already filled here because static initialisers run in textual order. A
		// column without an entry above gets its own name as caption.
		for (final String field : movieFields) {
			// putIfAbsent keeps the German captions set just before.
			fieldLabels.putIfAbsent(field, field);
		}
	}

	/** The field key of each caption (of each column heading). */
	public static HashMap<String, String> fieldKeys = new HashMap<String, String>();

	/** The sort type of each field: 2 number, 1 date, 0 text. */
	public static HashMap<String, Integer> columnTypes = new HashMap<String, Integer>();

	private static final HashMap<String, Boolean> requiredFields = new HashMap<String, Boolean>();

	private static final HashMap<String, Boolean> validatedFields = new HashMap<String, Boolean>();

	private static final HashMap<String, Integer> mergeSettings = new HashMap<String, Integer>();

	private static final HashMap<String, HashMap<String, Integer>> sourceSettings = new HashMap<String, HashMap<String, Integer>>();

	static {
		// A field in numbers sorts as a number (2), one in dates as a date (1), every other field
		// as text (0); numbers is tested first.
		final List<String> numbers = List.of("id", "laenge", "erscheinungsjahr", "dvderscheinungsjahr", "note",
				"stimmen", "platz", "imdbnote", "imdbstimmen", "imdbplatz", "selfnote", "selfplatz", "anzahl",
				"staffelanzahl", "episodenanzahl", "episodenlaenge", "dateigroesse", "videolaenge", "videobitrate",
				"videobreite", "videohoehe", "audiobitrate", "created", "edited");
		final List<String> dates = List.of("verliehen_am", "dateidatum", "datefield1", "datefield2", "datefield3",
				"datefield4");
		// Both source maps must exist before the loop fills them. Every field starts as taken from
		// both sources (1), merged (1), not required and not validated.
		sourceSettings.put("ofdb", new HashMap<String, Integer>());
		sourceSettings.put("imdb", new HashMap<String, Integer>());
		for (final String field : movieFields) {
			// The inverse of fieldLabels, so captions must be unique; of two fields with the same
			// caption only the later one is kept.
			fieldKeys.put(fieldLabels.get(field), field);
			columnTypes.put(field, numbers.contains(field) ? 2 : dates.contains(field) ? 1 : 0);
			requiredFields.put(field, Boolean.FALSE);
			validatedFields.put(field, Boolean.FALSE);
			mergeSettings.put(field, 1);
			sourceSettings.get("ofdb").put(field, 1);
			sourceSettings.get("imdb").put(field, 1);
		}
	}

	/** Whether a field must be filled (the editor marks it and asks before saving it empty). */
	public static HashMap<String, Boolean> requiredFields() {
		// Holds an entry for each schema column only, and get on any other key gives null, which
		// throws when unboxed to boolean. The map itself is returned, so a caller's put changes
		// the setting for every reader.
		return requiredFields;
	}

	/** Whether the genres ("genre") and countries ("herstellungsland") are checked against the lists. */
	public static HashMap<String, Boolean> getValidatedFields() {
		return validatedFields;
	}

	/** Per source ("ofdb", "imdb") and field: 1 takes the field from that source. */
	public static HashMap<String, HashMap<String, Integer>> getSourceSettings() {
		return sourceSettings;
	}

	/** The options of the IMDb scraper: the IMDb source settings. */
	public static HashMap<String, Integer> getScraperOptions() {
		// The same map as getSourceSettings().get("imdb"), so a change through one shows in the
		// other.
		return sourceSettings.get("imdb");
	}

	/** Per field: 1 takes the fetched value when data of a source is merged into a movie. */
	public static HashMap<String, Integer> getMergeSettings() {
		return mergeSettings;
	}

	public static boolean mergeMode = false;

	// ---------------------------------------------------------------------------------------------
	// The movie table

	private static final String[] defaultColumns = { "id", "titel", "originaltitel", "genre", "erscheinungsjahr",
			"laenge", "fsk", "medientyp", "ort", "gesehen" };

	/** The fields of the columns of the movie tables. */
	public static String[] getDefaultColumns() {
		return defaultColumns;
	}

	/** The fields of the columns of the named table; every table shows the same columns. */
	public static String[] getTableColumns(final String tableName) {
		// The table name is not used.
		return defaultColumns;
	}

	/** The headings of the columns of the movie tables. */
	public static Vector<String> getColumnNames() {
		// A new Vector on each call, with the captions in the order of defaultColumns.
		final Vector<String> headings = new Vector<String>();
		for (final String field : defaultColumns) {
			headings.add(fieldLabels.get(field));
		}
		return headings;
	}

	// ---------------------------------------------------------------------------------------------
	// Lists

	public static String[] mediaTypes = { "DVD", "Blu-ray", "4K UHD", "VHS", "Video-CD", "Datei" };

	/**
	 * setChoiceList("fsk") replaces this array instead of changing it, so a reference taken
	 * earlier keeps the old entries; the same holds for the other lists set there.
	 */
	public static String[] fskValues = { "0", "6", "12", "16", "18" };

	public static String[] regionCodes = { "0", "1", "2", "3", "4", "5", "6", "A", "B", "C" };

	/** Languages as "Name (code)"; the code names the flag "audio/<code>.png". */
	public static String[] languages = { "Deutsch (de)", "Englisch (en)", "Franz\u00f6sisch (fr)",
			"Italienisch (it)", "Spanisch (es)", "Japanisch (ja)", "Sonstige Sprache" };

	/**
	 * The separators offered for several comments or locations; the first is none. The editor pads
	 * them itself ("," gives ", ", "/" gives " / ").
	 */
	public static String[] separators = { "", ",", ";", "/", "|", "-" };

	/** The separator of several comments: "" none, "n" a new line, "l" an empty separator. */
	public static String commentSeparator = "";

	/** The separator of several locations; "" means ", ". */
	public static String locationSeparator = "";

	public static String[] sizeUnits = { "KB", "MB", "GB", "TB" };

	/** Bytes of each size unit. */
	public static float[] sizeDivisors = { 1024f, 1048576f, 1073741824f, 1099511627776f };

	/**
	 * Index into sizeUnits and sizeDivisors, which pair by position. For example 1 is MB, and
	 * 3145728 bytes / 1048576 gives 3.0 MB.
	 */
	public static int sizeUnitIndex = 1;

	public static String[] timeFormats = { "HH:MM:SS", "H:MM:SS", "M:S", "Min.", "Sek." };

	/**
	 * One of timeFormats.
	 */
	public static String timeFormat = "Min.";

	/** Fields offered in the selection box of the movie details. */
	public static String[] selectableFields = { "genre", "regie", "darsteller", "herstellungsland", "ort",
			"comment", "sprache", "untertitel", "awards", "symlink2", "alternativtitel" };

	/** Fields of the tab "Weitere Infos" of the movie details. */
	public static String[] furtherInfoFields = { "symlink", "dateidatum", "dateigroesse", "videolaenge",
			"videocontainer", "videocodec", "videobitrate", "videobreite", "videohoehe", "videoaspect",
			"videoframerate", "audiocount", "audiocodec", "audiobitrate", "audiobitratenmodus", "audiosamplingrate",
			"audiokanalmodus", "textcount" };

	/** Fields of the tab of the own information of the movie details. */
	public static String[] ownInfoFields = { "textfield1", "textfield2", "textfield3", "textfield4", "textarea1",
			"textarea2", "datefield1", "datefield2", "datefield3", "datefield4", "combobox1", "combobox2",
			"combobox3", "combobox4" };

	public static String[] awardNames = { "Oscar", "Golden Globe", "BAFTA", "Goldene Palme", "Goldener B\u00e4r",
			"Goldener L\u00f6we", "Deutscher Filmpreis", "Emmy" };

	public static String[] cutOptions = { "uncut", "cut" };

	public static String[] indexedOptions = { "indiziert", "beschlagnahmt" };

	public static String[] countOptions = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" };

	/**
	 * Like the option lists below, this gives the list stored with setChoiceList, or else the
	 * built-in entries, made afresh on each call.
	 */
	public static String[] colorOptions() {
		return choiceList("farbe", new String[] { "Farbe", "Schwarzwei\u00df", "Farbe/Schwarzwei\u00df" });
	}

	public static String[] editionOptions() {
		return choiceList("edition", new String[] { "Standard Edition", "Special Edition", "Collector's Edition",
				"Steelbook", "Director's Cut" });
	}

	public static String[] tvNormOptions() {
		return choiceList("tvnorm", new String[] { "PAL", "NTSC" });
	}

	public static String[] imageFormatOptions() {
		return choiceList("bildformat", new String[] { "4:3", "16:9", "1.85:1", "2.35:1" });
	}

	/** Entries of the "filter" field; a first entry "" means none, and the field is not shown. */
	public static String[] filterOptions() {
		return choiceList("filter", new String[] { "" });
	}

	/** Entries of the extra field; a first entry "" means none, and the field is not shown. */
	public static String[] extraFieldOptions() {
		return new String[] { "" };
	}

	/** Preset comments; a first entry "" means none, and no preset box is shown. */
	public static String[] commentPresets() {
		return choiceList("comment", new String[] { "" });
	}

	/** Entries of the location list; a first entry "" means none, and no list is shown. */
	public static String[] getLocations() {
		return choiceList("ort", new String[] { "" });
	}

	/** Types of the links of a movie ("type: link"). */
	public static String[] getLinkTypes() {
		return choiceList("symlink2", new String[] { "Trailer", "Webseite", "Datei", "Ordner" });
	}

	/** Entries of the choice box "combobox1" to "combobox4" of the own information. */
	public static String[] comboBox1Options() {
		return choiceList("combobox1", new String[] { "" });
	}

	public static String[] comboBox2Options() {
		return choiceList("combobox2", new String[] { "" });
	}

	public static String[] comboBox3Options() {
		return choiceList("combobox3", new String[] { "" });
	}

	public static String[] comboBox4Options() {
		return choiceList("combobox4", new String[] { "" });
	}

	public static String[] videoContainers() {
		return choiceList("videocontainer", new String[] { "AVI", "MKV", "MP4", "MPEG-PS", "MPEG-TS", "OGG", "WMV", "MOV" });
	}

	public static String[] videoCodecs() {
		return choiceList("videocodec",
				new String[] { "MPEG-2", "MPEG-4", "AVC", "HEVC", "VC-1", "XviD", "DivX", "VP9", "AV1" });
	}

	public static String[] videoFrameRates() {
		return choiceList("videoframerate", new String[] { "23.976", "24", "25", "29.97", "30", "50", "59.94", "60" });
	}

	public static String[] videoAspects() {
		return choiceList("videoaspect", new String[] { "4:3", "16:9", "1.85:1", "2.35:1", "2.40:1" });
	}

	public static String[] audioCodecs() {
		return choiceList("audiocodec",
				new String[] { "AC-3", "DTS", "AAC", "MP3", "PCM", "FLAC", "E-AC-3", "TrueHD", "Vorbis" });
	}

	public static String[] audioBitrateModes() {
		return choiceList("audiobitratenmodus", new String[] { "CBR", "VBR" });
	}

	public static String[] audioSamplingRates() {
		return choiceList("audiosamplingrate", new String[] { "22050", "44100", "48000", "96000" });
	}

	public static String[] audioChannelModes() {
		return choiceList("audiokanalmodus", new String[] { "Mono", "Stereo", "5.1", "6.1", "7.1" });
	}

	/** The choice lists changed with the list editor (ComboBoxItemEditor), by field key. */
	private static final HashMap<String, String[]> choiceLists = new HashMap<String, String[]>();

	private static String[] choiceList(final String key, final String[] entries) {
		// A stored list always wins over the built-in entries.
		return choiceLists.getOrDefault(key, entries);
	}

	/**
	 * Sets the entries of the choice list of a field, as the list editor gives them; an empty list
	 * is kept as one empty entry, as config.txt gives it back (the callers test the first entry).
	 */
	public static void setChoiceList(final String key, final String[] given) {
		// An empty list is stored as one empty entry. String.join of no entries gives "", and
		// "".split("\\|", -1) gives { "" }, so a list reads the same before and after a restart.
		final String[] entries = given.length == 0 ? new String[] { "" } : given;
		choiceLists.put(key, entries);
		// Only these five keys also replace the public arrays; every key goes into choiceLists and
		// so into config.txt.
		switch (key) {
		case "medientyp":
			mediaTypes = entries;
			break;
		case "fsk":
			fskValues = entries;
			break;
		case "regionalcode":
			regionCodes = entries;
			break;
		case "sprache":
			languages = entries;
			break;
		case "awards":
			awardNames = entries;
			break;
		default:
			break;
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Tooltips and checked lists

	public static HashMap<String, String> fskTooltips = new HashMap<String, String>(Map.of(
			"0", "Freigegeben ohne Altersbeschr\u00e4nkung",
			"6", "Freigegeben ab 6 Jahren",
			"12", "Freigegeben ab 12 Jahren",
			"16", "Freigegeben ab 16 Jahren",
			"18", "Keine Jugendfreigabe"));

	/**
	 * Copied into a HashMap because a Map.of map can't be changed. A duplicate key in Map.of
	 * throws when the class loads.
	 */
	public static HashMap<String, String> mediaTypeDescriptions = new HashMap<String, String>(Map.of(
			"DVD", "Digital Versatile Disc",
			"Blu-ray", "Blu-ray Disc",
			"4K UHD", "Ultra HD Blu-ray",
			"VHS", "Videokassette",
			"Video-CD", "Video-CD",
			"Datei", "Videodatei auf der Festplatte"));

	/**
	 * Map.of takes at most ten pairs, and this one uses all ten; another code needs another way to
	 * fill the map.
	 */
	public static HashMap<String, String> regionCodeTooltips = new HashMap<String, String>(Map.of(
			"0", "Regionalcode 0: alle Regionen",
			"1", "Regionalcode 1: USA, Kanada",
			"2", "Regionalcode 2: Europa, Japan, Naher Osten, S\u00fcdafrika",
			"3", "Regionalcode 3: S\u00fcdostasien",
			"4", "Regionalcode 4: Australien, Mittel- und S\u00fcdamerika",
			"5", "Regionalcode 5: Osteuropa, Russland, Indien, Afrika",
			"6", "Regionalcode 6: China",
			"A", "Blu-ray-Region A: Amerika, Ostasien",
			"B", "Blu-ray-Region B: Europa, Afrika, Australien",
			"C", "Blu-ray-Region C: Zentral- und S\u00fcdasien, China, Russland"));

	/** Valid genres (as keys) for the genre check of OFDb movies. */
	public static HashMap<String, String> validGenres = new HashMap<String, String>();

	/** Genre names that stand for a valid genre. */
	public static HashMap<String, String> genreAliases = new HashMap<String, String>(Map.of(
			"Comedy", "Kom\u00f6die", "Crime", "Krimi", "Romance", "Liebe/Romantik", "Sci-Fi", "Science-Fiction",
			"War", "Krieg", "Documentary", "Dokumentation", "Animationsfilm", "Animation", "Familienfilm",
			"Kinder-/Familienfilm", "Kriegsfilm", "Krieg", "Liebesfilm", "Liebe/Romantik"));

	/** Valid country names (as keys) for the country check of OFDb movies. */
	public static HashMap<String, String> validCountries = new HashMap<String, String>();

	/** Country names that stand for a valid country name. */
	public static HashMap<String, String> countryAliases = new HashMap<String, String>(Map.of(
			"Vereinigte Staaten", "USA", "Vereinigte Staaten von Amerika", "USA", "Vereinigtes K\u00f6nigreich",
			"Gro\u00dfbritannien", "England", "Gro\u00dfbritannien", "UK", "Gro\u00dfbritannien", "BRD", "Deutschland",
			"DDR", "Deutschland", "Westdeutschland", "Deutschland", "UdSSR", "Sowjetunion"));

	static {
		// Genre and country are both key and value. The aliases name entries of these lists, e.g.
		// "Kriegsfilm" gives "Krieg".
		for (final String genre : new String[] { "Abenteuer", "Action", "Amateur", "Animation", "Anime",
				"Biographie", "Dokumentation", "Drama", "Eastern", "Erotik", "Essayfilm", "Experimentalfilm",
				"Fantasy", "Grusel", "Hardcore", "Heimatfilm", "Historienfilm", "Horror", "Kampfsport",
				"Katastrophen", "Kinder-/Familienfilm", "Kom\u00f6die", "Krieg", "Krimi", "Kurzfilm",
				"Liebe/Romantik", "Mondo", "Musikfilm", "Mystery", "Science-Fiction", "Serial", "Sex", "Splatter",
				"Sportfilm", "Stummfilm", "Thriller", "Trash", "TV-Film", "TV-Mini-Serie", "TV-Serie", "Western" }) {
			validGenres.put(genre, genre);
		}
		for (final String country : new String[] { "Argentinien", "Australien", "Belgien", "Brasilien", "China",
				"D\u00e4nemark", "Deutschland", "Finnland", "Frankreich", "Griechenland", "Gro\u00dfbritannien",
				"Hongkong", "Indien", "Irland", "Island", "Italien", "Japan", "Kanada", "Mexiko", "Neuseeland",
				"Niederlande", "Norwegen", "\u00d6sterreich", "Polen", "Portugal", "Russland", "Schweden", "Schweiz",
				"Sowjetunion", "Spanien", "S\u00fcdafrika", "S\u00fcdkorea", "Taiwan", "Thailand", "Tschechien",
				"T\u00fcrkei", "Ungarn", "USA" }) {
			validCountries.put(country, country);
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Choices of the layout and of the behaviour

	/** Where the comment is shown: 0 on the first tab, 1 there and on its own tab, 2 on its own tab. */
	public static int commentPlacement = 0;

	/** Height of the content box of the first tab. */
	public static int contentHeight = 200;

	/** Index 2: 1 shows the images of the choices (media type, FSK, region code, links). */
	public static int[] displayFlags() {
		// A new array on each call, so a caller's write to it does not last; the same holds for
		// tooltipOptions.
		return new int[] { 1, 1, 1 };
	}

	/** Index 0: 1 shows the tooltips of the list entries. */
	public static int[] tooltipOptions() {
		return new int[] { 1 };
	}

	/** Whether the combo boxes get the program's own look. */
	public static boolean useCustomComboUI() {
		return true;
	}

	/** Whether EAN and label are on the first tab of the editor. */
	public static boolean eanOnFirstTab = true;

	/** Whether EAN and label are on the overview of the movie details. */
	public static boolean showEanOnOverview = true;

	public static boolean compactMode = false;

	/** Whether the titles are taken from the OFDb title fields ("titel_ofdb"). */
	public static boolean useOfdbTitle = false;

	public static boolean useOfdbOriginalTitle = false;

	/**
	 * Whether the editor shows the title with the article in front (the OFDb title field) instead
	 * of the title the table shows ("Pate, Der").
	 */
	public static boolean titleArticleFirst = false;

	public static boolean originalTitleArticleFirst = false;

	/** Whether the editor checks the fields before saving. */
	public static boolean checkRequiredFields = true;

	/** Whether the location and filter selection of the last run is restored at start. */
	public static boolean restoreSelections = false;

	public static boolean showAwardsOnOverview = true;

	public static boolean showContentAuthor = true;

	/** Whether the change history is read online. */
	public static boolean checkOnline = true;

	/** Milliseconds the search waits after the last key before it filters; 0 filters at once. */
	public static long updateDelay = 300L;

	// ---------------------------------------------------------------------------------------------
	// Versions and password

	/** The newest program version known. */
	public static int latestVersion = 221;

	/** The program version whose notice is not shown. */
	public static int hiddenVersion = 220;

	/** The phone-app version of the last check. */
	public static int latestAppVersion = 0;

	public static void setHiddenVersion(final int version) {
		hiddenVersion = version;
	}

	public static void setCheckedAppVersion(final int version) {
		latestAppVersion = version;
	}

	public static boolean passwordProtected = false;

	/** The password of the database as {@link Utils#encrypt} hashes it. */
	public static String storedPassword = "";

	/**
	 * Stores the hashed password; the database is protected unless it is the hash of the derived
	 * password.
	 */
	public static void setPassword(final String password) {
		storedPassword = password;
		// The test uses the current defaultDb, so the database must be chosen before the password
		// is set.
		passwordProtected = !password.equals(Utils.encrypt(derivePassword(defaultDb)));
	}

	/** The password a database has while it is not protected, derived from its path. */
	public static String derivePassword(final String database) {
		// For a database file "/data/norlavan.db" and database "filme" this gives
		// "/data/norlavan.db/filme". A relative dbFilePath is resolved against the working folder.
		return new File(dbFilePath).getAbsolutePath() + File.separator + database;
	}

	public static String getBackupPath() {
		return dataDirectory + File.separator + "backup";
	}

	// ---------------------------------------------------------------------------------------------
	// Values the program keeps from run to run (config.txt)

	private static String lastDirectory = System.getProperty("user.home");
	/**
	 * These values are written to config.txt by save and read back by load.
	 */
	private static String coverDirectory = System.getProperty("user.home");
	private static String editorBounds = "";
	private static String dialogBounds = "";
	private static boolean applyImmediately = false;

	/** The folder the last file or folder was chosen in. */
	public static String getLastDirectory() {
		return lastDirectory;
	}

	public static void setLastDirectory(final String path) {
		lastDirectory = path;
	}

	/** The folder the last cover was chosen in. */
	public static String coverDirectory() {
		return coverDirectory;
	}

	public static void setCoverDirectory(final String path) {
		coverDirectory = path;
	}

	/** Bounds of the editor as "x,y,width,height", "" before the first close. */
	public static String editorBounds() {
		return editorBounds;
	}

	public static void setEditorBounds(final String bounds) {
		editorBounds = bounds;
	}

	/** Bounds of the movie details as "x,y,width,height", "" before the first close. */
	public static String getDialogBounds() {
		return dialogBounds;
	}

	public static void setDialogBounds(final String bounds) {
		dialogBounds = bounds;
	}

	/** Whether a changed field setting applies at once. */
	public static boolean applyImmediately() {
		return applyImmediately;
	}

	public static void setApplyImmediately(final boolean apply) {
		applyImmediately = apply;
	}

	/** How each field is shown, "<field>.<attribute>" = value (config_fields.txt); set by SettingsFrame. */
	public static Properties fieldSettings = new Properties();

	// ---------------------------------------------------------------------------------------------
	// State of the current database (config_<database>.txt), read when the database changes and
	// written when it changes.

	private static String stateDb = null;
	private static int[] sortState = { 0, 0 };
	private static String detailsSelection = "";
	private static int selectedTab = 0;

	/**
	 * Reads only when defaultDb differs from the database read last, so a database switch loads
	 * that database's state. A missing file or key gives column 0, order 0, selection
	 * "genre||false" and tab 0.
	 */
	private static void readDbState() {
		if (!defaultDb.equals(stateDb)) {
			stateDb = defaultDb;
			final Properties state = read(new File(configDir + "config_" + defaultDb + ".txt"));
			sortState = new int[] { toInt(state.getProperty("sortColumn"), 0), toInt(state.getProperty("sortOrder"), 0) };
			detailsSelection = state.getProperty("selection", "genre||false");
			selectedTab = toInt(state.getProperty("selectedTab"), 0);
		}
	}

	/**
	 * Writes under stateDb, the database the state was read for. Every saver calls readDbState
	 * first, so a database switch loads the new database's values before one of them is changed.
	 * Without that, the old database's other values would be written into the new file.
	 */
	private static void writeDbState() {
		final Properties state = new Properties();
		state.setProperty("sortColumn", String.valueOf(sortState[0]));
		state.setProperty("sortOrder", String.valueOf(sortState[1]));
		state.setProperty("selection", detailsSelection);
		state.setProperty("selectedTab", String.valueOf(selectedTab));
		// The whole file is rewritten on every single change.
		write(new File(configDir + "config_" + stateDb + ".txt"), state);
	}

	/** Sorted column and order (0 ascending, 1 descending, 2 unsorted) of the movie table. */
	public static int[] getSortState() {
		readDbState();
		// Returns the array itself; saveSortState puts in a new array and doesn't change this one.
		return sortState;
	}

	public static void saveSortState(final int column, final int order) {
		readDbState();
		sortState = new int[] { column, order };
		writeDbState();
	}

	/** The selection of the movie details as "field|value|true/false". */
	public static String getDetailsSelection() {
		readDbState();
		return detailsSelection;
	}

	public static void saveDetailsSelection(final String state) {
		readDbState();
		detailsSelection = state;
		writeDbState();
	}

	/** The tab of the main window that was selected last. */
	public static int getSelectedTab() {
		readDbState();
		return selectedTab;
	}

	public static void saveSelectedTab(final int tab) {
		readDbState();
		selectedTab = tab;
		writeDbState();
	}

	// ---------------------------------------------------------------------------------------------
	// Reading and writing

	/**
	 * Reads config.txt and the command files; a missing file leaves the defaults.
	 */
	public static void load() {
		// A key missing from config.txt keeps the current value, because each getProperty falls
		// back to it.
		final Properties config = read(new File(configDir + "config.txt"));
		defaultDb = config.getProperty("database", defaultDb);
		lastDirectory = config.getProperty("lastDirectory", lastDirectory);
		coverDirectory = config.getProperty("coverDirectory", coverDirectory);
		editorBounds = config.getProperty("editorBounds", editorBounds);
		dialogBounds = config.getProperty("dialogBounds", dialogBounds);
		applyImmediately = Boolean.parseBoolean(config.getProperty("applyImmediately", String.valueOf(applyImmediately)));
		storedPassword = config.getProperty("password", storedPassword);
		passwordProtected = Boolean.parseBoolean(config.getProperty("passwordProtected", String.valueOf(passwordProtected)));
		hiddenVersion = toInt(config.getProperty("hiddenVersion"), hiddenVersion);
		latestAppVersion = toInt(config.getProperty("latestAppVersion"), latestAppVersion);
		sizeUnitIndex = toInt(config.getProperty("sizeUnitIndex"), sizeUnitIndex);
		timeFormat = config.getProperty("timeFormat", timeFormat);
		commentSeparator = config.getProperty("commentSeparator", commentSeparator);
		locationSeparator = config.getProperty("locationSeparator", locationSeparator);
		checkOnline = Boolean.parseBoolean(config.getProperty("checkOnline", String.valueOf(checkOnline)));
		for (final String name : config.stringPropertyNames()) {
			if (name.startsWith("list.")) {
				// The limit -1 keeps trailing empty entries, e.g. "A||" gives { "A", "", "" }. The
				// "|" is escaped because split takes a regex.
				setChoiceList(name.substring(5), config.getProperty(name).split("\\|", -1));
			}
		}
		// Forces the state of the possibly changed database to be read again on next use.
		stateDb = null;
		// Replaces the Properties object, so a reference taken before load still points at the old
		// one.
		fieldSettings = read(new File(configDir + "config_fields.txt"));
		readCommands(new File(configDir + "config_update.txt"), CommandStore.updateCommands);
		readCommands(new File(configDir + "config_select.txt"), CommandStore.searchCommands);
		// mkdirs makes the missing folders and does nothing for those that already exist.
		for (final String folder : new String[] { defaultDirectory, coverDir, movieDir, thumbDir }) {
			new File(folder).mkdirs();
		}
	}

	/**
	 * Writes config.txt and the command files.
	 */
	public static void save() {
		final Properties config = new Properties();
		config.setProperty("database", defaultDb);
		config.setProperty("lastDirectory", lastDirectory);
		config.setProperty("coverDirectory", coverDirectory);
		config.setProperty("editorBounds", editorBounds);
		config.setProperty("dialogBounds", dialogBounds);
		config.setProperty("applyImmediately", String.valueOf(applyImmediately));
		config.setProperty("password", storedPassword);
		config.setProperty("passwordProtected", String.valueOf(passwordProtected));
		config.setProperty("hiddenVersion", String.valueOf(hiddenVersion));
		config.setProperty("latestAppVersion", String.valueOf(latestAppVersion));
		config.setProperty("sizeUnitIndex", String.valueOf(sizeUnitIndex));
		config.setProperty("timeFormat", timeFormat);
		config.setProperty("commentSeparator", commentSeparator);
		config.setProperty("locationSeparator", locationSeparator);
		config.setProperty("checkOnline", String.valueOf(checkOnline));
		// Entries are joined with "|", so an entry containing "|" comes back as two entries.
		choiceLists.forEach((key, entries) -> config.setProperty("list." + key, String.join("|", entries)));
		write(new File(configDir + "config.txt"), config);
		write(new File(configDir + "config_fields.txt"), fieldSettings);
		writeCommands(new File(configDir + "config_update.txt"), CommandStore.updateCommands);
		writeCommands(new File(configDir + "config_select.txt"), CommandStore.searchCommands);
	}

	private static Properties read(final File file) {
		final Properties properties = new Properties();
		// An unreadable or missing file gives empty properties, so the callers keep their
		// defaults.
		if (file.canRead()) {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				properties.load(reader);
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
		return properties;
	}

	private static void write(final File file, final Properties properties) {
		// Makes the data folder on the first save.
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			properties.store(writer, null);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/** Reads the "name|command" lines of a command file into the map. */
	private static void readCommands(final File file, final Map<String, String> commands) {
		// The map is cleared only when the file can be read, so a missing file keeps the commands
		// already in the map.
		if (file.canRead()) {
			commands.clear();
			try (BufferedReader reader = new BufferedReader(
					new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
				String line;
				while ((line = reader.readLine()) != null) {
					// Splits at the first '|', so the command may itself contain '|': "a|b|c"
					// gives name "a" and command "b|c". Lines with no '|' or an empty name are
					// skipped, and a repeated name keeps its last command.
					final int split = line.indexOf('|');
					if (split > 0) {
						commands.put(line.substring(0, split), line.substring(split + 1));
					}
				}
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static void writeCommands(final File file, final Map<String, String> commands) {
		file.getParentFile().mkdirs();
		try (BufferedWriter writer = new BufferedWriter(
				new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
			for (final Map.Entry<String, String> command : commands.entrySet()) {
				// A name containing '|' or a line break in either part would not read back the
				// same.
				writer.write(command.getKey() + "|" + command.getValue());
				writer.newLine();
			}
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null or a non-number gives the fallback; surrounding spaces are trimmed, so " 12 " gives 12.
	 */
	private static int toInt(final String value, final int fallback) {
		try {
			return value == null ? fallback : Integer.parseInt(value.trim());
		} catch (final NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * Only static members, so the class is never instantiated.
	 */
	private Settings() {
	}
}
