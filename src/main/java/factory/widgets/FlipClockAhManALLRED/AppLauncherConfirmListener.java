/*
 * Handles a dialog's confirm button. It saves the chosen app component into the private "prefs"
 * preferences under three keys, then closes AppLauncher with RESULT_OK. The component and launch
 * intent are fixed when the listener is built, so each dialog needs its own instance.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

final class AppLauncherConfirmListener implements DialogInterface.OnClickListener {
	final AppLauncher activity;
	private final ComponentName componentName;
	private final Intent intent;
	
	AppLauncherConfirmListener(AppLauncher activity, ComponentName componentName, Intent intent) {
		this.activity = activity;
		this.componentName = componentName;
		this.intent = intent;
	}

	public final void onClick(DialogInterface dialog, int which) {
		SharedPreferences prefs = activity.context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The full component string goes under "applauncher", and package and class are stored
        // apart so a reader can rebuild the ComponentName.
        editor.putString("applauncher", componentName.toString());
        editor.putString("launcherPackage1", componentName.getPackageName());
        editor.putString("launcherClass1", componentName.getClassName());        
        // commit() writes synchronously, so the choice is on disk before finish() ends the
        // activity.
        editor.commit();
        activity.setResult(Activity.RESULT_OK, (new Intent()).setAction(intent.toString()));
        activity.finish();
	}
}
