/*
 * On click, starts a new Mooncalendar instance and finishes the current one, which reloads the
 * calendar screen from scratch with request code 0.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonCalendarRestartListener implements View.OnClickListener {
	final Mooncalendar activity;

	MoonCalendarRestartListener(Mooncalendar activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent restartMoonPhaseCalendar = new Intent(activity, Mooncalendar.class);
		int requestCode = 0;
		activity.startActivityForResult(restartMoonPhaseCalendar, requestCode);
		activity.finish();
	}
}
