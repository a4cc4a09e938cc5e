// Stand-in for the ads library: an ad request, made by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
	/**
	 * This Builder takes no settings, unlike the real one, which adds keywords and extras.
	 */
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
