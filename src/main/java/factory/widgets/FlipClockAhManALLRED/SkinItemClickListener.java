/*
 * On a tap in the skin list, stores the tapped name in the activity's selectedSkin and starts a
 * DownloadTask2 for that name under the skins server address.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;
import android.widget.AdapterView;

/**
 * Downloads the tapped skin into the skins folder, where Installed Skins lists it.
 */
final class SkinItemClickListener implements AdapterView.OnItemClickListener {
	final LazyLoadMainActivity activity;
	private final String[] names;

	SkinItemClickListener(LazyLoadMainActivity activity, String[] names) {
		this.activity = activity;
		this.names = names;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedSkin = names[position];
		new DownloadTask2(activity).execute(LazyLoadMainActivity.skinsAddress() + "/" + names[position]);
	}
}
