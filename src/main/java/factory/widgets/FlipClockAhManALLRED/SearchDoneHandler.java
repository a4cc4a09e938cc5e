package factory.widgets.FlipClockAhManALLRED;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class SearchDoneHandler extends Handler
{
  final FindWeatherLocation location;

  SearchDoneHandler(FindWeatherLocation location)
  {
    this.location = location;
  }

  @Override
  public final void handleMessage(Message message)
  {
    // Duration 1 is Toast.LENGTH_LONG.
    Toast.makeText(this.location.getApplicationContext(), "Processing Done", 1).show();
    this.location.showLocationPicker();
  }
}
