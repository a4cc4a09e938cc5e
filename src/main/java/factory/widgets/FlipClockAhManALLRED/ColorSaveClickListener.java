/*
 * Saves the picker's color when the dialog button is pressed, under "colorhr" plus the widget id
 * in the "prefs" preferences, then shows it on the preview background and records it as the
 * configuration's saved color.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ColorSaveClickListener implements DialogInterface.OnClickListener
{
	final CountdownConfiguration configuration;

	ColorSaveClickListener(CountdownConfiguration configuration)
	{
		this.configuration = configuration;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		SharedPreferences.Editor editor = configuration.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
		editor.putInt((new StringBuilder("color")).append("hr").append(configuration.appWidgetId).toString(), configuration.colorPicker.getColor());
		// commit writes synchronously, so the color is stored before the preview changes.
		editor.commit();
		configuration.background.setBackgroundColor(configuration.colorPicker.getColor());
		configuration.savedColor = configuration.colorPicker.getColor();
	}
}
