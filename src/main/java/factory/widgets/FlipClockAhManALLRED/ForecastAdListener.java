/*
 * Ad listener for ForecastActivity's banner: the AdView passed in is made visible once an ad has
 * loaded, and no other ad event is overridden.
 */
package factory.widgets.FlipClockAhManALLRED;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class ForecastAdListener extends AdListener
{
  final ForecastActivity activity;
  private final AdView adView;

  ForecastAdListener(ForecastActivity activity, AdView adView)
  {
    this.activity = activity;
    this.adView = adView;
  }

  @Override
  public final void onAdLoaded()
  {
    this.adView.setVisibility(AdView.VISIBLE);
  }
}
