/*
 * Takes the widget from creation to a drawn picture with Robolectric's AppWidgetManager shadow,
 * calling Host.runStartedServices after the widget is created and again after the configuration is
 * saved, so CountdownService handles each start the app requested. It has no assertions and fails
 * only if a step throws; its results are the printed texts and the PNG drawn at 800 by 300 pixels
 * in native graphics mode.
 */
package factory.widgets.FlipClockAhManALLRED;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The README's start: does what a launcher does (adds the widget, opens its configuration
 * screen, saves it), then prints what the widget shows and writes target/widget.png.
 * Run it with: mvn -q test -Dtest=WidgetHost
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetHost {

	@Test
	public void start() throws Exception {
		ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
		// The id is passed on in the configure intent, as a launcher would.
		int id = host.createWidget(CountdownWidget.class, R.layout.widget);
		Host.runStartedServices();
		CountdownConfiguration configuration = org.robolectric.Robolectric.buildActivity(CountdownConfiguration.class,
				new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
		configuration.findViewById(R.id.save).performClick();
		Host.runStartedServices();

		View widget = host.getViewFor(id);
		print(widget);
		// Unmeasured and unplaced, the view has zero size and would draw nothing into the bitmap.
		widget.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		widget.layout(0, 0, 800, 300);
		Bitmap picture = Bitmap.createBitmap(800, 300, Bitmap.Config.ARGB_8888);
		widget.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/widget.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("widget written to target/widget.png");
		// Clears Host's static service controller so a later test builds its own.
		Host.stopService();
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			// Hidden and empty texts are skipped; each printed view needs a resource id, since
			// getResourceEntryName throws when a view has none.
			if (view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
				System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
