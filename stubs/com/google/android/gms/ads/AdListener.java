// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: only the
// members this app calls. It never fills an ad.
package com.google.android.gms.ads;

/** Ad events; the stand-in never raises any. */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdLeftApplication() {
	}
}
