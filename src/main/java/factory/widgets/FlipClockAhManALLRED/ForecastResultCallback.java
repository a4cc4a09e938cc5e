package factory.widgets.FlipClockAhManALLRED;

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
    // Because this uses ||, a null array gets past the test and then fails on values.length.
    if ((values != null) || (values.length != 0))
    {
      // Stored as one "="-joined string under "weatherValues"; the counter reset and refresh make
      // the service redraw with it.
      String joined = ForecastActivity.joinWithSeparator(values, "=");
      SharedPreferences.Editor editor = this.activity.context.getSharedPreferences("prefs", 0).edit();
      editor.putString("weatherValues", joined);
      editor.commit();
      CountdownService.setCounter(0);
      CountdownService.refresh();
    }
    // An empty second value sets the fallback code "44".
    if ((values[1].equals(null)) || (values[1].equals("")))
      this.activity.defaultWeatherCode = "44";
    for (int i = 0; i < values.length; i++)
    {
      System.out.println("Position " + i + " " + values[i]);
    }
    this.activity.refreshHandler.sendEmptyMessage(0);
  }
}
