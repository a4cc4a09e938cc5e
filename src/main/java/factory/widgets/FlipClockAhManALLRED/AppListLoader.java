/*
 * Background thread that fills the launcher's resolvedActivities with every activity in the
 * launcher category, sorted by display label, then asks the launcher's handler to build the
 * adapter and closes the progress dialog.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.Collections;

final class AppListLoader extends Thread 
{
		  final AppLauncherMins launcher;

		  AppListLoader(final AppLauncherMins launcher) 
		  {
		    this.launcher = launcher;
		  }
		 
		  @Override
		  public void run() 
		  {
		  try
		  {
		  // Intent for receiving all launchable applications
		  Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		  mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		  // If the query throws, resolvedActivities keeps its previous value; if only the sort
		  // throws, the list stays unsorted. In both cases the message and the dismissal below
		  // still run.
		  launcher.resolvedActivities = launcher.packageManager.queryIntentActivities(mainIntent, 0);
		  Collections.sort(launcher.resolvedActivities, new ResolveInfo.DisplayNameComparator(launcher.packageManager));
		  }
		  catch(Exception e)
		  {
		  // fail silently on exceptions
		  }
		  // let the handler build the list adapter
		  launcher.handler.sendEmptyMessage(0);
		  // The dialog is dismissed only after the message has been queued, so it closes whether
		  // or not the query succeeded.
		  launcher.progressDialog.dismiss();
		  }
}
