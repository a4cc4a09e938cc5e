/*
 * Dialog button listener that applies the color dialog's current color as the widget's other
 * color: it stores it, sets it as the other panel's background and keeps it in the configuration's
 * otherColor field.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class OtherColorListener 
implements DialogInterface.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  OtherColorListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		 
		  @Override
		  public void onClick(final DialogInterface dialog, final int which) 
		  {
		  SharedPreferences.Editor settings = configuration.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
		  // The key ends in the widget id, for example "colorother7" for widget 7, so each widget
		  // instance keeps its own color.
		  settings.putInt("colorother" + configuration.appWidgetId, configuration.colorDialog.getColor());
		  settings.commit();
		  configuration.otherColorPanel.setBackgroundColor(configuration.colorDialog.getColor());
		  configuration.otherColor = configuration.colorDialog.getColor();
		  }
	}
