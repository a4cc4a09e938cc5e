/*
 * Button listener that closes the skin download screen by finishing its activity when tapped.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

/**
 * Closes the download screen.
 */
final class SecondButtonListener implements View.OnClickListener {
	final LazyLoadMainActivity activity;

	SecondButtonListener(LazyLoadMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
