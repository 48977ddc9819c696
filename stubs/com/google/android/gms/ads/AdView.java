// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: only the
// members this app calls. It never fills an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A banner slot that stays empty and takes no room: loadAd asks for nothing and calls no
 * listener.
 */
public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
