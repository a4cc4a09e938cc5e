// Stand-in for the sun calculator library: a place (latitude, longitude, time zone).
package astro.sun.calculator.model;

import java.util.TimeZone;

public class GeoLocation {
	private final double latitude, longitude;
	private final TimeZone timeZone;

	public GeoLocation(double latitude, double longitude, TimeZone timeZone) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.timeZone = timeZone;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}
}
