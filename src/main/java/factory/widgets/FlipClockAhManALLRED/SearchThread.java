/*
 * Runs the location search off the UI thread: the results replace the static
 * FindWeatherLocation.locationNames, then the location's updateHandler is messaged and the
 * progress dialog dismissed.
 */
package factory.widgets.FlipClockAhManALLRED;

final class SearchThread extends Thread
{
  final SearchClickListener parent;

  SearchThread(SearchClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    try
    {
      // If this throws, locationNames keeps its previous results.
      FindWeatherLocation.locationNames = WeatherLocator.searchLocations(this.parent.location.weatherValue);
      sleep(1000L);
    }
    catch (Exception exception)
    {
      // a failed search still notifies the handler and closes the dialog
    }
    this.parent.location.updateHandler.sendEmptyMessage(0);
    this.parent.location.progressDialog.dismiss();
  }
}
