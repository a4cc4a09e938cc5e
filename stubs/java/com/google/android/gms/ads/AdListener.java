// Stand-in for the ads library: the public ad listener type.
package com.google.android.gms.ads;

public class AdListener extends a_2 {
}
