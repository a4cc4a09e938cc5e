package factory.widgets.FlipClockAhManALLRED;

import android.os.Bundle;
import android.os.Handler;

import com.google.android.gms.ads.AdView;

/**
 * The forecast screen opened when "checkedforecastalter" is off: ForecastActivityAlter's screen
 * with the Forecast* listeners.
 */
public class ForecastActivity extends ForecastActivityAlter {
	/** Handed to the download as its unused long. */
	static long latitude;
	String defaultWeatherCode;
	Command resultCallback = new ForecastResultCallback(this);
	Handler refreshHandler = new ForecastUpdateHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// super.onCreate must set a layout that holds adView, launchmoon and refreshforecast, or
		// these lookups return null.
		AdView adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new ForecastAdListener(this, adView));
		findViewById(R.id.launchmoon).setOnClickListener(new MoontodayClickListener(this));
		findViewById(R.id.refreshforecast).setOnClickListener(new ForecastUpdateClickListener(this));
	}
}
