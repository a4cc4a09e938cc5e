/*
 * On click, opens MoonPhaseList with request code 0, building the intent from the activity's base
 * context, and finishes Moontoday so the list replaces it.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoonTodayPhaseListListener implements View.OnClickListener {
	final Moontoday activity;

	MoonTodayPhaseListListener(Moontoday activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		Intent launchMoonPhaseListIntent = new Intent(activity.getBaseContext(), MoonPhaseList.class);
		int requestCode = 0;
		activity.startActivityForResult(launchMoonPhaseListIntent, requestCode);
		activity.finish();

	}
}
