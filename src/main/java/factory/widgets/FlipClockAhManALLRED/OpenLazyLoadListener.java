/*
 * Click listener that starts LazyLoadMainActivity in a new task for the widget being configured.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

final class OpenLazyLoadListener implements View.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  OpenLazyLoadListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		 
		  @Override
		  public void onClick(final View view) 
		  {
		  Intent intent = new Intent(configuration.getBaseContext(), LazyLoadMainActivity.class);
		  intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  // The app-widget-id extra tells the started screen which widget instance it works for.
		  intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId);
		  configuration.startActivity(intent);
		  }
}
