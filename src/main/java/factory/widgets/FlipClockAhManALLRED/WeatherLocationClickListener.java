/*
 * Opens the FindWeatherLocation screen on click, passing the configuration's widget id and the
 * weather code and name held in the bundle given at construction.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class WeatherLocationClickListener implements View.OnClickListener
{
	final CountdownConfiguration configuration;

	private final Bundle weatherData;

	WeatherLocationClickListener(CountdownConfiguration configuration, Bundle weatherData)
	{
		this.configuration = configuration;
		this.weatherData = weatherData;
	}

	@Override
	public final void onClick(View v)
	{
		// Only these two strings are copied into a fresh bundle, so other entries of weatherData
		// are not forwarded.
		Bundle bundle = new Bundle();
		bundle.putString("weatherCode", weatherData.getString("weatherCode"));
		bundle.putString("weatherName", weatherData.getString("weatherName"));
		Intent intent = new Intent(configuration.getBaseContext(), FindWeatherLocation.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("appWidgetId", configuration.appWidgetId);
		intent.putExtras(bundle);
		configuration.startActivity(intent);
	}
}
