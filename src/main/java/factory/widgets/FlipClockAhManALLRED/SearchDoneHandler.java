/*
 * On any message, tells the user that processing is done and opens FindWeatherLocation's location
 * picker.
 */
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
    Toast.makeText(this.location.getApplicationContext(), "Processing Done", Toast.LENGTH_LONG).show();
    this.location.showLocationPicker();
  }
}
