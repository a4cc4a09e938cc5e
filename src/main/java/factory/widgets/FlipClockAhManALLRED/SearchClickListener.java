/*
 * On click, starts a location search for FindWeatherLocation: the typed text goes into
 * weatherValue, a progress dialog is shown, and a SearchThread does the lookup away from the UI
 * thread.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.ProgressDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

final class SearchClickListener
  implements View.OnClickListener
{
  final FindWeatherLocation location;

  SearchClickListener(FindWeatherLocation location)
  {
    this.location = location;
  }

  @Override
  public final void onClick(View view)
  {
    // Closes the keyboard before searching.
    this.location.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    this.location.weatherValue = this.location.locationInput.getText().toString();
    this.location.statusText = ((TextView)this.location.findViewById(R.id.TextView01));
    this.location.progressDialog = ProgressDialog.show(this.location, "Searching for weather", "please wait....", true);
    // weatherValue and progressDialog must be set before this line, since SearchThread reads the
    // first and dismisses the second.
    new SearchThread(this).start();
  }
}
