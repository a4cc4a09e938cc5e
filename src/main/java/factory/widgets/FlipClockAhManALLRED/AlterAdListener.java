/*
 * Ad listener for ForecastActivityAlter's banner: the AdView passed in is made visible once an ad
 * has loaded, and no other ad event is overridden.
 */
package factory.widgets.FlipClockAhManALLRED;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

final class AlterAdListener extends AdListener
{
  final ForecastActivityAlter activity;
  private final AdView adView;

  AlterAdListener(ForecastActivityAlter activity, AdView adView)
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
