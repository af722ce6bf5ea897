/*
 * Builds a non-modal information window whose content depends on an integer selector: an about
 * page, a changelog, a program update check, a system information page, two manual download
 * prompts and a companion app update check. The constructor fills in a title, a fixed size and a
 * content panel for the chosen case, with two private helpers building the changelog and download
 * panels, then locks the window to that size, centres it and shows it. While the dialog is open
 * the main window is disabled, and closing the dialog enables and refocuses it, so the pair acts
 * like a modal dialog. The update cases compare, read and write shared version numbers in Settings
 * and fetch newer ones through Utils.
 */
package app.gui;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URLConnection;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.text.html.HTMLEditorKit;

import norlavan.parser.Messages;

public final class InfoDialog extends JDialog
{
	/**
	 * Owner window; it is disabled once this dialog is shown and enabled again when the dialog
	 * closes.
	 */
	private GUIMain	mainWindow;
	/**
	 * Kept as a field so the anonymous hover listener in the about case can reach the label and
	 * swap its cursor.
	 */
	private JLabel	linkLabel;

	// ===========================================================================================================================================================================================================

	InfoDialog(GUIMain mainWindow, int typ) {
		// Passing the main window as owner keeps the dialog tied to it. typ selects the content: 0
		// about, 1 changelog, 2 program update check, 3 system information, 4 and 5 manual
		// downloads, 6 app update check; any other value hits the empty default branch.
		super(mainWindow);
		this.mainWindow = mainWindow;

		// Each case overwrites these three values; they are applied after the switch.
		String title = "";
		int width = 0, height = 0;
		JPanel panel = null;

		// Shared by two cases with different meanings: in case 2 it is the fixed number the
		// fetched program version is compared with, and in case 6 it is the freshly fetched app
		// version.
		int neueVersion;
		switch (typ)
		{
			case 0:
				////////////
				// About //
				///////////
				title = Messages.translate("ABOUT.TITLE");
				width = 376;
				height = 670;

				JPanel contentPanel = new JPanel();
				contentPanel.setPreferredSize(new Dimension(354, 15));
				contentPanel.setLayout(new BorderLayout());
				// Images come from the shared cache, keyed by imagePath plus the file name.
				contentPanel.add(new JLabel(new ImageIcon(Settings.getImages().get(Settings.imagePath + "logo.jpg"))), BorderLayout.NORTH);

				// Every label below gets a preferred width of 354, so the left-aligned flow layout
				// puts each label on its own row.
				JPanel subPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 6, 5));

				JLabel aboutLabel = new JLabel("© 2018-2024 Community Edition");
				aboutLabel.setPreferredSize(new Dimension(354, 15));
				aboutLabel.setFont(Settings.labelFont);
				aboutLabel.setForeground(Settings.labelColor);
				subPanel.add(aboutLabel);

				aboutLabel = new JLabel("Version: MyMDb-CE 2.2.1");
				aboutLabel.setPreferredSize(new Dimension(354, 15));
				aboutLabel.setFont(Settings.labelFont);
				aboutLabel.setForeground(Settings.labelColor);
				subPanel.add(aboutLabel);

				aboutLabel = new JLabel(Messages.translate("ABOUT.ACKNOWLEDGEMENT"));
				aboutLabel.setPreferredSize(new Dimension(354, 335));
				aboutLabel.setFont(Settings.labelFont);
				aboutLabel.setForeground(Settings.labelColor);
				subPanel.add(aboutLabel);

				aboutLabel = new JLabel(Messages.translate("ABOUT.TESTER"));
				aboutLabel.setPreferredSize(new Dimension(354, 20));
				aboutLabel.setFont(Settings.labelFont);
				aboutLabel.setForeground(Settings.labelColor);
				// The tooltip text shows only while the pointer rests on this label.
				aboutLabel.setToolTipText(Messages.translate("ABOUT.TESTER_NAMES"));
				subPanel.add(aboutLabel);

				aboutLabel = new JLabel(Messages.translate("ABOUT.ORGANISATION"));
				aboutLabel.setPreferredSize(new Dimension(354, 60));
				aboutLabel.setFont(Settings.labelFont);
				aboutLabel.setForeground(Settings.labelColor);
				subPanel.add(aboutLabel);

