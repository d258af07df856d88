package belrorex;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.JFrame;
import javax.swing.JPanel;

class climcad extends JFrame {

	//Application objects
	transPos transpos = new transPos();
	
	//Application properties
	String appName = "Design With Climate";
	String appAboutHeader;
	String[] appAboutBody = new String[16];
	
	boolean english = true;
		
	//Input climatic data properties
	String ClimateFn;
	String stationName = "-";
	String stationCountry = "-";
	String stationLat = "45";
	String stationLon = "0";
	String stationAlt = "0";
	/**
	 * This is parsed once, when the field is initialised. Reassigning stationLat later leaves it
	 * unchanged, which is why the sundial code parses stationLat again each time.
	 */
	double stationLatVal = Double.parseDouble(stationLat);
	double stationAltVal = Double.parseDouble(stationAlt);
	double userAltVal = stationAltVal;
	double ICUtempOffset = 0;
	int GIECdate = 0;
	int GIECssp = 2;
	
	//Setup
	int displayMode = 0;	//0: psy chart; 1: recommendations (number format); 2: recommendations (percent format); 3: recommendations (hours format); 4: climate; 5: sun height; 6: sun; 7: wind speed; 8: wind direction; 9: wind rose; 10: clouds; 20: stereograph; 21: sundial
	boolean[] selectMonth = {true,true,true,true,true,true,true,true,true,true,true,true};

	//Canvas properties
	int imgX = 920;
	int imgY = 520;
	
	//Psy Chart properties
	int x1 = 0;
	int y1 = 0;
	int x2 = 918 ;
	int y2 = 460;
	
	//Analysis table properties
	int x1S = 269;
	int x2S = 334;
	int y1S = 16;
	int y2S = 201;
	
	//Weather table properties
	int x1T = x1 + 20;
	int y1T = y1 + 140;
	int x2T = 520;
	int y2T = 120;
	
	//Weather rose properties
	int x1R = x1 + 20;
	int y1R = y1 + 115;
	int x2R = 290;
	int y2R = 290;
	
	//Colors
	Color applicationBackgroundColor = new Color(24,24,24);
	Font tableFont = new Font("lucida console", Font.PLAIN, 11);
	Color tableColor = Color.white;
	
	Color graphGridColor = Color.gray;
	Color graphBackgroundColor = Color.black;
	Color graphLegendColor = Color.black;
	Color graphBorderColor = Color.gray;
	
	//Graphe properties
	int zoomMode=2;	// from 0 to 4; 0 = widest
	double[] ex0 = {-40,0,-15,-25,-40}; //x0-min
	double[] ex1 = {55,55,40,30,15}; //x1-max
	double[] exi = {10,5,5,5,5};
	int palette = 0;
	
	//Strategy label color
	int[][] labelColor = new int[stratProperties.length][4];
	
	//Strategies
	int stratMode = 0;
	
	//List of month start days
	int[] JM;
	
	//Titles of the analysis table
	String titleHours; 
	String titlePercent;
	String titleAnalysis;
	String legend0;
	String legend1;
	
	String[] stratLabel;
	int[][] tableau;
	
	//Weather data
	double[] T;
	double[] H;
	double[] G;
	double[] Wd;
	double[] Wv;
	double[] Cc;

	//Weather tables
	String[] txtAnalysis;
	String[][] valAnalysis;
	String[][] valPercent;
	String[][] valHours;
	String[] txtClimate;
	String[] txtDaynight;
	String[] txtSun;
	String[] txtWind;

	private JPanel jPa_0;

	class graphDisplay extends Canvas {
		@Override
		public void paint(Graphics g)
		{
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_SPEED);
			g.setFont(tableFont);
			
			// One point is stored per degree on each humidity line. The widest zoom spans -40 to
			// 55, which is 96 points, so it fits in 100.
			double[] res = new double[2];
			int x[] = new int[100];
			int y[] = new int[100];
			int centerX = imgX/2;
			// The background fill covers 940 × 490 px from the top-left corner.
			int centerY = imgY/2 - 30;
			
