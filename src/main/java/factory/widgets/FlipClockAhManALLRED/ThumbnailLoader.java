package factory.widgets.FlipClockAhManALLRED;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Loads each row's thumbnail from the skins server on one worker thread; a recycled row shows only
 * the image of the address it was last given.
 */
final class ThumbnailLoader implements Runnable {
	final Thread workerThread = new Thread(this);
	private final LinkedBlockingQueue<ImageView> queue = new LinkedBlockingQueue<ImageView>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	final void displayImage(String address, ImageView imageView) {
		// The tag holds the latest address for this view. The worker reads it when it dequeues the
		// view, and the main-thread callback checks it again, so a row reused before its image
		// arrives never shows the old one.
		imageView.setTag(address);
		// Cleared so a recycled row does not keep the previous skin's thumbnail while the new one
		// loads.
		imageView.setImageDrawable(null);
		queue.add(imageView);
		// The thread is started on first use only, because starting a thread twice throws.
		if (workerThread.getState() == Thread.State.NEW) {
			workerThread.start();
		}
	}

	@Override
	public void run() {
		try {
			while (true) {
				final ImageView imageView = queue.take();
				// The address is read when the view is dequeued, so a view queued twice fetches
				// its latest address both times.
				final String address = (String) imageView.getTag();
				Bitmap bitmap = null;
				try {
					InputStream input = new URL(address).openStream();
					BitmapFactory.Options options = new BitmapFactory.Options();
					// Each side is halved, which keeps a quarter of the pixels.
					options.inSampleSize = 2;
					bitmap = BitmapFactory.decodeStream(input, null, options);
					input.close();
				} catch (Exception e) {
					// a thumbnail that can't be had leaves its row without one
				}
				final Bitmap thumbnail = bitmap;
				// Views may only be touched on the main thread. A null bitmap from a failed fetch
				// clears the row.
				handler.post(new Runnable() {
					public void run() {
						if (address.equals(imageView.getTag())) {
							imageView.setImageBitmap(thumbnail);
						}
					}
				});
			}
		} catch (InterruptedException e) {
			// the activity is gone
		}
	}
}
