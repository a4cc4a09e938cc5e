// Stand-in for the ads library: listener base class; onAdLoaded() is called when an ad has loaded.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the real AdListener also has onAdFailedToLoad, onAdClosed and
 * others.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}
}
