/*
 * Computes today's sunrise and sunset for a location and time zone, keeps them and two hour:minute
 * spans in static fields, and returns 1 for daytime, 0 for night. getSunTimes runs that
 * computation and packs the four strings into an array. Because the results live in shared static
 * fields, every call overwrites the last one. The two map methods translate between two integer
 * numberings.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.util.Log;

import astro.sun.calculator.SunEventCalculator;
import astro.sun.calculator.model.GeoLocation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class SunTimes
{
	private static String riseTime;
	private static String setTime;
	private static String riseCountdown;
	private static String setCountdown;
	/**
	 * These formatters are shared statics, and they render times in the device's default time
	 * zone, not the zone passed to computeSunTimes.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMM d");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("h:mm a");
	private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("H:mm");
	
	/**
	 * Listed codes are replaced and any other value, e.g. 5, comes back unchanged. Some codes
	 * share an index: 32 and 36 both give 31, and 37 and 38 both give 47.
	 */
	public static int mapCodeToIndex(int index)
	{
		switch(index)
		{
			case 28:  
				index = 27;
				break;
			case 30:
				index = 29;
				break;
			case 32:
				index = 31;
				break;
			case 34:
				index = 33;
				break;
			case 36:
				index = 31;
				break;
			case 37:
				index = 47;
				break;				   
			case 38:
				index = 47;
				break;
			case 39:
				index = 45;
				break;
			case 41: 
				index = 46;
				break;
			}//end switch
			return index;
		}//end method
		/**
		 * Undoes mapCodeToIndex for the indexes it produces, choosing one code per shared index:
		 * 31 gives 32 and 47 gives 37, so 36 and 38 do not come back. Unlisted values pass through
		 * unchanged.
		 */
		public static int mapIndexToCode(int index)
		{
		switch(index)
		{
		case 27:   
			index = 28;
			break;
		case 29:   
			index = 30;
				break;
		case 31:   
			index = 32;
				break;
		case 33:   
			index = 34;
				break;
		case 45:   
			index = 39;
				break;						   
		case 46:   
			index = 41;
				break;
		case 47:   
			index = 37;
				break;				   	   
		}//end switch
		return index;
		}//end method
		
		
  static int computeSunTimes(final double latitude, final double longitude, final String sunTimezone) 
  {
	  final 
    TimeZone timezone;
	
  // An empty or null zone means GMT. A value containing a minus, e.g. "-5", becomes "GMT-5", and
  // any other, e.g. "2", becomes "GMT+2".
  if (sunTimezone == null || sunTimezone.length() == 0 ) 
  {
  	timezone = TimeZone.getTimeZone("GMT");
  	}
  	else if (sunTimezone.indexOf("-") != -1 )
  	{
        timezone = TimeZone.getTimeZone("GMT" + sunTimezone);
  		}
  		else
  		{
        timezone = TimeZone.getTimeZone("GMT+" + sunTimezone);
  		}
    GeoLocation location = new GeoLocation(latitude, longitude, timezone);
    SunEventCalculator calculator = new SunEventCalculator(location);
	
    final 
    Date sunrise = calculator.getSunrise();
    if(sunrise == null)
    {
    	Log.e("d2d", "rise date was null");		
	}
	
    final 
    Date sunset = calculator.getSunset();
    if(sunset == null)
    {
    	Log.e("d2d", "rise date was null");		
	}
	
    // With no sunrise or sunset the sun stays up all day in the hemisphere's summer (between the
    // equinoxes, about days 80 and 266 of the year) and down in its winter.
    if(sunrise == null || sunset == null)
    {
      // Example: latitude 70 on day 180 gives 1 (daytime), and latitude -70 on the same day gives
      // 0. Latitude exactly 0 counts as southern. All four strings become "--:--".
      final int dayOfYear = calculator.getCalendar().get(Calendar.DAY_OF_YEAR);
      riseTime = setTime = riseCountdown = setCountdown = "--:--";
      return ((latitude > 0) == (dayOfYear >= 80 && dayOfYear < 266)) ? 1 : 0;
    }
	
    final 
    Date currentTime = new Date();
    final 
    long timeDiff;
    final 
    long timeSinceSunset;
    final 
    int isDaytime;
    // At night the countdown targets the next sunrise: before today's sunrise that is today's, and
    // timeDiff is the night length from yesterday's sunset; after sunset the calendar is moved one
    // day forward, and timeDiff is the night length from today's sunset.
    if(currentTime.getTime() > sunrise.getTime() && currentTime.getTime() < sunset.getTime())
    {
      timeDiff = sunset.getTime() - sunrise.getTime();
      timeSinceSunset = sunset.getTime() - currentTime.getTime();
      isDaytime = 1;
    }else{
      final 
      boolean beforeSunrise = currentTime.getTime() <= sunrise.getTime();
      // Shifting the calculator's own calendar by a day is what makes the next getSunrise or
      // getSunset call refer to the neighbouring day.
      calculator.getCalendar().add(Calendar.DAY_OF_YEAR, beforeSunrise ? -1 : 1);
      final 
      Date newSunrise = beforeSunrise ? sunrise : calculator.getSunrise();
      final 
      Date lastSunset = beforeSunrise ? calculator.getSunset() : sunset;
      // On the day before or after the sun stops rising or setting the neighbouring event is missing.
      if(newSunrise == null || lastSunset == null)
      {
        // Only today's times are shown, both spans are dashed, and the result counts as night.
        riseTime = timeFormat.format(sunrise);
        setTime = timeFormat.format(sunset);
        riseCountdown = setCountdown = "--:--";
        return 0;
      }
      timeDiff = newSunrise.getTime() - lastSunset.getTime();
      timeSinceSunset = newSunrise.getTime() - currentTime.getTime();
      isDaytime= 0;
    }
    
    // timeSinceSunset holds the milliseconds left until the next event: sunset by day, sunrise by
    // night. For 9,300,000 ms, hours is 2 and minutes is 155 - 120 = 35.
    final 
    int hours = (int) (timeSinceSunset / (3600 * 1000));
    final 
    int minutes = (int) ((timeSinceSunset / (60 * 1000)) - (hours * 60));
    
    // The split is written into today's calendar as hour and minute and formatted with H:mm, so 2
    // h 35 min shows as "2:35". Seconds stay from the current time but are not shown.
    final 
    Calendar hoursTimeSinceSunset = Calendar.getInstance();
    hoursTimeSinceSunset.set(Calendar.HOUR_OF_DAY, hours);
    hoursTimeSinceSunset.set(Calendar.MINUTE, minutes);
    final 
    Date untilSunset = hoursTimeSinceSunset.getTime();

    final 
    int durationHours = (int) (timeDiff / (3600 * 1000));
    final 
    int durationMinutes = (int) ((timeDiff / (60 * 1000)) - (durationHours * 60));
    final 
    
    Calendar durationHoursTimeSunset = Calendar.getInstance();
    durationHoursTimeSunset.set(Calendar.HOUR_OF_DAY, durationHours);
    durationHoursTimeSunset.set(Calendar.MINUTE, durationMinutes);
    final 
    Date durationFormated = durationHoursTimeSunset.getTime();
    riseTime = timeFormat.format(sunrise);
    setTime = timeFormat.format(sunset);
    // riseCountdown holds the length of the current day or night, and setCountdown holds the time
    // left until the next event.
    riseCountdown = hourMinuteFormat.format(durationFormated);
    setCountdown = hourMinuteFormat.format(untilSunset);
    return isDaytime;
  }
  
  public static String[] getSunTimes(final double latitude, final double longitude, final String sunTimezone) 
  {
  computeSunTimes(latitude, longitude, sunTimezone);
  // Array order: sunrise time, sunset time, length of the current day or night, time left until
  // the next event; computeSunTimes' day/night flag is dropped here.
  String[] values ={riseTime, setTime, riseCountdown, setCountdown};
  return values;
  }
}
