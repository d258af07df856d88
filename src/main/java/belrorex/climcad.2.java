package belrorex;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.net.URI;
import java.util.Arrays;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;

/**
 * Main window. It holds every analysis and display setting as a field. The menu bar reads these
 * fields when it is built, and its listener writes them back, then reruns the analysis or repaints
 * gDisplay.
 */
class climcad extends JFrame {
    String appName = "Design With Climate";
    String appVersion = "beta 0.6";
    
    /**
     * Read only when a myMenu is constructed and when the dialogs are shown. After flipping it,
     * the menus change only once the bar is rebuilt.
     */
    boolean english = true; // language
	String ClimateFn;   // climate data file
	String stationAlt = "0";
	/**
	 * Starts equal to stationAltVal when the frame is constructed. altDlg offers the current value
	 * as the default and replaces it only if the user confirms.
	 */
	double userAltVal = stationAltVal; // [m]
    /**
     * Set through icuDlg. 0.0 leaves the temperatures unchanged.
     */
    double ICUtempOffset = 0.0; // temperature offset for ICU simulation [°C]
    /**
     * 0 is present climate, 1 is 2040, 2 is 2060 and 3 is 2100, one value per radio item in the
     * Climate menu.
     */
    int GIECdate = 0;       // simulated GIEC climate change date
    /**
     * 1, 2 or 3, one value per scenario radio item. The default of 2 checks the SSP2-4.5 item.
     */
    int GIECssp = 2;        // simulated GIEC climate change scenario
    /**
     * Values in use: 0 home, 1 strategies, 2 strategies %, 3 strategies hours, 4 temperature, 5
     * day-night, 6 solar radiation, 7 wind speed, 8 wind direction, 9 wind rose, 10 sky cover, 20
     * stereograph, 21 sundial. The numbers have a gap and do not follow the menu order.
     */
    int displayMode = 0;    // display mode, home screen, analysis %, analysis hours,...
    /**
     * Index 0 is January and index 11 is December. Months toggle independently, so any number of
     * them, including none, may be on.
     */
    boolean [] selectMonth = {true,true,true,true,true,true,true,true,true,true,true,true};    // selected months for analysis
    /**
     * 0 global, 1 hot, 2 temperate (the default), 3 cold, 4 arctic.
     */
    int zoomMode = 2;       // zoom latitude band
    /**
     * 0 default, 1 Firebird, 2 Rainbow, in the order of the palette radio items.
     */
    int palette = 0;        // color palette

    /**
     * The Export strategies item writes this text out unchanged.
     */
    String outAnalysis;     // recommendations
    
    graphDisplay gDisplay;  // drawing canvas

    // ---------------------------------------– the menu bar -----------------------------------------------
    class myMenu extends JMenuBar {
        /**
         * Labels double as action commands. The listener finds the clicked item by comparing its
         * text to these fields. So within one language every label must be distinct, and a label
         * shared by two fields always dispatches to the earlier branch of the if-chain.
         */
        String stringOpenEpw, stringOpenDat, stringSaveOut, stringQuit;
        String stringDisplayHome, stringDisplayAnalysis, stringDisplayPercent, stringDisplayHours, stringDisplayTemp, stringDisplayTwilight, stringDisplaySun, stringDisplayCover, stringDisplayWindV, stringDisplayWindD, stringDisplayWindR, stringDisplayStereo, stringDisplaySundial;
        String stringZoomGlobal, stringZoomHot, stringZoomTemp, stringZoomCold, stringZoomArctic;
        String stringPalette0, stringPalette1, stringPalette2;
		String stringSelectMonth1, stringSelectMonth2, stringSelectMonth3, stringSelectMonth4, stringSelectMonth5, stringSelectMonth6, stringSelectMonth7, stringSelectMonth8, stringSelectMonth9, stringSelectMonth10, stringSelectMonth11, stringSelectMonth12;
        String stringSelectMonthAll, stringSelectMonthNone;
        String stringSimICU, stringSimAlt, stringSimGIECtoday, stringSimGIEC2040, stringSimGIEC2060, stringSimGIEC2100, stringSimGIECssp1, stringSimGIECssp2, stringSimGIECssp3;
        String stringManual, stringIgloo, stringEPWLBT , stringLang, stringAbout;

