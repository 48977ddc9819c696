/*
 * Ad listener whose callbacks all do nothing. The selection screens pass it to their banners and
 * subclass it for interstitials, overriding only the calls they need and still calling super.
 * onAdFailedToLoad sorts the four request error codes, but each case only breaks.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class ToastAdListener extends AdListener {

	private Context mContext;

	public ToastAdListener(Context context) {
		this.mContext = context;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR: {
			break;
		}
		case AdRequest.ERROR_CODE_INVALID_REQUEST: {

			break;
		}
		case AdRequest.ERROR_CODE_NETWORK_ERROR: {

			break;
		}
		case AdRequest.ERROR_CODE_NO_FILL: {

			break;
		}
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}
}// end class
