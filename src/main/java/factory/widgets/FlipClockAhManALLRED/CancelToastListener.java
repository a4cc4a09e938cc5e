/*
 * Shows a short "Cancelled" toast when its dialog button is pressed, using the application context
 * of the DialogHost's activity.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.DialogInterface;
import android.widget.Toast;

final class CancelToastListener implements DialogInterface.OnClickListener {
	final DialogHost activity;
	
	CancelToastListener(DialogHost activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(activity.activity.getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
	}
}
