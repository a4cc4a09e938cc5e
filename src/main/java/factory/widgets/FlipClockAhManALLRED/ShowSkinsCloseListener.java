/*
 * Finishes the ShowSkins screen on click, without setting a result first.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

final class ShowSkinsCloseListener implements View.OnClickListener {
	
	final ShowSkins activity;
	
	ShowSkinsCloseListener(ShowSkins activity) {
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		activity.finish();
	}
}
