/*
 * On the dialog's apply button, toasts the skin's label and saves its file name under "skinchoice"
 * in the private "prefs" preferences. The index is fixed at construction and must be valid in both
 * ShowSkins.skinLabels and the activity's skinFiles list.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

final class SkinApplyListener implements DialogInterface.OnClickListener {
	final ShowSkins activity;
	
	private final int skinIndex;
	
	SkinApplyListener(ShowSkins activity, int skinIndex) {
		this.activity = activity;
		this.skinIndex = skinIndex;
	}

	public final void onClick(DialogInterface dialog, int which) {
		Toast.makeText(activity.getApplicationContext(), "Applying skin... "+ShowSkins.skinLabels[skinIndex], Toast.LENGTH_SHORT).show();         
		SharedPreferences prefs = activity.context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("skinchoice", (String) activity.skinFiles.get(skinIndex));
        editor.commit();
	}
}
