/*
 * On click, starts a weather download for ForecastActivityAlter: a progress dialog is shown and
 * kept on the activity, then MainActivity.startDownload gets the static location fields and the
 * activity's resultCallback.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.ProgressDialog;
import android.view.View;

final class AlterUpdateClickListener
  implements View.OnClickListener
{
  final ForecastActivityAlter activity;

  AlterUpdateClickListener(ForecastActivityAlter activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.progressDialog = ProgressDialog.show(this.activity, "Working..", "Getting new weather data...", true, false);
    // The dialog is built non-cancelable and then made cancelable, so Back can close it.
    this.activity.progressDialog.setCancelable(true);
    MainActivity.startDownload(ForecastActivityAlter.weatherCode, ForecastActivityAlter.weatherSymbol, ForecastActivityAlter.sunsetRiseChecked, this.activity.resultCallback);
  }
}
