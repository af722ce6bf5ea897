package app.gui;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

public final class MediaEditor {
    private JCheckBox checkBox;
    private JPanel headerPanel;
    private JLabel dateField1Label;
    private JSpinner dateField1Spinner;
    private JLabel dateField2Label;
    private JSpinner dateField2Spinner;
    private JLabel dateField3Label;
    private JSpinner spinner;
    private JLabel dateField4Label;
    private JSpinner dateField4Spinner;
    JComboBox<String> frameRateBox;
    private JComboBox<String> comboBox1;
    private JComboBox<String> comboBox2;
    private JComboBox<String> comboBox3;
    private JComboBox<String> comboBox4;
    ImageChooser coverChooser;
    GUIMain mainWindow;
    private JCheckBox seenCheckBox;
    private JCheckBox favoriteCheckBox;
    private JTextArea textArea1;
    private JTextArea textArea2;
    JTextField episodeLengthField;
    private JTextField numberField;
    private JTextField locationField;
    private JTextField textField1;
    private JTextField textField2;
    private JTextField textField3;
    private JTextField textField4;
    protected JDialog dialog;
    private HashMap<String, String> movieData;
    HashMap<String, JComponent> components;

    public final class TooltipListCellRenderer extends DefaultListCellRenderer {

        List<String> tooltips;

        @Override
        public final Component getListCellRendererComponent(
                final JList list, final Object value, final int index,
                final boolean isSelected, final boolean cellHasFocus ) {
            final JComponent comp = (JComponent) super
                    .getListCellRendererComponent( list, value, index,
                            isSelected, cellHasFocus );

            // Index -1 is the combo box's own display area, not a list row. Rows without a
            // matching tooltip leave the list's previous tooltip in place.
            if ( -1 < index && null != value && null != tooltips
                    && index < tooltips.size() ) {
                // The tooltip is set on the whole list, so it always shows the text of the row
                // rendered last.
                list.setToolTipText( ( tooltips.get( index ) ) );
            }
            return comp;
        }
    }

    /**
     * KeyListener für Textkomponenten, um bei Tabulator-Druck nicht den Fokus
     * der Textkomponente zu verlieren, sondern stattdessen mit Shift+Tabulator
     * in der Anzeige rückwärts und mit (nur) Tabulator vorwärts zu wandern.
     */
    final class TabKeyAdapter extends KeyAdapter {

