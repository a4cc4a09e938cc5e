/*
 * Closes the Moontoday screen on click, reporting RESULT_CANCELED to whatever started it.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.view.View;

final class MoonTodayCloseListener implements View.OnClickListener {

	final Moontoday activity;
	MoonTodayCloseListener(Moontoday activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
