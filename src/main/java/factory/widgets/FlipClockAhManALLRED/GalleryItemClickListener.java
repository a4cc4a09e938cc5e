/*
 * Loads the tapped path into the gallery's preview at full size, unlike the quarter-size
 * thumbnails.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * Shows the tapped skin image in the gallery's preview.
 */
final class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final HelloGallery gallery;
	private final List<String> paths;

	GalleryItemClickListener(HelloGallery gallery, List<String> paths) {
		this.gallery = gallery;
		this.paths = paths;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// decodeFile returns null for an unreadable file, which leaves the preview empty.
		gallery.previewImage.setImageBitmap(BitmapFactory.decodeFile(paths.get(position)));
	}
}
