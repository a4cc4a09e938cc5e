/*
 * Dialog button listener that takes the color dialog's current color as the min color of the
 * widget being configured: it stores it, paints the min panel with it and keeps it in the
 * configuration's minColor field.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class MinColorListener 
implements DialogInterface.OnClickListener 
{
		  final CountdownConfiguration configuration;

		  MinColorListener(final CountdownConfiguration configuration) 
		  {
		    this.configuration = configuration;
		  }

		 
		  @Override
		  public void onClick(final DialogInterface dialog, final int which) 
		  {
		  SharedPreferences.Editor settings = configuration.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
		  // The key carries the widget id, so each widget has its own value; widget 7, for
		  // example, uses "colormin7".
		  settings.putInt("colormin" + configuration.appWidgetId, configuration.colorDialog.getColor());
		  settings.commit();
		  configuration.minColorPanel.setBackgroundColor(configuration.colorDialog.getColor());
		  configuration.minColor = configuration.colorDialog.getColor();
		  }
}
