/*
 * Click listener that opens the ShowSkins screen in a new task for the widget being configured.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

final class OpenSkinsListener 
implements View.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  OpenSkinsListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		
		    @Override
		    public void onClick(final View view) 
		    {
		      Intent intent = new Intent(configuration.getBaseContext(), ShowSkins.class);
		      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      // The widget id is passed as the standard extra, so the skins screen can apply a
		      // choice to this widget.
		      intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, configuration.appWidgetId);
		      configuration.startActivity(intent);		
		    }
}
