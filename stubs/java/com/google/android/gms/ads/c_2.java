// Stand-in for the ads library: ad request builder; the built request is this object.
package com.google.android.gms.ads;

public final class c_2 {
	public c_2 a() {
		return this;
	}
}