        @Override
        public final void keyPressed(final KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_TAB) {
                // Any extended modifier, not only Shift, moves the focus backward.
                if (e.getModifiersEx() > 0) {
                    ((JTextComponent) e.getSource()).transferFocusBackward();
                } else {
                    ((JTextComponent) e.getSource()).transferFocus();
                }
                // Consuming the event keeps a text area from inserting a tab character.
                e.consume();
            }
        }
    }


    /**
     * MouseAdapter für Textfelder (incl. JTextArea) für das Kontextmenü.
     */
    final class PopupMouseAdapter extends MouseAdapter {

        @Override
        public final void mouseClicked(final MouseEvent e) {
            // Opens the context menu for the middle or right button. The source is cast to
            // JTextComponent, so this adapter may only be attached to text components.
            if (e.getButton() == MouseEvent.BUTTON2
                    || e.getButton() == MouseEvent.BUTTON3) {
                JPopupMenu contextMenu = new TextContextMenu(
                        (JTextComponent) e.getComponent()).createMenu(true);
                contextMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }

    /**
     * Erzeugt im Bearbeitungsfenster das Panel für Ort, Nummer, "gesehen"
     * und Update-Schutz.
     *
     * @return das fertige Panel
     */
    private JPanel createLocationPanel() {

        JPanel orteBox = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        orteBox.setBorder( BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder( null, Settings.borderColor ),
                Settings.fieldLabels.get( "ort" ) + " / "
                        + Settings.fieldLabels.get( "nr" ) + ":" ) );
        final String[] orteArray = Settings.getLocations();

        locationField = new JTextField( movieData.get( "ort" ) );
        locationField.setName( "ort" );
        locationField.setFont( Settings.textFont );
        locationField.setForeground( Settings.textColor );
        locationField.setPreferredSize( new Dimension( 329, 20 ) );
        // Puts the caret at the start so a long value shows its beginning.
        locationField.setCaretPosition( 0 );
        Utils.setToolTip( locationField,
                "Angabe von einem oder mehreren " + Settings.fieldLabels.get( "ort" ) );
        // Requires Boolean entries for "ort" in the required-fields map and a non-null "ort" value
        // in movieData; unboxing a missing entry throws NullPointerException.
        if ( ( ( Boolean ) Settings.requiredFields().get( "ort" ) )
                && movieData.get( "ort" ).equals( "" ) ) {
            locationField.setBackground( Settings.requiredColor );
        }
        // Components are registered under the same key as their name and their movieData entry.
        components.put( "ort", locationField );
        locationField.addMouseListener( new PopupMouseAdapter() );
        // The required-field colour is rechecked after every key release, so it follows the
        // current text rather than the stored value.
        locationField.addKeyListener(
                new KeyAdapter() {
                    @Override
                    public final void keyReleased( final KeyEvent e ) {
                        if ( ( ( Boolean ) Settings.requiredFields().get( "ort" ) )
                                && locationField.getText().equals(
                                "" ) ) {
                            locationField.setBackground( Settings.requiredColor );
                        } else {
                            locationField.setBackground( Settings.backgroundColor );
                        }
                    }
                } );
        // The location list and the separator box are only built when there are locations and the
        // first one is not empty; the array must not have length zero. The panel is 91 pixels high
        // with the extra row and 68 without it.
        if ( null != orteArray && !orteArray[0].equals( "" ) ) {
            final JComboBox listCombo = ErrorReporter.createComboBox( 225, 20 );
            orteBox.setPreferredSize( new Dimension( 442, 91 ) );
            Utils.setToolTip( listCombo,
                    "<html>Die " + Settings.fieldLabels.get( "ort" ) + "-Auswahlliste kann mittels Rechts-Klick oder in den"
                            + "<br>Einstellungen unter \""
                            + "Text-Listen bearbeiten\" verändert werden.</html>" );

            // The empty first entry lets the list rest on "nothing picked" after each append.
            listCombo.addItem( "" );
            for ( int i = 0; i < orteArray.length; i++ ) {
                listCombo.addItem( orteArray[i] );
            }
            listCombo
                    .addItemListener( new ItemListener() {

                        @Override
                        public final void itemStateChanged(
                                final ItemEvent e ) {
                            // The empty entry at index 0 is only taken over when no separator is
                            // set; otherwise it is ignored, which also swallows the second
                            // SELECTED event caused by the reset to index 0 below. With no
                            // separator, picking the empty entry clears the field.
                            if ( e.getStateChange() == ItemEvent.SELECTED
                                    && ( !e.getItem().toString()
                                    .equals( "" ) || Settings.locationSeparator
                                    .equals( "" ) ) ) {
                                // Derives the text put between existing locations and a new one.
                                // "," gives ", ", ";" gives "; ", and " " gives " " because the
                                // doubled blank is collapsed. Any other separator, e.g. "/", gives
                                // " / ".
                                String trenner = " ";
                                if ( Settings.locationSeparator
                                        .equals( "," )
                                        || Settings.locationSeparator
                                        .equals( ";" )
                                        || Settings.locationSeparator
                                        .equals( " " ) ) {
									/*
									 * bei Komma, Semikolon oder Leerzeichen sorgt
									 * das einfach 'anhängen' für korrekte
									 * Trennzeichen
									 */
                                    trenner = ( Settings.locationSeparator + " " )
                                            .replace( "  ", " " );
                                } else if ( !Settings.locationSeparator.equals( " " ) ) {
									/*
									 * sonst: Trennzeichen beidseitig mit
									 * Leerzeichen umgeben
									 */
                                    trenner = ( " " + Settings.locationSeparator + " " );
                                }
                                // When the field is empty, or no separator is set, the picked
                                // entry replaces the text. Otherwise it is appended, e.g. "Berlin"
                                // plus "Hamburg" with "," gives "Berlin, Hamburg".
                                locationField
                                        .setText( locationField
                                                .getText().length() == 0
                                                || Settings.locationSeparator
                                                .equals( "" ) ? e
                                                .getItem()
                                                .toString()
                                                : locationField
                                                .getText()
                                                + trenner
                                                + e.getItem()
                                                .toString() );
                                // With a separator set, the list jumps back to the empty entry so
                                // the same location can be picked again and appended once more.
                                if ( !Settings.locationSeparator
                                        .equals( "" ) ) {
									/*
									 * bei gesetztem Trenner die Auswahlliste
									 * wieder auf den leeren Eintrag stellen
									 */
                                    listCombo
                                            .setSelectedIndex( 0 );
                                }
                                // The field now holds text from the list, so the required-field
                                // colour is cleared.
                                locationField
                                        .setBackground( Settings.backgroundColor );
                            }
                        }
                    } );
            listCombo.addMouseListener(
                    new ComboBoxItemEditor( mainWindow, "ort" ) );

            final JComboBox comboItem = ErrorReporter.createComboBox( 98, 20 );
            comboItem.addItem( "kein Trenner" );
            final String[] trenner = Settings.separators;
            // Entry i of the box shows separators[i], so the selected index maps straight back to
            // separators[index] in the listener. Index 0 ("kein Trenner") stands for
            // separators[0], and the array needs at least six entries.
            for ( int i = 1; i < 6; i++ ) {
                comboItem.addItem(
                        "Trenner: \"" + trenner[i] + "\"" );
                if ( trenner[i].equals( Settings.locationSeparator ) ) {
                    comboItem
                            .setSelectedItem( "Trenner: \""
                                    + trenner[i] + "\"" );
                }
            }
            Utils.setToolTip( comboItem, "<html>Auswahl Trennzeichen bei mehreren " + Settings.fieldLabels.get( "ort" ) + "" +
                    "<br>(wird bei leerer " + Settings.fieldLabels.get( "ort" ) + "-Auswahlliste entfernt)</html>" );
            // The listener is attached only after the box is filled. Otherwise the first addItem,
            // which auto-selects "kein Trenner", and the preselection in the loop would already
            // write to Settings.locationSeparator.
            comboItem.addItemListener( new ItemListener() {

                @Override
                public final void itemStateChanged( final ItemEvent e ) {
                    if ( e.getStateChange() == ItemEvent.SELECTED ) {
                        // This writes the shared Settings.locationSeparator, so the choice also
                        // applies to every later pick from the location list.
                        Settings.locationSeparator = trenner[( ( JComboBox ) e
                                .getSource() )
                                .getSelectedIndex()];
                    }
                }
            } );
            orteBox.add( comboItem );
            final JLabel l1 = new JLabel();
            l1.setPreferredSize( new Dimension( 5, 20 ) );
            orteBox.add( l1 );
            orteBox.add( listCombo );
            final JLabel l2 = new JLabel();
            l2.setPreferredSize( new Dimension( 4, 20 ) );
            orteBox.add( l2 );
            orteBox.add( buildCountPanel() );
            // The 349-pixel filler cannot fit behind the 332 pixels of combo boxes and gaps in a
            // 442-pixel panel, so it forms a thin row of its own and leaves a 3-pixel gap before
            // the location field.
            final JLabel l3 = new JLabel();
            l3.setPreferredSize( new Dimension( 349, 3 ) );
            orteBox.add( l3 );
        } else {
            orteBox.setPreferredSize( new Dimension( 442, 68 ) );
        }
        // At 329 pixels the location field shares a row with the 101-pixel "gesehen" panel, 430 in
        // all. The number field and the update-protection panel below follow the same pattern.
        orteBox.add( locationField );

        seenCheckBox = new JCheckBox();
        seenCheckBox.setPreferredSize( new Dimension( 21, 17 ) );
        seenCheckBox.setFocusPainted( false );
        seenCheckBox.setBackground( Settings.backgroundColor );
        seenCheckBox.setName( "gesehen" );
        // The box is checked only for the exact value "1"; a missing or other value leaves it
        // unchecked.
        if ( movieData.get( "gesehen" ) != null && movieData
                .get( "gesehen" ).equals( "1" ) ) {
            seenCheckBox.setSelected( true );
        }
        components.put( "gesehen", seenCheckBox );
        // Every toggle, including one triggered by clicking the label, calls rebuildCover.
        seenCheckBox.addItemListener( new ItemListener() {

            @Override
            public final void itemStateChanged( final ItemEvent e ) {
                rebuildCover( "" );
            }
        } );

        final JLabel seenLabel = new JLabel( Settings.fieldLabels.get( "gesehen" ),
                SwingConstants.CENTER );
        seenLabel.setPreferredSize( new Dimension( 78, 18 ) );
        seenLabel.setFont( Settings.textFont );
        seenLabel.setForeground( Settings.textColor );
        Utils.setToolTip( seenLabel, "Film wurde gesehen" );
        seenLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        // Clicking the label with the left button toggles the check box, so the label works as
        // part of the control.
        seenLabel.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    seenCheckBox.setSelected( !seenCheckBox
                            .isSelected() );
                }
            }
        } );

        final JPanel seenPanel = new JPanel( new FlowLayout( FlowLayout.LEFT,
                0, 0 ) );
        seenPanel.setPreferredSize( new Dimension( 101, 19 ) );
        seenPanel.setBackground( Settings.backgroundColor );
        seenPanel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        Utils.setToolTip( seenCheckBox, "Film wurde gesehen" );
        seenPanel.add( seenLabel );
        seenPanel.add( seenCheckBox );
        orteBox.add( seenPanel );

        numberField = new JTextField( movieData.get( "nr" ) );
        numberField.setName( "nr" );
        numberField.setFont( Settings.textFont );
        numberField.setForeground( Settings.textColor );
        if ( ( ( Boolean ) Settings.requiredFields().get( "nr" ) )
                && movieData.get( "nr" ).equals( "" ) ) {
            numberField.setBackground( Settings.requiredColor );
        }
        numberField.setPreferredSize( new Dimension( 329, 20 ) );
        numberField.setCaretPosition( 0 );
        Utils.setToolTip( numberField,
                "<html>Eingabe einer eigenen Sortierungsnummer. Die Typ-Auswahl"
                        + "<br>(nummerisch oder alphanummerisch) erfolgt in den den"
                        + "<br>Einstellungen unter \"Ansicht bearbeiten: Tabellen-Sortierung\"</html>" );
        components.put( "nr", numberField );
        numberField.addMouseListener( new PopupMouseAdapter() );
        numberField.addKeyListener(
                new KeyAdapter() {
                    @Override
                    public final void keyReleased( final KeyEvent e ) {
                        if ( ( ( Boolean ) Settings.requiredFields().get( "nr" ) )
                                && numberField.getText()
                                .equals( "" ) ) {
                            numberField.setBackground( Settings.requiredColor );
                        } else {
                            numberField.setBackground( Settings.backgroundColor );
                        }
                    }
                } );
        orteBox.add( numberField );

        favoriteCheckBox = new JCheckBox();
        favoriteCheckBox.setPreferredSize( new Dimension( 21, 17 ) );
        // Unlike the other check boxes, this one cannot take focus at all and is skipped by Tab.
        favoriteCheckBox.setFocusable( false );
        favoriteCheckBox.setBackground( Settings.backgroundColor );
        favoriteCheckBox.setName( "uschutz" );
        Utils.setToolTip( favoriteCheckBox,
                "<html>Filme mit " + Settings.fieldLabels.get( "uschutz" ) + " bleiben"
                        + " beim Menüpunkt<br>\"OFDb-Einträge aktualisieren\" unberücksichtigt</html>" );
        if ( movieData.get( "uschutz" ) != null
                && movieData.get( "uschutz" ).equals( "1" ) ) {
            favoriteCheckBox.setSelected( true );
        }
        components.put( "uschutz", favoriteCheckBox );
        favoriteCheckBox.addItemListener( new ItemListener() {

            @Override
            public final void itemStateChanged( final ItemEvent e ) {
                rebuildCover( "" );
            }
        } );

        final JLabel favoriteLabel = new JLabel( Settings.fieldLabels.get( "uschutz" ),
                SwingConstants.CENTER );
        favoriteLabel.setPreferredSize( new Dimension( 78, 18 ) );
        favoriteLabel.setFont( Settings.textFont );
        favoriteLabel.setForeground( Settings.textColor );
        favoriteLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        Utils.setToolTip( favoriteLabel,
                "<html>Filme mit " + Settings.fieldLabels.get( "uschutz" ) + " bleiben"
                        + " beim Menüpunkt<br>\"OFDb-Einträge aktualisieren\" unberücksichtigt</html>" );
        favoriteLabel.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    favoriteCheckBox.setSelected( !favoriteCheckBox
                            .isSelected() );
                }
            }
        } );

        final JPanel favoritePanel = new JPanel( new FlowLayout( FlowLayout.LEFT,
                0, 0 ) );
        favoritePanel.setPreferredSize( new Dimension( 101, 19 ) );
        favoritePanel.setBackground( Settings.backgroundColor );
        favoritePanel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        favoritePanel.add( favoriteLabel );
        favoritePanel.add( favoriteCheckBox );
        orteBox.add( favoritePanel );

        return orteBox;
    }

    /**
     * Builds a scrolling, word-wrapping text area for the movieData entry under key. The key needs
     * entries in both movieData and the required-fields map.
     */
    private JPanel createTextAreaPanel( final String key ) {
        JTextArea textArea = new JTextArea( movieData.get( key ) );
        textArea.setName( key );
        textArea.setFont( Settings.textFont );
        textArea.setForeground( Settings.textColor );
        textArea.setRows( 5 );
        textArea.setColumns( 50 );
        textArea.setLineWrap( true );
        textArea.setWrapStyleWord( true );
        textArea.addKeyListener( new KeyAdapter() {
            @Override
            public final void keyReleased( final KeyEvent e ) {
                if ( ( ( Boolean ) Settings.requiredFields().get( key ) )
                        && textArea.getText().equals( "" ) ) {
                    textArea.setBackground( Settings.requiredColor );
                } else {
                    textArea.setBackground( Settings.backgroundColor );
                }
            }
        } );
        if ( ( ( Boolean ) Settings.requiredFields().get( key ) )
                && movieData.get( key ).equals( "" ) ) {
            textArea.setBackground( Settings.requiredColor );
        }
        Utils.setToolTip( textArea, Settings.fieldLabels.get( key ) + "-Informationen des Films" );
        textArea.setBorder( BorderFactory.createLineBorder( Color.gray ) );

        JScrollPane areaScroll = new JScrollPane();
        areaScroll.setPreferredSize( new Dimension( 442, 134 ) );

        areaScroll.setViewportView( textArea );
        areaScroll.setBorder( BorderFactory.createTitledBorder(
                BorderFactory.createEtchedBorder( null, Settings.borderColor ),
                Settings.fieldLabels.get( key ) + ":" ) );
        // Line wrapping makes a horizontal scroll bar unnecessary; long lines break at word
        // boundaries instead.
        areaScroll.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
        components.put( key, textArea );
        textArea.addMouseListener( new PopupMouseAdapter() );
        // Only "textarea1" goes to textArea1; any other key is stored as textArea2.
        if ( key.equals( "textarea1" ) ) {
            textArea1 = textArea;
        } else {
            textArea2 = textArea;
        }

        JPanel areaPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        areaPanel.add( areaScroll );
        return areaPanel;
    }

    /**
     * Builds one date block from a number given as text. Number n owns check boxes 2n-1 and 2n,
     * e.g. "3" gives checkbox5 and checkbox6. A non-numeric number throws NumberFormatException.
     */
    private JPanel createDatePanel( final String number, final String[] comboArray ) {
        final String dateFieldName = "datefield" + number;
        final int number2Int = Integer.valueOf( number );
        final String checkBox1Name = "checkbox" + String.valueOf( ( number2Int * 2 ) - 1 );
        final String checkBox2Name = "checkbox" + String.valueOf( number2Int * 2 );
        final String comboBoxName = "combobox" + number;
        final String textFieldName = "textfield" + number;

        final JSpinner dateField = createDateSpinner( dateFieldName, Settings.fieldLabels.get( dateFieldName ) );
        final JLabel datumLabel = createDateLabel( dateFieldName, dateField );

        final JCheckBox checkBox1 = new JCheckBox();
        checkBox1.setPreferredSize( new Dimension( 17, 17 ) );
        checkBox1.setFocusPainted( false );
        checkBox1.setBackground( Settings.backgroundColor );
        checkBox1.setName( checkBox1Name );
        if ( movieData.get( checkBox1Name ) != null && movieData
                .get( checkBox1Name ).equals( "1" ) ) {
            checkBox1.setSelected( true );
        }
        components.put( checkBox1Name, checkBox1 );

        final JLabel checkbox1Label = new JLabel( Settings.fieldLabels.get( checkBox1Name )
                + ":", SwingConstants.CENTER );
        checkbox1Label.setPreferredSize( new Dimension( 99, 18 ) );
        checkbox1Label.setFont( Settings.textFont );
        checkbox1Label.setForeground( Settings.textColor );
        Utils.setToolTip( checkbox1Label, Settings.fieldLabels.get( checkBox1Name ) );
        checkbox1Label.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        checkbox1Label.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    checkBox1.setSelected( !checkBox1.isSelected() );
                }
            }
        } );

        final JPanel c1Panel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        c1Panel.setPreferredSize( new Dimension( 119, 19 ) );
        c1Panel.setBackground( Settings.backgroundColor );
        c1Panel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        Utils.setToolTip( checkBox1, Settings.fieldLabels.get( checkBox1Name ) );
        c1Panel.add( checkbox1Label );
        c1Panel.add( checkBox1 );

        final JCheckBox checkBox2 = new JCheckBox();
        checkBox2.setPreferredSize( new Dimension( 17, 17 ) );
        checkBox2.setFocusPainted( false );
        checkBox2.setBackground( Settings.backgroundColor );
        checkBox2.setName( checkBox2Name );
        if ( movieData.get( checkBox2Name ) != null && movieData
                .get( checkBox2Name ).equals( "1" ) ) {
            checkBox2.setSelected( true );
        }
        components.put( checkBox2Name, checkBox2 );

        final JLabel checkbox2Label = new JLabel( Settings.fieldLabels.get( checkBox2Name )
                + ":", SwingConstants.CENTER );
        checkbox2Label.setPreferredSize( new Dimension( 99, 18 ) );
        checkbox2Label.setFont( Settings.textFont );
        checkbox2Label.setForeground( Settings.textColor );
        Utils.setToolTip( checkbox2Label, Settings.fieldLabels.get( checkBox2Name ) );
        checkbox2Label.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );
        checkbox2Label.addMouseListener( new MouseAdapter() {

            @Override
            public final void mouseClicked( final MouseEvent e ) {
                if ( e.getButton() == MouseEvent.BUTTON1 ) {
                    checkBox2.setSelected( !checkBox2.isSelected() );
                }
            }
        } );

        final JPanel c2Panel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
        c2Panel.setPreferredSize( new Dimension( 119, 19 ) );
        c2Panel.setBackground( Settings.backgroundColor );
        c2Panel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        Utils.setToolTip( checkBox2, Settings.fieldLabels.get( checkBox2Name ) );
        c2Panel.add( checkbox2Label );
        c2Panel.add( checkBox2 );

        final JLabel comboBoxLabel = new JLabel( Settings.fieldLabels.get( comboBoxName ) + ":",
                SwingConstants.LEFT );
        comboBoxLabel.setPreferredSize( new Dimension( 103, 18 ) );
        comboBoxLabel.setFont( Settings.textFont );
        comboBoxLabel.setForeground( Settings.textColor );
        comboBoxLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );

        final JComboBox comboBox = createComboBox( comboBoxName, comboArray, "", 326, 20 );

        final JLabel textFieldLabel = new JLabel( Settings.fieldLabels.get( textFieldName )
                + ":", SwingConstants.LEFT );
        textFieldLabel.setPreferredSize( new Dimension( 103, 18 ) );
        textFieldLabel.setFont( Settings.textFont );
        textFieldLabel.setForeground( Settings.textColor );
        textFieldLabel.setBorder( new EmptyBorder( 0, 0, 2, 0 ) );

        final JTextField textField = new JTextField( movieData.get( textFieldName ) );
        textField.setName( textFieldName );
        textField.setFont( Settings.textFont );
        textField.setForeground( Settings.textColor );
        textField.setPreferredSize( new Dimension( 327, 20 ) );
        textField.setCaretPosition( 0 );
        Utils.setToolTip( textField, Settings.fieldLabels.get( textFieldName ) );
        textField.addKeyListener( new KeyAdapter() {
            @Override
            public final void keyReleased( final KeyEvent e ) {
                if ( ( ( Boolean ) Settings.requiredFields().get( textFieldName ) )
                        && textField.getText().equals( "" ) ) {
                    textField.setBackground( Settings.requiredColor );
                } else {
                    textField.setBackground( Settings.backgroundColor );
                }
            }
        } );
        // As with the location field, the text field key needs a Boolean required-fields entry and
        // a non-null movieData value.
        if ( ( ( Boolean ) Settings.requiredFields().get( textFieldName ) )
                && movieData.get( textFieldName ).equals( "" ) ) {
            textField.setBackground( Settings.requiredColor );
        }
        components.put( textFieldName, textField );
        textField.addMouseListener( new PopupMouseAdapter() );

        // With no horizontal gap, the 430-pixel panel fits the 103-pixel label and the 326-pixel
        // combo box (429) on one row, and the 103-pixel label and the 327-pixel text field (430)
        // exactly. Widening either pushes it onto a new row.
        JPanel datePanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 0, 5 ) );
        datePanel.setPreferredSize( new Dimension( 430, 75 ) );
        datePanel.add( datumLabel );
        datePanel.add( dateField );
        datePanel.add( ErrorReporter.createSpacer( 2, 19 ) );
        datePanel.add( c1Panel );
        datePanel.add( ErrorReporter.createSpacer( 2, 19 ) );
        datePanel.add( c2Panel );
        datePanel.add( comboBoxLabel );
        datePanel.add( comboBox );
        datePanel.add( textFieldLabel );
        datePanel.add( textField );

        // The 4-pixel gap plus the 430-pixel date panel fit inside the 437-pixel bordered frame.
        JPanel dividerPanel = new JPanel( new FlowLayout( FlowLayout.LEFT, 4, 0 ) );
        dividerPanel.setBorder( BorderFactory.createLineBorder( Settings.borderColor ) );
        dividerPanel.setPreferredSize( new Dimension( 437, 81 ) );
        dividerPanel.add( datePanel );

        // Numbers other than "1" to "4" still return a panel, but store none of its parts in the
        // fields.
        switch ( number ) {
            case "1":
                dateField1Label = datumLabel;
                dateField1Spinner = dateField;
                comboBox1 = comboBox;
                textField1 = textField;
                break;
            case "2":
                dateField2Label = datumLabel;
                dateField2Spinner = dateField;
                comboBox2 = comboBox;
                textField2 = textField;
                break;
            case "3":
                dateField3Label = datumLabel;
                spinner = dateField;
                comboBox3 = comboBox;
                textField3 = textField;
                break;
            case "4":
                dateField4Label = datumLabel;
                dateField4Spinner = dateField;
                comboBox4 = comboBox;
                textField4 = textField;
                break;
        }

        return dividerPanel;
    }

}
