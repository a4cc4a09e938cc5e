/*
 * Handles a pick in FindWeatherLocation's location dialog: the chosen "name=code" option fills a
 * toast and two text fields, and the code and a short name are saved per widget in the "prefs"
 * preferences.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

final class LocationSelectListener
  implements DialogInterface.OnClickListener
{
  final FindWeatherLocation location;
  private final String[] options;

  LocationSelectListener(FindWeatherLocation location, String[] options)
  {
    this.location = location;
    this.options = options;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // which is the chosen row, and each option needs a "=" so that parts[1] exists: "Paris,
    // France=X" gives the name "Paris, France" and the code "X".
    String[] parts = this.options[which].split("=");
    Toast.makeText(this.location.getApplicationContext(), "You selected\n" + parts[0], Toast.LENGTH_LONG).show();
    this.location.locationText.setText(parts[0]);
    this.location.codeText.setText(parts[1]);
    String name = parts[0];
    String code = parts[1];
    int commaIndex = name.indexOf(",");
    String shortName;
    // Keeps only the text before the first comma, so "Paris, France" gives "Paris"; with no comma,
    // or a comma at index 0, the whole name is kept.
    if (commaIndex > 0)
    {
      shortName = name.substring(0, commaIndex).trim();
      commaIndex++;
      name.substring(commaIndex).trim();
    }
    else
    {
      shortName = name;
    }
    SharedPreferences.Editor editor = this.location.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
    // Both keys end with appWidgetId, so each widget keeps its own location.
    editor.putString("weatherCode" + this.location.appWidgetId, code);
    editor.putString("weatherName" + this.location.appWidgetId, shortName);
    editor.commit();
  }
}
