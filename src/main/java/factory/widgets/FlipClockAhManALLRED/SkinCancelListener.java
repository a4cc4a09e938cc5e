/*
 * Shows a short "Cancelled" toast when the skin dialog's cancel button is pressed, using the
 * ShowSkins application context.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.DialogInterface;
import android.widget.Toast;

final class SkinCancelListener implements DialogInterface.OnClickListener {
	final ShowSkins activity;
	
	SkinCancelListener(ShowSkins activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(activity.getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
	}
}
