package belrorex;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

class climcad extends JFrame {

    // transpos
    transPos transpos = new transPos();

    // appli properties
    String appName = "Design With Climate";
    String appVersion = "beta 0.6";
    String appBuild = "2025-08";
    // user params
    File fileDirectory = null; // open dialog starting folder
    String ClimateFn; // Full Filename
    String stationName = "-";
    String stationState = "-";
    String stationCountry = "-";
    String stationZone = "0";
    String stationLat = "45";
    String stationLon = "0";
    String stationAlt = "0";
    /**
     * Field initializers run in order, so these parse the default strings above until a data file
     * replaces them.
     */
    double stationZoneVal = Double.parseDouble(stationZone);
    double stationLatVal = Double.parseDouble(stationLat);
    double stationLonVal = Double.parseDouble(stationLon);
    double stationAltVal = Double.parseDouble(stationAlt);
    /**
     * Starts at the station altitude and is reset to it on every file load.
     */
    double userAltVal = stationAltVal;
    int displayMode = 0; // 4=TdbTn graph 5=Sun graph 6=Radiation 7,8=Wind
    // display properties
    // psycho chart
    int x1 = 0;
    int y1 = 0;
    int x2 = 918;
    int y2 = 460;
    // TdbTn graph
    int x1T = x1 + 20;
    int y1T = y1 + 140;
    int x2T = 520;
    int y2T = 120;
    // Zoom properties
    int zoomMode = 2;
    /**
     * Each array is indexed by zoomMode 0..4. The default zoom 2 spans -15..40 °C and humidity
     * ratio 0..0.04.
     */
    double[] ex0 = {-40, 0, -15, -25, -40}; // x axis min value
    double[] ex1 = {55, 55, 40, 30, 15};    // x axis max value
    double[] ey0 = {0, 0, 0, 0, 0};         // y axis min value
    double[] ey1 = {0.08, 0.08, 0.04, 0.025, 0.015}; // y axis max value
    // Outputs
    int[] JM; // cumul jours mois
    int[] joursMois;
    String[] nomMois;
    String header;
    String title;
    String legend1;
    String legend2;
    String footer;
    double[] c0;
    double[] c1;
    // Climate Data
    double[] T;
    double[] H;
    double[] M;
    double[] G;
    double[] D;
    double[] Wd;
    double[] Wv;
    double[] Cc;
    double[] Pr;

    // Data Reports
    String txtAnalysis[];
    String txtPercent[];
    String txtHours[];
    String txtClimate[];
    String txtDaynight[];
    String txtSun[];
    String txtWind[];

    // TEST : renvoie, par catégorie, le nombre de stratégies validées pour le point (T,H)
    private int[] testStrategy(double T, double H) {
        // transform du point (T,H)
        double[] res;
        res = transform(T, H);
        double xPoint = res[0];
        double yPoint = res[1];

        // test position Point/droites - une stratégie est définie si tous les critères sont réunis
        boolean[] test = new boolean[droites.length];
        for (int d = 0; d < droites.length; d++) {
            // c0 and c1 are fields, so every call overwrites them with the ends of the last line
            // tested.
            c0 = transform(droites[d][2], droites[d][3]); // premier point d'extrémité
            c1 = transform(droites[d][4], droites[d][5]); // second point d'extrémité
            // calcul de la droite passant par les deux points d'extrémité
            double dx = Math.max(c1[0] - c0[0], 0.01);
            double dy = c1[1] - c0[1];
            double a = dy / dx;
            double b = c0[1] - a * c0[0];

            // coordonnées sur la droite à l'abscisse et à l'ordonnée du point
            double yDroite = a * xPoint + b;
            double xDroite = (yPoint - b) / a;

            test[d] = false;
            // Rule in column 6: 0 keeps points left of the line, 1 on or right of it, 2 above it
            // on screen (smaller y), 3 on or below it.
            if (droites[d][6] == 0) {
                if (xPoint < xDroite) {
                    test[d] = true;
                }
            } else if (droites[d][6] == 1) {
                if (xPoint >= xDroite) {
                    test[d] = true;
                }
            } else if (droites[d][6] == 2) {
                if (yPoint < yDroite) {
                    test[d] = true;
                }
            } else if (droites[d][6] == 3) {
                if (yPoint >= yDroite) {
                    test[d] = true;
                }
            }
        }

        // test id stratégie définie si tous les critères de cette stratégie sont validés
        double[] cntIDd = new double[droites.length];
        double[] cntIDp = new double[droites.length];
        for (int d = 0; d < droites.length; d++) {
            cntIDd[d] = 0;
            cntIDp[d] = 0;
        }
        // Column 0 of each row is a strategy id used as an index, so ids must lie in
        // 0..droites.length-1. A strategy holds only if every one of its rows passes.
        for (int d = 0; d < droites.length; d++) {
            int id = (int) droites[d][0];
            cntIDd[id] += 1;
            if (test[d]) {
                cntIDp[id] += 1;
            }
        }
        // comptage par catégorie
        int d = 0;
        int[] cnt = new int[stratProperties.length];
        for (d = 0; d < cnt.length; d++) {
            cnt[d] = 0;
        }

        for (int id = 0; id < droites.length; id++) {
            if (cntIDd[id] > 0 && (cntIDd[id] == cntIDp[id])) {
                // A valid strategy adds one to its category, taken from column 1 of its first row.
                // Categories must lie in 0..stratProperties.length-1.
                for (d = 0; d < droites.length; d++) {
                    if (droites[d][0] == id) {
                        cnt[(int) droites[d][1]]++;
                        break;
                    }
                }
            }
        }
        return cnt;
    }

