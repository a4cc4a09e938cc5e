/*
 * On click, opens the Moontoday screen with request code 0 and finishes Mooncalendar, so today's
 * view replaces the calendar in the back stack.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonCalendarTodayListener implements View.OnClickListener {
	final Mooncalendar activity;

	MoonCalendarTodayListener(Mooncalendar activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent launchMoonPhaseTodayIntent = new Intent(activity, Moontoday.class);
		int requestCode = 0;
		activity.startActivityForResult(launchMoonPhaseTodayIntent, requestCode);
		activity.finish();

	}
}
