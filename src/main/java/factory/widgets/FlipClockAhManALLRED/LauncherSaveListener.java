/*
 * Dialog button listener that records the chosen app component as the launch target and then ends
 * the launcher screen with RESULT_OK.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

final class LauncherSaveListener
implements DialogInterface.OnClickListener 
{
		  private final ComponentName component;
		  final AppLauncherMins launcher;
		  private final Intent intent;

		  LauncherSaveListener(final AppLauncherMins launcher, final ComponentName componentName, final Intent intent) 
		  {
		    this.launcher = launcher;
		    this.component = componentName;
		    this.intent = intent;
		  }

		  @Override
		  public void onClick(final DialogInterface dialog, final int which) 
		  {
		  // Package and class go into the private "prefs" file under separate keys so the
		  // component can be rebuilt from both; commit writes synchronously, so they are stored
		  // before the activity finishes.
		  SharedPreferences.Editor settings = launcher.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
		  settings.putString("launcherPackage2", component.getPackageName());
		  settings.putString("launcherClass2", component.getClassName());
		  settings.commit();
		  // The result intent carries the launch intent's string form as its action.
		  launcher.setResult(AppLauncherMins.RESULT_OK, new Intent().setAction(intent.toString()));
		  launcher.finish();
		  }
	} // LauncherSaveListener
