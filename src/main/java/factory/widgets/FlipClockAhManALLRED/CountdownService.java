/*
 * Keeps its running instance in the static service field so the static helpers can redraw widgets
 * and set alarms. Each start with a widget id draws that widget into a fresh RemoteViews and sets
 * an alarm for the next whole minute. That alarm's "update" broadcast reaches CountdownWidget,
 * which starts this service again, so the clock keeps ticking. A draw reads every option as its
 * name plus the widget id and, when weather is on, paints the stored weather values and may start
 * a download.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

/**
 * Draws each widget from the keys that its configuration saved (name plus widget id in "prefs"),
 * redraws it at the start of every minute, and fetches the weather every "weatherUpdatedtimer"
 * minutes.
 */
public class CountdownService extends Service {

	/** 1 while a weather download is under way or has failed, so the next draw tries again. */
	static int weatherStatus;
	/**
	 * Set to 1 through setUpdateState; drawWeather clears it when it starts a download.
	 */
	private static int updateState;
	/**
	 * Milliseconds of the last weather fetch start; drawWeather measures its interval from it.
	 */
	private static long lastWeatherTime;
	/**
	 * The checkedsunsetrise value of the widget last drawn with weather on, which the static
	 * parseWeatherData reads.
	 */
	private static long sunsetRiseChecked;
	/**
	 * Set in onCreate and cleared in onDestroy; the static helpers do nothing while it is null.
	 */
	private static CountdownService service;

	SharedPreferences prefs;
	long layoutStyle;
	RemoteViews remoteViews;
	/**
	 * Resource ids of drawables skycode0 to skycode47, filled in onCreate; getIdentifier gives 0
	 * for a name with no drawable.
	 */
	int[] weatherIcons = new int[48];
	String locationName;
	int textColor;
	String unitLabel;
	AppWidgetManager appWidgetManager;
	int widgetId;
	private MyScreenReceiver screenReceiver = new MyScreenReceiver();

	/** Hosts reapply a new drawing onto the old views, so each draw sets every one of these. */
	private static final int[] WEATHER_VIEWS = {R.id.weather_image, R.id.weather_text, R.id.weather_image_loc_bottom,
			R.id.weather_loc_bottom, R.id.weather_text_bottom, R.id.weather_temp_now_bottom, R.id.weather_hl_bottom};

	/**
	 * 1 makes the next draw fetch the weather at once.
	 */
	static void setUpdateState(int state) {
		updateState = state;
	}

	/**
	 * Sets how many minutes count as gone since the weather was last fetched.
	 */
	static void setCounter(int minutes) {
		// Example: setCounter(0) makes the interval count from now, while setCounter(15) with a
		// 15-minute interval makes the next draw fetch at once. The long literal makes the product
		// a long.
		lastWeatherTime = System.currentTimeMillis() - minutes * 60000L;
	}

	/**
	 * Redraws every widget with what is stored now.
	 */
	static void refresh() {
		if (service != null) {
			// Draws each widget of this provider in turn, so the shared fields end up holding the
			// last one's values.
			for (int id : service.appWidgetManager.getAppWidgetIds(new ComponentName(service, CountdownWidget.class))) {
				service.draw(id);
			}
		}
	}

	/**
	 * Sends "update" for the widget last drawn at the start of the next minute.
	 */
	static void setAlarm() {
		if (service != null) {
			// Rounds down to the current minute and adds one. Example: 12:34:56.789 becomes
			// 12:35:00.000, so the digits change as the minute does.
			long nextMinute = (System.currentTimeMillis() / 60000L + 1) * 60000L;
			AlarmManager alarmManager = (AlarmManager) service.getSystemService(ALARM_SERVICE);
			// The broadcast's request code is the widget id, so a new alarm replaces that widget's
			// earlier one. RTC does not wake a sleeping device.
			alarmManager.set(AlarmManager.RTC, nextMinute, CountdownWidget.getPendingIntent(service, "update", service.widgetId));
		}
	}

	/**
	 * Gives the sky code and text to show: their night or day form where "checkedsunsetrise" is
	 * on, as the forecast screens do.
	 */
	static String[] parseWeatherData(String code, String text, String latitude, String longitude, String timeZone) {
		// When computeSunTimes returns 0, the sky code goes through mapCodeToIndex and Sunny
		// becomes Clear, ignoring case. Otherwise mapIndexToCode is used and Clear becomes Sunny.
		// A value that is not a number makes parsing throw.
		if (sunsetRiseChecked == 1) {
			if (SunTimes.computeSunTimes(Double.parseDouble(latitude), Double.parseDouble(longitude), timeZone) == 0) {
				code = Integer.toString(SunTimes.mapCodeToIndex(Integer.parseInt(code)));
				text = text.replaceAll("(?i)Sunny", "Clear");
			} else {
				code = Integer.toString(SunTimes.mapIndexToCode(Integer.parseInt(code)));
				text = text.replaceAll("(?i)Clear", "Sunny");
			}
		}
		return new String[] {code, text};
	}