				aboutLabel = new JLabel(Messages.translate("ABOUT.LICENSE"));
				aboutLabel.setPreferredSize(new Dimension(354, 30));
				aboutLabel.setFont(Settings.labelFont);
				aboutLabel.setForeground(Settings.labelColor);
				subPanel.add(aboutLabel);

				// The underlined HTML text only imitates a hyperlink; the mouse listener below
				// opens the page on click and shows a hand cursor while hovering.
				linkLabel = new JLabel("<html><u>https://www.media-catalog.example</u></html>");
				linkLabel.setPreferredSize(new Dimension(334, 15));
				linkLabel.setFont(Settings.textFont);
				linkLabel.setForeground(Settings.linkColor);
				linkLabel.addMouseListener(new MouseAdapter()
				{
					@Override
					public final void mouseClicked(MouseEvent evt) {
						Utils.openUrl("https://www.media-catalog.example");
					}


					@Override
					public final void mouseEntered(MouseEvent evt) {
						linkLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
					}


					@Override
					public final void mouseExited(MouseEvent evt) {
						linkLabel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
				});
				subPanel.add(linkLabel);

				contentPanel.add(subPanel, BorderLayout.CENTER);
				panel = contentPanel;
				break;

			case 1:
				////////////////////////////////
				// Versionshistorie anzeigen //
				///////////////////////////////
				title = "Versionshistorie";
				width = 550;
				height = 650;
				panel = buildHistoryPanel();
				break;
			case 2:
				//////////////////////////////////////////
				// neue Version vorhanden?              //
				//////////////////////////////////////////

				// The newest version is read from the homepage; the last known one stays when it
				// cannot be reached.
				Settings.latestVersion = Utils.fetchVersion(mainWindow);
				// A fetched number above this value counts as a newer release; an equal or lower
				// one counts as up to date.
				neueVersion = 221;
				title = "Ihre Version: MyMDb-CE 2.2.1";
				width = 350;
				height = 244;

				// The extra 30 pixels leave room for the checkbox row, which is added only when a
				// newer version exists.
				if (neueVersion < Settings.latestVersion) height += 30;

				ImageIcon newVersion;
				// The same comparison picks the banner, its click target and the text, so all
				// three always agree.
				if (neueVersion >= Settings.latestVersion)
					newVersion = new ImageIcon(Settings.getImages().get(Settings.imagePath + "version_aktuell.jpg"));
				else
					newVersion = new ImageIcon(Settings.getImages().get(Settings.imagePath + "version_neu.jpg"));
				JLabel label = new JLabel(newVersion);
				label.setBorder(BorderFactory.createLoweredBevelBorder());
				label.setCursor(new Cursor(Cursor.HAND_CURSOR));
				label.setPreferredSize(new Dimension(newVersion.getIconWidth() + 10, newVersion.getIconHeight() + 10));
				if (neueVersion >= Settings.latestVersion)
					label.addMouseListener(new MouseAdapter()
					{
						@Override
						public void mouseClicked(MouseEvent e) {
							Utils.openUrl("https://www.media-catalog.example");
						}
					});
				else
					label.addMouseListener(new MouseAdapter()
					{
						@Override
						public void mouseClicked(MouseEvent e) {
							Utils.openUrl("https://media-catalog.example/downloads.html");
						}
					});
				JEditorPane aktuellInformation = new JEditorPane();
				aktuellInformation.setEditorKit(new HTMLEditorKit());
				// Each digit of the number becomes one dotted component: 230 gives "2.3.0", where
				// the third part is everything from the third character on.
				String digits = String.valueOf(Settings.latestVersion);
				if (neueVersion >= Settings.latestVersion)
					aktuellInformation.setText("<p><b>Sie verwenden bereits die aktuellste Version des Programms (Version: MyMDb-CE 2.2.1). " + "Ein Update ist nicht notwendig ...</b></p>");
				else
					aktuellInformation.setText("<p><b>Es gibt eine neue Version von MyMDb-CE. " + "Klicken Sie bitte auf das obigen Banner, um die aktuellste Version \"MyMDb-CE " + digits.substring(0, 1) + "." + digits.substring(1, 2)
							+ "." + digits.substring(2) + "\" herunter zu laden!</b></p>");
				// Without this client property the HTML pane ignores the component font and
				// foreground set on the next lines and uses its own defaults.
				aktuellInformation.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
				aktuellInformation.setFont(Settings.textFont);
				aktuellInformation.setForeground(Settings.textColor);
				aktuellInformation.setBackground(Settings.backgroundColor);
				aktuellInformation.setEditable(false);
				JScrollPane scrollpane = new JScrollPane();
				scrollpane.setViewportView(aktuellInformation);
				JPanel versionPanel = new JPanel(new BorderLayout());
				versionPanel.setBackground(Settings.backgroundColor);
				versionPanel.add(label, BorderLayout.NORTH);
				versionPanel.add(scrollpane, BorderLayout.CENTER);
				// The checkbox lets the user hide the notice for this specific fetched version.
				if (neueVersion < Settings.latestVersion)
				{
					JCheckBox hiddenVersion = new JCheckBox("Info für MyMDb-CE " + digits.substring(0, 1) + "." + digits.substring(1, 2) + "." + digits.substring(2) + " nicht mehr anzeigen");
					// Ticked only when the stored hidden version equals the version fetched just
					// now, so a later release shows the notice again unticked.
					hiddenVersion.setSelected(Settings.latestVersion == Settings.hiddenVersion);
					hiddenVersion.setPreferredSize(new Dimension(341, 30));
					hiddenVersion.setFont(Settings.textFont);
					hiddenVersion.setForeground(Settings.textColor);
					hiddenVersion.setFocusPainted(false);
					hiddenVersion.addItemListener(new ItemListener()
					{
						@Override
						public void itemStateChanged(ItemEvent e) {
							// Ticking stores the fetched number as hidden; unticking writes the
							// fixed value 220 instead.
							if (e.getStateChange() == ItemEvent.SELECTED)
								Settings.setHiddenVersion(Settings.latestVersion);
							else
								Settings.setHiddenVersion(220);
						}
					});
					versionPanel.add(hiddenVersion, BorderLayout.SOUTH);
				}
				panel = versionPanel;
				break;
			case 3:
				///////////////////////////////////
				// ###     Version             ###
				///////////////////////////////////
				title = "Version: MyMDb-CE 2.2.1";
				width = 350;
				height = 244;

				ImageIcon logo = new ImageIcon(Settings.getImages().get(Settings.imagePath + "logo.jpg"));
				JLabel logoLabel = new JLabel(logo);
				logoLabel.setBorder(BorderFactory.createLoweredBevelBorder());
				logoLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
				// The 10 extra pixels leave room for the lowered bevel border around the image.
				logoLabel.setPreferredSize(new Dimension(logo.getIconWidth() + 10, logo.getIconHeight() + 10));
				JEditorPane editorPane = new JEditorPane();
				HTMLEditorKit kit = new HTMLEditorKit();
				editorPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
				editorPane.setFont(Settings.textFont);
				editorPane.setForeground(Settings.textColor);
				editorPane.setBackground(Settings.backgroundColor);
				editorPane.setEditorKit(kit);

				// OS-Info
				String systemInfo = "<p>Benutzername:&nbsp;&nbsp;<span style=\"font-size:50%;\">&nbsp;</span>" + System.getProperty("user.name");
				systemInfo += "<br>Betriebssystem: " + System.getProperty("os.name") + " (" + System.getProperty("os.version") + ")";
				boolean is64OS;
				// On Windows the ProgramFiles(x86) variable exists only on 64-bit systems;
				// elsewhere the architecture string is searched, so "amd64" or "aarch64" gives
				// 64-bit and "x86" gives 32-bit.
				if (Settings.isWindows)
				{
					// Windows
					is64OS = System.getenv("ProgramFiles(x86)") != null;
				}
				else
				{
					// Other
					is64OS = (System.getProperty("os.arch").indexOf("64") != -1);
				}
				systemInfo += is64OS ? " (64-bit)" : " (32-bit)";

				// Java-Info
				systemInfo += "<br>Java-Version:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + System.getProperty("java.version") + " (" + System.getProperty("sun.arch.data.model") + "-bit)";

				systemInfo += "<br>MediaInfo:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + Utils.mediaInfoVersion() + "</p>";

				editorPane.setText(systemInfo);

				editorPane.setEditable(false);
				JScrollPane scroller = new JScrollPane();
				scroller.setViewportView(editorPane);
				JPanel masterPane = new JPanel(new BorderLayout());
				masterPane.add(logoLabel, BorderLayout.NORTH);
				masterPane.add(scroller, BorderLayout.CENTER);
				masterPane.setBackground(Settings.backgroundColor);
				panel = masterPane;
				break;
			case 4:
				///////////////////////////////////
				// ###     Handbuch Download   ###
				///////////////////////////////////
				title = "Handbuch-Download (nicht lokal vorhanden)";
				width = 350;
				height = 244;
				// The arguments are the server file name appended to the download path, the word
				// used in the hint text and the banner image.
				panel = buildDownloadPanel("MyMDb-CE_Handbuch.pdf", "Handbuch", "handbuch.jpg");
				break;
			case 5:
				///////////////////////////////////
				// ###     App-Handbuch Download   ###
				///////////////////////////////////
				title = "App-Handbuch-Download (nicht lokal vorhanden)";
				width = 350;
				height = 244;
				panel = buildDownloadPanel("MyMDb-CE_Android_App_Handbuch.pdf", "App-Handbuch", "app_handbuch.jpg");
				break;
			case 6:
				//////////////////////////////////////////
				// neue App-Version ermitteln           //
				//////////////////////////////////////////
				digits = String.valueOf(Settings.latestAppVersion);
				// Numbers under 100 get a leading "0.": 57 gives "0.5.7", while 123 gives "1.2.3".
				title = "Zuletzt überprüfte App-Version: " + (Settings.latestAppVersion < 100 ? "0." + digits.substring(0, 1) + "." + digits.substring(1) : digits.substring(0, 1) + "." + digits.substring(1, 2) + "." + digits.substring(2));
				width = 350;
				height = 264;

				// The fetched version is compared with the last checked one; no newer one selects the
				// "current" banner and the homepage link, as it selects the text below.
				neueVersion = Utils.fetchAppVersion(mainWindow);
				ImageIcon icon;
				if (Settings.latestAppVersion >= neueVersion)
					icon = new ImageIcon(Settings.getImages().get(Settings.imagePath + "version_aktuell.jpg"));
				else
					icon = new ImageIcon(Settings.getImages().get(Settings.imagePath + "version_neu.jpg"));
				JLabel labelIcon = new JLabel(icon);
				labelIcon.setBorder(BorderFactory.createLoweredBevelBorder());
				labelIcon.setCursor(new Cursor(Cursor.HAND_CURSOR));
				labelIcon.setPreferredSize(new Dimension(icon.getIconWidth() + 10, icon.getIconHeight() + 10));
				if (Settings.latestAppVersion >= neueVersion)
					labelIcon.addMouseListener(new MouseAdapter()
					{
						@Override
						public void mouseClicked(MouseEvent e) {
							Utils.openUrl("https://www.media-catalog.example");
						}
					});
				else
					labelIcon.addMouseListener(new MouseAdapter()
					{
						@Override
						public void mouseClicked(MouseEvent e) {
							Utils.openUrl("https://media-catalog.example/handyapp.html");
						}
					});
				JEditorPane labelInfo = new JEditorPane();
				labelInfo.setEditorKit(new HTMLEditorKit());
				// From here the digits belong to the freshly fetched version, used in the hint
				// text.
				digits = String.valueOf(neueVersion);
				if (Settings.latestAppVersion >= neueVersion)
					labelInfo.setText("<p><b><br>Seit Ihrer letzten Prüfung gibt es keine neue Version der \"MyMDb-CE Companion\" " + "Android App. Ein Update ist nicht notwendig ...</b></p>");
				else
				{
					labelInfo.setText("<p><b>Seit Ihrer letzten Prüfung gibt es eine neue Version der App. " + "Prüfen Sie bitte Ihre aktuelle App-Version! "
							+ "Über das obigen Banner kann die aktuellste Version \"MyMDb-CE Companion " + (neueVersion < 100 ? "0." + digits.substring(0, 1) + "." + digits.substring(1) : digits.substring(0, 1) + "." + digits.substring(1, 2) + "." + digits.substring(2))
							+ "\" Android App herunter geladen werden!</b></p>");
					// Storing the fetched version only when it is newer makes the next check
					// compare against it, so each release is reported once.
					Settings.setCheckedAppVersion(neueVersion);
				}
				labelInfo.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
				labelInfo.setFont(Settings.textFont);
				labelInfo.setForeground(Settings.textColor);
				labelInfo.setBackground(Settings.backgroundColor);
				labelInfo.setEditable(false);
				JScrollPane sPane = new JScrollPane();
				sPane.setViewportView(labelInfo);
				JPanel appVersionPanel = new JPanel(new BorderLayout());
				appVersionPanel.add(labelIcon, BorderLayout.NORTH);
				appVersionPanel.add(sPane, BorderLayout.CENTER);
				appVersionPanel.setBackground(Settings.backgroundColor);
				panel = appVersionPanel;
				break;
			default:
				break;
		}

