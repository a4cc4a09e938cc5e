/*
 * Click listener that opens the AppLauncher screen in a new task for the widget being configured.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

final class OpenAppLauncherListener 
implements View.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  OpenAppLauncherListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		 
		  @Override
		  public void onClick(final View view) 
		  {
		  Intent intent = new Intent(configuration.getBaseContext(), AppLauncher.class);
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  // The widget id travels as the standard app-widget-id extra, so the opened screen can
		  // tell which widget it is setting up.
		  intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId);
		  configuration.startActivity(intent);
		  }
	}
