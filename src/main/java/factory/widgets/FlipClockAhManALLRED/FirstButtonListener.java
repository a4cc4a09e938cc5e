package factory.widgets.FlipClockAhManALLRED;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Fetches the list of skins again and shows it.
 */
final class FirstButtonListener implements View.OnClickListener {
	final LazyLoadMainActivity activity;

	FirstButtonListener(LazyLoadMainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// the list being replaced stops loading its thumbnails
		if (activity.skinAdapter != null) {
			activity.skinAdapter.loader.workerThread.interrupt();
		}
		// Indeterminate and not cancelable by Back.
		activity.loadingDialog = ProgressDialog.show(activity, "Working..", "Getting list of skins", true, false);
		new LoadTask(activity).execute();
	}
}