		// Copies are needed because width and height are assigned in several branches, and the
		// resize listener can only capture final or effectively final locals.
		final int finalWidth = width;
		final int finalHeight = height;
		// The dialog is not modal itself; disabling the main window after showing gives the same
		// blocking effect without blocking the caller.
		setModal(false);
		setTitle(title);
		setContentPane(panel);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		Dimension size = new Dimension(finalWidth, finalHeight);
		// setBounds fixes the size first, so the following getSize already returns it; for example
		// a 1920 by 1080 screen and a 350 by 244 dialog give the position 785, 418.
		setBounds(0, 0, finalWidth, finalHeight);
		setLocation((Settings.screenWidth - this.getSize().width) / 2, (Settings.screenHeight - this.getSize().height) / 2);
		// Preferred, minimum and maximum all equal the case size, so pack() below keeps it and the
		// layout cannot ask for more.
		setPreferredSize(size);
		setMinimumSize(size);
		setMaximumSize(size);

		addComponentListener(new ComponentAdapter()
		{
			@Override
			public final void componentResized(ComponentEvent evt) {
				// Only growth past the fixed size is undone; the minimum size set above already
				// resists shrinking.
				if ((getSize().getWidth() > finalWidth) || (getSize().getHeight() > finalHeight))
				{
					setSize(size);
					repaint();
					revalidate();
				}
				// The adapter's own method does nothing, so this call has no effect on the result.
				super.componentResized(evt);
			}
		});

