/*
 * Lets the user pick one of fifteen backgrounds for the lock screen. right() cycles the zero-based
 * zip index and shows the matching drawable on the main layout. setwall() stores the one-based
 * number as a string under "set_zip" in "appzsettings", requests an interstitial and opens
 * LockScreenAppActivity. onCreate adds a banner ad and sets the interstitial listener, which shows
 * the ad only while exit is still 0; the back key sets exit to 100.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Selecttype extends Activity {
	LinearLayout layoutbg;
	FrameLayout upperfg;
	GridView mGrid1;
	AdView mAdView;
	int counter = 0;

	protected boolean _active = true;
	protected int _splashTime = 1000;

	private InterstitialAd mInterstitial = null;

	int exit = 0;
	String bg = "bg31";
	String clocks = "clock31";

	/**
	 * Zero-based index of the background on screen, 0 to 14; it is not restored from the saved
	 * choice when the screen opens.
	 */
	int zip = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.select);
		layoutbg = (LinearLayout) findViewById(R.id.yearbg);
		upperfg = (FrameLayout) findViewById(R.id.yearfg);

		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdListener(new ToastAdListener(this));

		LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		layout.addView(mAdView, params);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Start loading the ad in the background.
		mAdView.loadAd(adRequest);

		// Create the interstitial and set the adUnitId.
		mInterstitial = new InterstitialAd(this);
		mInterstitial
				.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		// Create ad listener
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// This ad is requested only in setwall(), so it appears after a pick unless back
				// has since set exit.
				if (mInterstitial.isLoaded() && exit == 0) {
					mInterstitial.show();
				}// end if
			}// end onAdLoaded

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
			}// ends onAdFailedToLoad
		});

		SharedPreferences appzsettings = getSharedPreferences("appzsettings",
				Context.MODE_PRIVATE);

		bg = appzsettings.getString("set_zip", "1");

		layoutbg.setBackgroundResource(R.drawable.ma1);

	}

	public void left(View v) {
		try {

			String url = "market://details?id=" + getPackageName();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);

		} catch (Exception e) {

			String url = "https://play.google.com/store/apps/details?id="
					+ getPackageName();

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			startActivity(intent);

		}
	}

	// Shows the next background, wrapping back to the first one.
	public void right(View v) {

		// Below 14 the index moves up one and ma(zip + 1) is shown, e.g. zip 10 becomes 11 and
		// shows ma12; at 14 it wraps back to 0 and ma1. After the increment only one of the two if
		// chains can match, as the first covers 1 to 9 and the second 10 to 14.
		if (zip < 14) {
			/* 0..14 */

			zip++;

			if (zip == 0) {
				layoutbg.setBackgroundResource(R.drawable.ma1);
			}

			else if (zip == 1) {
				layoutbg.setBackgroundResource(R.drawable.ma2);
			} else if (zip == 2) {
				layoutbg.setBackgroundResource(R.drawable.ma3);
			} else if (zip == 3) {
				layoutbg.setBackgroundResource(R.drawable.ma4);
			} else if (zip == 4) {
				layoutbg.setBackgroundResource(R.drawable.ma5);
			} else if (zip == 5) {
				layoutbg.setBackgroundResource(R.drawable.ma6);
			} else if (zip == 6) {
				layoutbg.setBackgroundResource(R.drawable.ma7);
			} else if (zip == 7) {
				layoutbg.setBackgroundResource(R.drawable.ma8);
			} else if (zip == 8) {
				layoutbg.setBackgroundResource(R.drawable.ma9);
			} else if (zip == 9) {
				layoutbg.setBackgroundResource(R.drawable.ma10);
			}

			if (zip == 10) {
				layoutbg.setBackgroundResource(R.drawable.ma11);
			}

			else if (zip == 11) {
				layoutbg.setBackgroundResource(R.drawable.ma12);
			} else if (zip == 12) {
				layoutbg.setBackgroundResource(R.drawable.ma13);
			} else if (zip == 13) {
				layoutbg.setBackgroundResource(R.drawable.ma14);
			} else if (zip == 14) {
				layoutbg.setBackgroundResource(R.drawable.ma15);
			}

		} else {
			zip = 0;

			layoutbg.setBackgroundResource(R.drawable.ma1);
		}
	}

	private void copyFile(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * Requests the interstitial, stores the pick and opens the lock screen; the listener from
	 * onCreate shows the ad once it loads.
	 */
	public void setwall(View v) {
		mInterstitial.loadAd(new AdRequest.Builder().build());
		SharedPreferences appzsettings = getSharedPreferences("appzsettings",
				Activity.MODE_PRIVATE);

		SharedPreferences.Editor e = appzsettings.edit();
		// The addition runs before the string join, so zip 0 stores "1" and zip 14 stores "15".
		e.putString("set_zip", zip + 1 + "");
		// commit() writes synchronously, so the value is stored before LockScreenAppActivity
		// starts.
		e.commit();
		Intent i = new Intent().setClass(Selecttype.this,
				LockScreenAppActivity.class);
		startActivity(i);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and sets exit so a late interstitial stays hidden; false is
		// returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			exit = 100;

		}

		return false;
	}

	private View.OnClickListener onButtonClick = new View.OnClickListener() {
		public void onClick(View v) {

			if (v.getId() == R.id.imageview1) {

				SharedPreferences camsetting = getSharedPreferences("cam",
						Activity.MODE_PRIVATE);
				SharedPreferences.Editor editor = camsetting.edit();
				editor.putBoolean("is", false);
				editor.putString("cam", "1");
				editor.commit();

			}

		}
	};

}
