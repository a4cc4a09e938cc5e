/*
 * Handles a weather result for the countdown widget service. A non-empty array is joined with "="
 * and stored as "weatherValues", drawn onto the service's remote views and pushed to the widget.
 * Then the widget's "update" pending intent is fired, the alarm is set again and weatherStatus
 * becomes 0; any exception on the way sets weatherStatus to 1 instead.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.app.PendingIntent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

final class WeatherUpdateHandler extends Command
{

    final CountdownService service;

    WeatherUpdateHandler(CountdownService service)
    {
        super();
        this.service = service;
    }

    @Override
    public final void execute(String message[])
    {
        try{
            // This check guards only the storing; paint still runs for a null or empty array and
            // throws, which ends in the catch below.
            if(message != null && message.length != 0){
                String weather = ForecastActivityAlter.joinWithSeparator(message, "=");
                SharedPreferences.Editor editor = service.prefs.edit();
                editor.putString("weatherValues", weather);
                editor.commit();
            }
            paint(message);

            service.appWidgetManager.updateAppWidget(service.widgetId, service.remoteViews);
            PendingIntent weatherupdate = CountdownWidget.getPendingIntent(service.getApplicationContext(), "update", service.widgetId);
            try{
                // A cancelled intent is only printed, so the alarm is still set and the status
                // still becomes 0.
                weatherupdate.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
            CountdownService.setAlarm();
            CountdownService.weatherStatus = 0;

        } catch (Exception e) {
            Log.i("Exception", "No weather found found from missedit = "  + e);
            CountdownService.weatherStatus = 1;
        }
    }

    /**
     * Fills the widget's weather views from the 40 values; the service also calls it to redraw
     * the stored weather.
     */
    final void paint(String message[])
    {
            // Index 44 of weatherIcons is used when message[1] is empty; otherwise the parsed code
            // replaces it.
            int weatherCode = 44;
            String weatherName = message[2];
            // A non-empty message[1] means the code and name come from parseWeatherData, fed with
            // entries 1, 2, 37, 38 and 39; the parsed code must fit weatherIcons or an exception
            // is thrown.
            if (!message[1].equals(null) && !message[1].equals("")){
                String weatherResult[] = CountdownService.parseWeatherData(message[1], message[2], message[37], message[38], message[39]);
                weatherCode = Integer.parseInt(weatherResult[0]);
                weatherName = weatherResult[1];
            }
            // Style 1 shows the bottom block with location, name, current temperature and separate
            // high and low lines; any other style shows the top image and one text line.
            if (service.layoutStyle == 1L)
            {
                service.remoteViews.setViewVisibility(R.id.weather_image, View.INVISIBLE);
                service.remoteViews.setViewVisibility(R.id.weather_text, View.INVISIBLE);
                service.remoteViews.setViewVisibility(R.id.weather_image_loc_bottom, View.VISIBLE);
                service.remoteViews.setImageViewResource(R.id.weather_image_loc_bottom, service.weatherIcons[weatherCode]);
                service.remoteViews.setTextViewText(R.id.weather_loc_bottom, service.locationName);
                service.remoteViews.setTextColor(R.id.weather_loc_bottom, service.textColor);
                service.remoteViews.setTextViewText(R.id.weather_text_bottom, weatherName);
                service.remoteViews.setTextColor(R.id.weather_text_bottom, service.textColor);
                service.remoteViews.setTextViewText(R.id.weather_temp_now_bottom, (new StringBuilder(String.valueOf(message[0]))).append("\260").toString());
                service.remoteViews.setTextColor(R.id.weather_temp_now_bottom, service.textColor);
                // High is message[36] and low message[35]: with "80" and "62" this reads "H:80°"
                // and then "L:62°" on the next line.
                service.remoteViews.setTextViewText(R.id.weather_hl_bottom, (new StringBuilder("H:")).append(message[36]).append("\260\n").append("L:").append(message[35]).append("\260").toString());
                service.remoteViews.setTextColor(R.id.weather_hl_bottom, service.textColor);
            }
            else
            {
                service.remoteViews.setViewVisibility(R.id.weather_image, View.VISIBLE);
                service.remoteViews.setViewVisibility(R.id.weather_text, View.VISIBLE);
                service.remoteViews.setViewVisibility(R.id.weather_image_loc_bottom, View.INVISIBLE);
                service.remoteViews.setImageViewResource(R.id.weather_image, service.weatherIcons[weatherCode]);
                // With name "Sunny", message[0] "75", unitLabel "F" and the same high and low,
                // this reads "Sunny , 75°F , H:80° L:62°".
                service.remoteViews.setTextViewText(R.id.weather_text, (new StringBuilder(String.valueOf(weatherName))).append(" , ").append(message[0]).append("\260").append(service.unitLabel).append(" , ").append("H:").append(message[36]).append("\260 ").append("L:").append(message[35]).append("\260").toString());
                service.remoteViews.setTextColor(R.id.weather_text, service.textColor);
            }
    }
}
