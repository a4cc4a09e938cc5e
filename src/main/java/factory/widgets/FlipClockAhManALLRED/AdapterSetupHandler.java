/*
 * Handler that, on any message, builds an AppLauncherMinsAdapter from the launcher's package
 * manager and resolved activities and installs it on the launcher's list; AppListLoader sends the
 * message when its query ends.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.os.Handler;
import android.os.Message;

final class AdapterSetupHandler extends Handler 
{
	  final AppLauncherMins launcher;

	  AdapterSetupHandler(final AppLauncherMins launcher) 
	  {
	    this.launcher = launcher;
	  }

	  @Override
	  public void handleMessage(final Message msg) 
	  {
	  // The message contents are ignored, so every message rebuilds the adapter from whatever
	  // resolvedActivities holds at that moment.
	  launcher.adapter = new AppLauncherMinsAdapter(launcher, launcher.packageManager, launcher.resolvedActivities);
	  launcher.setListAdapter(launcher.adapter);
	  }
}
