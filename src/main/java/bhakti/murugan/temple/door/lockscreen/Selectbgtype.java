/*
 * Lets the user pick a background for the app's live wallpaper. right() cycles the zero-based zip
 * index through ten background drawables shown on the main layout. setwall() saves the pick as
 * "setbg" plus its one-based number under "wallpaper_bg" in "appzsettings", then asks the system
 * to apply AppzWallpaper. onCreate adds a banner ad and attaches a listener to an interstitial;
 * the back key sets exit, which that listener checks before showing anything.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Selectbgtype extends Activity {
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
	 * Zero-based index of the background on screen, 0 to 9; it starts at 0 each time the screen is
	 * created.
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

		// Starts on the first drawable, which matches the initial zip of 0.
		layoutbg.setBackgroundResource(R.drawable.ma1);

	}

	/**
	 * Opens this app's store page through the market: scheme and falls back to the web address
	 * when starting that activity throws.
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

	// Shows the next background, wrapping back to the first one.
	public void right(View v) {

		// Below 9 the index moves up one and drawable ma(zip + 1) is shown, e.g. zip 5 becomes 6
		// and shows ma7; at 9 it wraps back to 0 and ma1.
		if (zip < 9) {
			/* 0..1..2..3..4..5..6..7..8..9 */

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

	public void setwall(View v) {

		SharedPreferences appzsettings = getSharedPreferences("appzsettings",
				Activity.MODE_PRIVATE);

		SharedPreferences.Editor e = appzsettings.edit();
		// The parentheses make zip + 1 a numeric sum before the join: zip 2 stores "setbg3",
		// whereas "setbg" + zip + 1 would join the digits into "setbg21".
		e.putString("wallpaper_bg", "setbg" + (zip + 1));
		// commit() writes synchronously, so the choice is stored before the wallpaper intent is
		// sent.
		e.commit();

		Intent intent = new Intent();

		// If no activity can handle the wallpaper intent, the ActivityNotFoundException is caught
		// and the tap has no further effect.
		try {
			// From API 16 the system preview for one named live wallpaper component can be opened
			// directly; older versions only offer the general chooser, so a toast tells the user
			// to pick the wallpaper there.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				// ComponentName needs the application package, and this passes the Java package of
				// this class, so the two must match for the preview to find AppzWallpaper.
				String packageName = Selectbgtype.class.getPackage().getName();
				String className = AppzWallpaper.class.getCanonicalName();
				ComponentName component = new ComponentName(packageName, className);
				intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, component);

				startActivityForResult(intent, 0);

				intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);

			} else {
				Intent chooser = new Intent();
				chooser.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				startActivity(chooser);
				Toast.makeText(Selectbgtype.this.getApplicationContext(),
						"Set Live Wallpaper", Toast.LENGTH_SHORT).show();

			}
		} catch (ActivityNotFoundException e2) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and sets exit so the interstitial listener will not show an ad;
		// returning false reports every key as not handled.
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