			if (displayMode < 20){
				
				jPa_0.setVisible(true);
				
				g.setColor(applicationBackgroundColor);
				g.fillRect(0, 0, centerX*2+20, centerY*2+30);
				
				//Psy chart drawing
				if (displayMode < 4){
					//Background
					int st = 2;
					// The background is sampled every 2 px, and only where result[1] is below 100.
					for(int xx=x1;xx<x1+x2;xx+=st){
						Color col = applicationBackgroundColor;
						for(int yy=y2+y1;yy>y1;yy-=st){
							double[] result = transformReverse(xx,yy);
							if (result[1] < 100){
								int[] strategies = testStrategy(result[0], result[1]);
								
								int A = 0;
								int R = 0;
								int G = 0;
								int B = 0;
								
								int cnt = 0;
								for(int i=0;i<strategies.length;i++){
									// stratMode 0 selects every strategy; any other value keeps
									// only the strategy with that index.
									if (((i == stratMode) || (stratMode == 0)) && (strategies[i] == 1)) {
										// Column 3 of labelColor is the weight used in the blend.
										// Red (255,0,0) with weight 2 plus blue (0,0,255) with
										// weight 1 gives R = 510, B = 255, cnt = 3, which yields
										// (170,0,85), or grey 85 in display mode 0.
										A = labelColor[i][3];
										R += labelColor[i][0]*A;
										G += labelColor[i][1]*A;
										B += labelColor[i][2]*A;
										cnt += A;
									}
								}
					
								if (cnt > 0){
									if(displayMode == 0) col = new Color((R+G+B)/3/cnt,(R+G+B)/3/cnt, (R+G+B)/3/cnt);
									else col = new Color(R/cnt,G/cnt,B/cnt);
									g.setColor(col);
									g.drawLine(xx, yy, xx, yy);																						
								}
							
							}
						}
					}
				}

				//Humidity lines
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
				for (double H=10;H<=100;H=H+10){
					// draw lines
					int i = 0;
					// Inside these loops the local T and H shadow the fields of the same names.
					for (double T=ex0[zoomMode];T<=ex1[zoomMode]; T++){
						res = transform(T, H);
						x[i]= (int) res[0];
						y[i]= (int) res[1];
						i++;
					}
					g.setColor(graphGridColor);
					g.drawPolyline(x, y, i);
				}
				
		
				//Temperature lines
				g.setColor(graphGridColor);
				g.fillRect(x1, y1+y2, x2, 20);
				
				for (double T=ex0[zoomMode];T<=ex1[zoomMode]; T += exi[zoomMode]){
					double H=100;
					res = transform(T, H);
					g.setColor(graphGridColor);
					g.drawLine((int) res[0], (int) res[1], (int) res[0], y1+y2);
					
					g.setFont(new Font("dialog",Font.PLAIN,10));
					g.setColor(graphLegendColor);
					// This maps a temperature linearly onto the x2-pixel width. At zoom 2, T = 0
					// gives 918/55 × 15 ≈ 250, and 5 px are taken off to centre the text.
					double xx = x1+(int)(x2/(ex1[zoomMode]-ex0[zoomMode])*(T-ex0[zoomMode]))-5;
					g.drawString(String.format("%.0f", T) + "ºC",(int)xx,y1+y2+13);
				}
			
				for (int i=0;i<x2;i++){
					double tt = (double)i/(double)x2*(ex1[zoomMode]-ex0[zoomMode])+ex0[zoomMode];

					// The colour bar is greyed in modes 5 to 8 and 10; it uses the palette in
					// modes 0 to 4 and 9.
					if ((displayMode >= 5) && (displayMode != 9)) g.setColor(new Color(64,64,64));
					else g.setColor(getColorPal(tt,palette));
					g.drawLine(i+x1,y1+y2,i+x1,y1+y2+3);		
				}
				
				//Points on psy chart
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
				int i;
				// i is kept after the loop, so the printed count is always T.length, whichever
				// months are selected.
				for (i=0;i<T.length;i++){
					double[] date = HOYtoDate(i);
					// date[0] is used as a 1-based month, giving an index from 0 to 11 into
					// selectMonth.
					if (selectMonth[(int)date[0]-1]){
						res = transform(simTemp(T[i]),H[i]);
						Color col = graphBackgroundColor;
						if (displayMode == 5){
							double hc = transpos.getHC(Math.toRadians(stationLatVal), i);
							col = getColorPal(Math.toDegrees(hc),3);
						} else if (displayMode == 6){
							col = getColorPal(G[i],4);
						} else if (displayMode == 7){
							col = getColorPal(Wv[i],5);
						} else if (displayMode == 8){
							if (Wv[i] > 0) {
								col = getColorPal(Wd[i],6);
								int vMax = 8;
								// Direction colour is dimmed by speed, capped at 8. A speed of 4
								// gives half brightness; 8 or more gives full.
								int r = (int)(Math.min(Wv[i],vMax)/vMax*col.getRed());
								int g1 = (int)(Math.min(Wv[i],vMax)/vMax*col.getGreen());
								int b = (int)(Math.min(Wv[i],vMax)/vMax*col.getBlue());
								col = new Color(r,g1,b);							
							}
						} else if (displayMode == 10){
							col = getColorPal(Cc[i],8);
						} else {
							col = getColor(T[i]);	
						}

						g.setColor(col);
	

						// The integer 3/2 is 1, which centres the 3 px oval on the point.
						int size = 3;
						g.drawOval((int)res[0]-size/2,(int)res[1]-size/2, size, size);
					}
				}
				System.out.println(i + " points dessines");	

				//Strategies label
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
				if ((displayMode > 0) && (displayMode < 4)){
					g.setColor(tableColor);
					g.setFont(new Font("dialog",Font.BOLD,10));
					for (i = 0;i < stratProperties.length;i++){
						res = transform(stratProperties[i][1], stratProperties[i][2]);
						String txt = String.format("%.0f", (double)i);

						int offSet = -2;							
						// Single-digit numbers are padded. Strategies whose position lies above
						// 100 get an arrow: pointing left below index 12, pointing right from 12
						// on.
						if (i < 10) txt = " " + txt;
						if (stratProperties[i][2] > 100) {
							if (i < 12) txt = "<" + txt;
							else txt += " >";
							offSet = 0;
						}

						g.setColor(graphBackgroundColor);
						g.fillOval((int)res[0]+offSet, (int)res[1]-5, 25, 12);
						g.setColor(graphGridColor);					
						g.drawOval((int)res[0]+offSet, (int)res[1]-5, 25, 12);
						g.setColor(tableColor);
						g.drawString(txt, (int)res[0]+5, (int)res[1]+5);
					}
				}
				
				g.setColor(graphBorderColor);
				// This strip covers the right edge of the chart before the humidity labels are
				// drawn onto it at the positions for ex1.
				g.fillRect(x1+x2-26, y1, 26, y2+20);
				g.setFont(new Font("dialog",Font.PLAIN,10));
				g.setColor(graphLegendColor);
				for (double H=10;H<=100; H+=10){
					double T = ex1[zoomMode];
					res = transform(T, H);
					g.drawString(String.format("%.0f", H)+ "%",x1+x2-24,(int)res[1]+10);
				}
				
				//Analysis table
				g.setFont(tableFont);
				g.setColor(tableColor);
				if (displayMode == 0) {
					g.setFont(new Font("dialog",Font.BOLD,16));
					g.drawString(appAboutHeader, x1+5, y1 + 20);
					g.setFont(tableFont);
					// Every entry must be set before display mode 0 is painted, because drawString
					// rejects null. After the loop, i equals 16, which places the station block
					// below it.
					for(i=0;i<appAboutBody.length;i++){
						g.drawString(appAboutBody[i], x1+5, y1 + i*10 + 35);	
					}
					g.drawString(((english) ? "File name : " : "Nom de fichier : ") + ClimateFn, x1+5, y1 + i*10+45);
					int xx = x1+5;
					int yy = y1 + (i+1)*10+45;
					g.drawString(((english) ? "Station name : " : "Nom de la station : ") + stationName + " ("+stationCountry+")", xx, yy);
					g.drawString(((english) ? "Latitude  : " : "Latitude  : ") + stationLat + "º", xx, yy+10);
					g.drawString(((english) ? "Longitude : " : "Longitude : ") + stationLon + "º", xx, yy+20);
					g.drawString(((english) ? "Altitude  : " : "Altitude  : ") + stationAlt + " m", xx, yy+30);						
					// The offset loses 0.65 K for every 100 m the user altitude is above the
					// station. For example, 200 m above with no offset gives -1.3 K.
					g.drawString(((english) ? "Temp correction : " : "Correction temp : ") + String.format("%1.1f",(ICUtempOffset-(userAltVal - stationAltVal)/100.0*0.65)) + " K", xx, yy+40);						
										
					
				} else
				if ((displayMode > 0) && (displayMode < 4)){
	
					for(i = 0;i < stratProperties.length;i++){
						//Month columns: colors
						Color col = applicationBackgroundColor;
						for(int m=1;m<13;m++){
							if (displayMode == 1){
								// tableau is indexed [month 1..12][strategy]. The scaled value is
								// compared with thresholds: above 600 is red, above 310 yellow,
								// above 144 green, and anything lower gets the alternating row
								// background.
								if (tableau[m][i]*stratProperties[i][0]/3 > 600) col = Color.red;
								else if (tableau[m][i]*stratProperties[i][0]/3 > 310) col = Color.yellow;
								else if (tableau[m][i]*stratProperties[i][0]/3 > 144) col = Color.green;
								else{
									col = applicationBackgroundColor;
									if (i%2 == 0) col = new Color(64,64,64);
								}
							} else if (displayMode == 2) col = getColorPal(tableau[m][i],7);
							else col = getColorPal(tableau[m][i],7);
							g.setColor(col);
							// Row height uses integer division of y2S by the number of labels.
							g.fillRect(x1S+(m-1)*x2S/12, y1S + i*y2S/stratLabel.length + 5, x2S/12+1, y2S/stratLabel.length+1);
						}
	
						// Label column: alternate row background
						if (i%2==0) col = new Color(64,64,64);
						else col = applicationBackgroundColor ;
						g.setColor(col);
						g.fillRect(x1+5, y1S + i*y2S/stratLabel.length + 5, 255, y2S/stratLabel.length+1);
					}
		
					g.setColor(tableColor);
					if (displayMode == 1) g.drawString(titleAnalysis, x1+5, y1+12);
					else if (displayMode == 2) g.drawString(titlePercent, x1+5, y1+12);
					else if (displayMode == 3) g.drawString(titleHours, x1+5, y1+12);
		
					String[] mList = {"J","F","M","A","M","J","J","A","S","O","N","D"};
					for (int m=0;m<12;m++) g.drawString(mList[m], x1S+m*x2S/12+10, y1+12);
		
					// Row i shows stratLabel[i-1], and the value columns are m+1. The final i
					// positions the legend and the correction line.
					for(i=1;i<txtAnalysis.length;i++){
						g.setColor(tableColor);
						g.drawString(stratLabel[i-1], x1+5, y1 + i*10+20);
						for (int m=0;m<12;m++){
							if (displayMode == 1) g.drawString(valAnalysis[m+1][i], x1S + m*x2S/12 + 5, y1 + i*10 + 20);
							else if (displayMode == 2) g.drawString(valPercent[m+1][i], x1S + m*x2S/12 + 5, y1 + i*10+20);
							else if (displayMode == 3) g.drawString(valHours[m+1][i], x1S + m*x2S/12 + 5, y1 + i*10 + 20);
						}
					}
					if (displayMode == 1) g.drawString(legend1, x1+5, y1 + i*10+25);
					else if (displayMode == 3) g.drawString(legend0, x1+5, y1 + i*10+25);
					g.drawString(((english) ? "Temp correction : " : "Correction temp : ") + String.format("%1.1f",(ICUtempOffset-(userAltVal - stationAltVal)/100.0*0.65)) + " K", x1+5, y1 + i*10+35);
					
					// 0 hides this line. Otherwise GIECdate must be 1 to 3 and GIECssp 0 to 4 to
					// index the two arrays below.
					if (GIECdate > 0){
						String txt = ((english) ? "Climate " : "Climat ");
						
						String[] txtGIECdate = {"present ","2040 : ","2060 : ","2100 : "};
						String[] txtGIECssp = {"SSP1-1.9","SSP1-2.6","SSP2-4.5","SSP3-7.0","SSP5-8.5"};

						txt += txtGIECdate[GIECdate] + ((english) ? "scenario " : "scénario ") + txtGIECssp[GIECssp];
						
						g.drawString(txt, x1+5, y1 + i*11+35);
					}
					

				} else if (((displayMode > 3) && (displayMode < 9)) || (displayMode == 10)){
					if (displayMode == 4){
						for(int k=0;k<txtClimate.length;k++){
							g.drawString(txtClimate[k], x1+5, y1 + k*10+15);
						}
					} else if (displayMode == 5){
						for(int k=0;k<txtDaynight.length;k++){
							g.drawString(txtDaynight[k], x1+5, y1 + k*10+15);
						}						
					} else if (displayMode == 6 || displayMode == 10){
						for(int k=0;k<txtSun.length;k++){
							g.drawString(txtSun[k], x1+5, y1 + k*10+15);
						}
					} else {
						for(int k=0;k<txtWind.length;k++){
							g.drawString(txtWind[k], x1+5, y1 + k*10+15);					
						}
					}
					
					//Weather table
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
					
					double step = 1;
					// 8760 = 365 days × 24 hours, so every array read here needs at least 8760
					// entries. Each day is a column and each hour a row counted from the bottom.
					// For j = 36, day 1 gives x = 20 + 520/365 ≈ 21, and hour 12 gives y = 260 -
					// 60 = 200.
					for(double j=0;j<8760;j+=step){
						double[] date = HOYtoDate(j);
						double xx = x1T + Math.floor(j/24.0)*x2T/365;
						double yy = y1T + y2T - (j-Math.floor(j/24.0)*24)*y2T/24;
						Color col = graphBackgroundColor;					
						if (displayMode == 4){
							col = getColor(T[(int)j]);
						} else if (displayMode == 5){
							double hc = Math.toDegrees(transpos.getHC(Math.toRadians(Double.parseDouble(stationLat)), j));
							col = getColorPal(hc,3);
						} else if (displayMode == 6){
							col = getColorPal(G[(int)j],4);
						} else if (displayMode == 7){
							col = getColorPal(Wv[(int)j],5);
						} else if (displayMode == 8){
							if (Wv[(int)j] > 0) {
								col = getColorPal(Wd[(int)j],6);
								int vMax = 8;
								int r = (int)(Math.min(Wv[(int)j],vMax)/vMax*col.getRed());
								int g1 = (int)(Math.min(Wv[(int)j],vMax)/vMax*col.getGreen());
								int b = (int)(Math.min(Wv[(int)j],vMax)/vMax*col.getBlue());
								col = new Color(r,g1,b);
							}
						} else if (displayMode == 10){
							col = getColorPal(Cc[(int)j],8);
						}
						
						// Hours in unselected months are drawn in the grey average of their
						// channels.
						if (selectMonth[(int)date[0]-1]) {
							g.setColor(col);
						} else {
							int sx = (col.getRed() + col.getGreen() + col.getBlue())/3;
							g.setColor(new Color(sx,sx,sx));
						}
						
						g.drawRect((int)xx, (int)yy, 1, 4);
					}
					
					//Wind direction legend
					if (displayMode == 8){
						//Paramètres de position
						int x1E = 20;
						int y1E = 300;
						int x2E = 80;
						int y2E = 80;
						int vMax = 8;

						//Affichage de l'image
						for (double r=2;r<vMax;r+=1){
							for (double a=0;a<360;a+=0.3){
								double xp = x1E + x2E/2+Math.sin(Math.toRadians(a))*x2E*r/vMax/2;
								double yp = y1E + y2E/2-Math.cos(Math.toRadians(a))*y2E*r/vMax/2;
								double xq = x1E + x2E/2+Math.sin(Math.toRadians(a))*x2E*(r-1.0)/vMax/2;
								double yq = y1E + y2E/2-Math.cos(Math.toRadians(a))*y2E*(r-1.0)/vMax/2;
								
								Color col = getColorPal(a,6);
								int R = (int)(r/vMax*col.getRed());
								int G = (int)(r/vMax*col.getGreen());
								int B = (int)(r/vMax*col.getBlue());
								col = new Color(R,G,B);
								
								g.setColor(col);
								g.drawLine((int)xp, (int)yp, (int)xq, (int)yq);
							}
						}
						
						//Affichage des axes nordiques
						((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(tableColor);
						g.drawString("N", x1E + x2E/2 - 3, y1E + 2);
						g.drawString("S", x1E + x2E/2 - 3, y1E + y2E + 5);
						g.drawString("E", x1E + x2E, y1E + y2E/2 + 4);
						g.drawString(((english) ? "W" : "O"), x1E - 6, y1E + y2E/2 + 4);
					}
					
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

					g.setColor(tableColor);
					g.drawString("0h", x1T-15, y1T + y2T + 5);
					g.drawString("12", x1T-15, y1T + y2T/2 + 5);
					g.drawString("24", x1T-15, y1T + 5);

					String[] mShort = {"J","F","M","A","M","J","J","A","S","O","N","D"};
					for(double m=0;m<12;m++)g.drawString(mShort[(int)m],x1T+(int)m*x2T/12+x2T/24-4,y1T + y2T + 15);
				} else if (displayMode == 9){
					for(int k=0;k<txtWind.length;k++){
						g.drawString(txtWind[k], x1+5, y1 + k*10+15);					
					}
				
					double rMax = 20;
					int cInt = 5;
					double r0 = 40;
					// Pixels per m/s: (290 - 80)/40 = 5.25. Rings are every 5 m/s beyond the inner
					// radius r0 = 40, and speeds above rMax are not plotted.
					double r1 = (x2R - r0*2.0)/(rMax*2.0);
					
					//Draw the windRose background
					g.setColor(graphBackgroundColor);
					g.fillOval(x1R, y1R, x2R, y2R);
					
					g.setColor(graphGridColor);
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
					for (double r=0;r<rMax+1;r+=cInt){
						g.drawOval((int)(x1R+x2R/2-(r0+r*r1)),(int)(y1R+y2R/2-(r0+r*r1)),(int)(2.0*(r0+r*r1)),(int)(2.0*(r0+r*r1)));
					}
					
					//Draw the windRose axis
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
					g.drawLine(x1R+x2R/2, (int)(y1R+y2R/2 - r0), x1R+x2R/2, (int)(y1R+y2R/2 - r0 - rMax*r1));
					g.drawLine(x1R+x2R/2, (int)(y1R+y2R/2 + r0), x1R+x2R/2, (int)(y1R+y2R/2 + r0 + rMax*r1));
					g.drawLine((int)(x1R+x2R/2 - r0), y1R+y2R/2, (int)(x1R+x2R/2 - r0 - rMax*r1), y1R+y2R/2);
					g.drawLine((int)(x1R+x2R/2 + r0), y1R+y2R/2, (int)(x1R+x2R/2 + r0 + rMax*r1), y1R+y2R/2);
					
					//Draw the windRose data
					for (i=0;i<Wv.length;i++){
						double[] date = HOYtoDate(i);
						if (Wv[i] <= rMax && selectMonth[(int)date[0]-1]){
							// Direction is in degrees clockwise from north. y subtracts the cosine
							// because screen y grows downward.
							double xp = x1R + x2R/2 + Math.sin(Wd[i]*Math.PI/180)*(Wv[i]*r1+r0);
							double yp = y1R + y2R/2 - Math.cos(Wd[i]*Math.PI/180)*(Wv[i]*r1+r0);
							g.setColor(getColor(T[i]));
							g.drawOval((int)xp-1, (int)yp-1, 3, 3);
						}
					}				
						
					//Draw the windRose axis labels
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
					g.setColor(tableColor);
					g.setFont(new Font("dialog",Font.BOLD,10));
					g.drawString("N", x1R+x2R/2 - 3, (int)(y1R+y2R/2 - r0 - rMax*r1) - 2);
					g.drawString("S", x1R+x2R/2 - 3, (int)(y1R+y2R/2 + r0 + rMax*r1) +13);
					g.drawString("E", (int)(x1R+x2R/2 + r0 + rMax*r1)+3, y1R+y2R/2 + 5);
					g.drawString(((english) ? "W" : "O"), (int)(x1R+x2R/2 - r0 - rMax*r1)-13, y1R+y2R/2 + 5);
					g.setColor(tableColor);
					g.setFont(new Font("dialog",Font.PLAIN,8));
					for (int r=0;r<rMax+1;r+=cInt){
						g.drawString(String.format("%.1f m/s", (double)r), x1R+x2R/2+3, (int)(y1R+y2R/2 + r0 + r*r1) + 5);
					}
					
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
				}
				
			} else { //Sundial
				jPa_0.setVisible(false);

				g.setColor(Color.white);
				g.fillRect(0, 0, centerX*2+20, centerY*2+30);
				
				if (displayMode == 20 || displayMode == 21){
					double stylet = 40;
					double cercle = centerY * 0.9;
					int startD = 0;
					int endD = 0;
					int startM = 0;
					int endM = 0;
					
					//Days and months of the sun path
					if (Double.parseDouble(stationLat) >= 0){ //North
						startD = 172;
						endD = 355;
						startM = 6;
						endM = 12;
					} else {
						startD = 1;
						endD = 172;
						startM = 0;
						endM = 6;
					}
					
					//Draw the grid
					if (displayMode == 20) {
						g.setColor(Color.lightGray);
						double rr;
						rr = cercle/90;
						((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
						for(int i=0;i<=90;i+=10){
							if (i == 0) g.setColor(Color.darkGray);
							else g.setColor(Color.lightGray);
							g.drawOval((int)(centerX-i*rr), (int)(centerY-i*rr), (int)(i*2*rr), (int)(i*2*rr));
						}
						g.drawLine(centerX-(int)(90*rr + 5), centerY, centerX+(int)(90*rr + 5), centerY);
						g.drawLine(centerX,centerY-(int)(90*rr + 5),centerX,centerY+(int)(90*rr + 5));
							
						g.setColor(Color.lightGray);
						for(int az = 0;az<360;az+=10){
							rr = (int)(cercle - 0 * cercle/90.0);
							int x0 = centerX+(int)(Math.sin(Math.toRadians(az))*rr); 
							int y0 = centerY-(int)(Math.cos(Math.toRadians(az))*rr);
							rr = (int)(cercle - 80 * cercle/90.0);
							// The local x1 and y1 shadow the chart fields only inside this loop.
							int x1 = centerX+(int)(Math.sin(Math.toRadians(az))*rr); 
							int y1 = centerY-(int)(Math.cos(Math.toRadians(az))*rr);
							g.drawLine(x0,y0,x1,y1);
						}
						for(int az = 0;az<360;az+=2){
							rr = (int)(cercle - 0 * cercle/90.0);
							int x0 = centerX+(int)(Math.sin(Math.toRadians(az))*rr); 
							int y0 = centerY-(int)(Math.cos(Math.toRadians(az))*rr);
							rr = (int)(cercle + 2 * cercle/90.0);
							int x1 = centerX+(int)(Math.sin(Math.toRadians(az))*rr); 
							int y1 = centerY-(int)(Math.cos(Math.toRadians(az))*rr);
							g.drawLine(x0,y0,x1,y1);
						}					
						((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
					}
					
					//Draw the temperature points
					int xx = 0;
					int yy = 0;
					
					for (int d=startD;d<endD;d++){
						for(double h=1;h<23;h++){
							// Each hour is split into 200 steps of 0.005, and T is interpolated
							// linearly between hour hoy and hoy+1. h stops at 22, so hoy+1 stays
							// inside the same day. For example, at k = 0.25 with T0 = 10 and T1 =
							// 14, TT = 11.
							for(double k = 0;k<1;k+=0.005){
								double hoy = d*24+h;
								double T0 = T[(int)hoy], T1 = T[(int)hoy+1];
								double TT = T0+k*(T1-T0);
								double[] dat = transpos.getHCAZ(Math.toRadians(Double.parseDouble(stationLat)), hoy+k);
								double hh = dat[0];
								double az = dat[1];
								
								if (hh > 0) {
									//Draw the points
									if(displayMode == 21) {
										// The shadow tip lies opposite the sun, at a distance of
										// stylet/tan(height). At a height of 45° the shadow is 40
										// px long. Near the horizon tan tends to 0 and the length
										// grows without bound, so coordinates are capped at 32000
										// on the upper side only.
										xx = Math.min(32000,centerX - (int)(Math.sin(az) * stylet / Math.tan(hh)));
										yy = Math.min(32000,centerY + (int)(Math.cos(az) * stylet / Math.tan(hh)));
									} else {
										// The radius shrinks linearly from cercle at the horizon
										// to 0 at the zenith. With centerY = 230, cercle = 207,
										// and a 30° height gives 207 - 69 = 138 px.
										int rr = (int)(cercle - Math.toDegrees(hh) * cercle/90.0);
										xx = Math.min(32000,centerX + (int)(Math.sin(az)*rr));
										yy = Math.min(32000,centerY - (int)(Math.cos(az)*rr));										
									}
								
									Color col = getColor(TT);
									double[] date = HOYtoDate(hoy);
									if (selectMonth[(int)date[0]-1]){
										g.setColor(col);
									} else {
										int sx = (col.getRed() + col.getGreen() + col.getBlue())/3;
										g.setColor(new Color(sx,sx,sx));
									}									
									g.fillRect(xx-2, yy-2, 5, 5);
								}
							}
							
						}
					}
					
					// These buffers are far larger than the at most 120 points per month curve or
					// the 12 per hour curve.
					int[] xPoints = new int[28801];
					int[] yPoints = new int[28801];

					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);					
					for(int m = startM; m<=endM; m++){
						int i = 0;
						for(double h=0.2;h<24;h+=0.2){
							double hoy = JM[m]*24+h;
							double[] dat = transpos.getHCAZ(Math.toRadians(Double.parseDouble(stationLat)), hoy);
							double hh = dat[0];
							double az = dat[1];

							if (hh > 0) { 

								if(displayMode == 21) {
									xPoints[i] = Math.min(32000,(int)(centerX - Math.sin(az) * stylet / Math.tan(hh)));
									yPoints[i] = Math.min(32000,(int)(centerY + Math.cos(az) * stylet / Math.tan(hh)));
								} else {
									int rr = (int)(cercle - Math.toDegrees(hh) * cercle/90.0);
									xPoints[i] = Math.min(32000,(int)(centerX + Math.sin(az)*rr));
									yPoints[i] = Math.min(32000,(int)(centerY - Math.cos(az)*rr));
								}
								i++;
							}
								
						}
						g.setColor(Color.white);
						g.drawPolyline(xPoints,yPoints,i);
					}
					
					//Paths for hours and month
					xPoints = new int[28801];
					yPoints = new int[28801];
					
					//Hours path
					int i = 0;
					
					for(double h=0 ;h<24;h++){
						for(double m = 1;m<13;m++){
							// Month positions are taken at 30-day steps, which gives days 30 to
							// 360.
							double hoy = m*30*24+h;
							double[] dat = transpos.getHCAZ(Math.toRadians(Double.parseDouble(stationLat)), hoy);
							double hh = dat[0];
							double az = dat[1];

							if (hh > 0) { 
								if(displayMode == 21) {
									xPoints[i] = Math.min(32000,(int)(centerX - Math.sin(az) * stylet / Math.tan(hh)));
									yPoints[i] =Math.min(32000, (int)(centerY + Math.cos(az) * stylet / Math.tan(hh)));
								} else {
									int rr = (int)(cercle - Math.toDegrees(hh) * cercle/90.0);
									xPoints[i] = Math.min(32000,(int)(centerX + Math.sin(az)*rr));
									yPoints[i] = Math.min(32000,(int)(centerY - Math.cos(az)*rr));
								}
	
								i++;
							}
							
						}
						g.setColor(Color.white);
						g.drawPolyline(xPoints,yPoints,i);
						i=0;
					}
					
					//Draw hour labels
					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);					

					for(double h=1;h<23;h++){
						// Days 172 and 355 carry the hour labels and the JUN and DEC tags.
						double hoy = 24*172 + h;
						double[] dat = transpos.getHCAZ(Math.toRadians(Double.parseDouble(stationLat)), hoy);
						double hh = dat[0];
						double az = dat[1];
						
						if (hh > 0) {

							if(displayMode == 21) {
								xx = Math.min(32000,centerX - (int)(Math.sin(az) * stylet / Math.tan(hh)));
								yy = Math.min(32000,centerY + (int)(Math.cos(az) * stylet / Math.tan(hh)) + 20);
							} else {
								int rr = (int)(cercle - Math.toDegrees(hh) * cercle/90.0);
								xx = Math.min(32000,centerX + (int)(Math.sin(az)*rr));
								yy = Math.min(32000,centerY - (int)(Math.cos(az)*rr)-20);
							}
							g.setColor(Color.gray);						
							g.drawString(String.format("%.0f", h), xx-5, yy);
							if (h == 12) g.drawString("JUN", xx-10, yy+40);
						}

						hoy = 24*355 + h;
						dat = transpos.getHCAZ(Math.toRadians(Double.parseDouble(stationLat)), hoy);
						hh = dat[0];
						az = dat[1];
	
						if (hh > 0) {
							
							if(displayMode == 21) {
								xx = Math.min(32000,centerX - (int)(Math.sin(az) * stylet / Math.tan(hh)));
								yy = Math.min(32000,centerY + (int)(Math.cos(az) * stylet / Math.tan(hh)) - 10);
							} else {
								int rr = (int)(cercle - Math.toDegrees(hh) * cercle/90.0);
								xx = Math.min(32000,centerX + (int)(Math.sin(az)*rr));
								yy = Math.min(32000,centerY - (int)(Math.cos(az)*rr)+20);
							}
							
							g.setColor(Color.gray);						
							g.drawString(String.format("%.0f", h), xx-5, yy);
							if (h == 12) g.drawString("DEC", xx-10, yy-30);
						}
						
						
					}				
					
					
					
					
					//Chart components 
					g.setColor(Color.black);
					g.drawString("N", centerX-3,(int)(centerY - cercle - 10));
					g.drawString("S", centerX-3,(int)(centerY + cercle + 20));

					if (displayMode == 21){
						g.drawString("DWC sundial", centerX -40,(int)(centerY + cercle));					
						xx = centerX - 85;
						yy = 40;
						// For northern latitudes the text block moves to the bottom.
						if (Double.parseDouble(stationLat) >= 0) yy = centerY*2-120;
					} else {
						g.drawString("DWC stereograph", centerX*2-90, 20);
						g.drawString("E", (int)(centerX + cercle + 10), centerY + 5);
						g.drawString("W", (int)(centerX - cercle - 20), centerY + 5);
						xx = 10;
						yy = 20;
					}					
					
					//Chart data
					
					g.drawString(((english) ? "Station name : " : "Nom de la station : ") + stationName + " ("+stationCountry+")", xx, yy);
					g.drawString(((english) ? "Latitude  : " : "Latitude  : ") + stationLat + "º", xx, yy+10);
					g.drawString(((english) ? "Longitude : " : "Longitude : ") + stationLon + "º", xx, yy+20);
					g.drawString(((english) ? "Altitude  : " : "Altitude  : ") + stationAlt + " m", xx, yy+30);

					g.drawString(((english) ? "Temp correction : " : "Correction temp : ") + String.format("%1.1f",(ICUtempOffset-(userAltVal - stationAltVal)/100.0*0.65)) + " K", xx, yy+40);						
										
					//Sundial
					if (displayMode == 21){
						((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
						g.setColor(Color.black);
						g.drawLine(centerX - 10, centerY, centerX + 10 , centerY);
						g.drawLine(centerX , centerY - 10, centerX , centerY + (int)stylet);
						g.drawLine(centerX - 10 , centerY, centerX , centerY + (int)stylet);
						g.drawLine(centerX + 10 , centerY, centerX , centerY + (int)stylet);
						((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);																	
					}
					
					for (i=0;i<x2;i++){
						double tt = (double)i/(double)x2*(ex1[zoomMode]-ex0[zoomMode])+ex0[zoomMode];
						g.setColor(getColorPal(tt,palette));
						g.drawLine(i+x1,y1+y2,i+x1,y1+y2+3);		
					}				
				
					for(double T = ex0[zoomMode];T<=ex1[zoomMode]; T+=exi[zoomMode]){
						g.setFont(new Font("dialog",Font.PLAIN,10));
						g.setColor(graphLegendColor);
						xx = x1+(int)(x2/(ex1[zoomMode]-ex0[zoomMode])*(T-ex0[zoomMode]))-5;
						g.drawString(String.format("%.0f", T) + "ºC",(int)xx,y1+y2+13);
					}
						
				}
				
			}	

			g.setColor(tableColor);
			g.setFont(tableFont);
			// x1 is 0, so the baseline is y2 - 5 = 455.
			g.drawString(appName,x1+x2-230,x1+y2-5);
		
		}
	}
}
