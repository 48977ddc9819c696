/*
 * Shows a lock screen of two door images over a chosen background, with the current date and time.
 * It finishes when the doors swing open or when a call goes off-hook. onCreate spins image1, picks
 * one of ten background drawables from "set_zip" in the "appzsettings" preferences, and gives
 * image2 the same overlay for every choice. Tapping either door turns the right door by -90
 * degrees and the left door and llout by 90 degrees over 3000 ms, and the end of either animation
 * calls finish(). Back presses are swallowed, and the call listener added in onCreate is removed
 * in onDestroy.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CopyOfLockScreenAppActivity extends Activity {
	Animation anim;

	/**
	 * Index equals the stored "set_zip" value minus one; for example, "3" selects images[2].
	 */
	int images[] = { R.drawable.ma1, R.drawable.ma2, R.drawable.ma3, R.drawable.ma4, R.drawable.ma5, R.drawable.ma6,R.drawable.ma7, R.drawable.ma8,R.drawable.ma9,R.drawable.ma10 };

	ImageView image2,image3,image4, imageview2, image1, left, right, bg;
	Animation animation1;
	Rotate3dAnimation rotateLeftAnim, rotateRightAnim;
	LinearLayout llout;
	TextView txtime, txdate;
	StateListener phoneStateListener;

	@Override

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		image1 = (ImageView) findViewById(R.id.imageview1);

		image2 = (ImageView) findViewById(R.id.imageview2);

		// animation1 has to be assigned before userInputHandler, which starts it on image1.
		animation1 = AnimationUtils.loadAnimation(this, R.layout.rotate);
		userInputHandler();

		left = (ImageView) findViewById(R.id.leftDoorViewImg);
		right = (ImageView) findViewById(R.id.rightDoorViewImg);
		bg = (ImageView) findViewById(R.id.image);
		llout = (LinearLayout) findViewById(R.id.llout);

		// Both doors start from their closed-door drawables before any tap.
		left.setBackgroundResource(R.drawable.left1);
		right.setBackgroundResource(R.drawable.right1);

		findViewById(R.id.mainLayout);

		txtime = (TextView) findViewById(R.id.txttime);
		txdate = (TextView) findViewById(R.id.txtdate);
		// This class calls the method only here, so the text shows the time when the screen was
		// created.
		updateclock();

		Animation fadeOut = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.fade_out);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});

				
		SharedPreferences settings = getSharedPreferences("appzsettings", MODE_PRIVATE);
		// With no stored value the default "1" picks images[0]. A value outside "1" to "10"
		// matches no branch, so bg and image2 keep whatever the layout gave them.
		String temp = settings.getString("set_zip", "1");
		if (temp.equals("1"))
		{
			bg.setBackgroundResource(images[0]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		else if (temp.equals("2"))
		{
			bg.setBackgroundResource(images[1]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		
		else if (temp.equals("3"))
		{
			bg.setBackgroundResource(images[2]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		else if (temp.equals("4"))
		{
			bg.setBackgroundResource(images[3]);
			image2.setBackgroundResource(R.drawable.ay222);
		}

		
		else if (temp.equals("5"))
		{
			bg.setBackgroundResource(images[4]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		
		else if (temp.equals("6"))
		{
			bg.setBackgroundResource(images[5]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		
		else if (temp.equals("7"))
		{
			bg.setBackgroundResource(images[6]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		else if (temp.equals("8"))
		{
			bg.setBackgroundResource(images[7]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		
		else if (temp.equals("9"))
		{
			bg.setBackgroundResource(images[8]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		else if (temp.equals("10"))
		{
			bg.setBackgroundResource(images[9]);
			image2.setBackgroundResource(R.drawable.ay222);
		}
		
		
		
		
		left.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// the right door's width is the pivot of its rotation
				float centerWidth = right.getWidth();
				float centerHeight = 0;
				// The right door turns from 0 to -90 degrees and the left from 0 to 90, so the two
				// swing in opposite directions.
				rotateRightAnim = new Rotate3dAnimation(0, -90, centerWidth,
						centerHeight, 2.0f, true);
				rotateLeftAnim = new Rotate3dAnimation(0, 90, 0, 0, 0, true);

				rotateRightAnim.setDuration(3000);
				// Fill-after keeps each door at its final rotated angle instead of snapping back
				// while finish() takes effect.
				rotateRightAnim.setFillAfter(true);
				rotateRightAnim.setFillEnabled(true);
				rotateLeftAnim.setDuration(3000);
				rotateLeftAnim.setFillAfter(true);
				rotateLeftAnim.setFillEnabled(true);

				rotateRightAnim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
						// Both animations run 3000 ms and each listener calls finish(), so the
						// screen closes as soon as the doors finish turning.
						finish();

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationStart(Animation arg0) {

						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						sharedPreferences.getBoolean(
								"isSoundEnabled", false);

					}

				});
				rotateLeftAnim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
						finish();

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationStart(Animation arg0) {

						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences( getApplicationContext());
						sharedPreferences.getBoolean(
								"isSoundEnabled", false);

						
					}

				});
				right.startAnimation(rotateRightAnim);
				left.startAnimation(rotateLeftAnim);
				// llout reuses rotateLeftAnim, so the inner layout turns together with the left
				// door.
				llout.startAnimation(rotateLeftAnim);
			}
		});

		right.setOnClickListener(new OnClickListener() {
			// The handler matches the left door's, so tapping either door opens both doors.
			public void onClick(View v) {

				
				float centerWidth = right.getWidth();
				float centerHeight = 0;
				rotateRightAnim = new Rotate3dAnimation(0, -90, centerWidth,
						centerHeight, 2.0f, true);
				rotateLeftAnim = new Rotate3dAnimation(0, 90, 0, 0, 0, true);

				// Both door handlers run the doors for 3000 ms.
				rotateRightAnim.setDuration(3000);
				rotateRightAnim.setFillAfter(true);
				rotateRightAnim.setFillEnabled(true);
				rotateLeftAnim.setDuration(3000);
				rotateLeftAnim.setFillAfter(true);
				rotateLeftAnim.setFillEnabled(true);

				rotateRightAnim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
						finish();

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {


					}

					@Override
					public void onAnimationStart(Animation arg0) {

						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						sharedPreferences.getBoolean(
								"isSoundEnabled", false);

					}

				});
				rotateLeftAnim.setAnimationListener(new AnimationListener() {

					@Override
					public void onAnimationEnd(Animation arg0) {
						finish();

					}

					@Override
					public void onAnimationRepeat(Animation arg0) {

					}

					@Override
					public void onAnimationStart(Animation arg0) {

						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						sharedPreferences.getBoolean(
								"isSoundEnabled", false);

					}

				});
				right.startAnimation(rotateRightAnim);
				left.startAnimation(rotateLeftAnim);
				llout.startAnimation(rotateLeftAnim);
			}
		});

		// Registered in onCreate and unregistered with LISTEN_NONE in onDestroy.
		phoneStateListener = new StateListener();
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back gets false before super runs, so the default handling in super is skipped for it;
		// all other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * image1 must already be looked up, since the method starts animation1 on it directly.
	 */
	private void userInputHandler() {

		image1.startAnimation(animation1);
	}

	public void updateclock() {
		// The pattern gives the full weekday name, the short month name and a two-digit day,
		// followed by a trailing space, using the default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE MMM dd ");
		Date now = new Date();
		String strDate = sdf.format(now);
		txdate.setText(strDate);
		String timeFormat = Settings.System.getString(
				getContentResolver(), Settings.System.TIME_12_24);
		// the setting may be unset, which counts as 24-hour
		if ("12".equalsIgnoreCase(timeFormat)) {

			// The 12-hour branch adds an AM/PM marker, for example "02:05 PM".
			SimpleDateFormat sdfTime = new SimpleDateFormat("hh:mm aaa");
			Calendar c = Calendar.getInstance();
			txtime.setText(sdfTime.format(c.getTime()));
		} else {
      
			// The 24-hour branch shows the hour without an AM/PM marker, for example "14:05".
			SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
			Calendar c = Calendar.getInstance();
			txtime.setText(sdfTime.format(c.getTime()));
		}

	}

	class StateListener extends PhoneStateListener {

		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			// As in Base, only the off-hook state closes the lock screen; ringing alone leaves it
			// open.
			case TelephonyManager.CALL_STATE_OFFHOOK:

				finish();

				break;
			}

		}

	};

}
