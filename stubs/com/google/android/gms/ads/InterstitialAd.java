// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: only the
// members this app calls. It never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads: isLoaded is false and show does nothing. */
public final class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
