/*
 * Caches one list row's thumbnail, title and subtitle views for reuse.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
	ImageView thumbnail;
	TextView title;
	TextView subtitle;
}
