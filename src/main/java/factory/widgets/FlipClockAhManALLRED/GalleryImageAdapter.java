/*
 * Backs the skin gallery with a list of image file paths, one item per path, and uses the position
 * as the item id.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each skin image of the gallery, decoded at a quarter of its size.
 */
final class GalleryImageAdapter extends BaseAdapter {
	private final Context context;
	final HelloGallery gallery;
	private final List<String> paths;

	GalleryImageAdapter(Context context, HelloGallery gallery, List<String> paths) {
		this.context = context;
		this.gallery = gallery;
		this.paths = paths;
	}

	public final int getCount() {
		return paths.size();
	}

	public final Object getItem(int position) {
		return paths.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled view but decodes the file again on every call, since nothing is
		// cached.
		ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// inSampleSize 4 keeps every fourth pixel in each direction. Example: a 600 by 400 image
		// decodes as 150 by 100, using a sixteenth of the memory.
		options.inSampleSize = 4;
		imageView.setImageBitmap(BitmapFactory.decodeFile(paths.get(position), options));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(150, 100));
		return imageView;
	}
}
