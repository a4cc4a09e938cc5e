/*
 * Ad listener that keeps a reference to the ShowSkins screen and to its AdView, and makes the
 * AdView visible as soon as an ad finishes loading.
 */
package factory.widgets.FlipClockAhManALLRED;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Ad callback that shows the ad view.
 */
final class AdVisibilityListener extends AdListener 
{
    private final AdView adView;
	final ShowSkins skins;

    AdVisibilityListener(final ShowSkins skins, final AdView adView) 
    {
    	this.skins = skins;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() 
    {
        adView.setVisibility(AdView.VISIBLE);
    } 
}
