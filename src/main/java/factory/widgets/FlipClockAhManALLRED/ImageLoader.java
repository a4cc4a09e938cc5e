/*
 * Starts an asynchronous bitmap load for an ImageView and marks the view with an AsyncDrawable
 * that points to its task. A new request cancels the view's running task unless that task is
 * loading the same path, so recycled list rows don't show a stale image.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageLoader {

        public final void displayImage(String path, ImageView imageView) {
    		BitmapWorkerTask oldTask = getBitmapTask(imageView);
    		boolean proceed;

    		if (oldTask != null) {
    		    String bitmapPath = oldTask.getPath();
    		    // A null path means the old task has not yet entered doInBackground, so it is
    		    // cancelled and replaced as well.
    		    if ((bitmapPath == null) || (!bitmapPath.equals(path))) {
    		        // Cancel previous task
    		        oldTask.cancel(true);
    		        proceed = true;
    		    } else {
    		        // The same work is already in progress
    		        proceed = false;
    		    }
    		} else {
    		    proceed = true;
    		}

    		if (proceed) {
    		    BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
    		    AsyncDrawable asyncDrawable = new AsyncDrawable(this, task);
    		    // The placeholder is set before execute so getBitmapTask finds the new task as
    		    // soon as it runs.
    		    imageView.setImageDrawable(asyncDrawable);
    		    task.execute(path);
    		}

        }

        static BitmapWorkerTask getBitmapTask(ImageView imageView) {
   		    if (imageView != null) {
   		        Drawable drawable = imageView.getDrawable();
   		        if (drawable instanceof AsyncDrawable) {
   		            AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
   		            return asyncDrawable.getTask();
   		        }
   		    }
   		    return null;
   		}
}
