/*
 * Runs the home screen. On creation it starts MyService, adds a banner ad to the root layout and
 * begins loading an interstitial ad. It also labels two toggle buttons from the "appzsettings"
 * preferences. The lock button flips "set_background" and the sound button flips "set_sound"
 * between "on" and "off", committing each change to that same preferences file. The view handlers
 * select, rate, test and setwall each start another activity, then show the interstitial if one
 * has loaded, or else request a new one. The fields load and adSuppressed carry state between the
 * ad listener, those handlers and the Back key.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Appz extends Activity {

	AdView mAdView;
	private Button mButton1;
	private Button mButton2;
	private Button mButton3;
	private Button mButton4;
	/**
	 * Each loaded ad is shown at most once, because every handler resets load to 0 once it has
	 * taken the show branch.
	 */
	InterstitialAd mInterstitial = null;
	/**
	 * While this is 0 the handlers may show the interstitial; any other value, such as the 1103
	 * that onKeyDown stores, stops them from showing it.
	 */
	int adSuppressed = 0;
	/**
	 * The ad listener sets this to 1 only when isLoaded() confirms a ready ad; while it is 0, the
	 * handlers request a new ad instead of showing one.
	 */
	int load = 0;
	/**
	 * Both toggle listeners overwrite this from the stored preference before they test it, so its
	 * starting value of 1 never decides a toggle.
	 */
	int toggleState = 1;
	int exit = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView, because Android rejects window feature requests
		// once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_mainhome);
		startService(new Intent(this, MyService.class));

		mAdView = new AdView(this);
		mAdView.setAdUnitId(getResources().getString(R.string.ad_unit_idb));
		mAdView.setAdSize(AdSize.BANNER);
		mAdView.setAdListener(new ToastAdListener(this));
		LinearLayout layout = (LinearLayout) findViewById(R.id.rootViewGroup);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// addView appends the banner after the root group's existing children, at full width and
		// wrapped height.
		layout.addView(mAdView, params);
		mAdView.loadAd(new AdRequest.Builder().build());
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id));
		mInterstitial.loadAd(new AdRequest.Builder().build());
		// The listener keeps the load flag in step with the ad: a success sets load, and a failure
		// or a closed ad immediately asks for the next one.
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				if (mInterstitial.isLoaded()) {
					load = 1;
				}
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdClosed() {
				// Once the user dismisses an ad, a fresh one is requested so that a later handler
				// has one to show after onAdLoaded sets load again.
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}
		});

		// On a fresh install neither key exists, so lock reads as "on" and sound reads as "off".
		SharedPreferences settings = getSharedPreferences("appzsettings", MODE_PRIVATE);
		String lock = settings.getString("set_background", "on");
		String sound = settings.getString("set_sound", "off");

		mButton1 = (Button) findViewById(R.id.btn_gestureimage);
		mButton3 = (Button) findViewById(R.id.morer);
		mButton4 = (Button) findViewById(R.id.more);

		// Each label names the action a tap will take, not the current state, with its letters
		// stacked one per line; for example, stored "on" shows "Sound Off".
		if (sound.equals("on")) {
			mButton3.setText("S\no\nu\nn\nd \n\nO\nf\nf");
			SharedPreferences settings1 = getSharedPreferences("appzsettings",
					MODE_PRIVATE);
			SharedPreferences.Editor editor3 = settings1.edit();
			editor3.putString("set_sound", "on");
			editor3.commit();
		} else {
			mButton3.setText("S\no\nu\nn\nd \n\nO\nN");
		}

		// With no stored key the default "on" applies, so this branch commits "on" and leaves the
		// key in the file from then on.
		if (lock.equals("on")) {
			mButton4.setText("Lock Screen Off");
			SharedPreferences settings1 = getSharedPreferences("appzsettings",
					MODE_PRIVATE);
			SharedPreferences.Editor editor2 = settings1.edit();
			editor2.putString("set_background", "on");
			editor2.commit();
		} else {
			mButton4.setText("Lock Screen On");
		}

		mButton1.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

			}

		});
		mButton2 = (Button) findViewById(R.id.btn_imagemapgestureview);
		// The handler reads the stored value on every tap rather than trusting the label; any
		// value other than exactly "on" counts as off and is switched to "on".
		mButton4.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {

				SharedPreferences settings = getSharedPreferences("appzsettings", MODE_PRIVATE);
				String lock = settings.getString("set_background", "on");

				if (lock.equals("on")) {
					toggleState = 0;

				} else {
					toggleState = 1;
				}

				if (toggleState == 0) {

					mButton4.setText("Lock Screen ON");
					toggleState = 1;
					Toast.makeText(getApplicationContext(),
							"Lock Screen Stops", Toast.LENGTH_SHORT).show();
					SharedPreferences settings1 = Appz.this
							.getSharedPreferences("appzsettings",
									MODE_PRIVATE);
					SharedPreferences.Editor editor2 = settings1.edit();
					editor2.putString("set_background", "off");
					editor2.commit();
				}

				else {
					mButton4.setText("Lock Screen Off");
					SharedPreferences settings1 = Appz.this
							.getSharedPreferences("appzsettings",
									MODE_PRIVATE);
					SharedPreferences.Editor editor2 = settings1.edit();
					editor2.putString("set_background", "on");
					editor2.commit();
					toggleState = 0;
					Toast.makeText(getApplicationContext(),
							"Lock Screen Activate", Toast.LENGTH_SHORT).show();

				}

			}
		}

		);

		mButton3.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				SharedPreferences settings = getSharedPreferences(
						"appzsettings", MODE_PRIVATE);
				// This default "off" matches the one in onCreate, so the first tap on a fresh
				// install turns the sound on, as the label offers.
				String sound = settings.getString("set_sound", "off");

				// Example: stored "on" gives toggleState 0, so the tap stores "off" and relabels
				// the button "Sound ON"; any other value stores "on".
				if (sound.equals("on")) {
					toggleState = 0;

				} else {
					toggleState = 1;
				}

				if (toggleState == 0) {

					mButton3.setText("S\no\nu\nn\nd \n\nO\nN");
					toggleState = 1;

					SharedPreferences settings1 = Appz.this
							.getSharedPreferences("appzsettings",
									MODE_PRIVATE);
					SharedPreferences.Editor editor3 = settings1.edit();
					editor3.putString("set_sound", "off");
					editor3.commit();
				}

				else {

					mButton3.setText("S\no\nu\nn\nd \n\nO\nf\nf");
					SharedPreferences settings1 = Appz.this
							.getSharedPreferences("appzsettings",
									MODE_PRIVATE);
					SharedPreferences.Editor editor2 = settings1.edit();
					editor2.putString("set_sound", "on");
					editor2.commit();
					toggleState = 0;

				}

			}

		});

		mButton2.setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

			}

		});

	}

	// menu part
	public void select(View view) {

		// The next screen starts before the ad code runs, so navigation happens whether or not an
		// ad is ready, and any exception from the ad calls is caught and ignored.
		Intent exit = new Intent().setClass(this, Selecttype.class);
		startActivity(exit);
		try {

			// Example: with load 1 and adSuppressed 0 the ad shows and load drops to 0. With load
			// 1 and adSuppressed 1103 nothing shows, but load still drops to 0, so the next tap
			// requests a new ad.
			if (load == 1) {
				if (adSuppressed == 0) {
					mInterstitial.show();
				}
				load = 0;
			} else {
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e) {

		}
	}

	public void rate(View view) {

		// This handler opens the same Selecttype screen as select and follows it with the same
		// interstitial step.
		Intent intent = new Intent().setClass(this, Selecttype.class);
		startActivity(intent);
		try {
			if (load == 1) {
				if (adSuppressed == 0) {
					mInterstitial.show();
				}
				load = 0;
			} else {
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e)

		{
		}
		;
	}

	public void test(View view) {
		// The toast hints at how to dismiss the lock screen that is about to open.
		Toast.makeText(this, "Touch to Open Door and Unlock ", Toast.LENGTH_LONG).show();

		Intent intent = new Intent().setClass(this, LockScreenAppActivity.class);
		startActivity(intent);
		try {
			if (load == 1) {
				if (adSuppressed == 0) {
					mInterstitial.show();
				}
				load = 0;
			} else {
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e) {

		}
	}
		

	
	public void setwall(View view) {

		// After opening SelectDoor, the handler follows the same show-or-reload interstitial rule
		// as the other handlers.
		Intent i = new Intent().setClass(Appz.this, SelectDoor.class);
		startActivity(i);
		try {
			if (load == 1) {
				if (adSuppressed == 0) {
					mInterstitial.show();
				}
				load = 0;
			} else {
				mInterstitial.loadAd(new AdRequest.Builder().build());
			}
		} catch (Exception e) {
		}
		;

	}

	/**
	 * Every key gets false without a call to super, so the default key handling never runs here.
	 * Back sets adSuppressed before finish() so no handler shows an ad while the activity closes.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			adSuppressed = 1103;
			finish();
		}
		return false;
	}

	/**
	 * Tries the market scheme first; if starting that intent throws, for example because no app
	 * handles it, the same package id is opened as an https store page.
	 */
	void openplay(String appname) {
		String url = "market://details?id=" + appname;
		try {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		} catch (Exception e) {
			url = "https://play.google.com/store/apps/details?id=" + appname;
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}
	}
}
