package factory.widgets.FlipClockAhManALLRED;

import com.google.android.gms.ads.AdView;

/**
 * The ad view is shown only once this callback fires.
 */
final class ForecastAdListener extends com.google.android.gms.ads.a_2
{
  final ForecastActivity activity;
  private final AdView adView;

  ForecastAdListener(ForecastActivity activity, AdView adView)
  {
    this.activity = activity;
    this.adView = adView;
  }

  @Override
  public final void a()
  {
    // 0 is View.VISIBLE.
    this.adView.setVisibility(0);
  }
}
