package belrorex;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

// Main frame of the application: branding, station and display settings, colour and
// temperature palettes, stratification and line tables, and the UI component references.
@SuppressWarnings("serial")
class climcad extends JFrame 
	{
	transPos transpos = new transPos();

	String appName = "Design With Climate";
	String appVersion = "beta 0.6";
	String appBuild = "2025-08";
	String appAboutHeader;
	/**
	 * The array has a fixed 16 slots, and each slot stays null until it is filled.
	 */
	String[] appAboutBody = new String[16];

	boolean english = true;
	/**
	 * Stays null until a directory is assigned.
	 */
	File fileDirectory=null;

	String ClimateFn;
	String stationName = "-";
	String stationState = "-";
    String stationCountry = "-";
	String stationZone = "0";								// UTC zone
	String stationLat = "45";
	String stationLon = "0";
	String stationAlt = "0";
	/**
	 * These values are parsed once, when the frame is constructed, from the string defaults above.
	 * Assigning a new string later leaves the double unchanged, so both must be set together. A
	 * default that is not a valid number throws NumberFormatException during construction.
	 */
	double stationZoneVal = Double.parseDouble(stationZone);
	double stationLatVal = Double.parseDouble(stationLat);
	double stationLonVal = Double.parseDouble(stationLon);
	double stationAltVal = Double.parseDouble(stationAlt);
	
/**
 * This copies stationAltVal at construction, 0 by default. Later changes to either field are not
 * mirrored in the other.
 */
double userAltVal = stationAltVal;							// altitude utilisateur
double ICUtempOffset = 0;
int GIECdate = 0;								// periode climatique
int GIECssp = 2;								// scenario SSP
int displayMode = 0;							// mode d'affichage

	/**
	 * There is one flag per month, twelve in all, and every month starts selected.
	 */
	boolean[] selectMonth={true,true,true,true,true,true,true,true,true,true,true,true};

	int imgX=920;									//Graph Layout
	int imgY=520;
	
	int inTop=0;									//Insets
	int inLeft=0;
	
	int x1=0;										//Area limits
	int y1=0;
	int x2=918;
	int y2=460;
	
	int x1S=269;									//legend position
	int x2S=334;
	int y1S=16;
	int y2S=201;
	
	/**
	 * These offsets are taken from x1 and y1 once, at construction: with x1=0 and y1=0 this gives
	 * x1T=20 and y1T=140. Moving x1 or y1 afterwards does not move this chart. The polar chart
	 * below behaves the same way.
	 */
	int x1T=x1+20;									//Yearly chart
	int y1T=y1+140;
	int x2T=520;
	int y2T=120;
	
	int x1R=x1+20;									//Polar chart
	int y1R=y1+115;
	int x2R=290;
	int y2R=290;
	
	//Default Colors
	Color applicationBackgroundColor = new Color(24,24,24);
	Color applicationPrintableBackgound = Color.white;
	Font tableFont = new Font("lucida console",Font.PLAIN,11);
	Color tableColor = Color.white;
	Color graphGridColor = Color.gray;
	Color graphBackgroundColor = Color.black;
	Color graphLegendColor = Color.black;
	Color graphBorderColor = Color.gray;


	int zoomMode = 2; // mode de zoom

	//Custom Zoom Config
	double ex0[] = {-40,0,-15,-25,-40};
	/**
	 * ex0, ex1, exi, ey0 and ey1 hold five entries each. Keep them the same length so an index
	 * valid in one is valid in all of them.
	 */
	double ex1[] = {55,55,40,30,15};
	double exi[] = {10,5,5,5,5};
	double ey0[] = {0,0,0,0,0};
	double ey1[] = {0.08,0.08,0.04,0.025,0.015};

	//Colors Config
	int palette = 0;
	int colorSetSize = 10;
	/**
	 * Java runs field initialisers in textual order, so applicationBackgroundColor must stay
	 * declared above this table; moved below it, row 7 would hold null. Each row here pairs with
	 * the tempSet row of the same index and has the same length (row 0 has 11 colours for 11
	 * limits, row 8 has 3 for 3), so a colour added to a row needs a limit added to its partner.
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
	 * Limits in each row rise from left to right and match the colour count of the colorSet row at
	 * the same index. The first and last values of a row are wide outer bounds, such as -50 and 60
	 * in row 0.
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
	 * The row count comes from stratProperties, 20 rows at present, so this declaration must stay
	 * below that table. Adding a strata row grows this array to match, with four int slots per
	 * row, all starting at 0.
	 */
	int labelColor[][] = new int [stratProperties.length][4];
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
	 * These month tables are left unallocated here and stay null until they are assigned.
	 */
	int JM[];
	int joursMois[]; // jours par mois
	String nomMois[];

	// Sections Textes du tableau
	String header;
	String title;
	String titleHours;
	String titlePercent;
	String titleAnalysis;
	String legend0;
	String legend1;
	String legend2;
	String footer;
	String stratLabel[];

	double c0[];
	double c1[];
	int comptesGrp[];

	// Donnees Tableau
	int [][]tableau;

	/**
	 * The series arrays start as null; code that reads them before they are assigned fails with
	 * NullPointerException.
	 */
	double T[],H[],M[],G[],D[],Wd[],Wv[],Cc[],Pr[];
	boolean draw[];

	// Contenu Affichage
	String outAnalysis;
	String txtAnalysis[];
	String valAnalysis[][];
	String txtPercent [];
	String valPercent[][];
	String txtHours[];
	String valHours[][];
	String txtClimate[];
	String txtDaynight[];
	String txtSun[];
	String txtWind[];

	Container container;
	private JPanel jPa_0;
	private JLabel jLa_T;
	private JLabel jLa_H;
	private JLabel jLa_S;
	graphDisplay gDisplay;								// Image d'affichage 

	}
