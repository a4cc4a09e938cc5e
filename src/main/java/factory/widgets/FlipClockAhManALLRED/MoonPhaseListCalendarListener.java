/*
 * On click, opens the Mooncalendar screen with request code 0 and finishes MoonPhaseList, so the
 * calendar replaces the list instead of stacking above it.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonPhaseListCalendarListener implements View.OnClickListener {
	final MoonPhaseList activity;
	MoonPhaseListCalendarListener(MoonPhaseList activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent launchMooncalendarIntent = new Intent(activity, Mooncalendar.class);
		int requestCode = 0;
		activity.startActivityForResult(launchMooncalendarIntent, requestCode);
		activity.finish();
	}
}