	@Override
	public void onCreate() {
		super.onCreate();
		service = this;
		prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		appWidgetManager = AppWidgetManager.getInstance(this);
		for (int i = 0; i < weatherIcons.length; i++) {
			weatherIcons[i] = getResources().getIdentifier("skycode" + i, "drawable", getPackageName());
		}
		// Screen-on can't be declared in a manifest, so its receiver is registered here.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenReceiver, filter);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart passes a null intent, which draws nothing and sets no alarm.
		int id = intent == null ? AppWidgetManager.INVALID_APPWIDGET_ID
				: intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		if (id != AppWidgetManager.INVALID_APPWIDGET_ID) {
			draw(id);
			setAlarm();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		service = null;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private boolean isOn(String key) {
		// An option is on only when stored as the long 1; absent keys read 0.
		return prefs.getLong(key + widgetId, 0) == 1;
	}

	private PendingIntent activityIntent(int slot, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Request code widget id * 8 + slot keeps each widget's click targets apart for slots 0 to
		// 4. Example: widget 3 with slot 2 gives 26.
		return PendingIntent.getActivity(this, widgetId * 8 + slot, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	private void launchOnClick(int viewId, int slot, String packageKey, String classKey) {
		String packageName = prefs.getString(packageKey, null);
		String className = prefs.getString(classKey, null);
		PendingIntent launchApp = null;
		// The launcher keys carry no widget id, so every widget opens the same apps. If either
		// name is missing, the view gets a null pending intent.
		if (packageName != null && className != null) {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			launchApp = activityIntent(slot, launch.setComponent(new ComponentName(packageName, className)));
		}
		remoteViews.setOnClickPendingIntent(viewId, launchApp);
	}

	private void setVisible(boolean visible, int... viewIds) {
		for (int viewId : viewIds) {
			remoteViews.setViewVisibility(viewId, visible ? View.VISIBLE : View.GONE);
		}
	}

	final void draw(int id) {
		widgetId = id;
		// A new RemoteViews on each draw, so every view whose state varies is set every time.
		remoteViews = new RemoteViews(getPackageName(), R.layout.widget);
		boolean is24 = DateFormat.is24HourFormat(this);
		Calendar now = Calendar.getInstance();
		int hourColor = prefs.getInt("colorhr" + id, Color.WHITE);
		textColor = prefs.getInt("colorother" + id, Color.WHITE);
		// Example: at 13:05, HH gives 13 and hh gives 01.
		remoteViews.setTextViewText(R.id.hours, DateFormat.format(is24 ? "HH" : "hh", now));
		remoteViews.setTextColor(R.id.hours, hourColor);
		remoteViews.setTextViewText(R.id.minutes, DateFormat.format("mm", now));
		remoteViews.setTextColor(R.id.minutes, isOn("checkedsamecolor") ? hourColor : prefs.getInt("colormin" + id, Color.WHITE));
		launchOnClick(R.id.hours, 0, "launcherPackage1", "launcherClass1");
		launchOnClick(R.id.minutes, 1, "launcherPackage2", "launcherClass2");

		String date = DateFormat.format("EEE, MMM d", now).toString();
		if (isOn("checkweekno")) {
			date = date + "  W" + now.get(Calendar.WEEK_OF_YEAR);
		}
		remoteViews.setTextViewText(R.id.date, date);
		remoteViews.setTextColor(R.id.date, textColor);
		remoteViews.setOnClickPendingIntent(R.id.date, isOn("checkedsys") ? activityIntent(2, new Intent(this, DialogSysinfo.class)) : null);

		// Both battery views start hidden, and only the chosen one is shown again.
		setVisible(false, R.id.battery_hours, R.id.battery_minutes);
		// A null receiver reads the last sticky battery broadcast without registering anything.
		Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (isOn("checked") && battery != null) {
			// Level as a percentage of scale, in integer division. Example: level 37 of scale 50
			// gives 74.
			int level = battery.getIntExtra("level", 0) * 100 / battery.getIntExtra("scale", 100);
			// The temperature extra is in tenths of a degree Celsius.
			int temperature = battery.getIntExtra("temperature", 0);
			// Tenths of a degree Celsius times 0.18 plus 32 gives Fahrenheit. Example: 305 shows
			// as 30.5°C or 86.9°F. Locale.US keeps the decimal point a dot.
			String degrees = isOn("checkedbattempf") ? String.format(Locale.US, "%.1f\u00B0F", temperature * 0.18 + 32)
					: String.format(Locale.US, "%.1f\u00B0C", temperature / 10.0);
			int batteryView = isOn("checkedbathrstab") ? R.id.battery_hours : R.id.battery_minutes;
			remoteViews.setTextViewText(batteryView, level + "% " + degrees);
			remoteViews.setTextColor(batteryView, textColor);
			setVisible(true, batteryView);
		}

		AlarmManager.AlarmClockInfo alarm = ((AlarmManager) getSystemService(ALARM_SERVICE)).getNextAlarmClock();
		boolean showAlarm = isOn("checkednextalarm") && alarm != null;
		setVisible(showAlarm, R.id.next_alarm);
		if (showAlarm) {
			remoteViews.setTextViewText(R.id.next_alarm, DateFormat.format(is24 ? "EEE HH:mm" : "EEE h:mm a", alarm.getTriggerTime()));
			remoteViews.setTextColor(R.id.next_alarm, textColor);
		}

		setVisible(isOn("checkedmoonphase"), R.id.moon_image);
		if (isOn("checkedmoonphase")) {
			int age = MoonPhase.moonAgeDays(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE)) + 1;
			// the small moon drawables follow one another in order of moon age, as in Mooncalendar
			remoteViews.setImageViewResource(R.id.moon_image, 2130837691 + age);
			remoteViews.setOnClickPendingIntent(R.id.moon_image, activityIntent(3, new Intent(this, Moontoday.class)));
		}

		// The skin path key has no widget id, so all widgets share one skin. checkednoskin
		// overrides it per widget, and a missing file falls back to the default skin.
		String skin = prefs.getString("skinchoice", null);
		if (isOn("checkednoskin")) {
			remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.plain_bg);
		} else if (skin != null && new File(skin).exists()) {
			remoteViews.setImageViewBitmap(R.id.widget_bg, BitmapFactory.decodeFile(skin));
		} else {
			remoteViews.setImageViewResource(R.id.widget_bg, R.drawable.default_skin);
		}

		// Hidden first, so the views stay hidden when weather is off or the stored values fail to
		// paint.
		setVisible(false, WEATHER_VIEWS);
		if (isOn("checkedweatherenabled")) {
			drawWeather();
		}
		appWidgetManager.updateAppWidget(id, remoteViews);
	}

	private void drawWeather() {
		locationName = prefs.getString("weatherName" + widgetId, "");
		// WEATHER_CODE_EMPTY marks a widget with no saved location; such a widget never starts a
		// download.
		String weatherCode = prefs.getString("weatherCode" + widgetId, "WEATHER_CODE_EMPTY");
		unitLabel = isOn("checkedweathertempf") ? "F" : "C";
		layoutStyle = prefs.getLong("checkedweatherbottom" + widgetId, 0);
		sunsetRiseChecked = prefs.getLong("checkedsunsetrise" + widgetId, 0);
		// weatherValues is one string joined with = and shared by all widgets; its split parts go
		// to WeatherUpdateHandler.paint.
		String stored = prefs.getString("weatherValues", null);
		if (stored != null) {
			try {
				new WeatherUpdateHandler(this).paint(stored.split("="));
			} catch (RuntimeException e) {
				// stored values that can't be shown leave the weather views hidden
			}
		}
		boolean detail = !isOn("checkednoweatherdetail");
		setVisible(detail && layoutStyle == 1, R.id.weather_loc_bottom, R.id.weather_text_bottom, R.id.weather_temp_now_bottom, R.id.weather_hl_bottom);
		if (!detail) {
			setVisible(false, R.id.weather_text);
		}

		Intent forecast = new Intent(this, isOn("checkedforecastalter") ? ForecastActivityAlter.class : ForecastActivity.class);
		forecast.putExtra("weatherCode", weatherCode);
		forecast.putExtra("wsymbol", unitLabel);
		forecast.putExtra("appWidgetId", widgetId);
		forecast.putExtra("checkedsunsetrise", sunsetRiseChecked);
		forecast.putExtra("sunsetriseshow", prefs.getLong("sunsetriseshow" + widgetId, 0));
		// Slot 4; one pending intent serves the four weather views.
		PendingIntent openForecast = activityIntent(4, forecast);
		remoteViews.setOnClickPendingIntent(R.id.weather_image, openForecast);
		remoteViews.setOnClickPendingIntent(R.id.weather_text, openForecast);
		remoteViews.setOnClickPendingIntent(R.id.weather_image_loc_bottom, openForecast);
		remoteViews.setOnClickPendingIntent(R.id.weather_text_bottom, openForecast);

		long interval = prefs.getInt("weatherUpdatedtimer" + widgetId, 15) * 60000L;
		if (!weatherCode.equals("WEATHER_CODE_EMPTY")
				&& (updateState == 1 || weatherStatus == 1 || System.currentTimeMillis() - lastWeatherTime >= interval)) {
			// updateState is cleared and the interval restarts before the download begins, so
			// redraws during it do not start another on those grounds. weatherStatus is set to 1
			// here and keeps later draws fetching until it changes.
			updateState = 0;
			weatherStatus = 1;
			setCounter(0);
			MainActivity.startDownload(weatherCode, unitLabel, 0, new WeatherUpdateHandler(this));
		}
	}
}