    // TRANSFORM CLIMATE DATA COORDINATES TO GRAPH COORDINATES
    private double[] transform(double T, double H) {

        /* Returns a pair of coordinates x, y
         * Il s'agit ici d'adapter l'échelle au graphique.
         */
        double Patm = 101325; // on suppose Patm = 101.325 kPa
        double Psat = 0;
        double W = 0;

        // Saturation pressure in Pa uses separate fits over ice (T <= 0) and over water.
        // transformReverse and getT_dew follow the same split.
        if (T <= 0) {
            Psat = 3.61633E12 * Math.exp(-6150.6 / (T + 273.33));
        } else {
            Psat = 1.40974E10 * Math.exp(-3928.5 / (T + 231.667));
        }
        // Humidity ratio W (kg/kg) = 0.62198 * pv / (Patm - pv), where pv = H% * Psat.
        W = 0.62198 * H / 100.0 * Psat / (Patm - H / 100.0 * Psat);

        // With zoomMode 2, px = 918 / 55 ≈ 16.69 and py = 460 / 0.04 = 11500. T = 20 gives x =
        // 584, and W = 0.01 gives y = 460 - 115 = 345. Screen y grows downward, so W is subtracted
        // from the bottom edge.
        double px = (double) x2 / (double) (ex1[zoomMode] - ex0[zoomMode]);
        double py = (double) y2 / (double) (ey1[zoomMode] - ey0[zoomMode]);
        int x = (int) x1 + (int) (px * (T - ex0[zoomMode]));
        int y = (int) y1 + (int) y2 - (int) (py * W);
        double[] result = {x, y};
        return result;
    }

    // Return Date
    private String dateReverse(int xPos, int yPos) {
        // The graph spans 365 days across x2T and 24 hours across y2T. With x2T = 520 and y2T =
        // 120, a point 260 px right and 60 px up gives day 182 at 12h.
        int doy = (int) ((double) (xPos - x1T) / x2T * 365.0);
        int hod = (int) ((double) (y1T + y2T - yPos) / y2T * 24.0);
        int mm = 0;
        // JM holds cumulative day counts at month starts. The loop stops at the first month
        // starting after doy, so mm - 1 is the month containing it. The cursor must sit at or
        // right of x1T so that doy >= JM[0].
        for (mm = 0; mm < JM.length; mm++) {
            if (doy < JM[mm]) {
                break;
            }
        }
        String result = (doy - JM[mm - 1] + 1) + " " + nomMois[mm - 1] + " : " + hod + "h";
        return (result);
    }

