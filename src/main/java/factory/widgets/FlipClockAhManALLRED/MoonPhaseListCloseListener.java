/*
 * Closes the MoonPhaseList screen on click, reporting RESULT_CANCELED to whatever started it.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.view.View;

final class MoonPhaseListCloseListener implements View.OnClickListener {
	final MoonPhaseList activity;

	MoonPhaseListCloseListener(MoonPhaseList activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
