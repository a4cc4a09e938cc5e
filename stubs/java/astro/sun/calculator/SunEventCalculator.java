// Stand-in for the sun calculator library: hands the work to com.luckycatlabs SunriseSunsetCalculator.
package astro.sun.calculator;

import astro.sun.calculator.model.GeoLocation;
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator;
import com.luckycatlabs.sunrisesunset.dto.Location;
import java.util.Calendar;
import java.util.Date;

public class SunEventCalculator {
	private final SunriseSunsetCalculator calculator;
	private final Calendar calendar;

	public SunEventCalculator(GeoLocation location) {
		calculator = new SunriseSunsetCalculator(new Location(location.getLatitude(), location.getLongitude()),
				location.getTimeZone());
		calendar = Calendar.getInstance(location.getTimeZone());
	}

	public Calendar getCalendar() {
		return calendar;
	}

	public Date getSunrise() {
		return toDate(calculator.getOfficialSunriseCalendarForDate(calendar));
	}

	public Date getSunset() {
		return toDate(calculator.getOfficialSunsetCalendarForDate(calendar));
	}

	private static Date toDate(Calendar c) {
		return c == null ? null : c.getTime();
	}
}
