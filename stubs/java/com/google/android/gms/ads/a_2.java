// Stand-in for the ads library: listener base class; a() is called when an ad has loaded.
package com.google.android.gms.ads;

public class a_2 {
	public void a() {
	}
}
