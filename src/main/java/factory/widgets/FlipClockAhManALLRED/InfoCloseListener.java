/*
 * Ends the given info activity when the view it listens to is clicked.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

/**
 * Closes the info screen.
 */
final class InfoCloseListener implements View.OnClickListener {
	final InfoActivity activity;

	InfoCloseListener(InfoActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