		addWindowListener(new WindowAdapter()
		{
			@Override
			public final void windowClosing(WindowEvent evt) {
				// The main window must be enabled again before dispose, since the constructor
				// disabled it after showing this dialog.
				mainWindow.setEnabled(true);
				mainWindow.requestFocus();
				dispose();
			}
		});
		// pack() sizes the window from its preferred size, which equals the fixed case size set
		// above.
		pack();
		setVisible(true);
		// Disabling comes after setVisible, so the dialog is already on screen when input to the
		// main window stops.
		mainWindow.setEnabled(false);
	}

	// ===========================================================================================================================================================================================================

	/**
	 * Erstellt den Bereich mit der Versionshistorie
	 * 
	 * @return Panel mit Banner und Änderungsliste
	 */
	private JPanel buildHistoryPanel() {
		// Clicking the banner opens the homepage, like the about page link.
		ImageIcon logo = new ImageIcon(Settings.getImages().get(Settings.imagePath + "version_historie.jpg"));
		JLabel logoLabel = new JLabel(logo);
		logoLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		logoLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		logoLabel.setPreferredSize(new Dimension(logo.getIconWidth() + 10, logo.getIconHeight() + 10));
		logoLabel.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e) {
				Utils.openUrl("https://www.media-catalog.example");
			}
		});

		BufferedReader br = null;
		// The online changelog is tried only when online checks are enabled; any failure is
		// printed and leaves the reader null so the local fallbacks below run.
		if (Settings.checkOnline)
		{
			try
			{
				URLConnection con = Utils.openConnection("https://www.media-catalog.example/changelog.html");
				// The response is decoded as UTF-8 whatever the server declares.
				br = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			}
			catch (Exception e)
			{
				e.printStackTrace();
				br = null;
			}
		}

		if (br == null)
		{
			// The local fallback is looked up relative to the working directory, not the program
			// directory.
			if (new File("changelog.html").exists())
			{
				try
				{
					br = new BufferedReader(new FileReader("changelog.html"));
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				// Platzhalter!
				String s = "<html><div style=\"font-size:14;font-family:Verdana, Arial, Helvetica, sans-serif\">" +
						"<br><b>Versions&#228;nderungen</b><br><br>" +
						"Die \u00c4nderungen k&#246;nnen nicht von unserer Homepage \"https://www.media-catalog.example\"" +
						" geladen werden!<br><br><b>Viel Spa&#223; mit MyMDb-CE</b><br>" + "</div><br></html>";
				// When neither the homepage nor a local file is available, a short built-in notice
				// is read through the same reader path.
				br = new BufferedReader(new StringReader(s));
			}
		}

		// Lines are joined without any separator, so the HTML tags alone decide the layout.
		String changelog = "";
		// Try-with-resources closes whichever reader was chosen, whether from the network, the
		// file or the string.
		try (BufferedReader reader = br)
		{
			String line;
			while ((line = reader.readLine()) != null)
			{
				changelog += line;
			}

		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		JEditorPane editorPane = new JEditorPane();
		editorPane.setEditorKit(new HTMLEditorKit());
		editorPane.setEditable(false);
		// Only activated links are opened in the browser; hover events on links are ignored.
		editorPane.addHyperlinkListener(evt -> {
			if (HyperlinkEvent.EventType.ACTIVATED.equals(evt.getEventType()))
				Utils.openUrl(evt.getURL().toString());
		});
		editorPane.setText(changelog);
		editorPane.setFont(Settings.labelFont);
		editorPane.setForeground(Settings.labelColor);
		editorPane.setBackground(Settings.backgroundColor);
		editorPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
		editorPane.setEditable(false);
		// Moving the caret to the start keeps the view scrolled to the top of the changelog after
		// the text is set.
		editorPane.setCaretPosition(0);
		JScrollPane scroller = new JScrollPane();
		scroller.setViewportView(editorPane);
		JPanel masterPane = new JPanel(new BorderLayout());
		masterPane.add(logoLabel, BorderLayout.NORTH);
		masterPane.add(scroller, BorderLayout.CENTER);
		masterPane.setBackground(Settings.backgroundColor);
		masterPane.add(logoLabel, BorderLayout.NORTH);
		masterPane.add(scroller, BorderLayout.CENTER);
		return masterPane;
	}

	// ===========================================================================================================================================================================================================

	/**
	 * Erstellt einen speziellen Download-Bereich
	 * 
	 * @param downloadFilename Dateiname auf dem Server
	 * @param description Bezeichnung im Hinweistext
	 * @param imageName Name des Banner-Bildes
	 * @return Panel mit Banner und Hinweistext
	 */
	private JPanel buildDownloadPanel(final String downloadFilename, String description, String imageName) {
		// The banner image is looked up in the shared image cache under the given name.
		ImageIcon logo = new ImageIcon(Settings.getImages().get(Settings.imagePath + imageName));
		JLabel logoLabel = new JLabel(logo);
		logoLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		logoLabel.setCursor(new Cursor(Cursor.HAND_CURSOR));
		logoLabel.setPreferredSize(new Dimension(logo.getIconWidth() + 10, logo.getIconHeight() + 10));
		logoLabel.addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e) {
				// Clicking the banner opens the server download path joined with the given file
				// name.
				Utils.openUrl("https://media-catalog.example/download/" + downloadFilename);
			}
		});
		JEditorPane editorPane = new JEditorPane();
		editorPane.setEditorKit(new HTMLEditorKit());
		// The description is inserted as is into the hint, which asks the user to save the file in
		// the program directory.
		String text = "<p><b>Klicken Sie bitte auf das obige Banner, um das " + description + " herunter zu laden und speichern Sie dies " + "im Programmverzeichnis von MyMDb-CE!</b></p>";
		editorPane.setText(text);
		editorPane.putClientProperty("JEditorPane.honorDisplayProperties", Boolean.TRUE);
		editorPane.setFont(Settings.textFont);
		editorPane.setForeground(Settings.textColor);
		editorPane.setBackground(Settings.backgroundColor);
		editorPane.setEditable(false);
		JScrollPane scroller = new JScrollPane();
		scroller.setViewportView(editorPane);
		JPanel masterPane = new JPanel(new BorderLayout());
		masterPane.add(logoLabel, BorderLayout.NORTH);
		masterPane.add(scroller, BorderLayout.CENTER);
		masterPane.setBackground(Settings.backgroundColor);
		return masterPane;
	}

}
