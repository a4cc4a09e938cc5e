/*
 * Receives the values of a weather download for ForecastActivity and saves them, joined with "=",
 * under "weatherValues" in the "prefs" preferences. It then resets and refreshes CountdownService
 * and posts to the activity's refreshHandler.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Context;
import android.content.SharedPreferences;

final class ForecastResultCallback extends Command
{
  final ForecastActivity activity;

  ForecastResultCallback(ForecastActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void execute(String[] values)
  {
    // A null or empty array stores nothing.
    if ((values != null) && (values.length != 0))
    {
      String joined = ForecastActivity.joinWithSeparator(values, "=");
      SharedPreferences.Editor editor = this.activity.context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit();
      editor.putString("weatherValues", joined);
      // commit writes synchronously, so the values are stored before CountdownService is refreshed
      // below.
      editor.commit();
      CountdownService.setCounter(0);
      CountdownService.refresh();
    }
    // A missing or empty second value sets the fallback code "44".
    if ((values == null) || (values.length < 2) || (values[1] == null) || (values[1].equals("")))
      this.activity.defaultWeatherCode = "44";
    for (int i = 0; values != null && i < values.length; i++)
    {
      System.out.println("Position " + i + " " + values[i]);
    }
    // Sent on every call, even when nothing was stored.
    this.activity.refreshHandler.sendEmptyMessage(0);
  }
}
