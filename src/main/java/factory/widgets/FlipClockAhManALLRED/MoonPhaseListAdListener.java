/*
 * Makes the MoonPhaseList screen's ad view visible once an ad has loaded, so the banner appears
 * only when an ad is ready.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class MoonPhaseListAdListener extends AdListener {
	private final AdView adView;
	final MoonPhaseList activity;
	
	MoonPhaseListAdListener(MoonPhaseList activity, AdView adView) {
		super();		
		this.activity = activity;
		this.adView = adView;
	}
	
	@Override
	public void onAdLoaded() {
 
        adView.setVisibility(View.VISIBLE);
	}

}
