/*
 * Fetches the skin list on a background thread, then on the UI thread shows it in the activity and
 * dismisses its loading dialog.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.os.AsyncTask;

final class LoadTask extends AsyncTask<Void, Void, Void> {
	final LazyLoadMainActivity activity;

	LoadTask(LazyLoadMainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
    	LazyLoadMainActivity.downloadSkinList();
		return null;
    }

    @Override
    protected void onPostExecute(Void result) {
    	LazyLoadMainActivity.showSkinList(activity);
        activity.loadingDialog.dismiss();
        }
    }
