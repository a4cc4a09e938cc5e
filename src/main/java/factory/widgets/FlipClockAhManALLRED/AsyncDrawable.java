/*
 * Black placeholder drawable that an ImageView shows while its bitmap loads. It holds only a weak
 * reference to the loading task, so ImageLoader can find the view's owning task without keeping
 * that task alive.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import java.lang.ref.WeakReference;

final class AsyncDrawable extends ColorDrawable {
    private final WeakReference taskReference;
    final ImageLoader imageLoader;
    
    public AsyncDrawable(ImageLoader imageLoader, BitmapWorkerTask bitmapWorkerTask) {
        super(Color.BLACK);
        this.imageLoader = imageLoader;
        taskReference =
            new WeakReference(bitmapWorkerTask);
    }

    public final BitmapWorkerTask getTask() {
        return (BitmapWorkerTask) taskReference.get();
    }
}
