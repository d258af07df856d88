package belrorex;
import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.Arrays;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.KeyStroke;
import javax.swing.filechooser.FileNameExtensionFilter;

// Main frame of the application: branding, station and display settings, colour and
// temperature palettes, stratification and line tables, and the UI component references.
@SuppressWarnings("serial")
class climcad extends JFrame 
	{
	/**
	 * Sun-position helper. paint, analyseData and the cursor readout call its getHC and getHCAZ
	 * with the latitude in radians and an hour of the year, which may be fractional. They pass the
	 * results through Math.toDegrees, so the angles come back in radians, and getHCAZ returns
	 * height first and azimuth second.
	 */
	transPos transpos = new transPos();

	/**
	 * appName and appVersion go into the window title, the report header, the about dialog and the
	 * corner of the canvas. appBuild appears only in the last line of the exported report.
	 */
	String appName = "Design With Climate";
	String appVersion = "beta 0.6";
	String appBuild = "2025-08";
	String appAboutHeader;
	/**
	 * Sized 16 here, then replaced by langSet with a sixteen-line array. The home screen draws one
	 * entry per 10 px line and places the station block under the last entry, so the length of
	 * this array sets where that block starts.
	 */
	String[] appAboutBody = new String[16];

	/**
	 * Read at every use rather than cached: langSet, the menu labels, the analyseData tables and
	 * the paint strings all branch on it. A change must therefore be followed by langSet, a new
	 * myMenu and analyseData, which is what the language menu item does.
	 */
	boolean english = true; // language
	/**
	 * Holds the last file chosen in openDlg, not its folder. While it is null, the chooser opens
	 * in the user's default directory.
	 */
	File fileDirectory = null; // open dialog starting folder

	/**
	 * Path of the loaded climate file. openDlg overwrites it only when a file is approved,
	 * readFile is then called with it, and the title, the home screen and the report footer show
	 * it.
	 */
	String ClimateFn;   // climate data file, Full Filename
	/**
	 * The station texts are shown exactly as read. Latitude, longitude, zone and altitude also
	 * have the parsed double copies below, and both readFile formats set each string and its
	 * double together.
	 */
	String stationName = "-";
	String stationState = "-";
    String stationCountry = "-";
	String stationZone = "0";								// UTC zone
	/**
	 * Several drawing and analysis paths parse this string again with Double.parseDouble instead
	 * of reading stationLatVal. It must therefore hold a plain number whenever it is set, or paint
	 * and analyseData throw.
	 */
	String stationLat = "45";
	String stationLon = "0";
	String stationAlt = "0";
	/**
	 * These values are parsed once, when the frame is constructed, from the string defaults above.
	 * Assigning a new string later leaves the double unchanged, so both must be set together. A
	 * default that is not a valid number throws NumberFormatException during construction.
	 * Field initializers run in order, so these parse the default strings above until a data file
	 * replaces them.
	 */
	double stationZoneVal = Double.parseDouble(stationZone);
	double stationLatVal = Double.parseDouble(stationLat);
	double stationLonVal = Double.parseDouble(stationLon);
	double stationAltVal = Double.parseDouble(stationAlt);
	
/**
 * This copies stationAltVal at construction, 0 by default. Later changes to either field are not
 * mirrored in the other.
 * Starts equal to stationAltVal when the frame is constructed. altDlg offers the current value
 * as the default and replaces it only if the user confirms.
 * Starting equal to the station altitude makes the altitude correction zero.
 * Starts at the station altitude and is reset to it on every file load.
 */
double userAltVal = stationAltVal;							// altitude utilisateur [m]
    /**
     * simTemp adds this to every raw temperature, and icuDlg sets it. For example, 2.0 moves a 20
     * ºC hour to 22 ºC before it is counted, placed on the chart or coloured.
     */
    double ICUtempOffset = 0.0; // temperature offset for ICU simulation [°C]
/**
 * simTemp switches on this value. Values outside 0 to 3 match no case and leave the temperature
 * unshifted. paint writes the scenario line only when the value is above 0, and uses it as an
 * index into its four date names.
 */
int GIECdate = 0;								// periode climatique, simulated GIEC climate change date
									// 0 = no change, 1 = 2040, 2 = 2060, 3 = 2100
int GIECssp = 2;								// scenario SSP, simulated GIEC climate change scenario
/**
 * In paint, modes 0 to 3 add the shaded strategy zones and the month table. Modes 4 to 8 and 10
 * add the hour-by-day year chart, and mode 9 adds the wind rose. Values of 20 and above replace
 * the whole picture with a sun chart.
 */
int displayMode = 0;							// mode d'affichage
	// display mode, home screen, analysis %, analysis hours,...
	//0: psy chart; 1: recommendations (number format); 2: recommendations (percent format); 3: recommendations (hours format); 4: climate; 5: sun height; 6: sun; 7: wind speed; 8: wind direction; 9: wind rose; 10: clouds; 20: stereograph; 21: sundial
	// 4=TdbTn graph 5=Sun graph 6=Radiation 7,8=Wind

	/**
	 * There is one flag per month, twelve in all, and every month starts selected.
     * Index 0 is January and index 11 is December. Months toggle independently, so any number of
     * them, including none, may be on.
	 */
	boolean[] selectMonth={true,true,true,true,true,true,true,true,true,true,true,true};	// selected months for analysis

	/**
	 * Preferred canvas size. paint derives the sun chart centre from it, so at the default 520 px
	 * height centerY is 230 and the stereograph circle radius is 0.9 × 230 = 207 px.
	 */
	int imgX=920;									//Graph Layout
	int imgY=520;
	
	int inTop=0;									//Insets
	int inLeft=0;
	
	/**
	 * Psychrometric chart area: left x1, top y1, width x2 and height y2 in pixels. transform and
	 * transformReverse spread the temperature range over x2 and the humidity-ratio range over y2,
	 * with y measured upward from y1 + y2.
	 */
	int x1=0;										//Area limits
	int y1=0;
	int x2=918;
	int y2=460;
	
	/**
	 * Strategy table grid. The month columns start at x1S and share x2S, so each is 334 / 12 = 27
	 * px wide in integer steps. The rows share y2S, giving 201 / 20 = 10 px each for the twenty
	 * strategies.
	 */
	int x1S=269;									//legend position
	int x2S=334;
	int y1S=16;
	int y2S=201;
	
	/**
	 * Year chart box. Day of year runs across x2T = 520 px, and hour of day runs up y2T = 120 px
	 * from the bottom edge y1T + y2T. One day is about 1.4 px and one hour 5 px, and the cursor
	 * readout inverts the same mapping.
	 */
	int x1T=x1+20;									//Yearly chart
	int y1T=y1+140;
	int x2T=520;
	int y2T=120;
	
	/**
	 * Wind rose bounding box. With these defaults its centre is at (20 + 145, 115 + 145) = (165,
	 * 260).
	 */
	int x1R=x1+20;									//Polar chart
	int y1R=y1+115;
	int x2R=290;
	int y2R=290;
	
	//Default Colors
	Color applicationBackgroundColor = new Color(24,24,24);
	Color applicationPrintableBackgound = Color.white;
	/**
	 * A monospaced table font, so that the padded strategy names and the fixed-width numbers line
	 * up column by column on the canvas.
	 */
	Font tableFont = new Font("lucida console",Font.PLAIN,11);
	Color tableColor = Color.white;
	Color graphGridColor = Color.gray;
	/**
	 * Default colour of a chart point before the display mode picks one. Calm hours in the wind
	 * direction view keep it.
	 */
	Color graphBackgroundColor = Color.black;
	Color graphLegendColor = Color.black;
	Color graphBorderColor = Color.gray;


	/**
	 * Index into the five-entry ex0, ex1, exi, ey0 and ey1 arrays below. It must stay within 0 to
	 * 4, and the menu sets only those values.
	 */
	int zoomMode = 2; // mode de zoom, zoom latitude band, from 0 to 4; 0 = widest

	//Custom Zoom Config
	double ex0[] = {-40,0,-15,-25,-40};	// x axis min value, x0-min
	double ex1[] = {55,55,40,30,15};	// x axis max value, x1-max
	double exi[] = {10,5,5,5,5};
	double ey0[] = {0,0,0,0,0};			// y axis min value
	double ey1[] = {0.08,0.08,0.04,0.025,0.015};	// y axis max value

	//Colors Config
    int palette = 0;        // color palette
	int colorSetSize = 10;
	/**
	 * Row r pairs with tempSet row r. colorSet[r][j] is the colour at value tempSet[r][j], and
	 * getColorPal interpolates between neighbouring entries, so each pair of rows must have equal
	 * length and rising bounds.
	 */
	Color colorSet[][] =
		{ // Couleurs par valeur
		{Color.white,Color.white,Color.gray,new Color(0,0,150),Color.blue,Color.green,Color.green,Color.orange,Color.red,new Color(160,0,0),Color.magenta},
		{new Color(100,0,100),new Color(100,0,100),new Color(0,0,100),new Color(0,0,255),new Color(255,255,0),new Color(255,255,0),new Color(255,128,0),new Color(255,0,0),new Color(160,0,0)},
		{new Color(255,0,255),new Color(255,0,255),new Color(0,0,255),new Color(0,255,255),new Color(0,255,0),new Color(255,255,0),new Color(255,0,0),new Color(255,0,0)},
		{Color.black,Color.black,new Color(80,0,120),new Color(0,0,200),new Color(0,160,255),new Color(128,255,255),Color.orange,Color.yellow,Color.white,Color.white},
		{Color.black,Color.black,Color.gray,Color.orange,Color.yellow,Color.white},
		{Color.black,Color.black,new Color(0,0,128),Color.blue,Color.green,Color.yellow,Color.orange,Color.red,Color.black},
		{Color.blue,Color.green,Color.red,Color.yellow,Color.blue},
		{applicationBackgroundColor, Color.green, Color.yellow, Color.red, Color.black},
		{Color.blue,new Color(128,255,255),Color.darkGray}
		};
	/**
	 * Worked case with row 0: the value 25 lies between 24 (green) and 27 (orange, 255, 200, 0),
	 * so getColorPal returns red 85, green 236, blue 0. Row 6 puts blue at both ends, so wind
	 * directions near 0º and near 360º get nearly the same colour.
	 */
	double tempSet[][] =
		{ // Limites des Couleurs Par valeurs
		{-50,-5,0,5,14,22,24,27,32,36,60},
		{-50,0,8,16,20,24,30,35,60},
		{-50,0,8,16,24,30,35,60},
		{-90,-20,-14,-8,-4,-0.2,0,12,55,90},
		{-100,0,150,450,800,1500},
		{-100,0,1,2,4,6,12,25,100},
		{-1,90,180,270,361},
		{0,144,310,600,9000},
		{0,5,11}
		};


	//Strata Config
	double stratProperties[][] =
		{
		{3,23,50,250,75,10,100}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{2,-5,140,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{1,10,15,10,170,250,50}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{2,5,125,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,0,50,250,15,15,75}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,6,125,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,8,50,240,5,5,30}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,8,125,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{2,12,120,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,18,120,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,18,130,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{2,20,120,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{2,17,50,180,180,180,30}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,22,115,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{2,28,115,0,0,0,0}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,28,30,245,250,10,75}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,33,34,245,250,10,50}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,26,83,60,210,60,50}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,35,7,20,10,250,45}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		{3,45,50,15,60,250,30}, // zone, label hi, label width, label i, label 1 (eg. correlation region), label 2, label 3 (eg. BIOMATRIX code)
		};
	/**
	 * The constructor fills this from stratProperties columns 3 to 6. For each strategy that holds
	 * at a background pixel, paint blends the first three columns as a colour, weighted by the
	 * fourth.
	 */
	int labelColor[][] = new int [stratProperties.length][4];
	/**
	 * At 0, all strategies are blended into the chart background. Any other value keeps only the
	 * strategy with that index.
	 */
	int stratMode = 0;

	// Lines (Straight Lines) Config
	double droites[][] =
		{
		{1,1,-5,0,-5,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{2,4,2,0,2,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{22,5,6,0,6,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{3,7,8,0,8,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{3,7,-5,0,-5,100,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{4,8,12,0,12,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{5,6,10,0,10,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{6,9,18,0,18,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{23,10,18,0,18,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{7,11,16,0,16,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{8,13,19,0,19,100,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{9,14,28,0,28,100,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{16,3,5,0,5,100,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{0,0,20,20,20,80,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{0,0,20,80,22,80,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{0,0,22,80,26.5,50,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{0,0,26.5,50,26.5,18,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{0,0,20,20,26.5,18,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{18,12,8,0,8,100,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{18,12,20,100,29,60,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{18,12,29,60,38,28,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{18,12,38,0,38,28,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{10,15,23.4,70,26.5,50,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{10,15,23.4,70,25,70,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{10,15,25,70,32,37,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{10,15,26.5,50,32,37,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{19,15,26.5,18,26.5,50,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{19,15,26.5,50,32,37,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{19,15,32,16,32,37,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{19,15,26.5,18,32,16,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{11,16,32,16,32,37,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{11,16,32,37,38,28,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{11,16,38,14,38,28,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{11,16,32,16,38,14,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{20,16,26.8,60,29,60,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{20,16,26.8,60,32,37,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{20,16,29,60,38,28,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{20,16,32,37,38,28,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{12,17,20,100,22,80,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{12,17,20,100,27.5,100,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{12,17,27.5,100,30,80,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{12,17,30,40,30,80,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{12,17,26.5,50,30,40,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{12,17,22,80,26.5,50,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{21,17,26.5,20,26.5,50,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{21,17,26.5,50,30,40,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{21,17,30,20,30,40,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{21,17,26.5,20,30,20,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{13,19,27.5,100,30,80,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{13,19,30,80,55,22,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{26,19,30,55,30,80,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{26,19,30,80,55,22,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{26,19,55,12,55,22,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{26,19,38,28,55,12,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{26,19,30,55,38,28,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{24,19,38,20,38,28,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{24,19,38,28,55,12,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{24,19,55,6,55,12,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{24,19,45,9,55,6,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{24,19,38,20,45,9,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{25,19,45,0,45,9,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{25,19,45,9,55,6,3,1}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{25,19,55,0,55,6,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{25,19,45,0,55,0,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{27,18,26.5,18,26.5,30,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{27,18,26.5,30,34,30,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{27,18,34,30,45,9,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{27,18,26.5,18,45,9,2,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{14,18,22,20,26.5,18,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{14,18,26.5,18,45,9,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{14,18,45,9,45,0,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{14,18,22,0,22,20,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{28,2,-40,80,0,35,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{28,2,0,0,0,35,0,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{15,2,0,0,0,35,1,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{15,2,0,35,22,20,3,0}, // month, graph1, month1, val1, graph2, month2, val2, flag
		{15,2,22,20,28.5,0,3,0} // month, graph1, month1, val1, graph2, month2, val2, flag
		};

	/**
	 * Cumulative day counts for a 365-day year: JM[m] is the first day index of month m + 1.
	 * JM[12] = 365 ends the month searches in HOYtoDate and dateReverse.
	 */
	int JM[];	// cumul jours mois
	/**
	 * Month lengths with February at 28 days. Percentages and averages divide by joursMois × 24,
	 * so 744 hours make up all of January.
	 */
	int joursMois[]; // jours par mois
	/**
	 * Short month names set by langSet. The cursor readout uses them to build its date text.
	 */
	String nomMois[];

	// Sections Textes du tableau
	String header;
	/**
	 * Filled by langSet together with the header, legends and footer; composeTxt and paint read
	 * them.
	 */
	String title;
	String titleHours;
	String titlePercent;
	String titleAnalysis;
	String legend0;
	String legend1;
	String legend2;
	String footer;
	/**
	 * Strategy names padded to 28 characters by langSet. analyseData uses the length of this array
	 * as the strategy count, so langSet must run before the first analyseData.
	 */
	String stratLabel[];

	/**
	 * Scratch end points of the droites segment being tested. testStrategy overwrites them for
	 * every segment on every call.
	 */
	double c0[];
	double c1[];
	/**
	 * Per-strategy hour counter for the month being analysed. analyseData copies it into tableau
	 * and clears it after each month, so it is zero between calls.
	 */
	int comptesGrp[];

	// Donnees Tableau
	int [][]tableau;

	/**
	 * Hourly series, one slot per hour of a 365-day year: temperature ºC, relative humidity %,
	 * month 1 to 12, global and diffuse radiation, wind direction º and speed m/s, cloud cover and
	 * precipitation. Hours that a file does not supply keep their earlier values, which are zero
	 * at start. An hour whose month is 0 belongs to no month in analyseData.
	 */
	double T[],H[],M[],G[],D[],Wd[],Wv[],Cc[],Pr[];
	boolean draw[];

	// Contenu Affichage
    String outAnalysis;     // recommendations
	/**
	 * Row 0 holds the title, and rows 1 to 20 hold one strategy each. The matching val arrays hold
	 * the same cells by [month][strategy + 1] for paint, and month row 0 and column 0 are never
	 * filled.
	 */
	String txtAnalysis[];
	String valAnalysis[][];
	String txtPercent [];
	String valPercent[][];
	String txtHours[];
	String valHours[][];
	/**
	 * Text blocks for the year-chart screens and the report, rebuilt by analyseData. Rows 0 to 4
	 * of the day-night, sun and wind blocks copy the station lines and the month header of this
	 * climate block.
	 */
	String txtClimate[];
	String txtDaynight[];
	String txtSun[];
	String txtWind[];

	Container container;
	private JPanel jPa_0;
	private JLabel jLa_T;
	private JLabel jLa_H;
	private JLabel jLa_S;
	graphDisplay gDisplay;								// Image d'affichage, drawing canvas

	// -----------   Constructor : tables, window, climate file ----------------------
	climcad(String ClimFn) {
		// The order of steps matters here. The tables and arrays come first, then the window, then
		// langSet, readFile and analyseData, because analyseData reads the labels langSet makes
		// and the data readFile fills. pack and setVisible come last, once the window holds data
		// to draw.
		ClimateFn = ClimFn;

		JM = new int[] {0,31,59,90,120,151,181,212,243,273,304,334,365};
		joursMois = new int[] {31,28,31,30,31,30,31,31,30,31,30,31};

		// Donnees horaires : 365 jours x 24 h
		T = new double[8760];
		H = new double[8760];
		M = new double[8760];
		G = new double[8760];
		D = new double[8760];
		Wd = new double[8760];
		Wv = new double[8760];
		Cc = new double[8760];
		Pr = new double[8760];
		draw = new boolean[8760];

		// Tables of the analysis : row 0 holds the title, then one row per strategy
		tableau = new int[13][stratProperties.length];
		comptesGrp = new int[stratProperties.length];
		txtAnalysis = new String[stratProperties.length + 1];
		valAnalysis = new String[13][stratProperties.length + 1];
		txtPercent = new String[stratProperties.length + 1];
		valPercent = new String[13][stratProperties.length + 1];
		txtHours = new String[stratProperties.length + 1];
		valHours = new String[13][stratProperties.length + 1];
		// Each row count matches the indices analyseData writes: 0 to 12 for the climate block, 0
		// to 9 for the day-night and wind blocks, and 0 to 6 for the sun block.
		txtClimate = new String[13];
		txtDaynight = new String[10];
		txtSun = new String[7];
		txtWind = new String[10];

		// Strategy colours : R, G, B and weight from stratProperties columns 3 to 6
		for (int i = 0; i < stratProperties.length; i++) {
			// For example, strategy 0 gets the colour (250, 75, 10) with weight 100 from its row.
			for (int k = 0; k < 4; k++) labelColor[i][k] = (int) stratProperties[i][k + 3];
		}

		// Window : the chart, the labels below it and the menu bar
		container = getContentPane();
		gDisplay = new graphDisplay();
		gDisplay.setPreferredSize(new Dimension(imgX, imgY));
		gDisplay.setBackground(applicationBackgroundColor);
		// Cursor readout : the values under the mouse in the labels below the chart
		gDisplay.addMouseMotionListener(new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e) {
				// The listener uses jLa_T, jLa_H and jLa_S, which are created just below.
				// Mouse-move events can arrive only after the window is shown at the end of the
				// constructor, by which time the labels exist.
				int x = e.getX();
				int y = e.getY();
				// The sun charts have no value to read under the cursor, and paint hides the label
				// panel for them.
				if (displayMode >= 20) return;
				// yearChart is true inside the year chart box in modes 4 to 8 and 10: x from 20 up
				// to but not including 540, and y from just below 140 down to 260. That keeps the
				// day index in 0 to 364 and the hour in 0 to 23. Elsewhere, and in the other
				// modes, the cursor is read as a point on the psychrometric chart.
				boolean yearChart = ((displayMode > 3 && displayMode < 9) || displayMode == 10)
						&& x >= x1T && x < x1T + x2T && y > y1T && y <= y1T + y2T;
				double[] val;
				String date;
				if (yearChart) {
					val = transformReverseT(x, y);
					date = dateReverse(x, y);
				} else {
					// transformReverse returns temperature, relative humidity and dew point at the
					// pixel. Above 100 % the pixel lies past the saturation curve, so no matching
					// hour is searched for.
					val = transformReverse(x, y);
					date = (val[1] > 100) ? null : dataReverse(val[0], val[1]);
				}
				String txtT = " ";
				String txtH = " ";
				if (!yearChart && val[1] > 100) {
					// above the saturation curve : nothing to read
				} else if (!yearChart || displayMode == 4) {
					txtT = String.format("T = %.1f ºC", val[0]);
					txtH = String.format(((english) ? "RH = %.0f %%   Tdew = %.1f ºC" : "HR = %.0f %%   Tros\u00e9e = %.1f ºC"), val[1], val[2]);
				} else if (displayMode == 5) {
					txtT = String.format(((english) ? "Sun height = %.0f º" : "Hauteur du soleil = %.0f º"), val[0]);
					txtH = String.format(((english) ? "Azimuth = %.0f º" : "Azimut = %.0f º"), val[1]);
				} else if (displayMode == 6) {
					txtT = String.format("Global = %.0f W/m2", val[0]);
					txtH = String.format(((english) ? "Diffuse = %.0f W/m2" : "Diffus = %.0f W/m2"), val[1]);
				} else if (displayMode == 7 || displayMode == 8) {
					txtT = String.format(((english) ? "Wind speed = %.1f m/s" : "Vitesse du vent = %.1f m/s"), val[0]);
					txtH = String.format("Direction = %.0f º", val[1]);
				}
				jLa_T.setText(txtT);
				jLa_H.setText(txtH);
				jLa_S.setText((date == null) ? " " : date);
			}
		});
		jLa_T = new JLabel(" ");
		jLa_H = new JLabel(" ");
		jLa_S = new JLabel(" ");
		jPa_0 = new JPanel();
		jPa_0.add(jLa_T);
		jPa_0.add(jLa_H);
		jPa_0.add(jLa_S);
		container.add(gDisplay, BorderLayout.CENTER);
		container.add(jPa_0, BorderLayout.SOUTH);
		// myMenu reads the language and the current modes once, when it is built. It is built
		// again wherever labels or check marks must be redrawn from the fields.
		setJMenuBar(new myMenu());

		langSet();
		// The format is chosen by the extension alone. Any name that does not end in .epw, in any
		// letter case, is read as semicolon-separated DAT.
		String format = ClimateFn.toLowerCase().endsWith(".epw") ? "epw" : "dat";
		readFile(ClimateFn, format);
		setTitle(new StringBuilder().append(appName).append(" - ").append(ClimateFn).append(" (").append(format.toUpperCase()).append(")").toString());
		analyseData();

		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		pack();
		setVisible(true);
	}

	// Texts of the tables, reports and labels, in the language set by english
	private void langSet() {
		// Rebuilds every language-dependent text and replaces stratLabel. The strategy names in
		// labels must stay in the order of the stratProperties rows, twenty of them, because entry
		// i names row i.
		String[] labels;
		if (english) {
			nomMois = new String[] {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
			header = appName + " " + appVersion + " - climate analysis";
			title = "PASSIVE DESIGN STRATEGIES";
			footer = "Selected months only; the hours of the other months are not counted.";
			titleAnalysis = "Strategies by month";
			titlePercent = "Strategies : % of the month's hours";
			titleHours = "Strategies : hours per month";
			legend0 = "Hours in each strategy zone";
			// These thresholds repeat the grading in analyseData and paint (hours × weight / 3
			// above 600, 310 and 144), so a change to either grading must be mirrored in both
			// language versions of this legend.
			legend1 = "+++ : over 600   ++ : over 310   + : over 144   - : 144 or less   (hours x weight / 3)";
			legend2 = "The weight of each strategy follows the colon.";
			appAboutHeader = appName + " " + appVersion;
			appAboutBody = new String[] {
				"Bioclimatic chart of an hourly climate file :",
				"each point is one hour, coloured by its temperature,",
				"the grey zones are the passive design strategies.",
				"",
				"Display : strategies by month, climate variables,",
				"          wind rose, stereograph and sundial.",
				"Select  : the months taken into the analysis.",
				"Climate : temperature forcing, altitude and",
				"          climate change scenarios.",
				"File    : open an EPW or DAT climate file,",
				"          export the strategies report.",
				"Help    : manual, EPW climate data, language.",
				"", "", "", ""};
			labels = new String[] {"Comfort zone", "Below -5 ºC", "Humidification", "Below 5 ºC", "Below 2 ºC",
				"Below 6 ºC", "Below 10 ºC", "From -5 to 8 ºC", "Below 12 ºC", "Below 18 ºC", "Below 18 ºC",
				"Below 16 ºC", "From 8 to 38 ºC", "19 ºC and above", "28 ºC and above", "Thermal mass",
				"Mass + night ventilation", "Natural ventilation", "Evaporative cooling", "Air conditioning"};
		} else {
			nomMois = new String[] {"jan","f\u00e9v","mar","avr","mai","juin","juil","ao\u00fbt","sep","oct","nov","d\u00e9c"};
			header = appName + " " + appVersion + " - analyse climatique";
			title = "STRAT\u00c9GIES DE CONCEPTION PASSIVE";
			footer = "Mois s\u00e9lectionn\u00e9s seulement ; les heures des autres mois ne sont pas compt\u00e9es.";
			titleAnalysis = "Strat\u00e9gies par mois";
			titlePercent = "Strat\u00e9gies : % des heures du mois";
			titleHours = "Strat\u00e9gies : heures par mois";
			legend0 = "Heures dans chaque zone de strat\u00e9gie";
			legend1 = "+++ : plus de 600   ++ : plus de 310   + : plus de 144   - : 144 ou moins   (heures x poids / 3)";
			legend2 = "Le poids de chaque strat\u00e9gie suit les deux-points.";
			appAboutHeader = appName + " " + appVersion;
			appAboutBody = new String[] {
				"Diagramme bioclimatique d'un fichier climatique horaire :",
				"chaque point est une heure, color\u00e9e selon sa temp\u00e9rature,",
				"les zones grises sont les strat\u00e9gies de conception passive.",
				"",
				"Affichage : strat\u00e9gies par mois, variables climatiques,",
				"            rose des vents, st\u00e9r\u00e9ographe et cadran solaire.",
				"S\u00e9lection : les mois pris dans l'analyse.",
				"Climat    : for\u00e7age de temp\u00e9rature, altitude et",
				"            sc\u00e9narios de changement climatique.",
				"Fichier   : ouvrir un fichier climatique EPW ou DAT,",
				"            enregistrer l'analyse.",
				"Aide      : manuel, fichiers EPW, langue.",
				"", "", "", ""};
			labels = new String[] {"Zone de confort", "Sous -5 ºC", "Humidification", "Sous 5 ºC", "Sous 2 ºC",
				"Sous 6 ºC", "Sous 10 ºC", "De -5 \u00e0 8 ºC", "Sous 12 ºC", "Sous 18 ºC", "Sous 18 ºC",
				"Sous 16 ºC", "De 8 \u00e0 38 ºC", "19 ºC et plus", "28 ºC et plus", "Masse thermique",
				"Masse + ventil. nocturne", "Ventilation naturelle", "Refroidissement \u00e9vaporatif", "Climatisation"};
		}
		// Labels padded to one width so that the columns of the report line up
		stratLabel = new String[stratProperties.length];
		// Left-justified in 28 columns so the month values that follow line up in the report and
		// on the canvas. A longer name is not cut and pushes the rest of its row to the right.
		for (int i = 0; i < stratLabel.length; i++) stratLabel[i] = String.format("%-28s", labels[i]);
	}

    // ---------------------------------------– the menu bar -----------------------------------------------
    class myMenu extends JMenuBar {
        /**
         * The labels are kept in fields because the shared listener finds its branch by comparing
         * the action command, which defaults to the item text, with these strings.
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
         * The constructor reads english, displayMode, zoomMode, palette, selectMonth, GIECdate and
         * GIECssp once, to set the labels and the initial check marks. Later changes to those
         * fields do not reach an existing menu, so callers build a new one when the change must
         * show.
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
            stringLang = english ? "Version fran\u00e7aise" : "English version";
            stringAbout = english ? "About - terms of use" : "A propos - conditions d'utilisation";

            // The five menus are added to the bar at the end, in this order: File, Display,
            // Select, Climate, Help.
            JMenu fileMenu = new JMenu(english ? "File" : "Fichier");
            JMenu optionsMenu = new JMenu(english ? "Display" : "Affichage");
            JMenu selectMenu = new JMenu(english ? "Select" : "S\u00e9lection");
            JMenu simMenu = new JMenu(english ? "Climate" : "Climat");
            JMenu helpMenu = new JMenu(english ? "Help" : "Aide");

            // One listener serves every item. It compares the command with the labels in a fixed
            // order and runs the first match, so the labels must differ within one language;
            // otherwise only the earlier branch could ever run.
            ActionListener menuListener = new ActionListener() {
                public void actionPerformed(ActionEvent event) {
                    String command = event.getActionCommand();
                    // On cancel, openDlg leaves ClimateFn unchanged, so the current file is read
                    // again. readFile writes over the hourly arrays slot by slot, and analyseData
                    // then rebuilds every table before the repaint.
                    if (command.equals(stringOpenDat)) {
                        openDlg(new StringBuilder().append(appName).append(" : open ClimCAD data file").toString(),"dat");
                        readFile( ClimateFn , "dat" );
                        setTitle(new StringBuilder().append(appName).append(" - ").append(ClimateFn).append(" (DAT)").toString());
                        analyseData();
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
                        final String outputFn = new StringBuilder().append(titleStr).append(".txt").toString();
                        writeFile( outAnalysis , outputFn );
                    } else if (command.equals(stringQuit)) {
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
                        setJMenuBar(new myMenu());
                        climcad.this.revalidate();
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSelectMonthNone)) {
                        Arrays.fill(selectMonth, false);
                        setJMenuBar(new myMenu());
                        climcad.this.revalidate();
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringSimICU)) {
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
                        english = !english;
                        langSet();
                        setJMenuBar(new myMenu());
                        climcad.this.revalidate();
                        analyseData();
                        gDisplay.setVisible(false);
                        gDisplay.repaint();
                        gDisplay.setVisible(true);
                    } else if (command.equals(stringAbout)) {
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

                        javax.swing.JOptionPane.showMessageDialog(null, transformToHTML(txt));
                    }
                }
            };

			// main menu -----------------------------------------------------------------------------------
            JMenuItem item;
            KeyStroke key;

            // Keyboard shortcuts: Ctrl+O opens EPW, Shift+O opens DAT, Ctrl+S exports the report,
            // Ctrl+Q quits and Ctrl+H opens the manual.
            item = new JMenuItem(stringOpenEpw);
            key = KeyStroke.getKeyStroke(KeyEvent.getExtendedKeyCodeForChar('O'), InputEvent.CTRL_DOWN_MASK,
                    false);
            item.setAccelerator(key);
            item.addActionListener(menuListener);
            fileMenu.add(item);
            
            item = new JMenuItem(stringOpenDat);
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

    /**
     * Asks for the offset that simTemp adds to every temperature. The caller reruns analyseData
     * afterwards.
     */
    private void icuDlg() { // ICU simulate temperature forcing
        String txt = "<html><body>Temp. offset [\u00baC]</body></html>";
        // The default text is the current offset as stored, so pressing OK on the default keeps
        // it. A comma is read as the decimal separator, so "1,5" gives 1.5. Cancel, or text that
        // is not a number, keeps the old value.
        String answer = JOptionPane.showInputDialog(null, txt , String.valueOf(ICUtempOffset) );
        if(answer != null){ try { ICUtempOffset = Double.parseDouble(answer.replace(',', '.')); } catch (NumberFormatException e) { } }
    }

    /**
     * Sets userAltVal. simTemp and the displayed correction use its difference from stationAltVal
     * at 0.65 ºC per 100 m, so a user altitude 200 m above the station lowers every temperature by
     * 1.3 ºC.
     */
    private void altDlg() { // override station altitude location
        String txt = new StringBuilder().append("<html><body><br>")
                .append(english ? "EPW climate file altitude : " : "Altitude station fichier EPW : ")
                .append(stationAlt)
                .append(" [m]<br>")
                .append(english ? "New altitude ? [m]" : "Nouvelle altitude ? [m]")
                .append("</body></html>"  ).toString();
        // Same rules as icuDlg: the default is userAltVal as stored, for example 152.7, "152,7"
        // reads as 152.7, and Cancel or text that is not a number keeps userAltVal.
        // stationAlt is shown as stored, for comparison.
        String answer = JOptionPane.showInputDialog(null, txt , String.valueOf(userAltVal) );
        if(answer != null){ try { userAltVal = Double.parseDouble(answer.replace(',', '.')); } catch (NumberFormatException e) { } }
    }

	/**
	 * AWT canvas whose paint redraws the whole picture from the frame's fields on each call. It
	 * keeps no state of its own between calls.
	 */
	class graphDisplay extends Canvas {
		@Override
		public void paint(Graphics g)
		{
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_RENDERING,RenderingHints.VALUE_RENDER_SPEED);
			g.setFont(tableFont);
			
			double[] res = new double[2];
			// The humidity curves store one point per whole degree. The widest zoom, −40 to 55 ºC,
			// needs 96 of the 100 slots, so a wider temperature range would need larger arrays.
			int x[] = new int[100];
			int y[] = new int[100];
			// With the default size, the sun charts are centred at (460, 230).
			int centerX = imgX/2;
			int centerY = imgY/2 - 30;
			
			// Modes below 20 share the psychrometric chart, the colour bar and the side texts.
			// Modes 20 and 21 draw the sun charts on white and hide the label panel.
			if (displayMode < 20){
				
				jPa_0.setVisible(true);
				
				g.setColor(applicationBackgroundColor);
				g.fillRect(0, 0, centerX*2+20, centerY*2+30);
				
				//Psy chart drawing
				if (displayMode < 4){
					//Background
					int st = 2;
					for(int xx=x1;xx<x1+x2;xx+=st){
						Color col = applicationBackgroundColor;
						for(int yy=y2+y1;yy>y1;yy-=st){
							double[] result = transformReverse(xx,yy);
							// Only points below saturation are shaded; above 100 % the pixel keeps
							// the background colour.
							if (result[1] < 100){
								int[] strategies = testStrategy(result[0], result[1]);
								
								int A = 0;
								int R = 0;
								int G = 0;
								int B = 0;
								
								int cnt = 0;
								for(int i=0;i<strategies.length;i++){
									// A strategy adds its colour, scaled by its weight, when it
									// holds at the point and stratMode is either 0 or its own
									// index.
									if (((i == stratMode) || (stratMode == 0)) && (strategies[i] == 1)) {
										A = labelColor[i][3];
										R += labelColor[i][0]*A;
										G += labelColor[i][1]*A;
										B += labelColor[i][2]*A;
										cnt += A;
									}
								}
					
								// This takes the weighted mean of the holding strategies, and the
								// home screen turns it to grey. If only strategy 0 holds, the sums
								// are 25000, 7500 and 1000 with weight 100, giving (250, 75, 10),
								// or grey 33500 / 3 / 100 = 111 on the home screen.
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
				// Relative humidity curves from 10 % to 100 % in steps of 10, sampled at each
				// whole degree across the zoom range. The 100 % curve is the saturation line.
				for (double H=10;H<=100;H=H+10){
					// draw lines
					int i = 0;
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
				// Strip under the chart that holds the temperature labels and the colour bar.
				g.fillRect(x1, y1+y2, x2, 20);
				
				// Vertical grid lines run down from the saturation curve to the axis every exi
				// degrees. The label x uses the same scale as transform, moved 5 px left so the
				// text sits over its line.
				for (double T=ex0[zoomMode];T<=ex1[zoomMode]; T += exi[zoomMode]){
					double H=100;
					res = transform(T, H);
					g.setColor(graphGridColor);
					g.drawLine((int) res[0], (int) res[1], (int) res[0], y1+y2);
					
					g.setFont(new Font("dialog",Font.PLAIN,10));
					g.setColor(graphLegendColor);
					double xx = x1+(int)(x2/(ex1[zoomMode]-ex0[zoomMode])*(T-ex0[zoomMode]))-5;
					g.drawString(String.format("%.0f", T) + "ºC",(int)xx,y1+y2+13);
				}
			
				// Colour bar with one pixel column per x. Column i maps back to the temperature
				// tt, so it shows the colour an hour at that temperature gets. Modes 5 to 8 and 10
				// colour points by other variables, so the bar is dark grey in those modes.
				for (int i=0;i<x2;i++){
					double tt = (double)i/(double)x2*(ex1[zoomMode]-ex0[zoomMode])+ex0[zoomMode];

					if ((displayMode >= 5) && (displayMode != 9)) g.setColor(new Color(64,64,64));
					else g.setColor(getColorPal(tt,palette));
					g.drawLine(i+x1,y1+y2,i+x1,y1+y2+3);		
				}
				
				//Points on psy chart
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
				int i;
				// Each hour of a selected month becomes one point at its corrected temperature and
				// measured humidity. Here the month comes from the hour index through HOYtoDate,
				// while analyseData takes it from the file's month column.
				for (i=0;i<T.length;i++){
					double[] date = HOYtoDate(i);
					if (selectMonth[(int)date[0]-1]){
						res = transform(simTemp(T[i]),H[i]);
						Color col = graphBackgroundColor;
						// Points are coloured by sun height in degrees in mode 5, radiation in 6,
						// wind speed in 7, wind direction dimmed by speed in 8, cloud cover in 10,
						// and corrected temperature in the other modes.
						if (displayMode == 5){
							double hc = transpos.getHC(Math.toRadians(stationLatVal), i);
							col = getColorPal(Math.toDegrees(hc),3);
						} else if (displayMode == 6){
							col = getColorPal(G[i],4);
						} else if (displayMode == 7){
							col = getColorPal(Wv[i],5);
						} else if (displayMode == 8){
							// The direction colour is scaled by speed up to 8 m/s, so a 4 m/s hour
							// gets half brightness, an hour at 8 m/s or more gets full colour, and
							// calm hours keep graphBackgroundColor.
							if (Wv[i] > 0) {
								col = getColorPal(Wd[i],6);
								int vMax = 8;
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
	

						int size = 3;
						g.drawOval((int)res[0]-size/2,(int)res[1]-size/2, size, size);
					}
				}
				System.out.println(i + " points dessines");	

				//Strategies label
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
				// The strategy numbers are drawn at each row's label position on the chart. Single
				// digits get a leading space so the ovals line up. Labels placed above 100 % get
				// '<' in front for rows 0 to 11 or ' >' after for the others, and their oval moves
				// 2 px to the right.
				if ((displayMode > 0) && (displayMode < 4)){
					g.setColor(tableColor);
					g.setFont(new Font("dialog",Font.BOLD,10));
					for (i = 0;i < stratProperties.length;i++){
						res = transform(stratProperties[i][1], stratProperties[i][2]);
						String txt = String.format("%.0f", (double)i);

						int offSet = -2;							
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
				
				// Right-hand strip with the relative humidity labels. Each label sits at the
				// height its curve reaches at the hot end of the axis, 10 px lower to clear the
				// line.
				g.setColor(graphBorderColor);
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
				// Home screen text: the about lines, then the file name and station data. The
				// correction shown combines the offset and altitude terms of simTemp but not the
				// scenario term; an offset of 0 with a user altitude 200 m above the station shows
				// −1.3 K.
				if (displayMode == 0) {
					g.setFont(new Font("dialog",Font.BOLD,16));
					g.drawString(appAboutHeader, x1+5, y1 + 20);
					g.setFont(tableFont);
					for(i=0;i<appAboutBody.length;i++){
						g.drawString(appAboutBody[i], x1+5, y1 + i*10 + 35);	
					}
					// After the loop i is 16, so the file line sits at y = 160 + 45 = 205 and the
					// station lines follow it at 10 px steps.
					g.drawString(((english) ? "File name : " : "Nom de fichier : ") + ClimateFn, x1+5, y1 + i*10+45);
					int xx = x1+5;
					int yy = y1 + (i+1)*10+45;
					g.drawString(((english) ? "Station name : " : "Nom de la station : ") + stationName + " ("+stationCountry+")", xx, yy);
					g.drawString(((english) ? "Latitude  : " : "Latitude  : ") + stationLat + "º", xx, yy+10);
					g.drawString(((english) ? "Longitude : " : "Longitude : ") + stationLon + "º", xx, yy+20);
					g.drawString(((english) ? "Altitude  : " : "Altitude  : ") + stationAlt + " m", xx, yy+30);						
					g.drawString(((english) ? "Temp correction : " : "Correction temp : ") + String.format("%1.1f",(ICUtempOffset-(userAltVal - stationAltVal)/100.0*0.65)) + " K", xx, yy+40);						
										
					
				} else
				if ((displayMode > 0) && (displayMode < 4)){
	
					// For each strategy row, the twelve month cells are filled with a colour. Mode
					// 1 grades hours × weight / 3 as analyseData does: red above 600, yellow above
					// 310, green above 144, and alternating greys below that. Modes 2 and 3 colour
					// the hours with palette row 7.
					for(i = 0;i < stratProperties.length;i++){
						//Month columns: colors
						Color col = applicationBackgroundColor;
						for(int m=1;m<13;m++){
							if (displayMode == 1){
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
							// Cell for month m and row i: x = 269 + (m − 1) × 334 / 12 in integer
							// steps, y = 16 + i × 201 / 20 + 5. Each cell is one pixel larger each
							// way, so neighbouring cells overlap and leave no gaps.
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
		
					// Text rows start at 1 because row 0 of txtAnalysis is the title. The same i
					// indexes the val arrays, whose column i holds strategy i − 1.
					for(i=1;i<txtAnalysis.length;i++){
						g.setColor(tableColor);
						g.drawString(stratLabel[i-1], x1+5, y1 + i*10+20);
						for (int m=0;m<12;m++){
							if (displayMode == 1) g.drawString(valAnalysis[m+1][i], x1S + m*x2S/12 + 5, y1 + i*10 + 20);
							else if (displayMode == 2) g.drawString(valPercent[m+1][i], x1S + m*x2S/12 + 5, y1 + i*10+20);
							else if (displayMode == 3) g.drawString(valHours[m+1][i], x1S + m*x2S/12 + 5, y1 + i*10 + 20);
						}
					}
					// After the loop i equals txtAnalysis.length, one past the last row, so the
					// legend and the correction line follow directly below the table.
					if (displayMode == 1) g.drawString(legend1, x1+5, y1 + i*10+25);
					else if (displayMode == 3) g.drawString(legend0, x1+5, y1 + i*10+25);
					g.drawString(((english) ? "Temp correction : " : "Correction temp : ") + String.format("%1.1f",(ICUtempOffset-(userAltVal - stationAltVal)/100.0*0.65)) + " K", x1+5, y1 + i*10+35);
					
					// The scenario line is drawn only for a future date. Its 11 px step, against
					// 10 for the lines above, puts it 21 px below the correction line when i is
					// 21.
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
					
					// Each hour of the year is a 1 × 4 px rectangle. x comes from the day (hour /
					// 24, floored) spread over 520 px for 365 days, and y rises from the bottom by
					// 5 px per hour of the day. Hour 4380, day 182 at noon, lands at x = 20 + 182
					// × 520 / 365 ≈ 279 and y = 260 − 60 = 200.
					double step = 1;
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
						
						// Hours of unselected months are drawn in the grey average of their colour
						// instead of being left out, so the whole year stays visible.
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
					// Hour axis labels at the bottom, middle and top of the year chart.
					g.drawString("0h", x1T-15, y1T + y2T + 5);
					g.drawString("12", x1T-15, y1T + y2T/2 + 5);
					g.drawString("24", x1T-15, y1T + 5);

					String[] mShort = {"J","F","M","A","M","J","J","A","S","O","N","D"};
					for(int m=0;m<12;m++)g.drawString(mShort[m],x1T+m*x2T/12+x2T/24-4,y1T + y2T + 15);
				} else if (displayMode == 9){
					for(int k=0;k<txtWind.length;k++){
						g.drawString(txtWind[k], x1+5, y1 + k*10+15);					
					}
				
					// The radius for speed v is r0 + v × r1, with r0 = 40 px and r1 = (290 − 80) /
					// 40 = 5.25 px per m/s. 20 m/s therefore reaches 145 px, half the box width,
					// and rings are drawn every 5 m/s.
					double rMax = 20;
					int cInt = 5;
					double r0 = 40;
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
						// The speed labels run down the south axis, one per ring.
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
										// Sundial: the shadow tip of a vertical stylus 40 px tall
										// lies stylet / tan(height) from its foot, opposite the
										// sun's azimuth. At 45º height the shadow is 40 px long.
										// Math.min caps the coordinates from above at 32000 for a
										// very low sun.
										xx = Math.min(32000,centerX - (int)(Math.sin(az) * stylet / Math.tan(hh)));
										yy = Math.min(32000,centerY + (int)(Math.cos(az) * stylet / Math.tan(hh)));
									} else {
										// Stereograph: the radius falls linearly from cercle at
										// the horizon to 0 at the zenith. At 30º height it is 207
										// − 69 = 138 px.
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
					
					int[] xPoints = new int[28801];
					int[] yPoints = new int[28801];

					((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);					
					// One sun path per month index in the range, on day JM[m], sampled every 0.2
					// h. Only points above the horizon join the polyline.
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
					
					// Hour lines: for each whole hour, the sun positions on days 30, 60 and so on
					// up to 360 are joined into the curve that clock hour traces over the year.
					// The point counter is reset after each hour.
					for(double h=0 ;h<24;h++){
						for(double m = 1;m<13;m++){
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

					// Hour labels on the June and December paths, days 172 and 355, moved 20 px
					// off the path. At noon the month name is added below or above.
					for(double h=1;h<23;h++){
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

					// The sundial places the station text near the bottom for northern latitudes
					// and near the top otherwise. The stereograph puts it in the top-left corner.
					if (displayMode == 21){
						g.drawString("DWC sundial", centerX -40,(int)(centerY + cercle));					
						xx = centerX - 85;
						yy = 40;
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

					// The same correction as on the home screen: offset plus altitude term,
					// without the scenario increment.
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
					
					// The same temperature colour bar and labels as on the psychrometric chart, so
					// the sun-chart colours can be read against it.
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
			// Program name in the lower-right part of the canvas, drawn last so it stays on top in
			// every mode.
			g.drawString(appName,x1+x2-230,x1+y2-5);
		
		}
	}

    /**
     * Worked case: hoy = 1000.5 gives day index 41, hour 16 and minute 30. Day 41 passes JM[1] =
     * 31 but not JM[2] = 59, so the month is 2 and the day is 41 − 31 + 1 = 11, giving {2, 11, 16,
     * 30}.
     */
    private double[] HOYtoDate(double hoy) {
        //converts hour of year to month, day, hour and minute
        int i, a, b, DOY, hh, mm;

        DOY = (int) Math.floor(hoy / 24.);
        hh = (int) hoy - DOY * 24;
        mm = (int)(((hoy - Math.floor(hoy))*60.));

        i = 1;
        // JM must be ascending and reach past the largest day index, or i runs past its end.
        while (DOY >= JM[i]) {
            i++;
        }

        b = DOY - JM[i-1] + 1;  // b is day (1->31)
        a = i;  // a is month (1-12)
        double[] result = {a,b,hh,mm};
        return result;
    }

    /**
     * Applies, in order, the user offset, the altitude correction and a scenario increment. In the
     * starting state (offset 0, user altitude equal to the station's, date 0) it returns T
     * unchanged.
     */
    private double simTemp(double T) {

        T += ICUtempOffset;

        // altitude correction of 0.65 degrees per 100 m
        T += (stationAltVal - userAltVal)/100.0*0.65;

        double[] dT2040 = {1.5, 1.5, 1.5, 1.6, 1.6};  // future climate scenario temperature increments
        double[] dT2060 = {1.6, 1.7, 2.0, 2.1, 2.4};
        double[] dT2100 = {1.4, 1.8, 2.7, 3.6, 4.4};

        // Date 3 with pathway 2 adds 2.7 + 2.5 = 5.2 ºC. The pathway indexes each increment array
        // directly.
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

    /**
     * Temperature colour under the current correction and palette, so point colours follow the
     * same shifted temperatures as the point positions.
     */
    private Color getColor(double T) {

        return getColorPal(simTemp(T),palette);
    }

    /**
     * Finds the first bound above val and interpolates each channel along the line through the two
     * neighbouring entries, clamped to 0 to 255. Below the first bound the first segment is
     * extended and clamped. At or above the last bound, or for NaN, no segment matches and the
     * result is black.
     */
    private Color getColorPal(double val, int palette) {

        //calculates color value based on gradient lookup table.

        int j,rx,gx,bx,r0,r1,g0,g1,b0,b1;
        double m, b;
        rx=0; gx=0; bx=0; r0=0; g0=0; b0=0; r1=0; g1=0; b1=0; m=0; b=0;

        //find col index
        j = 1;
        while (j < tempSet[palette].length) {
            if (val < tempSet[palette][j]) {
                r0 = colorSet[palette][j-1].getRed();
                g0 = colorSet[palette][j - 1].getGreen();
                b0 = colorSet[palette][j - 1].getBlue();
                r1 = colorSet[palette][j].getRed();
                g1 = colorSet[palette][j].getGreen();
                b1 = colorSet[palette][j].getBlue();

                m = (r1 - r0) / (tempSet[palette][j] - tempSet[palette][j - 1]);  // linear interpolation
                b = r1 - m * tempSet[palette][j];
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

        return new Color(rx,gx,bx);
    }


	/**
	 * Rebuilds every table from the hourly arrays and the current settings. For each month it
	 * counts strategy hours, degree-hours, temperatures, radiation, wind and sun-height bands over
	 * the hours whose file month matches and whose month is selected. It then sums the year and
	 * formats the text blocks that paint and composeTxt show. It must run after any change to the
	 * data, the month selection, the language or the temperature settings.
	 */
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
			// Each month scans all 8760 slots, but an hour is tested only in the month its file
			// month names, so each hour is classified at most once per run.
			for(int i = 0; i < T.length; i++) {		//Hour
				//Calcul des températures et durées passées sur le mois---------------------------
				if(M[i] == m && selectMonth[m-1]) {

					//Retrieve strategy by temperature and humidity
					int[] cnt = testStrategy(simTemp(T[i]), H[i]);

					//Analyse strategy hours by group
					for (int d = 0; d < cnt.length; d++) comptesGrp[d] += cnt[d];
					draw[i] = true;	//Draw on diagrams

					// Degree-hours below each base temperature. An hour at 5 ºC adds 13 to the
					// 18/10 total, 15 to 20/12 and 17 to 22/14, and dividing by 24 after the month
					// turns the sums into degree-days.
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
					DNDMsum[m] += (hc > 0) ? 1 : 0;
					DNCMsum[m] += ((hc > -6) && (hc <= 0)) ? 1 : 0;
					DNNMsum[m] += ((hc > -12) && (hc <= -6)) ? 1 : 0;
					DNAMsum[m] += ((hc > -18) && (hc <= -12)) ? 1 : 0;
				}
				// The average divides the sum by the month's full hour count, 744 for January. The
				// line sits inside the hour loop, so it runs for every hour and the last pass sets
				// the final value.
				TMavg[m] = TMsum[m]/(joursMois[m-1]*24);
				WVMavg[m] = WVMsum[m]/(joursMois[m-1]*24);
			}
			// Dark hours are whatever is left of a selected month after the four bands. For a
			// 31-day month that is 744 h minus the banded hours; an unselected month adds none.
			if (selectMonth[m-1]) DNXMsum[m] = (joursMois[m-1]*24) - DNDMsum[m] - DNCMsum[m] - DNNMsum[m] - DNAMsum[m];
			// Monthly degree-hours become degree-days before they are added to the yearly totals.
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
		txtClimate[3] += "    " + (english ? "Temp Offset  : " : "Offset temp  : ") + String.format("%1.1f", ICUtempOffset) + " K";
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
			// Unselected months show a '.' padded to five characters, the width of the numbers.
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
		// Yearly shares are taken of 8760 hours, whichever months are selected.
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
			// Hourly radiation sums are divided by 1000 and labelled kWh/m2 in the yearly column.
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
			// Hours in the wind band as a share of the month: 372 hours in January is 50 %.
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
		String tab = "";
		for(int strategy = 0; strategy < stratLabel.length; strategy++) {
			double sum = 0;
			txtHours[strategy+1] =  (stratLabel[strategy] + ":");
			for(int month = 1; month < 13; month++) {
				// Right-aligns counts of up to three digits, so 5 becomes '  5' and 42 becomes '
				// 42'. A four-digit count pushes the rest of the row to the right.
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
				// Share of the month's hours: 372 of January's 744 prints as 50. The yearly share
				// divides the row sum by 8760.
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
				// A strategy with weight 3 and 250 hours scores 250 and gets '  +'. Weight 2 with
				// 500 hours scores 333 and gets ' ++'. The weight follows the colon at the end of
				// the row.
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

    // TEST : renvoie, par catégorie, le nombre de stratégies validées pour le point (T,H)
    private int[] testStrategy(double T, double H) {
        // transform du point (T,H)
        double[] res = transform(T, H);
        // Tests the point against every droites row in pixel coordinates and returns, for each
        // strategy index, how many of its zones contain the point. All rows are tested before any
        // zone is decided, because a zone needs every one of its rows to pass.
        double xPoint = res[0];
        double yPoint = res[1];

        // test position Point/droites - une stratégie est définie si tous les critères sont réunis
        boolean[] test = new boolean[droites.length];
        for (int d = 0; d < droites.length; d++) {
            c0 = transform(droites[d][2], droites[d][3]); // premier point d'extrémité
            c1 = transform(droites[d][4], droites[d][5]); // second point d'extrémité
            // calcul de la droite passant par les deux points d'extrémité
            double dx = Math.max(c1[0] - c0[0], 0.01);
            double dy = c1[1] - c0[1];
            double a = dy / dx;
            double b = c0[1] - a * c0[0];

            // coordonnées sur la droite à l'abscisse et à l'ordonnée du point
            double yDroite = a * xPoint + b;
            // For a segment that is level on screen, a is 0 and xDroite becomes infinite or NaN.
            // Only sides 2 and 3, which use yDroite, give a meaningful result for such a segment.
            double xDroite = (yPoint - b) / a;

            test[d] = false;
            // Side 0 passes left of the line and side 1 on it or to its right. Side 2 passes above
            // it on screen (smaller y, higher humidity ratio) and side 3 on it or below.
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

        // A zone holds when all its rows pass. It then adds one to the strategy named in column 1
        // of its first row, so the rows of one zone must agree on column 1.
        for (int id = 0; id < droites.length; id++) {
            if (cntIDd[id] > 0 && (cntIDd[id] == cntIDp[id])) {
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
        // Saturation vapour pressure in Pa from an exponential fit, with one branch at or below 0
        // ºC and one above. The humidity ratio W then follows from the relative humidity at
        // sea-level pressure.
        double Psat = 0;
        double W = 0;

        if (T <= 0) {
            Psat = 3.61633E12 * Math.exp(-6150.6 / (T + 273.33));
        } else {
            Psat = 1.40974E10 * Math.exp(-3928.5 / (T + 231.667));
        }
        // Worked case: 20 ºC and 50 % give a saturation pressure near 2343 Pa and W = 0.62198 ×
        // 1171.5 / (101325 − 1171.5) ≈ 0.00728.
        W = 0.62198 * H / 100.0 * Psat / (Patm - H / 100.0 * Psat);

        double px = x2 / (ex1[zoomMode] - ex0[zoomMode]);
        double py = y2 / (ey1[zoomMode] - ey0[zoomMode]);
        // At zoom level 2 that point maps to x = (int)(16.69 × 35) = 584 and y = 460 − (int)(11500
        // × 0.00728) = 460 − 83 = 377. Both are truncated to whole pixels.
        int x = x1 + (int) (px * (T - ex0[zoomMode]));
        int y = y1 + y2 - (int) (py * W);
        double[] result = {x, y};
        return result;
    }

    // Return Date
    private String dateReverse(int xPos, int yPos) {
        int doy = (int) ((double) (xPos - x1T) / x2T * 365.0);
        int hod = (int) ((double) (y1T + y2T - yPos) / y2T * 24.0);
        int mm = 0;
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
        // Returns the date of the first hour whose stored temperature lies within 0.2 ºC and whose
        // humidity lies within 2 % of the given values, or null when none does. The search runs
        // linearly over 8760 hours on every mouse move over the chart.
        double tolT = 0.2;
        double tolH = 2.0;
        boolean foundFlag = false;
        int h = 0;
        for (h = 0; h < T.length; h++) {
            if (Math.abs(T[h] - TT) < tolT && Math.abs(H[h] - HH) < tolH) {
                foundFlag = true;
                break;
            }
        }
        int doy = h / 24;
        int hour = h - doy * 24;
        int day = 0;
        int mm;
        // Sums month lengths until they pass doy, then takes the last month back off so that day
        // is the first day of month mm - 1. December is taken off at mm = 12; nothing is summed
        // when no hour matched.
        for (mm = 0; foundFlag && mm <= joursMois.length; mm++) {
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
        // Inverse of transform. x gives the temperature on the zoom scale and y gives the humidity
        // ratio. Relative humidity is then solved from W = 0.62198 φ Ps / (P − φ Ps) as φ = W P /
        // (Ps (0.62198 + W)), so values above 100 lie past the saturation curve. Pixel (584, 377)
        // at zoom 2 gives about 20 ºC and 50 %.
        double Psat = 0;
        double px = x2 / (ex1[zoomMode] - ex0[zoomMode]);
        double py = y2 / (ey1[zoomMode] - ey0[zoomMode]);
        double T = (xPos - x1) / px + ex0[zoomMode];
        if (T <= 0) {
            Psat = 3.61633E12 * Math.exp(-6150.6 / (T + 273.33));
        } else {
            Psat = 1.40974E10 * Math.exp(-3928.5 / (T + 231.667));
        }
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
        // Same day and hour mapping as dateReverse. The resulting hour of year indexes the hourly
        // arrays directly, so the caller keeps the cursor inside the chart to stay within 0 to
        // 8759. Modes 9 and 10 match no branch and return zeros.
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
            // Sun height and azimuth in whole degrees at the start of that hour.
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

    /**
     * Dew point by inverting the saturation pressure fit. The partial pressure φ Ps is put back
     * into the same exponential, solved for temperature, on the branch chosen by the air
     * temperature; the scale constant cancels. At 20 ºC and 50 % this gives about 9.3 ºC.
     */
    private double getT_dew(double T, double HR) {
        double Td;
        if (T > 0) {
            double p_sat = 1.40574 * Math.pow(10, 10) * Math.exp(-3928.5 / (T + 231.667)); // p_sat : Pa
            double p_prt = p_sat * HR / 100;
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

        // Shows an open dialog filtered to one extension. On approval it stores the path in
        // ClimateFn and the file in fileDirectory; on cancel it returns ClimateFn unchanged. The
        // filter only narrows the list, so a file of another kind can still be picked and is then
        // read with the format the caller passes.
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(dlgTitle);
        // Given a file rather than a folder, JFileChooser starts in that file's parent folder.
        chooser.setCurrentDirectory(fileDirectory);

        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                fileExtension + " files", fileExtension);
        chooser.setFileFilter(filter);

        int returnVal = chooser.showOpenDialog(null);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String selectedFile = chooser.getSelectedFile().getPath();
            fileDirectory = chooser.getSelectedFile();
            if (selectedFile != null) {
                ClimateFn = selectedFile;
            }
        }
        System.out.println("selected file = " + ClimateFn);
        return (ClimateFn);
    }

    // SAVE DIALOG FILE
    private String saveDlg(String dlgTitle, String fileExtension) {

        // Suggests 'output' in the current folder. Returns the chosen path, or null when the
        // dialog is not approved.
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle(dlgTitle);
        chooser.setSelectedFile(new File("output"));
        FileNameExtensionFilter filter = new FileNameExtensionFilter(
                fileExtension + " files", fileExtension);
        chooser.setFileFilter(filter);
        int returnVal = chooser.showSaveDialog(null);
        String selectedFile = null;
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            selectedFile = chooser.getSelectedFile().getPath();
        }
        System.out.println("selected file = " + selectedFile);
        return (selectedFile);
    }

    // READ DATA-FILE
    private void readFile(String fileName, String fileFormat) {

        // Parses one climate file into the station fields and the hourly arrays, which are not
        // cleared first. Any exception, from a missing file to a short line or a bad number, stops
        // reading at that point with an error dialog and keeps what was read so far.
        try (FileInputStream infstream = new FileInputStream(fileName)) {

            DataInputStream in = new DataInputStream(infstream);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            // DAT format, separated by ';'. Lines whose first field is exactly '#' are skipped.
            // The next seven lines are key;value station settings, counted whether or not the key
            // is known. Every later line is month;hour index;T;H;G;D;Wd;Wv, stored at the hour
            // index it gives.
            if (fileFormat.equals("dat")) {
                String fileSeparator = ";";
                String strLine;
                int c = 0;
                while ((strLine = br.readLine()) != null) {
                    String[] fields = strLine.split(fileSeparator, -1);

                    if (!fields[0].equals("#")) { // invalide les commentaires
                        if (c < 7) {
                            if (strLine != null) {
                                if (fields[0].equals("stationName")) {
                                    stationName = fields[1];
                                } else if (fields[0].equals("stationState")) {
                                    stationState = fields[1];
                                } else if (fields[0].equals("stationCountry")) {
                                    stationCountry = fields[1];
                                } else if (fields[0].equals("stationLat")) {
                                    // Each numeric station field is parsed as soon as it is read,
                                    // so the string and its double stay paired.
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
                            // DAT lines carry no cloud cover or precipitation, so those arrays
                            // keep the values of any earlier file.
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
        // Writes the report that composeTxt builds from the current tables, followed by a final
        // EOF line. A failure shows an error dialog and prints the message.
        txt = composeTxt();
        if (txt != null) {
            try (FileWriter outfstream = new FileWriter(OutputFn)) {
                BufferedWriter out = new BufferedWriter(outfstream);
                out.write(txt);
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
        // Builds the report as one string: the header, the whole climate block, then rows 5 onward
        // of the day-night, sun and wind blocks, since rows 0 to 4 repeat the climate block's
        // station lines and month header. Then come the graded strategies with both legends, the
        // percentages, the hours, and the file and program lines.
        String txt = header + "\n" + "\n";
        for (int i = 0; i < txtClimate.length; i++) {
            txt += txtClimate[i] + "\n";
        }
        txt += "\n";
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
        // Wraps the message so JOptionPane renders it as HTML, which turns the <br> tags into line
        // breaks.
        String[] header = new String[2];
        header[0] = "<html><body>";
        header[1] = "</body></html>";
        return header[0] + message + header[1];
    }
// -----------   Main to start the application ----------------------
// Launching argument : climate data file name

    public static void main(String[] args) {
        // With no argument, the default DAT name is opened from the working folder. A missing file
        // shows the read-error dialog, and the window still opens with all-zero data.
        String ClimFn = "met_dummy.dat";
        if (args.length > 0) {
            ClimFn = args[0];
        }
        new climcad(ClimFn);
    }
	}
