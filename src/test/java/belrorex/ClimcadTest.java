/*
 * Starts the climcad program under Swing on an hourly weather file the test writes, then drives it
 * through its menu bar and input dialogs, and calls its non-public methods by reflection, checking
 * its fields and the image it paints. One shared frame, app, is built in start and disposed in
 * stop, and home puts it back on all months, present climate and the Home view before each test.
 * Every call that touches the frame goes through edt, which runs it on the event dispatch thread
 * and rethrows its exception on the test thread. Tests that change fields or settings restore
 * them, in finally blocks or by later clicks, so the next test sees the default analysis.
 */
package belrorex;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The program started on a small EPW file that the test writes, driven as a user would. */
public class ClimcadTest {

	static File dir;
	/**
	 * Shared by every test; created once in start, so state left by one test carries into the next
	 * unless home or the test resets it.
	 */
	static climcad app;

	/** 8760 hours at 50 % RH, T = 20.5 + 0.2 x hour of day: every hour in the comfort zone. */
	static File writeEpw(String name) throws Exception {
		File f = new File(dir, name);
		try (PrintWriter w = new PrintWriter(f)) {
			// A LOCATION line followed by seven header lines; the program takes the name Testville
			// and the altitude 200 from this line, as the first test asserts.
			w.println("LOCATION,Testville,TS,FRA,SRC,123456,45.0,5.0,1.0,200.0");
			for (int i = 0; i < 7; i++) w.println("HEADER," + i);
			// One row per hour of a 365-day year, in the EPW column order: 1 month, 6 dry-bulb
			// temperature, 8 relative humidity, 14 and 15 direct and diffuse radiation, 20 wind
			// direction, 21 wind speed, 23 opaque sky cover; the other fields stay "0".
			for (int h = 0; h < 8760; h++) {
				String[] fld = new String[35];
				java.util.Arrays.fill(fld, "0");
				fld[1] = String.valueOf(month(h));
				fld[6] = String.valueOf(20.5 + 0.2 * (h % 24));
				fld[8] = "50";
				fld[14] = String.valueOf(h % 24 * 10);
				fld[15] = "100";
				fld[20] = String.valueOf(h % 360);
				fld[21] = String.valueOf(h % 24 / 2.0);
				fld[23] = String.valueOf(h % 11);
				w.println(String.join(",", fld));
			}
		}
		return f;
	}

