/*
 * On click, starts a new MoonPhaseList instance and finishes the current one, which reloads the
 * list screen from scratch with request code 0.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonPhaseListRestartListener implements View.OnClickListener {
	final MoonPhaseList activity;
	
	MoonPhaseListRestartListener(MoonPhaseList activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent restartMoonPhaseList = new Intent(activity, MoonPhaseList.class);
		int requestCode = 0;
		activity.startActivityForResult(restartMoonPhaseList, requestCode);
		activity.finish();
	}
}
