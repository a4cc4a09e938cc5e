/*
 * Click listener that closes the FindWeatherLocation activity by calling its finish method.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

final class FinishClickListener
  implements View.OnClickListener
{
  final FindWeatherLocation location;

  FinishClickListener(FindWeatherLocation location)
  {
    this.location = location;
  }

  @Override
  public final void onClick(View view)
  {
    this.location.finish();
  }
}
