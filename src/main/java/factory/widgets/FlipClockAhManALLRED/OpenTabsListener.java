package factory.widgets.FlipClockAhManALLRED;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

/**
 * Opens TabsContainer in a new task and forwards the widget id.
 */
final class OpenTabsListener 
implements View.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  OpenTabsListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		
		    @Override
		    public void onClick(final View paramAnonymousView) 
		    {
		      Intent intent2 = new Intent(configuration.getBaseContext(), TabsContainer.class);
		      intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      intent2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId);
		      configuration.startActivity(intent2);
				
		    }
}
