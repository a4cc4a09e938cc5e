/*
 * On click, opens the Mooncalendar screen with request code 0 and finishes Moontoday, so the
 * calendar replaces today's view instead of stacking above it.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonTodayCalendarListener implements View.OnClickListener {
	final Moontoday activity;

	MoonTodayCalendarListener(Moontoday activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent launchMooncalendarIntent = new Intent(activity, Mooncalendar.class);
		int requestCode = 0;
		activity.startActivityForResult(launchMooncalendarIntent, requestCode);
		activity.finish();
	}
}
