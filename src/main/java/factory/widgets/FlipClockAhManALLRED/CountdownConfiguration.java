/*
 * Loads the saved options of the widget id the host passed and shows them. Each CHECK_KEYS box is
 * ticked from its stored long, the weather update interval defaults to 15 minutes, and the hour,
 * minute and other colours default to white in their preview panels. Each colour button opens a
 * ColorPickerDialog seeded with the current colour, whose OK and Cancel listeners receive this
 * activity. The other buttons each get a listener holding this activity. Every key is a name
 * followed by the widget id, the same form CountdownService reads.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

/**
 * The widget's configuration screen: every option as last saved for this widget id, the three
 * colours, and the buttons that open the location, app and skin screens.
 */
public class CountdownConfiguration extends Activity implements View.OnClickListener {

	/** Each check box and the key (plus widget id) that SaveConfigurationListener saves it under. */
	private static final Object[][] CHECK_KEYS = {
		{R.id.check1, "checked"}, {R.id.checksys, "checkedsys"}, {R.id.checkbattempf, "checkedbattempf"},
		{R.id.checknextalarm, "checkednextalarm"}, {R.id.checkmoonphase, "checkedmoonphase"},
		{R.id.checkweatherenable, "checkedweatherenabled"}, {R.id.checkweathertempf, "checkedweathertempf"},
		{R.id.noweatherdetail, "checkednoweatherdetail"}, {R.id.weather_bottom, "checkedweatherbottom"},
		{R.id.checknoskin, "checkednoskin"}, {R.id.checksamecolor, "checkedsamecolor"},
		{R.id.forecastalter, "checkedforecastalter"}, {R.id.sunsetrise, "checkedsunsetrise"},
		{R.id.checkbathrstab, "checkedbathrstab"}, {R.id.sunsetriseshow, "sunsetriseshow"}, {R.id.checkweekno, "checkweekno"}};

	Context context = this;
	/**
	 * Stays INVALID_APPWIDGET_ID when the intent carries no id, which makes onCreate finish at
	 * once.
	 */
	int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	/**
	 * colorPicker serves the hour colour and colorDialog the minute and other colours; each click
	 * builds a new dialog in its place.
	 */
	ColorPickerDialog colorPicker;
	ColorPickerDialog colorDialog;
	View background;
	/**
	 * The hour colour, shown in the background panel.
	 */
	int savedColor;
	View minColorPanel;
	int minColor;
	View otherColorPanel;
	int otherColor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Leaving without saving tells the host not to add the widget.
		setResult(RESULT_CANCELED);
		setContentView(R.layout.configuration);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}
		// Without a widget id there are no keys to read or write, so the screen closes with the
		// cancelled result already set.
		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			finish();
			return;
		}
		SharedPreferences settings = getSharedPreferences("prefs", MODE_PRIVATE);
		// A box is ticked only when its stored long is exactly 1, and missing keys read 0 and stay
		// clear. Example: with widget id 7, check1 reads the key checked7.
		for (Object[] check : CHECK_KEYS) {
			((CheckBox) findViewById((Integer) check[0])).setChecked(settings.getLong(check[1].toString() + appWidgetId, 0) == 1);
		}
		((EditText) findViewById(R.id.EditTextUpdateInterval)).setText(Integer.toString(settings.getInt("weatherUpdatedtimer" + appWidgetId, 15)));

		// Absent colours fall back to white, the same default CountdownService draws with.
		savedColor = settings.getInt("colorhr" + appWidgetId, Color.WHITE);
		minColor = settings.getInt("colormin" + appWidgetId, Color.WHITE);
		otherColor = settings.getInt("colorother" + appWidgetId, Color.WHITE);
		background = findViewById(R.id.colorhr_preview);
		background.setBackgroundColor(savedColor);
		minColorPanel = findViewById(R.id.colormin_preview);
		minColorPanel.setBackgroundColor(minColor);
		otherColorPanel = findViewById(R.id.colorother_preview);
		otherColorPanel.setBackgroundColor(otherColor);
		findViewById(R.id.colorhr).setOnClickListener(this);
		findViewById(R.id.colormin).setOnClickListener(this);
		findViewById(R.id.colorother).setOnClickListener(this);

		// The stored location code and name go to WeatherLocationClickListener in a bundle; either
		// is null if it was never saved.
		Bundle weatherData = new Bundle();
		weatherData.putString("weatherCode", settings.getString("weatherCode" + appWidgetId, null));
		weatherData.putString("weatherName", settings.getString("weatherName" + appWidgetId, null));
		findViewById(R.id.weather_location).setOnClickListener(new WeatherLocationClickListener(this, weatherData));
		findViewById(R.id.app_hours).setOnClickListener(new OpenAppLauncherListener(this));
		findViewById(R.id.app_minutes).setOnClickListener(new OpenAppLauncherMinsListener(this));
		findViewById(R.id.skins_installed).setOnClickListener(new OpenSkinsListener(this));
		findViewById(R.id.skins_tabs).setOnClickListener(new OpenTabsListener(this));
		findViewById(R.id.skins_download).setOnClickListener(new OpenLazyLoadListener(this));
		findViewById(R.id.save).setOnClickListener(new SaveConfigurationListener(this));
		findViewById(R.id.close).setOnClickListener(new CloseButtonListener(this));
	}

	/**
	 * Opens the colour picker for the hour, minute or other colour.
	 */
	@Override
	public void onClick(View view) {
		// Any view other than the hour and minute buttons takes the last branch, so only
		// colorother should share this listener.
		if (view.getId() == R.id.colorhr) {
			colorPicker = new ColorPickerDialog(this, savedColor);
			showPicker(colorPicker, new ColorSaveClickListener(this), new CancelClickListener(this));
		} else if (view.getId() == R.id.colormin) {
			colorDialog = new ColorPickerDialog(this, minColor);
			showPicker(colorDialog, new MinColorListener(this), new EmptyClickListener(this));
		} else {
			colorDialog = new ColorPickerDialog(this, otherColor);
			showPicker(colorDialog, new OtherColorListener(this), new IgnoreClickListener(this));
		}
	}

	/**
	 * The buttons are set before show, so the caller's listeners handle OK and Cancel.
	 */
	private static void showPicker(ColorPickerDialog dialog, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", ok);
		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", cancel);
		dialog.show();
	}
}
