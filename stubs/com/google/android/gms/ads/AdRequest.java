// Stand-in for the Google Mobile Ads SDK, an ad service that no registry here serves: only the
// members this app calls. It never fills an ad.
package com.google.android.gms.ads;

/** An ad request, and the error codes a failed load reports. */
public final class AdRequest {
	public static final int ERROR_CODE_INTERNAL_ERROR = 0;
	public static final int ERROR_CODE_INVALID_REQUEST = 1;
	public static final int ERROR_CODE_NETWORK_ERROR = 2;
	public static final int ERROR_CODE_NO_FILL = 3;

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
