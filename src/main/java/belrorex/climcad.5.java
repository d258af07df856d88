package belrorex;
import javax.swing.JFrame;

class climcad extends JFrame {

	transPos transpos = new transPos();
	boolean english = true;

	String stationName = "-";
	String stationCountry = "-";
	String stationLat = "45";
	String stationLon = "0";
	String stationAlt = "0";
	double ICUtempOffset = 0;
	boolean[] selectMonth = {true, true, true, true, true, true, true, true, true, true, true, true};

	int[] joursMois;

	String titleHours, titlePercent, titleAnalysis;

	String[] stratLabel;
	int[] comptesGrp;
	int[][] tableau;
	double[] T, H, M, G, D, Wv;
	boolean[] draw;

	String[] txtAnalysis;
	String[][] valAnalysis;
	String[] txtPercent;
	String[][] valPercent;
	String[] txtHours;
	String[][] valHours;
	String[] txtClimate, txtDaynight, txtSun, txtWind;

	private void analyseData() {

		//Climate variables--------------------------------------------------
		double TAmin = 50, TAmax = -50, TAsum = 0, TAavg = 0;
		double DJ1810A = 0, DJ2012A = 0, DJ2214A = 0, DJGA = 0;
		double GAsum = 0;
		double DAsum = 0;
		double WVAmax = 0, WVAavg = 0, WVAsum = 0, WEAsum = 0, WHAsum = 0;
		double DNDAsum = 0, DNCAsum = 0, DNNAsum = 0, DNAAsum = 0, DNXAsum = 0;

		double[] TMmin = new double[13];
		double[] TMmax = new double[13];
		double[] TMsum = new double[13];
		double[] TMavg = new double[13];
		double[] DJ1810 = new double[13];
		double[] DJ2012 = new double[13];
		double[] DJ2214 = new double[13];
		double[] DJG = new double[13];
		double[] GMsum = new double[13];
		double[] DMsum = new double[13];
		double[] WVMmax = new double[13];
		double[] WVMavg = new double[13];
		double[] WVMsum = new double[13];
		double[] WEMsum = new double[13];
		double[] WHMsum = new double[13];
		double[] DNDMsum = new double[13];
		double[] DNCMsum = new double[13];
		double[] DNNMsum = new double[13];
		double[] DNAMsum = new double[13];
		double[] DNXMsum = new double[13];

		// Min starts at 50 and max at -50, so the first hour of a month replaces both. A month
		// with no selected hours keeps these sentinel values.
		for(int m = 0; m < TMmin.length; m++) {
			TMmin[m] = 50;
			TMmax[m] = -50;
			TMsum[m] = 0;
			TMavg[m] = 0;
			GMsum[m] = 0;			//Monthly sum
			WVMsum[m] = 0;			//Monthly sum
			WVMmax[m] = 0;
			WVMavg[m] = 0;
			WEMsum[m] = 0;
			WHMsum[m] = 0;
			DNDMsum[m] = 0;
			DNNMsum[m] = 0;
			DNNMsum[m] = 0;
			DNAMsum[m] = 0;
		}

		double count = 0;

		//Parcours mensuel et annuel--------------------------------------------------------------
		for(int m = 1; m < 13; m++) {			//Month
			// Every month scans the whole hourly series and keeps only hours whose M matches, so
			// months need not be stored in order.
			for(int i = 0; i < T.length; i++) {		//Hour
				//Calcul des températures et durées passées sur le mois---------------------------
				if(M[i] == m && selectMonth[m-1]) {

					//Retrieve strategy by temperature and humidity
					int[] cnt = testStrategy(simTemp(T[i]), H[i]);

					//Analyse strategy hours by group
					for (int d = 0; d < cnt.length; d++) comptesGrp[d] += cnt[d];
					// draw must be at least as long as T.
					draw[i] = true;	//Draw on diagrams

					// Heating degree-hours use base 18 when the hour is at or below 10, and
					// likewise 20/12 and 22/14. They are turned into degree-days by /24 after the
					// month ends. For example, 24 hours at 5 ºC add 24*13/24 = 13 dK to DJ1810.
					if(simTemp(T[i]) <= 10) DJ1810[m] += (18-simTemp(T[i]));
					if(simTemp(T[i]) <= 12) DJ2012[m] += (20-simTemp(T[i]));
					if(simTemp(T[i]) <= 14) DJ2214[m] += (22-simTemp(T[i]));
					if(simTemp(T[i]) < 0) DJG[m] += (0-simTemp(T[i]));

					TMmin[m] = Math.min(TMmin[m], simTemp(T[i]));
					TMmax[m] = Math.max(TMmax[m], simTemp(T[i]));
					TMsum[m] += simTemp(T[i]);
					GMsum[m] += G[i];
					DMsum[m] += D[i];
					WVMmax[m] = Math.max(WVMmax[m], Wv[i]);
					WVMsum[m] += Wv[i];
					//Wind power and hours only counted for 4 < V < 25 m/s
					WEMsum[m] += ((Wv[i] > 4) && (Wv[i] < 25)) ? (1.29*Math.pow(Wv[i], 3)*0.5)/2 : 0;
					WHMsum[m] += ((Wv[i] > 4) && (Wv[i] < 25)) ? 1 : 0;
					count++;

					//Temps du crépuscule
					double hc = Math.toDegrees(transpos.getHC(Math.toRadians(Double.parseDouble(stationLat)), i));
					// hc bands: above 0 is daylight, then (-6,0], (-12,-6] and (-18,-12], matching
					// the civil, nautical and astronomical rows below.
					DNDMsum[m] += (hc > 0) ? 1 : 0;
					DNCMsum[m] += ((hc > -6) && (hc <= 0)) ? 1 : 0;
					DNNMsum[m] += ((hc > -12) && (hc <= -6)) ? 1 : 0;
					DNAMsum[m] += ((hc > -18) && (hc <= -12)) ? 1 : 0;
				}
				// The divisor is the full month length in hours, not the number of hours counted.
				// A month with missing hours therefore shows a lower average.
				TMavg[m] = TMsum[m]/(joursMois[m-1]*24);
				WVMavg[m] = WVMsum[m]/(joursMois[m-1]*24);
			}
			// Dark hours are whatever is left of the month after the four bands. For a 31-day
			// month that is 744 h minus the banded hours.
			DNXMsum[m] = (joursMois[m-1]*24) - DNDMsum[m] - DNCMsum[m] - DNNMsum[m] - DNAMsum[m];
			DJ1810[m] /= 24;
			DJ1810A += DJ1810[m];
			DJ2012[m] /= 24;
			DJ2012A += DJ2012[m];
			DJ2214[m] /= 24;
			DJ2214A += DJ2214[m];
			DJG[m] /= 24;
			DJGA += DJG[m];
			TAmin = Math.min(TAmin, TMmin[m]);
			TAmax = Math.max(TAmax, TMmax[m]);
			TAsum += TMsum[m];
			GAsum += GMsum[m];
			DAsum += DMsum[m];
			WVAmax = Math.max(WVAmax, WVMmax[m]);
			WVAsum += WVMsum[m];
			WEAsum += WEMsum[m];
			WHAsum += WHMsum[m];
			DNDAsum += DNDMsum[m];
			DNCAsum += DNCMsum[m];
			DNNAsum += DNNMsum[m];
			DNAAsum += DNAMsum[m];
			DNXAsum += DNXMsum[m];

			//Analyse des heures par stratégies--------------------------
			for(int g = 0; g < stratLabel.length; g++) {
				// comptesGrp has been accumulating over the whole month. It is copied to tableau
				// and zeroed here so the next month starts from zero. This assumes comptesGrp and
				// each tableau row hold at least stratLabel.length entries.
				tableau[m][g] = comptesGrp[g];
				comptesGrp[g] = 0;
			}
		}

		//Calcul des valeurs moyennes à partir des sommes sur l'année.
		if(count > 0) {
			TAavg = TAsum/count;
			WVAavg = WVAsum/count;
		} else {
			TAavg = 0;
			TAmin = 0;
			TAmax = 0;
			GAsum = 0;
			DAsum = 0;
			WVAmax = 0;
			WVAavg = 0;
			WEAsum = 0;
			WHAsum = 0;
		}

		//Construction du texte pour le diagramme "Climate"---------------------------------------
		txtClimate[0] = (english ? "Climate station : " : "Station climatique : ") + stationName + " (" + stationCountry + ")";
		txtClimate[1] = (english ? "Latitude  : " : "Latitude  : ") + stationLat + "º";
		txtClimate[2] = (english ? "Longitude : " : "Longitude : ") + stationLon + "º";
		txtClimate[3] = (english ? "Altitude  : " : "Altitude  : ") + stationAlt + " m";
		txtClimate[3] = (english ? "Temp Offset  : " : "Offset temp  : ") + String.format("%1.1f", ICUtempOffset) + " K";
		txtClimate[4] = "                       J     F     M     A     M     J     J     A     S     O     N     D       a";
		txtClimate[5] = (english ? "T max month     : " : "T max mensuelle : ");
		txtClimate[6] = (english ? "T avg month     : " : "T moy mensuelle : ");
		txtClimate[7] = (english ? "T min month     : " : "T min mensuelle : ");
		txtClimate[8] = " ";
		txtClimate[9] = (english ? "HDD 22/14       : " : "DJ ch 22/14     : ");
		txtClimate[10] = (english ? "HDD 20/12       : " : "DJ ch 20/12     : ");
		txtClimate[11] = (english ? "HDD 18/10       : " : "DJ ch 18/10     : ");
		txtClimate[12] = (english ? "FrostDD <0ºC    : " : "DJ gel <0ºC     : ");
		for(int m = 1; m < 13; m++) {
			String tx;
			// Unselected months print "    ." at the same width as "%5.1f", which keeps the
			// columns aligned under the month header.
			tx = selectMonth[m-1] ? String.format("%5.1f", TMmax[m]) : "    .";
			txtClimate[5] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.1f", TMavg[m]) : "    .";
			txtClimate[6] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.1f", TMmin[m]) : "    .";
			txtClimate[7] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DJ2214[m]) : "    .";
			txtClimate[9] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DJ2012[m]) : "    .";
			txtClimate[10] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DJ1810[m]) : "    .";
			txtClimate[11] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DJG[m]) : "    .";
			txtClimate[12] += " " + tx;
		}
		txtClimate[5] += " : " + String.format("%5.1f", TAmax) + " ºC";
		txtClimate[6] += " : " + String.format("%5.1f", TAavg) + " ºC";
		txtClimate[7] += " : " + String.format("%5.1f", TAmin) + " ºC";
		txtClimate[9] += " : " + String.format("%5.0f", DJ2214A) + " dK";
		txtClimate[10] += " : " + String.format("%5.0f", DJ2012A) + " dK";
		txtClimate[11] += " : " + String.format("%5.0f", DJ1810A) + " dK";
		txtClimate[12] += " : " + String.format("%5.0f", DJGA) + " dK";

		//Construction du texte pour le diagramme "Jour / Nuit"------------------------------------
		txtDaynight[0] = txtClimate[0];
		txtDaynight[1] = txtClimate[1];
		txtDaynight[2] = txtClimate[2];
		txtDaynight[3] = txtClimate[3];
		txtDaynight[4] = txtClimate[4];
		txtDaynight[5] = (english ? "Daylight hours  : " : "Heures de jour  : ");
		txtDaynight[6] = (english ? "Civil twiligth  : " : "Crépuscule civil: ");
		txtDaynight[7] = (english ? "Nautical ''     : " : " '' nautique    : ");
		txtDaynight[8] = (english ? "Astronomical '' : " : " '' astro       : ");
		txtDaynight[9] = (english ? "Dark            : " : "Nuit            : ");
		for(int m = 1; m < 13; m++) {
			String tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DNDMsum[m]) : "    .";
			txtDaynight[5] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DNCMsum[m]) : "    .";
			txtDaynight[6] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DNNMsum[m]) : "    .";
			txtDaynight[7] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DNAMsum[m]) : "    .";
			txtDaynight[8] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f", DNXMsum[m]) : "    .";
			txtDaynight[9] += " " + tx;
		}
		// 8760 is the hour count of a non-leap year, so these annual shares assume a full 365-day
		// series.
		txtDaynight[5] += " h " + String.format("%5.0f", DNDAsum/8760d*100) + " %";
		txtDaynight[6] += " h " + String.format("%5.0f", DNCAsum/8760d*100) + " %";
		txtDaynight[7] += " h " + String.format("%5.0f", DNNAsum/8760d*100) + " %";
		txtDaynight[8] += " h " + String.format("%5.0f", DNAAsum/8760d*100) + " %";
		txtDaynight[9] += " h " + String.format("%5.0f", DNXAsum/8760d*100) + " %";

		//Construction du texte pour le diagramme "Soleil"-----------------------------------------
		txtSun[0] = txtClimate[0];
		txtSun[1] = txtClimate[1];
		txtSun[2] = txtClimate[2];
		txtSun[3] = txtClimate[3];
		txtSun[4] = txtClimate[4];
		txtSun[5] = (english ? "Global hor.     : " : "Global hor.     : ");
		txtSun[6] = (english ? "Diffuse hor.    : " : "Diffus hor.     : ");
		for(int m = 1; m < 13; m++) {
			String tx = selectMonth[m-1] ? String.format("%5.0f",GMsum[m]/1000) : "    .";
			txtSun[5] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f",DMsum[m]/1000) : "    .";
			txtSun[6] += " " + tx;
		}
		txtSun[5] += " : " + String.format("%5.0f",GAsum/1000) + " kWh/m2";
		txtSun[6] += " : " + String.format("%5.0f",DAsum/1000) + " kWh/m2";

		//Construction du texte pour le diagramme "Vent"-------------------------------------------
		txtWind[0] = txtClimate[0];
		txtWind[1] = txtClimate[1];
		txtWind[2] = txtClimate[2];
		txtWind[3] = txtClimate[3];
		txtWind[4] = txtClimate[4];
		txtWind[5] = (english ? "Vmax month      : " : "Vmax mensuel    : ");
		txtWind[6] = (english ? "Vavg month      : " : "Vmoy mensuel    : ");
		txtWind[7] = (english ? "Epot generator  : " : "Epot éolienne   : ");
		txtWind[8] = (english ? "4 < V < 25 m/s  : " : "4 < V < 25 m/s  : ");
		txtWind[9] = (english ? "                  " : "                  ");
		for(int m = 1; m < 13; m++) {
			String tx;
			tx = selectMonth[m-1] ? String.format("%5.1f",WVMmax[m]) : "    .";
			txtWind[5] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.1f",WVMavg[m]) : "    .";
			txtWind[6] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.1f",WEMsum[m]/1000) : "    .";
			txtWind[7] += " " + tx;
			tx = selectMonth[m-1] ? String.format("%5.0f",WHMsum[m]) : "    .";
			txtWind[8] += " " + tx;
			// Share of the month's hours in the 4–25 m/s band. For example, 372 windy hours in a
			// 31-day month gives 372/744*100 = 50 %.
			tx = selectMonth[m-1] ? String.format("%5.0f",WHMsum[m]/(joursMois[m-1]*24)*100) : "    .";
			txtWind[9] += " " + tx;
		}
		txtWind[5] += " : " + String.format("%5.1f",WVAmax) + " m/s";
		txtWind[6] += " : " + String.format("%5.1f",WVAavg) + " m/s";
		txtWind[7] += " : " + String.format("%5.0f",WEAsum/1000) + " kWh/m2";
		txtWind[8] += " : " + String.format("%5.0f",WHAsum) + " h";
		txtWind[9] += " : " + String.format("%5.0f",WHAsum/8760d*100) + " %";

		//Construction du texte pour le diagramme "Heures"-----------------------------------------
		txtHours[0] = titleHours;
		// tab left-pads each count to width 3 (e.g. 7 -> "  7", 42 -> " 42").
		String tab = "";
		for(int strategy = 0; strategy < stratLabel.length; strategy++) {
			double sum = 0;
			// Row 0 holds the title, so strategy s is written to row s+1. The val* tables use
			// column s+1 for the same reason.
			txtHours[strategy+1] =  (stratLabel[strategy] + ":");
			for(int month = 1; month < 13; month++) {
				if(tableau[month][strategy] < 10) tab = "  ";
				else if(tableau[month][strategy] < 100) tab = " ";
				else tab = "";
				txtHours[strategy+1] += (" " + tab + tableau[month][strategy]);
				sum += tableau[month][strategy];
				valHours[month][strategy+1] = String.valueOf(tableau[month][strategy]);
			}
			txtHours[strategy+1] += ("  : " + String.format("%4.0f", sum));
		}

		//Construction du texte pour le diagramme "Pourcentages"-----------------------------------
		txtPercent[0] = titlePercent;
		for(int strategy = 0; strategy < stratLabel.length; strategy++) {
			double sum = 0;
			txtPercent[strategy+1] =  (stratLabel[strategy] + ":");
			for(int month = 1; month < 13; month++) {
				// Percentage of the month's hours. For example, 186 hours in a 31-day month gives
				// 186/744*100 = 25 %.
				double val = tableau[month][strategy]/(double)(joursMois[month-1]*24)*100;
				txtPercent[strategy+1] += (" " + String.format("%3.0f", val));
				valPercent[month][strategy+1] = String.format("%3.0f", val);
				sum += tableau[month][strategy];
			}
			txtPercent[strategy+1] += ("  :  " + String.format("%2.0f", sum/8760*100) + "%");
		}

		//Passives strategy analysis-------------------------------------------------------
		txtAnalysis[0] = titleAnalysis;
		for(int strategy = 0; strategy < stratLabel.length; strategy++) {
			txtAnalysis[strategy+1] =  (stratLabel[strategy] + ":");
			for(int month = 1; month < 13; month++) {
				// The hours are weighted by the strategy's first property and divided by 3. The
				// result is graded "+++" above 600, " ++" above 310, "  +" above 144, and "  -"
				// otherwise.
				if(tableau[month][strategy]*stratProperties[strategy][0]/3 > 600) tab = "+++";
				else if(tableau[month][strategy]*stratProperties[strategy][0]/3 > 310) tab = " ++";
				else if(tableau[month][strategy]*stratProperties[strategy][0]/3 > 144) tab = "  +";
				else tab = "  -";
				txtAnalysis[strategy+1] += (" " + tab);
				valAnalysis[month][strategy+1] = tab;
			}
			txtAnalysis[strategy+1] += ("  :    " + stratProperties[strategy][0]);
		}
	}
}
