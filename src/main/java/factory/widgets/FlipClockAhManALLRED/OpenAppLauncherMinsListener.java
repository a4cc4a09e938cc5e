/*
 * Click listener that starts the AppLauncherMins activity with the NEW_TASK flag for the widget
 * under configuration.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

final class OpenAppLauncherMinsListener implements View.OnClickListener 
{
	final CountdownConfiguration configuration;
	OpenAppLauncherMinsListener(final CountdownConfiguration configuration) 
	{
	  this.configuration = configuration;
	}
	
	 
	@Override
	public void onClick(final View view) 
	{
	 Intent intent = new Intent(configuration.getBaseContext(), AppLauncherMins.class);
	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 // Passing the widget id as an extra lets the opened launcher screen know which widget the
	 // choice belongs to.
	 intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId);
	 configuration.startActivity(intent);
	 }
}//end class
