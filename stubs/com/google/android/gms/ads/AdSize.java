// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: only the
// members this app calls. It never fills an ad.
package com.google.android.gms.ads;

/** The banner size. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
