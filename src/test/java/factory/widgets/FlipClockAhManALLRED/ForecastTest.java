/*
 * Robolectric tests for finding a weather location and for the two forecast screens. Location
 * search runs through FindWeatherLocation against a test server started for each test. The
 * forecast screens are opened with the intent extras the widget sends. They show the weather
 * stored in prefs under "weatherValues" and, after a refresh, fresh values from the server.
 * store() builds that stored weather for a place whose mean solar time is a given hour, which lets
 * the day, night and polar tests control where the sun is.
 */
package factory.widgets.FlipClockAhManALLRED;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForecastTest {
	/**
	 * At solar midnight on the equator the night lasts just under twelve hours, and five to six
	 * hours remain until sunrise.
	 */
	private static final String NIGHT = "Night Length: 11:\\d\\d\nHours Left: [56]:\\d\\d";
	private SharedPreferences prefs;
	private ShadowAppWidgetManager widgets;
	private int id;
	/**
	 * store() reads this value, so a test must set it before calling store().
	 */
	private String latitude = "0";

	@Before
	public void setUp() throws Exception {
		Host.startServer();
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
		widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		id = widgets.createWidget(CountdownWidget.class, R.layout.widget);
		prefs.edit().putLong("checkedweatherenabled" + id, 1).commit();
		// Found names are kept statically, so they are cleared to keep an earlier test's matches
		// from showing up.
		FindWeatherLocation.locationNames.clear();
	}

	@After
	public void tearDown() {
		Host.stopService();
		Host.stopServer();
	}

	private static CharSequence[] search(FindWeatherLocation screen, String word) throws InterruptedException {
		// The dialog shown before the search, so the wait below can tell the result picker apart
		// from it and from the progress dialog.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		((TextView) screen.findViewById(R.id.EditText01)).setText(word);
		screen.findViewById(R.id.Button01).performClick();
		Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
	}

	private FindWeatherLocation finder() {
		return Robolectric.buildActivity(FindWeatherLocation.class, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
	}

	/**
	 * ForecastActivity is a ForecastActivityAlter, so one helper opens both. dayNight and sunTimes
	 * go into the checkedsunsetrise and sunsetriseshow extras, and "C" asks for Celsius.
	 */
	private <T extends ForecastActivityAlter> T open(Class<T> screen, String code, long dayNight, long sunTimes) {
		return Robolectric.buildActivity(screen, new Intent().putExtra("weatherCode", code).putExtra("wsymbol", "C").putExtra("appWidgetId", id)
				.putExtra("checkedsunsetrise", dayNight).putExtra("sunsetriseshow", sunTimes)).setup().get();
	}

	private static <V extends View> V view(Activity screen, String name) {
		// Views are found by resource name at run time.
		return screen.findViewById(screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
	}

	private static String text(Activity screen, String name) {
		return ((TextView) view(screen, name)).getText().toString();
	}

	private static String sky(Activity screen, String name) {
		// Gives the name of the drawable an image was made from, such as skycode32.
		return screen.getResources().getResourceEntryName(shadowOf(((ImageView) view(screen, name)).getDrawable()).getCreatedFromResId());
	}

	private static String current(Activity screen) {
		return text(screen, "text_current") + " " + sky(screen, "weather_current");
	}

	private static void assertLengths(Activity screen, String regex) {
		assertTrue(text(screen, "daylengthleft"), text(screen, "daylengthleft").matches(regex));
	}

	private static void assertMoonButtonOpensMoontoday(Activity screen) {
		screen.findViewById(R.id.launchmoon).performClick();
		assertEquals(Moontoday.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** Stored weather for a place on the latitude (the equator unless set) where the mean solar time is now solarHour. */
	private void store(String code, String sky, int solarHour) {
		// This is the longitude where local mean solar time equals solarHour now: each hour
		// between it and UTC is 15 degrees. Adding 540 before % 360 turns a negative remainder
		// positive, so the result falls in -180 to 180. At 09:30 UTC, solarHour 12 gives 2.5 × 15
		// = 37.5 → 577.5 → 217.5 → 37.5; solarHour 0 gives -142.5 → 397.5 → 37.5 → -142.5.
		double lon = ((solarHour - System.currentTimeMillis() % 86400000L / 3600000.0) * 15 % 360 + 540) % 360 - 180;
		String[] v = new String[40];
		Arrays.fill(v, "0");
		// Every other field is "0". The screens show field 5 as the place, fields 0 and 2 as the
		// temperature and sky text, and the sky icon from field 1. Field 39 is lon / 15 rounded,
		// so 3 for 37.5.
		v[0] = "30"; v[1] = code; v[2] = sky; v[5] = "Equator"; v[37] = latitude; v[38] = String.valueOf(lon); v[39] = String.valueOf(Math.round(lon / 15));
		prefs.edit().putString("weatherValues", String.join("=", v)).commit();
	}

	@Test
	public void searchListsMatchingPlacesAndPickingOneStoresItForTheWidget() throws Exception {
		FindWeatherLocation screen = finder();
		assertArrayEquals(new CharSequence[] {"New York, NY=USNY0996", "Newark, NJ=USNJ0355"}, search(screen, "new"));
		// Picking the first item stores its code and the name before the comma.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("USNY0996", prefs.getString("weatherCode" + id, null));
		assertEquals("New York", prefs.getString("weatherName" + id, null));
		// a later search lists its own matches alone
		WeatherLocator.searchLocations("new");
		assertEquals(Arrays.asList("London, GBR=wc:UKXX0085"), WeatherLocator.searchLocations("london"));
	}

	@Test
	public void emptyOrUnmatchedSearchOpensAnEmptyPicker() throws Exception {
		FindWeatherLocation screen = finder();
		// An empty word and a word with no match both open a picker with no items, and nothing is
		// stored.
		assertEquals(0, search(screen, "").length);
		assertEquals(0, search(screen, "Atlantis").length);
		assertNull(prefs.getString("weatherCode" + id, null));
	}

	@Test
	public void alterScreenRefreshShowsCurrentWeatherFourDaysAndSunTimes() throws Exception {
		ForecastActivityAlter screen = open(ForecastActivityAlter.class, "USNY0996", 0, 1);
		screen.findViewById(R.id.refreshforecast).performClick();
		// Refresh shows a progress dialog until the server's values are drawn.
		Host.waitFor(() -> !screen.progressDialog.isShowing());
		assertEquals("Central Park\nPartly Cloudy 18\u00B0 skycode30", current(screen));
		assertEquals("Feels: 17\u00B0 Humidity: 62%\nWind: 14 km/h NW", text(screen, "text2_current"));
		// Expected rows for the next four days, tomorrow first, each given as text, high, low and
		// icon name.
		String[] days = {"0% p\nSunny 22\u00B0 13\u00B0 skycode32", "70% p\nShowers 20\u00B0 14\u00B0 skycode11", "90% p\nRain 17\u00B0 11\u00B0 skycode12",
				"20% p\nMostly Cloudy 18\u00B0 10\u00B0 skycode28"};
		for (int n = 1; n <= 4; n++) {
			assertEquals(LocalDate.now().plusDays(n).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.US), text(screen, "title_day" + n));
			assertEquals(days[n - 1], text(screen, "text_day" + n) + " " + text(screen, "high_day" + n) + text(screen, "low_day" + n) + " " + sky(screen, "weather_day" + n));
		}
		assertEquals(View.VISIBLE, view(screen, "sunriseset").getVisibility());
		assertTrue(text(screen, "sunriseset").matches("Sunrise: \\d+:\\d\\d [AP]M\nSunset: \\d+:\\d\\d [AP]M"));
		// Day or night depends on when the test runs, so either form passes.
		assertLengths(screen, "(Day|Night) Length: \\d+:\\d\\d\nHours Left: \\d+:\\d\\d");
		assertMoonButtonOpensMoontoday(screen);
	}

	@Test
	public void forecastScreenShowsStoredWeatherAndItsRefreshRedrawsScreenAndWidget() throws Exception {
		store("32", "Sunny", 12);
		Host.runStartedServices();
		ForecastActivity screen = open(ForecastActivity.class, "USNY0996", 0, 0);
		assertEquals("Equator\nSunny 30\u00B0", text(screen, "text_current"));
		assertEquals(View.GONE, view(screen, "sunriseset").getVisibility());
		screen.findViewById(R.id.refreshforecast).performClick();
		// Refresh is finished once the widget, and not only the screen, shows the server's
		// weather.
		Host.waitFor(() -> ((TextView) widgets.getViewFor(id).findViewById(R.id.weather_text)).getText().toString().startsWith("Partly Cloudy , 18\u00B0C"));
		assertEquals("Central Park\nPartly Cloudy 18\u00B0", text(screen, "text_current"));
		assertEquals("weather updated", ShadowToast.getTextOfLatestToast());
		assertMoonButtonOpensMoontoday(screen);
	}

	@Test
	public void refreshWithoutValuesKeepsTheStoredWeatherAndClosesTheDialog() {
		store("32", "Sunny", 12);
		String stored = prefs.getString("weatherValues", null);
		ForecastActivityAlter alter = open(ForecastActivityAlter.class, "X", 0, 0);
		ForecastActivity forecast = open(ForecastActivity.class, "X", 0, 0);
		for (ForecastActivityAlter screen : Arrays.asList(alter, forecast)) {
			// The test calls each screen's result callback itself, as a finished refresh would,
			// and feeds it values it must reject.
			Command callback = screen == forecast ? forecast.resultCallback : alter.resultCallback;
			// null, and an array whose second value is null, stand for a refresh that brought
			// nothing usable.
			for (String[] values : Arrays.asList(null, new String[] {"30", null})) {
				screen.findViewById(R.id.refreshforecast).performClick();
				callback.execute(values);
				shadowOf(Looper.getMainLooper()).idle();
				assertFalse(screen.progressDialog.isShowing());
				assertEquals("Equator\nSunny 30\u00B0", text(screen, "text_current"));
			}
			// Puts the stored weather back so the second screen starts from the same state.
			prefs.edit().putString("weatherValues", stored).commit();
		}
		assertEquals("44", alter.weatherDetails);
		assertEquals("44", forecast.defaultWeatherCode);
	}

	@Test
	public void polesWhereTheSunStaysUpOrDownShowNoTimes() {
		// on any day the sun neither rises nor sets at one pole at least
		Map<String, String> polar = new HashMap<>();
		for (String pole : new String[] {"89.9", "-89.9"}) {
			latitude = pole;
			store("32", "Sunny", 12);
			// Both the day/night and sun-time options are on, so the screen computes sunrise and
			// sunset for the pole.
			ForecastActivityAlter screen = open(ForecastActivityAlter.class, "X", 1, 1);
			// Only a pole in polar day or night shows dashes, and only that pole's sky is
			// recorded.
			if (text(screen, "sunriseset").equals("Sunrise: --:--\nSunset: --:--")) {
				assertLengths(screen, "(Day|Night) Length: --:--\nHours Left: --:--");
				polar.put(pole, current(screen));
			}
		}
		assertFalse(polar.isEmpty());
		// in one's summer the other has its winter
		if (polar.size() == 2) {
			assertEquals(new HashSet<>(Arrays.asList("Equator\nSunny 30\u00B0 skycode32", "Equator\nClear 30\u00B0 skycode31")),
					new HashSet<>(polar.values()));
		}
	}

	@Test
	public void withoutLocationTheScreenSaysNoWeatherCodeFound() {
		store("32", "Sunny", 12);
		// This code stands for a widget with no location set.
		ForecastActivity screen = open(ForecastActivity.class, "WEATHER_CODE_EMPTY", 0, 1);
		assertEquals("no weather code found", ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, view(screen, "text_current").getVisibility());
	}

	@Test
	public void dayAndNightFollowTheSunAtTheLocation() {
		// Solar hour 0 at the equator is night, so the stored Sunny is shown as Clear with the
		// night icon.
		store("32", "Sunny", 0);
		ForecastActivityAlter screen = open(ForecastActivityAlter.class, "X", 1, 1);
		assertEquals("Equator\nClear 30\u00B0 skycode31", current(screen));
		assertLengths(screen, NIGHT);
		// At solar noon it is the reverse: the stored Clear becomes Sunny, the day is twelve hours
		// and some minutes, and five to six hours are left.
		store("31", "Clear", 12);
		screen = open(ForecastActivityAlter.class, "X", 1, 1);
		assertEquals("Equator\nSunny 30\u00B0 skycode32", current(screen));
		assertLengths(screen, "Day Length: 12:\\d\\d\nHours Left: [56]:\\d\\d");
		// without the day/night option the sky is left as it is
		store("32", "Sunny", 0);
		screen = open(ForecastActivityAlter.class, "X", 0, 1);
		assertEquals("Equator\nSunny 30\u00B0 skycode32", current(screen));
	}
}