    // Return Date
    private String dataReverse(double TT, double HH) {
        // Returns the first hour whose T is within 0.2 °C and H within 2 % of the query. Returns
        // null when none matches.
        double tolT = 0.2;
        double tolH = 2.0;
        boolean foundFlag = false;
        int h = 0;
        for (h = 0; h < T.length; h++) {
            if (Math.abs(T[h] - TT) < tolT && Math.abs((double) H[h] - HH) < tolH) {
                foundFlag = true;
                break;
            }
        }
        // For example, h = 50 gives doy 2 and hour 2.
        int doy = (int) Math.floor(h / 24);
        int hour = h - doy * 24;
        int day = 0;
        int mm;
        // Sums month lengths until they pass doy, then takes the last month back off so that day
        // is the first day of month mm - 1.
        for (mm = 0; mm < joursMois.length; mm++) {
            if (doy < day) {
                day -= joursMois[mm - 1];
                break;
            }
            day += joursMois[mm];
        }
        String result = null;
        if (foundFlag) {
            result = (doy - day + 1) + " " + nomMois[mm - 1] + " : " + hour + "h";
        } else {
            result = null;
        }
        return result;
    }

    // return Temperature and relative humidity
    private double[] transformReverse(int xPos, int yPos) {
        /* Returns a triplet of corresponding T, H, Tdew values
         * passés en paramètre les coordonnées x y sur la fenêtre
         */
        double Patm = 101325; // on suppose Patm = 101.325 kPa
        double Psat = 0;
        double px = (double) x2 / (ex1[zoomMode] - ex0[zoomMode]);
        double py = (double) y2 / (ey1[zoomMode] - ey0[zoomMode]);
        double T = (double) (xPos - x1) / px + ex0[zoomMode];
        if (T <= 0) {
            Psat = 3.61633E12 * Math.exp(-6150.6 / (T + 273.33));
        } else {
            Psat = 1.40974E10 * Math.exp(-3928.5 / (T + 231.667));
        }
        // This inverts transform: x gives T, y gives W, and solving the W formula for pv gives H.
        // The pixel truncation in transform makes a round trip only approximate.
        double W = (y1 + y2 - yPos) / py;
        double H = 100.0 * (W * Patm / (Psat * (0.62198 + W))); // H is in % !
        double Td = getT_dew(T, H);
        double[] result = {T, H, Td};
        return result;

    }

    // Values at the hour of year under the cursor, depending on the display mode
    private double[] transformReverseT(int xPos, int yPos) {
        // Calculates the hour of YEAR : doy * 24 + hod
        int day = (int) ((double) (xPos - x1T) / x2T * 365.0);
        int hod = (int) ((double) (y1T + y2T - yPos) / y2T * 24.0);
        int hoy = day * 24 + hod;

        double val0 = 0.0;
        double val1 = 0.0;
        double val2 = 0.0;  // Tdew optional
        if (displayMode == 4) { // T and H
            val0 = T[hoy];
            val1 = H[hoy];
            val2 = getT_dew(val0, val1);
        } else if (displayMode == 5) { // Sun
            transPos transpos = null;
            transpos = new transPos();
            // Latitude is re-parsed from the string. res[0] and res[1] come back in radians and
            // are rounded to whole degrees.
            double[] res = transpos.getHCAZ(Math.toRadians(Double.parseDouble(stationLat)), hoy);
            val0 = Math.round(Math.toDegrees(res[0]));
            val1 = Math.round(Math.toDegrees(res[1]));
        } else if (displayMode == 6) { // Radiation
            val0 = G[hoy];
            val1 = D[hoy];
        } else if (displayMode == 7 || displayMode == 8) { //Wind
            val0 = Wv[hoy];
            val1 = Wd[hoy];
        }
        double[] res = {val0, val1, val2};
        return res;
    }

    private double getT_dew(double T, double HR) {
        double Td;
        if (T > 0) {
            double p_sat = 1.40574 * Math.pow(10, 10) * Math.exp(-3928.5 / (T + 231.667)); // p_sat : Pa
            double p_prt = p_sat * HR / 100;
            // The partial pressure goes through the inverse of the same exponential fit. HR = 100
            // gives Td = T, and the branch is picked by T, not by Td.
            Td = -3928.5 / Math.log(p_prt / (1.40574 * Math.pow(10, 10))) - 231.667;
        } else {
            double p_sat = 3.61633 * Math.pow(10, 12) * Math.exp(-6150.6 / (T + 273.33));
            double p_prt = p_sat * HR / 100;
            Td = -6150.6 / Math.log(p_prt / (3.61633 * Math.pow(10, 12))) - 273.33;
        }
        return Td;
    }
    // ______________________________________________________________________________
    /*
     * FILES HANDLING
     */
    // OPEN DIALOG FILE
    private String openDlg(String dlgTitle, String fileExtension) {

        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(dlgTitle);
        chooser.setCurrentDirectory(fileDirectory);

        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                fileExtension + " files", fileExtension);
        chooser.setFileFilter(filter);

