/*
 * Click listener that launches the TabsContainer activity with the NEW_TASK flag for the widget
 * under configuration.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

final class OpenTabsListener 
implements View.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  OpenTabsListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		
		    @Override
		    public void onClick(final View view) 
		    {
		      Intent intent = new Intent(configuration.getBaseContext(), TabsContainer.class);
		      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      // The app-widget-id extra carries the configured widget's id into the tabs screen,
		      // so its settings apply to that one widget.
		      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId);
		      configuration.startActivity(intent);
				
		    }
}
