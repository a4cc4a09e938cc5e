package factory.widgets.FlipClockAhManALLRED;

import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Downloads one location's weather in the given degree type ("F" or "C") and hands the command,
 * on the UI thread, 40 values: 0 temperature, 1 sky code, 2 sky text, 3 humidity, 4 wind,
 * 5 observation point, 6 feels-like; four days from 7, seven each (low, high, sky code, sky text,
 * date, precipitation, day name); 35 and 36 today's low and high; 37 latitude, 38 longitude and
 * 39 time zone offset. A failed download hands nothing on, so the stored weather stays.
 */
final class DownloadTask extends AsyncTask<Void, Void, String[]> {
	private final String weatherCode;
	private final String degreeType;
	private final Command command;

	DownloadTask(String weatherCode, String degreeType, long unused, Command command) {
		super();
		this.weatherCode = weatherCode;
		this.degreeType = degreeType;
		this.command = command;
	}

	@Override
	protected String[] doInBackground(Void... params) {
		try {
			// The weather code is URL-encoded, but degreeType goes in as given.
			URL url = new URL(WeatherLocator.weatherAddress() + "/data.aspx?wealocations=wc:" + URLEncoder.encode(weatherCode, "UTF-8")
					+ "&weadegreetype=" + degreeType + "&culture=en-US&src=outlook");
			InputStream input = url.openStream();
			try {
				return readWeather(input);
			} finally {
				// The stream is closed whether or not parsing succeeds.
				input.close();
			}
		} catch (Exception e) {
			// Any failure, incomplete data included, returns null, and onPostExecute then does
			// nothing.
			Log.i("DownloadTask", "no weather for " + weatherCode + ": " + e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(String[] values) {
		if (values != null) {
			// This runs on the UI thread, and only complete arrays get here.
			command.execute(values);
		}
	}

	private static String[] readWeather(InputStream input) throws XmlPullParserException, IOException {
		// Slots not found in the reply stay null.
		String[] values = new String[40];
		XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
		xpp.setInput(input, "UTF-8");
		// The first forecast is today's; the four after it are the forecast days.
		int day = -1;
		for (int eventType = xpp.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xpp.next()) {
			if (eventType != XmlPullParser.START_TAG) {
				continue;
			}
			String name = xpp.getName();
			if ("weather".equals(name)) {
				// A later weather element overwrites these.
				values[37] = xpp.getAttributeValue(null, "lat");
				values[38] = xpp.getAttributeValue(null, "long");
				values[39] = xpp.getAttributeValue(null, "timezone");
			} else if ("current".equals(name)) {
				String[] keys = {"temperature", "skycode", "skytext", "humidity", "winddisplay", "observationpoint", "feelslike"};
				for (int i = 0; i < keys.length; i++) {
					values[i] = xpp.getAttributeValue(null, keys[i]);
				}
			} else if ("forecast".equals(name) && day < 4) {
				if (day < 0) {
					values[35] = xpp.getAttributeValue(null, "low");
					values[36] = xpp.getAttributeValue(null, "high");
				} else {
					String[] keys = {"low", "high", "skycodeday", "skytextday", "date", "precip", "day"};
					for (int i = 0; i < keys.length; i++) {
						// Day d's block starts at 7 + 7d: day 0 at 7 and day 3 at 28, ending at
						// 34.
						values[7 + day * 7 + i] = xpp.getAttributeValue(null, keys[i]);
					}
				}
				day++;
			}
		}
		// This needs a current temperature, a time zone and all five forecasts; day reaches 4 only
		// after the fifth.
		if (values[0] == null || values[39] == null || day < 4) {
			throw new IOException("incomplete weather data");
		}
		return values;
	}
}
