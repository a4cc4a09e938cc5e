/*
 * Adapter for the list of skin names from the server. Each row shows the name, a download hint and
 * a thumbnail fetched from the skins address plus the name. All rows share one ThumbnailLoader, so
 * a single worker thread serves the whole list.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The skins that the server offers, each with its thumbnail loaded from the server.
 */
final class SkinListAdapter extends BaseAdapter {
	final LazyLoadMainActivity activity;
	final String[] names;
	final ThumbnailLoader loader = new ThumbnailLoader();

	SkinListAdapter(LazyLoadMainActivity activity, String[] names) {
		this.activity = activity;
		this.names = names;
	}

	public final int getCount() {
		return names.length;
	}

	public final Object getItem(int position) {
		return names[position];
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A new row is inflated only when the list has none to recycle; the code below resets
			// a recycled row's texts and image.
			convertView = activity.getLayoutInflater().inflate(R.layout.items, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textView1)).setText(names[position]);
		((TextView) convertView.findViewById(R.id.textView2)).setText("Tap to download");
		loader.displayImage(LazyLoadMainActivity.skinsAddress() + "/" + names[position], (ImageView) convertView.findViewById(R.id.imageView1));
		return convertView;
	}
}
