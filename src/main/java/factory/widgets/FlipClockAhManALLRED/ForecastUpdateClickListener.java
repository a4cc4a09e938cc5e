/*
 * On click, starts a weather download for ForecastActivity: a progress dialog is shown and kept on
 * the activity, then MainActivity.startDownload gets the static weatherCode, weatherSymbol and
 * latitude fields and resultCallback.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.ProgressDialog;
import android.view.View;

final class ForecastUpdateClickListener
  implements View.OnClickListener
{
  final ForecastActivity activity;

  ForecastUpdateClickListener(ForecastActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.progressDialog = ProgressDialog.show(this.activity, "Working..", "Getting new weather data...", true, false);
    // The dialog is built non-cancelable and then made cancelable, so Back can close it.
    this.activity.progressDialog.setCancelable(true);
    MainActivity.startDownload(ForecastActivity.weatherCode, ForecastActivity.weatherSymbol, ForecastActivity.latitude, this.activity.resultCallback);
  }
}
