package factory.widgets.FlipClockAhManALLRED;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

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
	private ShadowAppWidgetManager widgets;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		Host.startServer();
		widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
	}

	@After
	public void tearDown() {
		Host.stopService();
		Host.stopServer();
	}

	private String text(int widgetId, int viewId) {
		return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
	}

	@Test
	public void newWidgetShowsTimeThenConfiguredWeather() throws Exception {
		int id = widgets.createWidget(CountdownWidget.class, R.layout.widget);
		Host.runStartedServices();
		assertEquals(DateFormat.format("mm", new Date()).toString(), text(id, R.id.minutes));

		prefs.edit().putString("weatherCode" + id, "USNY0996").putString("weatherName" + id, "New York").commit();
		CountdownConfiguration configuration = Robolectric.buildActivity(CountdownConfiguration.class,
				new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		((CheckBox) configuration.findViewById(R.id.checkweatherenable)).setChecked(true);
		configuration.findViewById(R.id.save).performClick();
		Host.waitFor(() -> text(id, R.id.weather_text).contains("18\u00B0C"));
		assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.weather_image).getVisibility());
		assertTrue(text(id, R.id.weather_text), text(id, R.id.weather_text).startsWith("Partly Cloudy , 18\u00B0C , H:21\u00B0 L:12\u00B0"));
	}
}