	/**
	 * jm holds the number of days before each month; m advances while the 0-based day h / 24 has
	 * reached the next month's start. For h = 800, day 33 passes jm[1] = 31 but not jm[2] = 59,
	 * giving 2 (February); h of 8760 or more runs past the table and throws.
	 */
	static int month(int h) {
		int[] jm = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365};
		int m = 1;
		while (h / 24 >= jm[m]) m++;
		return m;
	}

	/**
	 * invokeAndWait blocks until the callable has run, so it must not be called from the event
	 * thread itself; a checked or runtime exception is carried back and rethrown here.
	 */
	static <V> V edt(Callable<V> c) throws Exception {
		AtomicReference<V> v = new AtomicReference<>();
		AtomicReference<Exception> e = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try { v.set(c.call()); } catch (Exception x) { e.set(x); }
		});
		if (e.get() != null) throw e.get();
		return v.get();
	}

	/**
	 * Picks the first declared method with this name and argument count, without checking types;
	 * boxed arguments such as 20.0 are unboxed by invoke, and an exception thrown inside arrives
	 * wrapped in InvocationTargetException.
	 */
	static Object call(climcad c, String name, Object... args) throws Exception {
		for (Method m : climcad.class.getDeclaredMethods()) {
			if (m.getName().equals(name) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				return edt(() -> m.invoke(c, args));
			}
		}
		throw new NoSuchMethodException(name);
	}

	/**
	 * Looks only one level deep in each menu, so an item inside a submenu is found only through
	 * the submenu's own text.
	 */
	static JMenuItem item(climcad c, String text) {
		JMenuBar bar = c.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			for (Component comp : bar.getMenu(i).getMenuComponents()) {
				if (comp instanceof JMenuItem && ((JMenuItem) comp).getText().equals(text)) return (JMenuItem) comp;
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	static void click(String text) throws Exception {
		edt(() -> { item(app, text).doClick(0); return null; });
	}

	/** Clicks a menu item that asks for a value, and answers its dialog with text, then OK. */
	static void answer(String text, String value) throws Exception {
		// invokeLater rather than edt, because the action opens a modal dialog and would not
		// return until it is answered; the loop then polls every 100 ms, for about ten seconds at
		// most.
		SwingUtilities.invokeLater(() -> item(app, text).doClick(0));
		for (int t = 0; t < 100; t++) {
			Thread.sleep(100);
			JOptionPane pane = edt(() -> {
				// Takes the first showing JDialog and assumes its first content component is the
				// option pane.
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing()) return (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
				return null;
			});
			if (pane != null) {
				edt(() -> { pane.setInputValue(value); pane.setValue(JOptionPane.OK_OPTION); return null; });
				// An empty round trip on the event thread lets the events queued while closing the
				// dialog run before the caller reads the program's fields.
				edt(() -> null);
				return;
			}
		}
		fail("no dialog for " + text);
	}

	/**
	 * Paints the display component into an off-screen image of imgX by imgY pixels, so colours can
	 * be read back without a visible screen capture.
	 */
	static BufferedImage paint(climcad c) throws Exception {
		return edt(() -> {
			BufferedImage img = new BufferedImage(c.imgX, c.imgY, BufferedImage.TYPE_INT_RGB);
			c.gDisplay.paint(img.getGraphics());
			return img;
		});
	}

	@BeforeClass
	public static void start() throws Exception {
		dir = Files.createTempDirectory("climcad").toFile();
		File epw = writeEpw("test.epw");
		app = edt(() -> new climcad(epw.getPath()));
	}

	@AfterClass
	public static void stop() throws Exception {
		edt(() -> { app.dispose(); return null; });
	}

	/**
	 * Resets the month selection, the climate scenario and the view that earlier tests may have
	 * changed.
	 */
	@Before
	public void home() throws Exception {
		click("Select all");
		click("Present climate");
		click("Home");
	}

	@Test
	public void startShowsTheStationAndAnalysesTheFile() throws Exception {
		assertTrue(app.isShowing());
		assertEquals(5, app.getJMenuBar().getMenuCount());
		assertTrue(app.getTitle().endsWith("(EPW)"));
		assertEquals("Testville", app.stationName);
		assertEquals(200.0, app.stationAltVal, 0);
		// Column 19 to 24 holds January: hourly T runs from 20.5 at hour 0 to 20.5 + 0.2 x 23 =
		// 25.1, with a mean of 22.8.
		assertEquals(" 25.1", app.txtClimate[5].substring(19, 24));
		assertEquals(" 22.8", app.txtClimate[6].substring(19, 24));
		assertEquals(" 20.5", app.txtClimate[7].substring(19, 24));
		// every hour lies in the comfort zone: strategy 0 holds all of January's 744 hours
		assertEquals(744, app.tableau[1][0]);
		assertTrue(app.txtAnalysis[1].startsWith("Comfort zone"));
		assertEquals("+++", app.valAnalysis[1][1]);
		assertEquals("100", app.valPercent[1][1]);
		assertEquals("744", app.valHours[1][1]);
		paint(app);
	}

	@Test
	public void startWithoutArgumentOpensTheSampleDatFile() throws Exception {
		edt(() -> { climcad.main(new String[0]); return null; });
		climcad c = null;
		// Finds the frame main opened as the showing climcad other than app; if none is found, c
		// stays null and the finally block fails.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof climcad && f != app && f.isShowing()) c = (climcad) f;
		}
		try {
			assertEquals("met_dummy.dat", c.ClimateFn);
			assertEquals("Dummy", c.stationName);
			// Index 151 is the number of days before June, so this is 15 June at 12h.
			assertEquals(19.0, c.T[(151 + 14) * 24 + 12], 0);
			assertEquals(6, c.M[(151 + 14) * 24 + 12], 0);
			paint(c);
		} finally {
			climcad cc = c;
			edt(() -> { cc.dispose(); return null; });
		}
	}

	@Test
	public void datFileIsReadWithCommentsAndHeaderKeys() throws Exception {
		File dat = new File(dir, "small.dat");
		// Lines starting with # are skipped, key;value lines set the station, and the data row
		// places its values at hour 800, which falls in February.
		Files.writeString(dat.toPath(), "#;comment;1;2\nstationName;Datville\nstationState;-\nstationCountry;BEL\n"
				+ "stationLat;-30.5\nstationLon;4\nstationZone;1\nstationAlt;350\n#;rows\n2;800;-7.5;90;10;5;180;7\n");
		climcad c = edt(() -> new climcad(dat.getPath()));
		try {
			assertTrue(c.getTitle().endsWith("(DAT)"));
			assertEquals("Datville", c.stationName);
			assertEquals(-30.5, c.stationLatVal, 0);
			assertEquals(350.0, c.userAltVal, 0);
			assertEquals(-7.5, c.T[800], 0);
			assertEquals(90, c.H[800], 0);
			assertEquals(7, c.Wv[800], 0);
			// the one February hour is the only one analysed: below -5 ºC and below 2 ºC hold, comfort does not
			assertEquals(0, c.tableau[2][0]);
			assertEquals(1, c.tableau[2][1]);
			assertEquals(1, c.tableau[2][4]);
			// tableau[month][strategy] counts the analysed hours of that month for which the
			// strategy holds.
			assertEquals(0, c.tableau[2][7]);
		} finally {
			edt(() -> { c.dispose(); return null; });
		}
	}

	@Test
	public void exportWritesTheReportEndingInEof() throws Exception {
		File out = new File(dir, "report.txt");
		call(app, "writeFile", app.outAnalysis, out.getPath());
		String txt = Files.readString(out.toPath());
		assertTrue(txt.startsWith(app.header));
		assertTrue(txt.contains(app.txtClimate[6]));
		assertTrue(txt.contains(app.txtAnalysis[1]));
		assertTrue(txt.contains(app.legend1));
		assertTrue(txt.endsWith("\nEOF"));
	}

	/**
	 * Requires a JVM that permits System.setSecurityManager; the installed manager allows every
	 * permission but turns System.exit into a recorded status and a SecurityException, which edt
	 * rethrows and the catch absorbs.
	 */
	@Test
	@SuppressWarnings("removal")
	public void quitEndsTheProgram() throws Exception {
		AtomicReference<Integer> status = new AtomicReference<>();
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(java.security.Permission p) { }
			@Override public void checkExit(int s) { status.set(s); throw new SecurityException("exit"); }
		});
		try {
			click("Quit");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals(Integer.valueOf(0), status.get());
	}

	/**
	 * Menu 1 is the display menu; each of its items is clicked and painted in turn, so the palette
	 * value 2 is what the last items leave behind.
	 */
	@Test
	public void everyDisplayItemRedrawsWithoutException() throws Exception {
		JMenu display = app.getJMenuBar().getMenu(1);
		for (Component comp : display.getMenuComponents()) {
			if (!(comp instanceof JMenuItem)) continue;
			click(((JMenuItem) comp).getText());
			paint(app);
		}
		assertEquals(2, app.palette);
		click("Zoom temperate climates");
		click("T Default palette");
		assertEquals(21, app.displayMode);
	}

	/** The bar that Select all, Deselect all or a language switch puts in place is laid out: it has a height and answers clicks. */
	static void assertBarLaidOut(String first) throws Exception {
		JMenuBar bar = edt(app::getJMenuBar);
		assertTrue(edt(bar::getHeight) > 0);
		assertEquals(first, bar.getMenu(0).getText());
	}

	/**
	 * With no month selected no hour is analysed, so the counts are 0, the temperature cells show
	 * a dot and the day/night share is 0 %; March alone then gives 31 x 24 = 744 hours.
	 */
	@Test
	public void selectedMonthsAloneAreAnalysed() throws Exception {
		click("Deselect all");
		assertBarLaidOut("File");
		assertEquals(0, app.tableau[1][0]);
		assertTrue(app.txtClimate[6].substring(19, 24).equals("    ."));
		assertTrue(app.txtDaynight[9].endsWith(" h     0 %"));
		click("March");
		assertEquals(0, app.tableau[1][0]);
		assertEquals(744, app.tableau[3][0]);
		assertTrue(item(app, "March").isSelected());
		click("Select all");
		assertBarLaidOut("File");
		assertEquals(744, app.tableau[1][0]);
	}

	@Test
	public void climateScenariosAddWarming() throws Exception {
		click("Climate warming 2100");
		// SSP2-4.5 in 2100: 2.7 + 2.5 K
		assertEquals(" 28.0", app.txtClimate[6].substring(19, 24));
		// 22.8 + 6.1 = 28.9; the coldest January hour becomes 20.5 + 6.1 = 26.6, above the 26.5 ºC
		// comfort limit, so no hour stays in the comfort zone.
		click("Scenario SSP3-7.0");
		assertEquals(" 28.9", app.txtClimate[6].substring(19, 24));
		assertEquals(0, app.tableau[1][0]);
		// Returning to SSP2-4.5 matters because home only clicks Present climate and leaves the
		// scenario as it was.
		click("Scenario SSP2-4.5");
		click("Present climate");
		assertEquals(" 22.8", app.txtClimate[6].substring(19, 24));
	}

	@Test
	public void temperatureForcingAndAltitudeChangeTheTemperatures() throws Exception {
		app.ICUtempOffset = 1.5;
		app.userAltVal = 400;
		// A 200 m rise lowers T by 1.3 K, that is 6.5 K per km, so 20 + 1.5 - 1.3 = 20.2, and the
		// January mean of 22.8 becomes 23.0.
		try {
			// +1.5 K, and 200 m above the station: -1.3 K
			assertEquals(20.2, (double) call(app, "simTemp", 20.0), 1e-9);
			call(app, "analyseData");
			assertEquals(" 23.0", app.txtClimate[6].substring(19, 24));
			app.ICUtempOffset = 0;
			app.userAltVal = app.stationAltVal;
			call(app, "analyseData");
			// a comma is read as the decimal separator
			answer("Temperature forcing...", "1,5");
			// Both answers go through the real dialogs, so the comma input must give the same 23.0
			// as setting the fields directly.
			answer("Other altitude...", "400,0");
			assertEquals(" 23.0", app.txtClimate[6].substring(19, 24));
		} finally {
			app.ICUtempOffset = 0;
			app.userAltVal = app.stationAltVal;
			call(app, "analyseData");
		}
	}

	@Test
	public void languageItemsSwitchMenusTablesAndLabels() throws Exception {
		click("Version fran\u00e7aise");
		try {
			assertFalse(app.english);
			assertBarLaidOut("Fichier");
			assertTrue(app.stratLabel[0].startsWith("Zone de confort"));
			assertTrue(app.txtClimate[5].startsWith("T max mensuelle"));
			assertTrue(app.txtAnalysis[0].startsWith("Strat\u00e9gies"));
			paint(app);
		} finally {
			click("English version");
		}
		assertTrue(app.english);
		assertBarLaidOut("File");
		assertTrue(app.txtClimate[5].startsWith("T max month"));
	}

	@Test
	public void strategyLabelsLineUpInTheReport() throws Exception {
		int width = app.txtAnalysis[1].indexOf(':');
		for (int i = 1; i < app.txtAnalysis.length; i++) assertEquals(width, app.txtAnalysis[i].indexOf(':'));
		// The colon sits at the same index in every strategy line, so the report columns line up.
		assertTrue(app.legend1.contains("600") && app.legend1.contains("310") && app.legend1.contains("144"));
		for (String s : app.appAboutBody) assertNotNull(s);
	}

	@Test
	public void sunPositionFollowsLatitudeAndSolarHour() {
		transPos sun = new transPos();
		// transPos takes the day number as floor(hoy / 24) + 1 and the hour angle as 0 at hour 12
		// of that day.
		double lat = Math.toRadians(45);
		// 21 March (day 80) at noon: height 90 - 45, sun due south
		double[] noon = sun.getHCAZ(lat, 79 * 24 + 12);
		// Day 80 gives a declination of about -0.4º, so the height is about 44.6º, within the 1º
		// tolerance; with a zero hour angle atan2 gets a negative second argument and returns pi,
		// due south.
		assertEquals(45, Math.toDegrees(noon[0]), 1);
		assertEquals(180, Math.toDegrees(noon[1]), 0.5);
		// 21 June: noon at 45 + 23.45, sunrise north of east, sunset north of west
		assertEquals(68.45, Math.toDegrees(sun.getHC(lat, 171 * 24 + 12)), 0.1);
		// Day 172 gives 360 x 456 / 365 = 449.75º, a sine of almost 1, so the declination is
		// 23.45º and the noon height 90 - 45 + 23.45.
		double[] morning = sun.getHCAZ(lat, 171 * 24 + 6);
		assertTrue(morning[0] > 0 && Math.toDegrees(morning[1]) < 90);
		// At 30º south the noon azimuth from atan2 is 0, so its cosine is exactly 1.
		assertTrue(Math.toDegrees(sun.getHCAZ(lat, 171 * 24 + 18)[1]) > 270);
		// midnight below the horizon, deeper than astronomical twilight in December
		assertTrue(Math.toDegrees(sun.getHC(lat, 354 * 24)) < -18);
		// southern hemisphere: the noon sun stands north
		assertEquals(0, Math.cos(sun.getHCAZ(Math.toRadians(-30), 171 * 24 + 12)[1]) - 1, 1e-6);
	}

	/**
	 * testStrategy returns one 0/1 flag per strategy row; index 0 is the comfort zone and index 1
	 * a cold strategy that holds at -10 ºC.
	 */
	@Test
	public void comfortZoneIsBoundedBy20And26point5DegreesAnd80Percent() throws Exception {
		assertEquals(1, ((int[]) call(app, "testStrategy", 23.0, 50.0))[0]);
		assertEquals(0, ((int[]) call(app, "testStrategy", 19.0, 50.0))[0]);
		assertEquals(0, ((int[]) call(app, "testStrategy", 27.5, 40.0))[0]);
		assertEquals(0, ((int[]) call(app, "testStrategy", 21.0, 90.0))[0]);
		int[] cold = (int[]) call(app, "testStrategy", -10.0, 50.0);
		assertEquals(0, cold[0]);
		assertEquals(1, cold[1]);
	}

	@Test
	public void chartCoordinatesGiveBackTemperatureHumidityAndDewPoint() throws Exception {
		// transform maps T and RH to chart pixels; transformReverse returns T, RH and dew point,
		// about 9.3 ºC for 20 ºC at 50 %. The int casts lose part of a pixel, hence the
		// tolerances.
		double[] xy = (double[]) call(app, "transform", 20.0, 50.0);
		double[] back = (double[]) call(app, "transformReverse", (int) xy[0], (int) xy[1]);
		assertEquals(20, back[0], 0.1);
		assertEquals(50, back[1], 1);
		assertEquals(9.3, back[2], 0.3);
		// 0-based day 31 is 1 February, day 364 is 31 December
		assertArrayEquals(new double[] {2, 1, 13, 30}, (double[]) call(app, "HOYtoDate", 31 * 24 + 13.5), 0);
		// HOYtoDate returns month, day, hour and minute: 31 x 24 + 13.5 is 1 February at 13h30.
		assertArrayEquals(new double[] {1, 31, 23, 0}, (double[]) call(app, "HOYtoDate", 30 * 24 + 23.0), 0);
		assertArrayEquals(new double[] {12, 31, 0, 0}, (double[]) call(app, "HOYtoDate", 364 * 24.0), 0);
	}

	@Test
	public void strategyZonesAreColouredFromTheStrategyRows() throws Exception {
		// a background sample (even pixel) in the comfort zone, between the 60 and 70 % lines, away from the hours
		double[] xy = (double[]) call(app, "transform", 23.0, 65.0);
		// Rounds both coordinates down to even pixels, where the strategy background is sampled.
		int x = (int) xy[0] / 2 * 2, y = (int) xy[1] / 2 * 2;
		double[] th = (double[]) call(app, "transformReverse", x, y);
		int[] holds = (int[]) call(app, "testStrategy", th[0], th[1]);
		assertEquals(1, holds[0]);
		int r = 0, g = 0, b = 0, w = 0;
		// Columns 3 to 5 of a strategy row are its red, green and blue and column 6 its weight;
		// the expected colour is the weighted mean over the strategies that hold, with integer
		// division.
		for (int i = 0; i < holds.length; i++) {
			if (holds[i] == 1) {
				double[] row = app.stratProperties[i];
				r += row[3] * row[6];
				g += row[4] * row[6];
				b += row[5] * row[6];
				w += row[6];
			}
		}
		click("Strategies");
		int rgb = paint(app).getRGB(x, y) & 0xffffff;
		assertNotEquals(app.applicationBackgroundColor.getRGB() & 0xffffff, rgb);
		assertEquals(new java.awt.Color(r / w, g / w, b / w).getRGB() & 0xffffff, rgb);
		click("Home");
		// The Home view shows the same weighted mean as a grey, the average of the three channels.
		int grey = (r + g + b) / 3 / w;
		assertEquals(new java.awt.Color(grey, grey, grey).getRGB() & 0xffffff, paint(app).getRGB(x, y) & 0xffffff);
	}

	@Test
	public void paletteRowsAreWalkedToTheirOwnLastLimit() throws Exception {
		// default palette, 11 limits: 40 ºC lies between 36 and 60, not black
		java.awt.Color hot = (java.awt.Color) call(app, "getColorPal", 40.0, 0);
		// The second argument picks the palette row.
		assertNotEquals(java.awt.Color.black, hot);
		// sky cover row, 3 limits: 99 (missing value in EPW) is past the last one, black
		assertEquals(java.awt.Color.black, call(app, "getColorPal", 99.0, 8));
	}

	/**
	 * Sends a mouse-move to the chart on the event thread and reads back the three readout labels,
	 * trimmed, through their private fields.
	 */
	static String[] moveTo(int x, int y) throws Exception {
		return edt(() -> {
			app.gDisplay.dispatchEvent(new java.awt.event.MouseEvent(app.gDisplay, java.awt.event.MouseEvent.MOUSE_MOVED,
					System.currentTimeMillis(), 0, x, y, 0, false));
			String[] txt = new String[3];
			for (int i = 0; i < 3; i++) {
				java.lang.reflect.Field f = climcad.class.getDeclaredField(new String[] {"jLa_T", "jLa_H", "jLa_S"}[i]);
				f.setAccessible(true);
				txt[i] = ((javax.swing.JLabel) f.get(app)).getText().trim();
			}
			return txt;
		});
	}

	@Test
	public void cursorReadoutShowsTheValuesUnderTheMouse() throws Exception {
		// on the chart, at an hour of the file
		double[] xy = (double[]) call(app, "transform", 22.5, 50.0);
		double[] th = (double[]) call(app, "transformReverse", (int) xy[0], (int) xy[1]);
		String[] txt = moveTo((int) xy[0], (int) xy[1]);
		assertEquals(String.format("T = %.1f ºC", th[0]), txt[0]);
		assertEquals(String.format("RH = %.0f %%   Tdew = %.1f ºC", th[1], th[2]), txt[1]);
		assertEquals(call(app, "dataReverse", th[0], th[1]), txt[2]);
		assertTrue(txt[2].startsWith("1 Jan : "));
		// above the saturation curve: emptied
		assertArrayEquals(new String[] {"", "", ""}, moveTo((int) xy[0], app.y1 + 2));
		// the year chart in Temperature view: day 40 (10 February) at 12h, T = 20.5 + 0.2 x 12
		click("Temperature");
		// The x offset ceil(40.5 x x2T / 365) lands in 0-based day 40, which is 10 February, and
		// the file's T there at 12h is 20.5 + 0.2 x 12 = 22.9.
		txt = moveTo(app.x1T + (int) Math.ceil(40.5 * app.x2T / 365), app.y1T + app.y2T - 62);
		assertEquals("10 Feb : 12h", txt[2]);
		assertEquals("T = 22.9 ºC", txt[0]);
		assertTrue(txt[1].startsWith("RH = 50 %"));
	}

	/**
	 * Hour 8300 is day 345 at 20h (345 x 24 = 8280), and 345 - 334 = 11, so 12 December; setting
	 * it to 40 ºC makes it the only hour at that temperature, while 45 ºC matches none and gives
	 * null.
	 */
	@Test
	public void decemberHourIsFoundWithAPositiveDay() throws Exception {
		double t = app.T[8300];
		app.T[8300] = 40;
		try {
			assertEquals("12 Dec : 20h", call(app, "dataReverse", 40.0, 50.0));
			assertNull(call(app, "dataReverse", 45.0, 50.0));
		} finally {
			app.T[8300] = t;
		}
	}
}
