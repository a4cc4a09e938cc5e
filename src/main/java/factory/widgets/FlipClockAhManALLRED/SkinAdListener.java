package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Makes the download screen's ad view visible once the ad callback fires.
 */
final class SkinAdListener extends AdListener {
	private final AdView adView;
	final LazyLoadMainActivity activity;

	SkinAdListener(LazyLoadMainActivity activity, AdView adView) {
		super();
		this.activity = activity;
		this.adView = adView;
	}

	@Override
	public void onAdLoaded() {
		// The view becomes visible only once an ad has loaded; until then it keeps the visibility
		// the layout gave it.
		adView.setVisibility(View.VISIBLE);
	}
}
