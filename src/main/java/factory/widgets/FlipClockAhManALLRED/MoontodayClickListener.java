/*
 * Click listener that opens the Moontoday activity from ForecastActivity, using that activity both
 * as the Intent's context and to start it.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.view.View;

final class MoontodayClickListener
  implements View.OnClickListener
{
  final ForecastActivity activity;

  MoontodayClickListener(ForecastActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    Intent intent = new Intent(this.activity, Moontoday.class);
    this.activity.startActivity(intent);
  }
}
