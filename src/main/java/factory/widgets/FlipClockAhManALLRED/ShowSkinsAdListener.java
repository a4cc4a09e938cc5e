/*
 * Makes the ShowSkins screen's ad view visible once an ad has loaded, so the banner appears only
 * when ready.
 */
package factory.widgets.FlipClockAhManALLRED;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class ShowSkinsAdListener extends AdListener {
	private final AdView adView;
	final ShowSkins activity;
	
	ShowSkinsAdListener(ShowSkins activity, AdView adView) {
		super();
		this.activity = activity;
		this.adView = adView;
	}
	
	@Override
	public void onAdLoaded() {
 
        adView.setVisibility(View.VISIBLE);
	}

}
