/*
 * Finishes a weather update for ForecastActivityAlter on any message: the progress dialog is
 * dismissed, the forecast reloaded, the widget for appWidgetId told to update through an "update"
 * PendingIntent, and a toast shown.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.PendingIntent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class AlterUpdateHandler extends Handler
{
  final ForecastActivityAlter activity;

  AlterUpdateHandler(ForecastActivityAlter activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message message)
  {
    this.activity.progressDialog.dismiss();
    this.activity.loadForecast();
    PendingIntent updateIntent = CountdownWidget.getPendingIntent(this.activity.getBaseContext(), "update", this.activity.appWidgetId);
    try
    {
      updateIntent.send();
    }
    catch (PendingIntent.CanceledException exception)
    {
      // A cancelled intent is only logged, and the toast still appears.
      exception.printStackTrace();
    }
    Toast.makeText(this.activity.getApplicationContext(), "weather updated", Toast.LENGTH_LONG).show();
  }
}