        /**
         * Builds all menus from the current values of english, displayMode, zoomMode, palette,
         * selectMonth, GIECdate and GIECssp. Checkmarks are set only here. Any change to these
         * fields that is not a click on the matching item therefore needs a new myMenu to keep the
         * checkmarks in step.
         */
        public myMenu() {
            // create a menu bar

            stringOpenEpw = english ? "Open (.epw) ..." : "Ouvrir (.epw) ...";
            stringOpenDat = english ? "Open (.dat) ..." : "Ouvrir (.dat) ...";
            stringSaveOut = english ? "Export strategies ..." : "Enregistrer l'analyse ...";
            stringQuit = english ? "Quit" : "Quitter";

            // display
            stringDisplayHome = english ? "Home" : "Home";
            stringDisplayAnalysis = english ? "Strategies" : "Analyse";
            stringDisplayPercent = english ? "Strategies %" : "Analyse %";
            stringDisplayHours = english ? "Strategies hours" : "Analyse heures";
            stringDisplayTemp = english ? "Temperature" : "Temp\u00e9rature";
            stringDisplayTwilight = english ? "Day - Night" : "Jour - nuit";
            stringDisplaySun = english ? "Solar radiation" : "Rayonnement solaire";
            stringDisplayCover = english ? "Opaque sky cover" : "Couverture nuageuse"; 
            stringDisplayWindV = english ? "Wind speed" : "Vent vitesse";
            stringDisplayWindD = english ? "Wind direction" : "Vent direction";
            stringDisplayWindR = english ? "Wind rose" : "Rose des vents";
            stringDisplayStereo = english ? "Stereograph" : "St\u00c3\u00a9r\u00c3\u00a9ographe";
            stringDisplaySundial = english ? "Sundial" : "Cadran solaire";

            // zoom
            stringZoomGlobal = english ? "Global view" : "Vue globale";
            stringZoomHot = english ? "Zoom hot climates" : "Zoom climats chauds";
            stringZoomTemp = english ? "Zoom temperate climates" : "Zoom climats temper\u00e9s";
            stringZoomCold = english ? "Zoom cold climates" : "Zoom climats froids";
            stringZoomArctic = english ? "Zoom arctic climates" : "Zoom climats arctiques";

            // color palette
            stringPalette0 = english ? "T Default palette" : "T Palette standard";
            stringPalette1 = english ? "T Firebird" : "T Phoebus";
            stringPalette2 = english ? "T Rainbow" : "T Arc en ciel";

            // selected months
            stringSelectMonth1 = english ? "January" : "Janvier";
            stringSelectMonth2 = english ? "February" : "F\u00e9vrier";
			stringSelectMonth3 = english ? "March" : "Mars";
			stringSelectMonth4 = english ? "April" : "Avril";
            stringSelectMonth5 = english ? "May" : "Mai";
			stringSelectMonth6 = english ? "June" : "Juin";
			stringSelectMonth7 = english ? "July" : "Juillet";
			stringSelectMonth8 = english ? "August" : "Ao\u00fbt";
            stringSelectMonth9 = english ? "September" : "Septembre";
			stringSelectMonth10 = english ? "October" : "Octobre";
			stringSelectMonth11 = english ? "November" : "Novembre";
			stringSelectMonth12 = english ? "December" : "D\u00e9cembre";
            
            stringSelectMonthAll = english ? "Select all" : "Tout s\u00e9lectionner";
            stringSelectMonthNone = english ? "Deselect all" : "Rien s\u00e9lectionner";

            // climate settings
            stringSimICU = english ? "Temperature forcing..." : "Forcage temp\u00e9rature...";
            stringSimAlt = english ? "Other altitude..." : "Autre altitude...";

            // GIEC climate change settings
            stringSimGIECtoday = english ? "Present climate" : "Climat pr\u00e9sent";
            stringSimGIEC2040 = english ? "Climate warming 2040" : "Changement climatique 2040)";
            stringSimGIEC2060 = english ? "Climate warming 2060" : "Changement climatique 2060)";
            stringSimGIEC2100 = english ? "Climate warming 2100" : "Changement climatique 2100)";
            stringSimGIECssp1 = english ? "Scenario SSP1-2.6" : "Scenario SSP1-2.6)";
            stringSimGIECssp2 = english ? "Scenario SSP2-4.5" : "Scenario SSP2-4.5)";
            stringSimGIECssp3 = english ? "Scenario SSP3-7.0" : "Scenario SSP5-7.0)";

            // help menu
            stringManual = english ? "Manual" : "Manuel";
            stringIgloo = english ? "The passive igloo project" : "Le 'passive igloo project'";
            stringEPWLBT = english ? "EPW climate data" : "Fichiers climatiques EPW";
            // Names the language the user will switch to, so the English label is in French and
            // the French label is in English.
            stringLang = english ? "Version fran\u00e7aise" : "English version";
            stringAbout = english ? "About - terms of use" : "A propos - conditions d'utilisation";

            JMenu fileMenu = new JMenu(english ? "File" : "Fichier");
            JMenu optionsMenu = new JMenu(english ? "Display" : "Affichage");
            JMenu selectMenu = new JMenu(english ? "Select" : "S\u00e9lection");
            JMenu simMenu = new JMenu(english ? "Climate" : "Climat");
            JMenu helpMenu = new JMenu(english ? "Help" : "Aide");

            // One listener serves every item. Branches that change an input of the analysis (file,
            // months, temperature offset, altitude, climate scenario, language) call analyseData
            // before repainting. Display, zoom and palette changes only repaint.
            ActionListener menuListener = new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    String command = event.getActionCommand();
                    if (command.equals(stringOpenDat)) {
                        // readFile receives ClimateFn as it stands once openDlg returns, so the
                        // dialog must run first.
                        openDlg(new StringBuilder().append(appName).append(" : open ClimCAD data file").toString(),"dat");
                        readFile( ClimateFn , "dat" );
                        setTitle(new StringBuilder().append(appName).append(" - ").append(ClimateFn).append(" (DAT)").toString());
                        analyseData();
                        // Hide, repaint, show is the three-step refresh used after every setting
                        // change, so gDisplay redraws with the new field values.
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringOpenEpw)) {
                        openDlg(new StringBuilder().append(appName).append(" : open EPW climate file").toString(),"epw");
                        readFile( ClimateFn , "epw" );
                        setTitle(new StringBuilder().append(appName).append(" - ").append(ClimateFn).append(" (EPW)").toString() );
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSaveOut)) {
                        String titleStr = saveDlg( new StringBuilder().append(appName).append(" : save results file").toString() , "txt" );
                        // ".txt" is always appended to the name returned by saveDlg. For example,
                        // "lyon" becomes "lyon.txt".
                        final String outputFn = new StringBuilder().append(titleStr).append(".txt").toString();
                        writeFile( outAnalysis , outputFn );
                    } else if (command.equals(stringQuit)) {
                        // Ends the JVM immediately. Nothing here offers to export the strategies
                        // first.
                        System.exit(0);
                    } else if (command.equals(stringZoomGlobal)) {
                        zoomMode = 0;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringZoomHot)) {
                        zoomMode = 1;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringZoomTemp)) {
                        zoomMode = 2;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringZoomCold)) {
                        zoomMode = 3;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringZoomArctic)) {
                        zoomMode = 4;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayHome)) {
                        displayMode = 0;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayAnalysis)) {
                        displayMode = 1;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayPercent)) {
                        displayMode = 2;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayHours)) {
                        displayMode = 3;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayTemp)) {
                        displayMode = 4;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayTwilight)) {
                        displayMode = 5;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplaySun)) {
                        displayMode = 6;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayWindV)) {
                        displayMode = 7;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayWindD)) {
                        displayMode = 8;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayWindR)) {
                        displayMode = 9;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayCover)) {
                        displayMode = 10;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplayStereo)) {
                        // Stereograph and sundial use 20 and 21, set apart from the climate plots
                        // numbered 0 to 10.
                        displayMode = 20;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringDisplaySundial)) {
                        displayMode = 21;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringPalette0)) {
                        palette = 0;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringPalette1)) {
                        palette = 1;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringPalette2)) {
                        palette = 2;
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth1)) {
                        // No menu rebuild is needed here. A JRadioButtonMenuItem outside any
                        // ButtonGroup flips its own checkmark on click, which matches the flip of
                        // the array entry.
                        selectMonth[0] = !selectMonth[0];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth2)) {
                        selectMonth[1] = !selectMonth[1];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth3)) {
                        selectMonth[2] = !selectMonth[2];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth4)) {
                        selectMonth[3] = !selectMonth[3];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth5)) {
                        selectMonth[4] = !selectMonth[4];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth6)) {
                        selectMonth[5] = !selectMonth[5];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth7)) {
                        selectMonth[6] = !selectMonth[6];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth8)) {
                        selectMonth[7] = !selectMonth[7];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth9)) {
                        selectMonth[8] = !selectMonth[8];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth10)) {
                        selectMonth[9] = !selectMonth[9];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth11)) {
                        selectMonth[10] = !selectMonth[10];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonth12)) {
                        selectMonth[11] = !selectMonth[11];
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonthAll)) {
                        Arrays.fill(selectMonth, true);
                        // Arrays.fill changes all twelve entries at once, and no single item click
                        // reflects that. The bar is rebuilt so every month checkmark is redrawn
                        // from selectMonth.
                        setJMenuBar(new myMenu());
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonthNone)) {
                        Arrays.fill(selectMonth, false);
                        setJMenuBar(new myMenu());
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimICU)) {
                        // If the dialog is cancelled, ICUtempOffset keeps its value, but the
                        // analysis still reruns.
                        icuDlg();
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimAlt)) {
                        altDlg();
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimGIECtoday)) {
                        GIECdate = 0;
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimGIEC2040)) {
                        GIECdate = 1;
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimGIEC2060)) {
                        GIECdate = 2;
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimGIEC2100)) {
                        GIECdate = 3;
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimGIECssp1)) {
                        GIECssp = 1;
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimGIECssp2)) {
                        GIECssp = 2;
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimGIECssp3)) {
                        GIECssp = 3;
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringManual)) {
                        try {
                            // Both languages open the same page. The ternary keeps a place for a
                            // separate French page.
                            String url = english ? "help.htm" : "help.htm";
                            Desktop.getDesktop().browse(URI.create(url));
                        } catch (IOException e) {
                            e.printStackTrace();
                            System.err.println(new StringBuilder().append("Error: ").append(e.getMessage()).toString());
                        }
                    } else if (command.equals(stringIgloo)) {
                        try {
                            String url = english ? "http://project.example" : "http://project.example";
                            Desktop.getDesktop().browse(URI.create(url));
                        } catch (IOException e) {
                            e.printStackTrace();
                            System.err.println(new StringBuilder().append("Error: ").append(e.getMessage()).toString());
                        }
                    } else if (command.equals(stringEPWLBT)) {
                        try {
                            String url = english ? "https://www.ladybug.tools/epwmap/" : "https://www.ladybug.tools/epwmap/";
                            Desktop.getDesktop().browse(URI.create(url));
                        } catch (IOException e) {
                            e.printStackTrace();
                            System.err.println(new StringBuilder().append("Error: ").append(e.getMessage()).toString());
                        }
                    } else if (command.equals(stringLang)) {
                        // The flag must flip before the rebuild, because the new myMenu takes all
                        // its labels from english at construction. Without the rebuild, the old
                        // labels stay on screen in the previous language.
                        english = !english;
                        langSet();
                        setJMenuBar(new myMenu());
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringAbout)) {
                        // Lines are separated with <br> and converted by transformToHTML before
                        // display.
                        final String txt = new StringBuilder().append(appName).append(" - version ").append(appVersion)
                                .append("<br><br>")
                                .append("Brought to you by 'the passive igloo project'<br>")
                                .append("http://project.example<br><br>")
                                .append("Based on theoretical work by B.Givoni and M.Milne, 1979<br>")
                                .append("Cold climates, adaptation and development by A.Sample, 2016<br>")
                                .append("Climate change scenarios IPCC Sixth Assessment Report, 2022 (simplified)<br><br>")
                                .append("License and warranty:<br>")
                                .append(appName)
                                .append(" is licenced free of charge. So you are free to use and share it with<br>")
                                .append("others provided that copies are not made or distributed for commercial advantage.<br><br>")
                                .append("Output from ").append(appName)
                                .append(" may be published provided that acknowledgement is<br>").append("made to ")
                                .append(appName)
                                .append(" and the copyright holder.<br><br>")
                                .append("The program is provided 'as is' and the author does not give warranty of any kind.<br>")
                                .append("The entire risk as to the quality, performance and suitability for a particular<br>")
                                .append("purpose of the program is with you. In no event, the author will be liable to you<br>")
                                .append("for damages or losses including any general, special, incidental or consequential<br>")
                                .append("damages raising out of the use or inability to use the program.<br><br>")
                                .append(appName).append(" is Copyright (c) 2025, Alex Sample").toString();

                        // With a null parent, the dialog is not tied to this frame.
                        javax.swing.JOptionPane.showMessageDialog(null, transformToHTML(txt));
                    }
                }
            };

			// main menu -----------------------------------------------------------------------------------
            JMenuItem item;
            KeyStroke key;

            item = new JMenuItem(stringOpenEpw);
            // Ctrl+O opens an EPW file, while the DAT item below uses Shift+O. The final false
            // makes the shortcut fire on key press rather than on release.
            key = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar('O'), InputEvent.CTRL_DOWN_MASK,
                    false);
            item.setAccelerator(key);
            item.addActionListener(menuListener);
            fileMenu.add(item);
            
            item = new JMenuItem(stringOpenDat);
            // Shift+O with no Ctrl, unlike the other file shortcuts.
            key = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar('O'), InputEvent.SHIFT_DOWN_MASK,
                    false);
            item.setAccelerator(key);
            item.addActionListener(menuListener);
            fileMenu.add(item);
            
            item = new JMenuItem(stringSaveOut);
            key = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar('S'), InputEvent.CTRL_DOWN_MASK, false);
            item.setAccelerator(key);
            item.addActionListener(menuListener);
            fileMenu.add(item);

            item = new JMenuItem(stringQuit);
            key = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar('Q'), InputEvent.CTRL_DOWN_MASK,
                    false);
            item.setAccelerator(key);
            item.addActionListener(menuListener);
            fileMenu.add(item);
            
			// optionsMenu ------------------------------------------------------------------------------------------
            ButtonGroup displayButtonGroup = new ButtonGroup();
            item = new JRadioButtonMenuItem(stringDisplayHome);
            item.setSelected( displayMode == 0 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);
            
            optionsMenu.addSeparator();
            
            item = new JRadioButtonMenuItem(stringDisplayAnalysis);
			item.setSelected( displayMode == 1 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringDisplayPercent);
            item.setSelected( displayMode == 2 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringDisplayHours);
            item.setSelected( displayMode == 3 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);
            
            optionsMenu.addSeparator();
            
            item = new JRadioButtonMenuItem(stringDisplayTemp);
            item.setSelected( displayMode == 4 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);
            
            item = new JRadioButtonMenuItem(stringDisplayTwilight);
            item.setSelected( displayMode == 5 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);
            
            item = new JRadioButtonMenuItem(stringDisplaySun);
            item.setSelected( displayMode == 6 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            // Sky cover is listed after solar radiation, although its mode number, 10, is the
            // highest of the climate plots.
            item = new JRadioButtonMenuItem(stringDisplayCover);
            item.setSelected( displayMode == 10 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);
                        
            item = new JRadioButtonMenuItem(stringDisplayWindV);
            item.setSelected( displayMode == 7 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringDisplayWindD);
            item.setSelected( displayMode == 8 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringDisplayWindR);
            item.setSelected( displayMode == 9 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            optionsMenu.addSeparator();

            item = new JRadioButtonMenuItem(stringDisplayStereo);
            item.setSelected( displayMode == 20 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringDisplaySundial);
            item.setSelected( displayMode == 21 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            displayButtonGroup.add(item);

            optionsMenu.addSeparator();

            // view
            ButtonGroup zoomButtonGroup = new ButtonGroup();
            item = new JRadioButtonMenuItem(stringZoomGlobal);
			item.setSelected( zoomMode == 0 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            zoomButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringZoomHot);
            item.setSelected( zoomMode == 1 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            zoomButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringZoomTemp);
            item.setSelected( zoomMode == 2 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            zoomButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringZoomCold);
            item.setSelected( zoomMode == 3 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            zoomButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringZoomArctic);
            item.setSelected( zoomMode == 4 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            zoomButtonGroup.add(item);

            optionsMenu.addSeparator();

            // palette
            ButtonGroup paletteButtonGroup = new ButtonGroup();
            item = new JRadioButtonMenuItem(stringPalette0);
			item.setSelected( palette == 0 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            paletteButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringPalette1);
            item.setSelected( palette == 1 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            paletteButtonGroup.add(item);

            item = new JRadioButtonMenuItem(stringPalette2);
            item.setSelected( palette == 2 );
            item.addActionListener(menuListener);
            optionsMenu.add(item);
            paletteButtonGroup.add(item);

            // selectMonth menu
            item = new JRadioButtonMenuItem(stringSelectMonth1);
            item.setSelected(selectMonth[0]);
            item.addActionListener(menuListener);
            selectMenu.add(item);
			
            item = new JRadioButtonMenuItem(stringSelectMonth2);
            item.setSelected(selectMonth[1]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth3);
			item.setSelected(selectMonth[2]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth4);
			item.setSelected(selectMonth[3]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

            item = new JRadioButtonMenuItem(stringSelectMonth5);
            item.setSelected(selectMonth[4]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth6);
			item.setSelected(selectMonth[5]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth7);
			item.setSelected(selectMonth[6]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth8);
			item.setSelected(selectMonth[7]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

            item = new JRadioButtonMenuItem(stringSelectMonth9);
            item.setSelected(selectMonth[8]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth10);
			item.setSelected(selectMonth[9]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth11);
			item.setSelected(selectMonth[10]);
            item.addActionListener(menuListener);
            selectMenu.add(item);

			item = new JRadioButtonMenuItem(stringSelectMonth12);
			item.setSelected(selectMonth[11]);
            item.addActionListener(menuListener);
            selectMenu.add(item);
            
            selectMenu.addSeparator();

            // Plain items rather than radio items, since they carry no checked state. Their
            // branches rebuild the bar instead.
            item = new JMenuItem(stringSelectMonthAll);
            item.addActionListener(menuListener);
            selectMenu.add(item);

            item = new JMenuItem(stringSelectMonthNone);
            item.addActionListener(menuListener);
            selectMenu.add(item);

            // climate settings
            item = new JMenuItem(stringSimICU);
            item.addActionListener(menuListener);
            simMenu.add(item);

            item = new JMenuItem(stringSimAlt);
            item.addActionListener(menuListener);
            simMenu.add(item);

            simMenu.addSeparator();
            // GIEC climate change
            ButtonGroup GIECdateButtonGroup = new ButtonGroup();
            item = new JRadioButtonMenuItem( stringSimGIECtoday );
            item.setSelected(GIECdate == 0);
            item.addActionListener(menuListener);
            simMenu.add(item);
            GIECdateButtonGroup.add(item);

            item = new JRadioButtonMenuItem( stringSimGIEC2040 );
            item.setSelected(GIECdate == 1);
            item.addActionListener(menuListener);
            simMenu.add(item);
            GIECdateButtonGroup.add(item);

            item = new JRadioButtonMenuItem( stringSimGIEC2060 );
            item.setSelected(GIECdate == 2);
            item.addActionListener(menuListener);
            simMenu.add(item);
            GIECdateButtonGroup.add(item);

            item = new JRadioButtonMenuItem( stringSimGIEC2100 );
            item.setSelected(GIECdate == 3);
            item.addActionListener(menuListener);
            simMenu.add(item);
            GIECdateButtonGroup.add(item);
            
            simMenu.addSeparator();
            ButtonGroup GIECsspButtonGroup = new ButtonGroup();
            item = new JRadioButtonMenuItem( stringSimGIECssp1 );
            item.setSelected( GIECssp == 1 );
            item.addActionListener(menuListener);
            simMenu.add(item);
            GIECsspButtonGroup.add(item);
            
            item = new JRadioButtonMenuItem( stringSimGIECssp2 );
            item.setSelected( GIECssp == 2 );
            item.addActionListener(menuListener);
            simMenu.add(item);
            GIECsspButtonGroup.add(item);

            item = new JRadioButtonMenuItem( stringSimGIECssp3 );
            item.setSelected( GIECssp == 3 );
            item.addActionListener(menuListener);
            simMenu.add(item);
            GIECsspButtonGroup.add(item);

            // help menu
            item = new JMenuItem(stringManual);
            key = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar('H'), InputEvent.CTRL_DOWN_MASK,
                    false);
            item.setAccelerator(key);
            item.addActionListener(menuListener);
            helpMenu.add(item);

            // Choosing this item rebuilds the whole bar in the other language; see the stringLang
            // branch of the listener.
            item = new JMenuItem(stringLang);
            item.addActionListener(menuListener);
            helpMenu.add(item);
            helpMenu.addSeparator();

            item = new JMenuItem(stringEPWLBT);
            item.addActionListener(menuListener);
            helpMenu.add(item);

            helpMenu.addSeparator();
            
            item = new JMenuItem(stringIgloo);
            item.addActionListener(menuListener);
            helpMenu.add(item);

            item = new JMenuItem(stringAbout);
            item.addActionListener(menuListener);
            helpMenu.add(item);

            add(fileMenu);
            add(optionsMenu);
            add(selectMenu);
            add(simMenu);
            add(helpMenu);
        } // end Menu constructor
    }

    private void icuDlg() { // ICU simulate temperature forcing
        String txt = "<html><body>Temp. offset [\u00baC]</body></html>";
        // The default text is the current offset rounded to whole degrees. For example, 1.6 shows
        // as "2", so pressing OK on the default replaces 1.6 with 2.0. Cancel returns null and
        // keeps the old value. Double.parseDouble accepts only a dot as decimal separator, so
        // "1,5" throws a NumberFormatException that this method does not catch.
        String test = JOptionPane.showInputDialog(null, txt , String.format("%.0f", ICUtempOffset) );
        if(test != null){ ICUtempOffset = Double.parseDouble(test); }
    }

    private void altDlg() { // override station altitude location
        String txt = new StringBuilder().append("<html><body><br>")
                .append(english ? "EPW climate file altitude : " : "Altitude station fichier EPW : ")
                .append(stationAlt)
                .append(" [m]<br>")
                .append(english ? "New altitude ? [m]" : "Nouvelle altitude ? [m]")
                .append("</body></html>"  ).toString();
        // Same rules as icuDlg. The default is rounded, for example 152.7 shows as "153". Cancel
        // keeps userAltVal, and text Double.parseDouble cannot read throws NumberFormatException.
        // stationAlt is shown as stored, for comparison.
        String test = JOptionPane.showInputDialog(null, txt , String.format("%.0f", userAltVal) );
        if(test != null){ userAltVal = Double.parseDouble(test); }
    }
}
