package belrorex;

import java.awt.Color;
import javax.swing.JFrame;

class climcad extends JFrame {

    int colorSetSize = 10;

    double stationAltVal = Double.parseDouble(stationAlt);
    /**
     * Starting equal to the station altitude makes the altitude correction zero.
     */
    double userAltVal = stationAltVal;

    double ICUtempOffset = 0.0;
    int GIECdate = 0;  // 0 = no change, 1 = 2040, 2 = 2060, 3 = 2100
    int GIECssp = 2;
    int palette = 0;

    int[] JM;

    private double[] HOYtoDate(double hoy) {
        //converts hour of year to month, day, hour and minute
        int i, a, b, DOY, hh, mm;

        // For example, hoy 36.5 gives DOY 1, hh 12 and mm 30.
        DOY = (int) Math.floor(hoy / 24.);
        hh = (int) hoy - DOY * 24;
        mm = (int)(((hoy - Math.floor(hoy))*60.));

        i = 1;
        // JM must be ascending and reach at least the largest day index, or i runs past its end.
        while (DOY > JM[i]) {
            i++;
        }

        b = DOY - JM[i-1];  // b is day (1->31)
        a = i;  // a is month (1-12)
        double[] result = {a,b,hh,mm};
        return result;
    }

    private double simTemp(double T) {

        T += ICUtempOffset;

        // altitude correction of 0.65 degrees per 100 m
        T += (stationAltVal - userAltVal)/100.0*0.65;

        double[] dT2040 = {1.5, 1.5, 1.5, 1.6, 1.6};  // future climate scenario temperature increments
        double[] dT2060 = {1.6, 1.7, 2.0, 2.1, 2.4};
        double[] dT2100 = {1.4, 1.8, 2.7, 3.6, 4.4};

        // GIECssp indexes the arrays above, so it must be 0..4. For example, GIECdate 3 with
        // GIECssp 2 adds 2.7 + 2.5 = 5.2 degrees.
        switch (GIECdate) {
            case 0:
                break;
            case 1:
                T = T + dT2040[GIECssp] + 1.0;
                break;
            case 2:
                T = T + dT2060[GIECssp] + 1.5;
                break;
            case 3:
                T = T + dT2100[GIECssp] + 2.5;
                break;
        }

        return T;
    }

    private Color getColor(double T) {

        Color col = getColorPal(simTemp(T),palette);
        return col;
    }

    private Color getColorPal(double val, int palette) {

        //calculates color value based on gradient lookup table.

        int j,rx,gx,bx,r0,r1,g0,g1,b0,b1;
        double m, b;
        rx=0; gx=0; bx=0; r0=0; g0=0; b0=0; r1=0; g1=0; b1=0; m=0; b=0;

        //find col index
        j = 1;
        // Values below the first threshold extrapolate from the first two entries. Values at or
        // above the last threshold leave rx, gx and bx at 0, giving black.
        while (j < colorSetSize) {
            if (val < tempSet[palette][j]) {
                r0 = colorSet[palette][j-1].getRed();
                g0 = colorSet[palette][j - 1].getGreen();
                b0 = colorSet[palette][j - 1].getBlue();
                r1 = colorSet[palette][j].getRed();
                g1 = colorSet[palette][j].getGreen();
                b1 = colorSet[palette][j].getBlue();

                m = (r1 - r0) / (tempSet[palette][j] - tempSet[palette][j - 1]);  // linear interpolation
                b = r1 - m * tempSet[palette][j];
                // Each channel is clamped to 0..255 because extrapolation can leave that range.
                rx = Math.min(255, Math.max(0, (int)(m*val + b)));
                m = (g1 - g0) / (tempSet[palette][j] - tempSet[palette][j - 1]);  // linear interpolation
                b = g1 - m * tempSet[palette][j];
                gx = Math.min(255, Math.max(0, (int)(m*val + b)));
                m = (b1 - b0) / (tempSet[palette][j] - tempSet[palette][j - 1]);  // linear interpolation
                b = b1 - m * tempSet[palette][j];
                bx = Math.min(255, Math.max(0, (int)(m*val + b)));
                break;
            }
            j++;
        }

        Color col = new Color(rx,gx,bx);
        return col;
    }

}
