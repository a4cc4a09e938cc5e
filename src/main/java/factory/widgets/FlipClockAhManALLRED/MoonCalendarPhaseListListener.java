/*
 * On click, opens the MoonPhaseList screen with request code 0 and finishes Mooncalendar, so the
 * list replaces the calendar instead of stacking above it.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonCalendarPhaseListListener implements View.OnClickListener {
	final Mooncalendar activity;
	
	MoonCalendarPhaseListListener(Mooncalendar activity){
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent launchMoonCalendarIntent = new Intent(activity, MoonPhaseList.class);
		int requestCode = 0;
		activity.startActivityForResult(launchMoonCalendarIntent, requestCode);
		activity.finish();
	}
}
