/*
 * On click, starts a new Moontoday instance and finishes the current one, reloading today's screen
 * from scratch with request code 0.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonTodayRestartListener implements View.OnClickListener {
	final Moontoday activity;
	
	MoonTodayRestartListener(Moontoday activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent restartMoonPhaseToday = new Intent(activity, Moontoday.class);
		int requestCode = 0;
		activity.startActivityForResult(restartMoonPhaseToday, requestCode);
		activity.finish();
	}
}
