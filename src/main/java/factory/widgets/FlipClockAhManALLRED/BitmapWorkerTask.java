/*
 * Decodes one image file on a background thread and sets it on an ImageView, but only if that view
 * still shows this task's AsyncDrawable.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

final class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
    private final WeakReference viewReference;
    final ImageLoader imageLoader;

    private String path;

    public BitmapWorkerTask(ImageLoader imageLoader, ImageView imageView) {
        super();
    	this.imageLoader = imageLoader;
        viewReference = new WeakReference(imageView);
    }

    @Override
    protected Bitmap doInBackground(String... params) {
    	// Kept so ImageLoader can compare paths; it stays null until this method starts running.
    	path = params[0];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Each side is halved: a 300×188 image decodes to 150×94.
        options.inSampleSize = 2;
        options.outWidth = 150;
        options.outHeight = 94;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (viewReference != null) {
            ImageView img = (ImageView) viewReference.get();
            // If the view was collected, img is null and getBitmapTask returns null, so nothing is
            // set; a recycled view now bound to another task is skipped too.
            BitmapWorkerTask bitmapWorkerTask = ImageLoader.getBitmapTask(img);
            if (this == bitmapWorkerTask) {
                img.setImageBitmap(bitmap);
            }
        }
    }

    
    public final String getPath () {
    	return path;
    }
}