        int returnVal = chooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String selectedFile = chooser.getSelectedFile().getPath();
            // When given a file, JFileChooser opens in its parent folder, so the next dialog
            // starts where this file was picked.
            fileDirectory = chooser.getSelectedFile();
            if (selectedFile != null) {
                ClimateFn = selectedFile;
            }
        }
        // On cancel, the previously chosen ClimateFn is returned unchanged.
        System.out.println("selected file = " + ClimateFn);
        return (ClimateFn);
    }

    // SAVE DIALOG FILE
    private String saveDlg(String dlgTitle, String fileExtension) {

        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(dlgTitle);
        chooser.setSelectedFile(new File("output"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                fileExtension + " files", fileExtension);
        chooser.setFileFilter(filter);
        int returnVal = chooser.showSaveDialog(null);
        String selectedFile = null;
        // Returns null when the dialog is cancelled.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            selectedFile = chooser.getSelectedFile().getPath();
        }
        System.out.println("selected file = " + selectedFile);
        return (selectedFile);
    }

    // READ DATA-FILE
    private void readFile(String fileName, String fileFormat) {

        try {
            String inFileName = fileName;

            FileInputStream infstream = new FileInputStream(inFileName);
            DataInputStream in = new DataInputStream(infstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            if (fileFormat.equals("dat")) {
                String fileSeparator = ";";
                String strLine;
                int c = 0;
                while ((strLine = br.readLine()) != null) {
                    // A limit of -1 keeps trailing empty fields, so column positions stay fixed
                    // even when the last values are blank.
                    String[] fields = strLine.split(fileSeparator, -1);

                    if (!fields[0].equals("#")) { // invalide les commentaires
                        // The first 7 non-comment lines are taken as key;value header lines, in
                        // any order. Unknown keys still count toward the 7.
                        if (c < 7) {
                            if (strLine != null) {
                                if (fields[0].equals("stationName")) {
                                    stationName = fields[1];
                                } else if (fields[0].equals("stationState")) {
                                    stationState = fields[1];
                                } else if (fields[0].equals("stationCountry")) {
                                    stationCountry = fields[1];
                                } else if (fields[0].equals("stationLat")) {
                                    stationLat = fields[1];
                                    stationLatVal = Double.parseDouble(stationLat);
                                    
                                } else if (fields[0].equals("stationLon")) {
                                    stationLon = fields[1];
                                    stationLonVal = Double.parseDouble(stationLon);
                                } else if (fields[0].equals("stationZone")) {
                                    stationZone = fields[1];
                                    stationZoneVal = Double.parseDouble(stationZone);
                                } else if (fields[0].equals("stationAlt")) {
                                    stationAlt = fields[1];
                                    stationAltVal = Double.parseDouble(stationAlt);
                                    userAltVal = stationAltVal;
                                }
                                c++;
                            }
                        } else {
                            // Column 1 is the hour of year and positions the row, so data lines
                            // may come in any order. The hourly arrays must already be allocated
                            // large enough. Cc and Pr are not filled in this format.
                            int hh = Integer.parseInt(fields[1]);
                            M[hh] = Double.parseDouble(fields[0]);
                            T[hh] = Double.parseDouble(fields[2]);
                            H[hh] = Double.parseDouble(fields[3]);
                            G[hh] = Double.parseDouble(fields[4]);
                            D[hh] = Double.parseDouble(fields[5]);
                            Wd[hh] = Double.parseDouble(fields[6]);
                            Wv[hh] = Double.parseDouble(fields[7]);
                        }
                    }
                }
            } else if (fileFormat.equals("epw")) {
                String fileSeparator = ",";
                // EPW use of , separator (CSV)
                String strLine;
                int c = 0;
                while ((strLine = br.readLine()) != null) {
                    String[] fields = strLine.split(fileSeparator, -1);

                    // EPW: line 0 carries the location, lines 1-7 are skipped, and hourly rows
                    // start at line 8 with hour 0.
                    if (c == 0) {
                        if (strLine != null) {
                            stationName = fields[1];
                            stationState = fields[2];
                            stationCountry = fields[3];
                            stationLat = fields[6];
                            stationLon = fields[7];
                            stationZone = fields[8];
                            stationAlt = fields[9];
                            stationLatVal = Double.parseDouble(stationLat);
                            stationLonVal = Double.parseDouble(stationLon);
                            stationZoneVal = Double.parseDouble(stationZone);
                            stationAltVal = Double.parseDouble(stationAlt);
                            userAltVal = stationAltVal;
                        }
                    } else if (c > 7) {
                        int hh = c - 8;
                        M[hh] = Double.parseDouble(fields[1]);
                        T[hh] = Double.parseDouble(fields[6]);
                        H[hh] = Double.parseDouble(fields[8]);
                        D[hh] = Double.parseDouble(fields[15]);
                        // G is stored as field 14 plus the diffuse value D.
                        G[hh] = Double.parseDouble(fields[14]) + D[hh];
                        Wd[hh] = Double.parseDouble(fields[20]);
                        Wv[hh] = Double.parseDouble(fields[21]);
                        Cc[hh] = Double.parseDouble(fields[23]);  // Cloud cover
                        Pr[hh] = Double.parseDouble(fields[34]);  // Precipitation
                    }
                    c++;
                }
            }
            in.close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Error: " + e.getMessage());
            System.err.println("Error: " + e.getMessage());
        }
    }

    // write data to file        
    private void writeFile(String txt, String OutputFn) {
        // The report text always comes from composeTxt, whatever is passed in.
        txt = composeTxt();
        if (txt != null) {
            try {
                FileWriter outfstream = new FileWriter(OutputFn);
                BufferedWriter out = new BufferedWriter(outfstream);
                out.write(txt);
                // The file ends with an EOF marker line.
                out.write("\nEOF");
                out.close();
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Error: " + e.getMessage());
                System.err.println("Error: " + e.getMessage());
            }
            System.out.println("resultats disponibles dans output.dat");

        }
    }

    /*
     * composes the test output messages
     */
    private String composeTxt() {
        String txt = header + "\n" + "\n";
        for (int i = 0; i < txtClimate.length; i++) {
            txt += txtClimate[i] + "\n";
        }
        txt += "\n";
        // The first five entries of the day/night, sun and wind reports are left out of the file.
        for (int i = 5; i < txtDaynight.length; i++) {
            txt += txtDaynight[i] + "\n";
        }
        txt += "\n";
        for (int i = 5; i < txtSun.length; i++) {
            txt += txtSun[i] + "\n";
        }
        txt += "\n";
        for (int i = 5; i < txtWind.length; i++) {
            txt += txtWind[i] + "\n";
        }

        txt += "\n";
        txt += title + "\n" + "\n";
        txt += footer + "\n" + "\n";
        int strategy = 0;

        // Entry 0 is the heading, followed by one line per strategy category, so these arrays need
        // stratProperties.length + 1 entries.
        txt += txtAnalysis[strategy] + "\n";
        for (strategy = 0; strategy < stratProperties.length; strategy++) {
            txt += txtAnalysis[strategy + 1] + "\n";
        }
        txt += legend1 + "\n" + legend2 + "\n" + "\n";

        txt += txtPercent[0] + "\n";
        for (strategy = 0; strategy < stratProperties.length; strategy++) {
            txt += txtPercent[strategy + 1] + "\n";
        }
        txt += "\n";

        txt += txtHours[0] + "\n";
        for (strategy = 0; strategy < stratProperties.length; strategy++) {
            txt += txtHours[strategy + 1] + "\n";
        }
        txt += "\n";
        txt += "File name : " + ClimateFn + "\n";
        txt += "Software  : " + appName + " " + appVersion + " (" + appBuild + ")" + "\n";
        return txt;
    }

    private String transformToHTML(String message) {
        String[] header = new String[2];
        // Swing components render text that starts with <html> as HTML, which allows markup in
        // messages.
        header[0] = "<html><body>";
        header[1] = "</body></html>";
        return header[0] + message + header[1];
    }
// -----------   Main to start the application ----------------------
// Launching argument : climate data file name

    public static void main(String[] args) {
        // Used when no file name is given on the command line.
        String ClimFn = "met_dummy.dat";
        if (args.length > 0) {
            ClimFn = args[0];
        }
        new climcad(ClimFn);
    }
}
