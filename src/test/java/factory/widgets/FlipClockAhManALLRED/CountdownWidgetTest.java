/*
 * Robolectric tests for the drawn widget. Each test creates one widget and stores per-widget keys
 * suffixed with its id. It then sends the "update" pending intent, runs the started services and
 * reads the views that the shadow widget manager holds. A test server started for each test
 * supplies the weather, so stopping it shows how a failed download is handled. Drawn minutes are
 * checked against the minute before and after the draw, since the clock may turn in between.
 */
package factory.widgets.FlipClockAhManALLRED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class CountdownWidgetTest {
	private Application app;
	private ShadowAppWidgetManager widgets;
	private SharedPreferences prefs;
	private int id;
	/**
	 * The minute read just before the draw it is compared with; tests that redraw much later reset
	 * it.
	 */
	private String minuteBeforeDraw;

	@Before
	public void setUp() throws Exception {
		Host.startServer();
		app = RuntimeEnvironment.getApplication();
		widgets = shadowOf(AppWidgetManager.getInstance(app));
		prefs = app.getSharedPreferences("prefs", 0);
		// Read before the widget is created, so the first draw falls between this reading and the
		// check.
		minuteBeforeDraw = minute();
		id = widgets.createWidget(CountdownWidget.class, R.layout.widget);
		Host.runStartedServices();
	}

	@After
	public void tearDown() {
		Host.stopService();
		Host.stopServer();
	}

	private static String minute() {
		return DateFormat.format("mm", new Date()).toString();
	}

	/** The minutes drawn are those of the draw's time: the minute may turn meanwhile. */
	private void assertCurrentMinutes() {
		assertTrue(text(R.id.minutes).equals(minuteBeforeDraw) || text(R.id.minutes).equals(minute()));
	}

	private View view(int viewId) {
		return widgets.getViewFor(id).findViewById(viewId);
	}

	private String text(int viewId) {
		return ((TextView) view(viewId)).getText().toString();
	}

	private int image(int viewId) {
		return shadowOf(((ImageView) view(viewId)).getDrawable()).getCreatedFromResId();
	}

	/** Saves keys for this widget and redraws it as the "update" action does. */
	private void redraw(Object... keysAndValues) throws Exception {
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			// Strings are stored as strings and all numbers as longs, the type the check box flags
			// use; each key gets this widget's id appended.
			if (keysAndValues[i + 1] instanceof String) {
				editor.putString(keysAndValues[i] + "" + id, (String) keysAndValues[i + 1]);
			} else {
				editor.putLong(keysAndValues[i] + "" + id, ((Number) keysAndValues[i + 1]).longValue());
			}
		}
		editor.commit();
		// Sends the same pending intent the widget uses for updates, then runs the service it
		// starts so the views are redrawn before this returns.
		CountdownWidget.getPendingIntent(app, "update", id).send();
		Host.runStartedServices();
	}

	private Intent tap(int viewId) {
		view(viewId).performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void newWidgetShowsTimeThenConfiguredWeather() throws Exception {
		assertCurrentMinutes();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
		// The next scheduled alarm falls exactly on a minute boundary.
		assertEquals(0, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime % 60000);

		prefs.edit().putString("weatherCode" + id, "USNY0996").putString("weatherName" + id, "New York").commit();
		CountdownConfiguration configuration = Robolectric.buildActivity(CountdownConfiguration.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		((CheckBox) configuration.findViewById(R.id.checkweatherenable)).setChecked(true);
		configuration.findViewById(R.id.save).performClick();
		// The weather shows up later than the save returns, so the test waits for its text.
		Host.waitFor(() -> text(R.id.weather_text).contains("18\u00B0C"));
		assertEquals(View.VISIBLE, view(R.id.weather_image).getVisibility());
		assertEquals("Partly Cloudy , 18\u00B0C , H:21\u00B0 L:12\u00B0", text(R.id.weather_text));
	}

	@Test
	public void weatherAtTheBottomInFahrenheitWithDayOrNightIcon() throws Exception {
		CountdownService.setUpdateState(1);
		redraw("weatherCode", "ASXX0112", "weatherName", "Sydney", "checkedweatherenabled", 1,
				"checkedweathertempf", 1, "checkedweatherbottom", 1, "checkedsunsetrise", 1);
		Host.waitFor(() -> text(R.id.weather_temp_now_bottom).equals("72\u00B0"));
		assertEquals(View.INVISIBLE, view(R.id.weather_image).getVisibility());
		assertEquals("Sydney", text(R.id.weather_loc_bottom));
		assertEquals("H:75\u00B0\nL:61\u00B0", text(R.id.weather_hl_bottom));
		// The expected icon depends on whether the sun is up in Sydney while the test runs, so it
		// is worked out with the same SunTimes helper: skycode32 and Sunny by day, skycode31 and
		// Clear by night.
		boolean day = SunTimes.computeSunTimes(-33.87, 151.21, "10") == 1;
		assertEquals(day ? R.drawable.skycode32 : R.drawable.skycode31, image(R.id.weather_image_loc_bottom));
		assertEquals(day ? "Sunny" : "Clear", text(R.id.weather_text_bottom));

		redraw("checkednoweatherdetail", 1);
		// With details turned off, the bottom icon stays but its sky text is removed.
		assertEquals(View.VISIBLE, view(R.id.weather_image_loc_bottom).getVisibility());
		assertEquals(View.GONE, view(R.id.weather_text_bottom).getVisibility());
	}

	@Test
	public void failedDownloadKeepsTheLastWeather() throws Exception {
		CountdownService.setUpdateState(1);
		redraw("weatherCode", "UKXX0085", "weatherName", "London", "checkedweatherenabled", 1);
		Host.waitFor(() -> text(R.id.weather_text).startsWith("Showers , 13"));

		// With the server stopped the download fails: weatherStatus turns 1, the old London text
		// stays, and the minutes are still redrawn.
		Host.stopServer();
		CountdownService.setUpdateState(1);
		minuteBeforeDraw = minute();
		redraw();
		Host.waitFor(() -> CountdownService.weatherStatus == 1);
		assertTrue(text(R.id.weather_text).startsWith("Showers , 13"));
		assertCurrentMinutes();

		Host.startServer();
		// An unknown code also fails and likewise leaves the last weather in place.
		redraw("weatherCode", "NOWHERE");
		Host.waitFor(() -> CountdownService.weatherStatus == 1);
		assertTrue(text(R.id.weather_text).startsWith("Showers , 13"));
	}

	@Test
	public void savedKeysChangeWhatIsDrawn() throws Exception {
		// Level 45 of scale 50 is 90%. Temperature 315 is in tenths of a degree, so it is 31.5°C,
		// which is 31.5 × 9 / 5 + 32 = 88.7°F later.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50).putExtra("temperature", 315));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
		// One hour ahead, set as an alarm clock so that next_alarm has something to show.
		long alarmTime = System.currentTimeMillis() + 3600000L;
		alarms.setAlarmClock(new AlarmManager.AlarmClockInfo(alarmTime, null), CountdownWidget.getPendingIntent(app, "alarm", id));
		// Distinct red, green and blue colours show which view takes which key.
		prefs.edit().putInt("colorhr" + id, 0xFFFF0000).putInt("colormin" + id, 0xFF00FF00).putInt("colorother" + id, 0xFF0000FF).commit();
		redraw("checked", 1, "checkednextalarm", 1, "checkweekno", 1, "checkedmoonphase", 1);

		assertEquals("90% 31.5\u00B0C", text(R.id.battery_minutes));
		assertEquals(View.GONE, view(R.id.battery_hours).getVisibility());
		// The alarm's format follows the 24-hour setting.
		assertEquals(DateFormat.format(DateFormat.is24HourFormat(app) ? "EEE HH:mm" : "EEE h:mm a", alarmTime).toString(), text(R.id.next_alarm));
		assertTrue(text(R.id.date).endsWith("W" + Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)));
		Calendar now = Calendar.getInstance();
		assertEquals(2130837691 + 1 + MoonPhase.moonAgeDays(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE)), image(R.id.moon_image));
		assertEquals(0xFFFF0000, ((TextView) view(R.id.hours)).getCurrentTextColor());
		assertEquals(0xFF00FF00, ((TextView) view(R.id.minutes)).getCurrentTextColor());
		assertEquals(0xFF0000FF, ((TextView) view(R.id.date)).getCurrentTextColor());
		assertEquals(R.drawable.default_skin, image(R.id.widget_bg));

		// Turns off next alarm, week number and moon, moves the battery to the hours side in
		// Fahrenheit, gives the minutes the hour colour and drops the skin.
		redraw("checkedbattempf", 1, "checkedbathrstab", 1, "checkednextalarm", 0, "checkweekno", 0, "checkedmoonphase", 0,
				"checkedsamecolor", 1, "checkednoskin", 1);
		assertEquals("90% 88.7\u00B0F", text(R.id.battery_hours));
		assertEquals(View.GONE, view(R.id.next_alarm).getVisibility());
		assertEquals(View.GONE, view(R.id.moon_image).getVisibility());
		// Without the week number the date is the plain day and month form.
		assertEquals(DateFormat.format("EEE, MMM d", new Date()).toString(), text(R.id.date));
		assertEquals(0xFFFF0000, ((TextView) view(R.id.minutes)).getCurrentTextColor());
		assertEquals(R.drawable.plain_bg, image(R.id.widget_bg));
	}

	@Test
	public void tapsOpenTheChosenScreens() throws Exception {
		// Launcher keys ending in 1 and 2 are the apps that tapping the hours and minutes views
		// opens.
		prefs.edit().putString("launcherPackage1", "com.example.clock").putString("launcherClass1", "com.example.clock.Main")
				.putString("launcherPackage2", "com.example.notes").putString("launcherClass2", "com.example.notes.Main").commit();
		redraw("checkedsys", 1, "checkedmoonphase", 1, "checkedweatherenabled", 1, "weatherCode", "USNY0996",
				"checkedweathertempf", 1, "checkedsunsetrise", 1, "sunsetriseshow", 1);
		assertEquals(new ComponentName("com.example.clock", "com.example.clock.Main"), tap(R.id.hours).getComponent());
		assertEquals(new ComponentName("com.example.notes", "com.example.notes.Main"), tap(R.id.minutes).getComponent());
		assertEquals(DialogSysinfo.class.getName(), tap(R.id.date).getComponent().getClassName());
		assertEquals(Moontoday.class.getName(), tap(R.id.moon_image).getComponent().getClassName());
		// The forecast intent carries what the screen needs: the weather code, "F" because
		// Fahrenheit is on, the widget id and both sun options.
		Intent forecast = tap(R.id.weather_image);
		assertEquals(ForecastActivity.class.getName(), forecast.getComponent().getClassName());
		assertEquals("USNY0996", forecast.getStringExtra("weatherCode"));
		assertEquals("F", forecast.getStringExtra("wsymbol"));
		assertEquals(id, forecast.getIntExtra("appWidgetId", -1));
		assertEquals(1, forecast.getLongExtra("checkedsunsetrise", 0));
		assertEquals(1, forecast.getLongExtra("sunsetriseshow", 0));

		// The alternate forecast option sends the same tap to ForecastActivityAlter instead.
		redraw("checkedforecastalter", 1);
		assertEquals(ForecastActivityAlter.class.getName(), tap(R.id.weather_image).getComponent().getClassName());
	}

	@Test
	public void screenAndTimeBroadcastsRedrawEveryWidget() {
		// A second widget checks that one broadcast reaches each widget.
		int second = widgets.createWidget(CountdownWidget.class, R.layout.widget);
		Host.runStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Screen-on starts the service once per widget, in creation order.
		assertEquals(id, shadowOf(app).getNextStartedService().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertEquals(second, shadowOf(app).getNextStartedService().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));

		// A time change does the same.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(id, shadowOf(app).getNextStartedService().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
		assertEquals(second, shadowOf(app).getNextStartedService().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
	}
}
