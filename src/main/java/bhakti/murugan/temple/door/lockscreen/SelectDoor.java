/*
 * Lets the user pick a pair of door images for the lock screen. right() steps the zero-based zip
 * index through ten left and right drawable pairs. setwall() saves that pick as a one-based string
 * under "set_door" in the "appzsettings" preferences and then opens LockScreenAppActivity.
 * onCreate builds the layout, adds a banner ad and prepares an interstitial that only setwall()
 * requests and that its load callback shows; the back key sets exit so that callback keeps a late
 * ad hidden.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SelectDoor extends Activity {
	LinearLayout layoutbg;
	FrameLayout upperfg;
	GridView mGrid1;
	AdView mAdView;
	/**
	 * The two door halves; right() sets both backgrounds in the same step so they always show a
	 * matching pair.
	 */
	ImageView left, right;
	int counter = 0;

	protected boolean _active = true;
	protected int _splashTime = 1000;

	private InterstitialAd mInterstitial = null;

	/**
	 * Stays 0 while the screen is in use; onKeyDown sets it to 100 on back, and the interstitial
	 * listener shows an ad only while it is 0.
	 */
	int exit = 0;
	String bg = "bg31";
	String clocks = "clock31";

	/**
	 * Zero-based index of the door pair on screen, kept in the range 0 to 9; the stored choice is
	 * this value plus one.
	 */
	int zip = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView adds content, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.selectdoor);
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
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		// Create ad listener
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// isLoaded() is checked again before show(); because setwall() is the only place
				// that requests this ad, it appears after a pick unless back has already set exit.
				if (mInterstitial.isLoaded() && exit==0) {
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

		bg = appzsettings.getString("set_door", "7");


		// The background is fixed to the first ma drawable here; only the door images change on
		// this screen.
		layoutbg.setBackgroundResource(R.drawable.ma1);

		left = (ImageView) findViewById(R.id.leftDoorViewImg);
		right = (ImageView) findViewById(R.id.rightDoorViewImg);

	}

	/**
	 * Opens this app's store page through the market: scheme; if starting that activity throws,
	 * for example when no app handles the scheme, the same page is opened as a web address
	 * instead.
	 */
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

	// Shows the next door pair, wrapping back to the first one.
	public void right(View v) {

		// Below 9 the index moves up one and the pair numbered zip + 1 is shown, e.g. zip 3
		// becomes 4 and shows left5 and right5; at 9 the else branch wraps back to 0 and the first
		// pair.
		if (zip < 9) {
			/* 0..1..2..3..4..5..6..7..8..9 */

			zip++;

			if (zip == 0) {
				left.setBackgroundResource(R.drawable.left1);
				right.setBackgroundResource(R.drawable.right1);
				
			}
			else if (zip == 1) {
				left.setBackgroundResource(R.drawable.left2);
				right.setBackgroundResource(R.drawable.right2);
				
			} else if (zip == 2) {
				left.setBackgroundResource(R.drawable.left3);
				right.setBackgroundResource(R.drawable.right3);
				
			} else if (zip == 3) {
				left.setBackgroundResource(R.drawable.left4);
				right.setBackgroundResource(R.drawable.right4);
				
			} else if (zip == 4) {
				left.setBackgroundResource(R.drawable.left5);
				right.setBackgroundResource(R.drawable.right5);
				
			} else if (zip == 5) {
				left.setBackgroundResource(R.drawable.left6);
				right.setBackgroundResource(R.drawable.right6);
				
			} else if (zip == 6) {
				left.setBackgroundResource(R.drawable.left7);
				right.setBackgroundResource(R.drawable.right7);

			} else if (zip == 7) {
				left.setBackgroundResource(R.drawable.left8);
				right.setBackgroundResource(R.drawable.right8);

			} else if (zip == 8) {
				left.setBackgroundResource(R.drawable.left9);
				right.setBackgroundResource(R.drawable.right9);

			} else if (zip == 9) {
				left.setBackgroundResource(R.drawable.left10);
				right.setBackgroundResource(R.drawable.right10);
				
			}

		} else {
			zip = 0;

			left.setBackgroundResource(R.drawable.left1);
			right.setBackgroundResource(R.drawable.right1);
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
	 * Requests the interstitial, saves the current pair and opens the lock screen; the listener
	 * set in onCreate shows the ad later if it loads while exit is still 0.
	 */
	public void setwall(View v) {
		mInterstitial.loadAd(new AdRequest.Builder().build());
		SharedPreferences appzsettings = getSharedPreferences("appzsettings",
				Activity.MODE_PRIVATE);

		SharedPreferences.Editor e = appzsettings.edit();
		// The expression is evaluated left to right, so the addition happens before the string
		// join: zip 4 stores "5", not "41", and zip 9 stores "10".
		e.putString("set_door", zip + 1 + "");
		// commit() writes synchronously, so the new value is stored before LockScreenAppActivity
		// starts.
		e.commit();
		Intent i = new Intent().setClass(SelectDoor.this, LockScreenAppActivity.class);
		startActivity(i);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back finishes the activity and sets exit so a pending interstitial is not shown;
	    // returning false reports every key, back included, as not handled.
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {
	        finish();
	        exit = 100;
	        
	    }
	    
	    return false;
	}

}
