/*
 * Shows a full-screen overlay of two temple doors over a chosen background image, with the date
 * and time on it, and closes once a door is tapped. onCreate inflates the layout into a
 * RelativeLayout wrapper and picks the door and background drawables from the "appzsettings"
 * preferences. It then adds the wrapper straight to the window manager. Tapping either door swings
 * both doors open in 3D, optionally with a bell sound, and then removes the wrapper and finishes.
 * winMan and wrapperView are shared by the animation listeners and the call-state listener, and a
 * ringing or active call tears the overlay down the same way.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity that sets up the Locker view on the screen
 */

public class LockScreenAppActivity extends Activity {

	/**
	 * Root view added to the window manager instead of being set as content view; every teardown
	 * path removes this same instance.
	 */
	public RelativeLayout wrapperView;
	/**
	 * Holds wrapperView; each removeView below is wrapped in try/catch, so a removal after the
	 * view is already gone does not propagate.
	 */
	public WindowManager winMan;

	public Window window;
	ImageView imageview2, bg;
	ImageView image1, image2, image3, image4, right, left;
	Animation animation1;
	LinearLayout llout;

	TextView txtime, txdate;
	Animation anim;

	/**
	 * Bell player, created in onCreate, started only when snd is "on", stopped at the end of each
	 * door animation and released in onDestroy.
	 */
	MediaPlayer doorsound;
	StateListener phoneStateListener;

	/**
	 * Value of the "set_sound" preference, default "off"; only the exact string "on" plays the
	 * bell.
	 */
	String snd;

	/**
	 * Both rotations are rebuilt on every door tap, so a later tap replaces them with fresh
	 * instances.
	 */
	Rotate3dAnimation rightRotate;
	Rotate3dAnimation leftRotate;

	/**
	 * Fifteen backgrounds indexed by "set_zip" minus one: "1" selects images[0], "15" selects
	 * images[14].
	 */
	int[] images = {

	R.drawable.ma1, R.drawable.ma2, R.drawable.ma3, R.drawable.ma4, R.drawable.ma5, R.drawable.ma6, R.drawable.ma7,
			R.drawable.ma8, R.drawable.ma9, R.drawable.ma10, R.drawable.ma11, R.drawable.ma12, R.drawable.ma13, R.drawable.ma14,
			R.drawable.ma15, };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Full-screen translucent TYPE_TOAST parameters with FLAG_LAYOUT_IN_SCREEN, used both as
		// the activity window's attributes and when wrapperView is added.
		final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.TYPE_TOAST, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
				PixelFormat.TRANSLUCENT);

		winMan = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
		wrapperView = new RelativeLayout(getBaseContext());
		getWindow().setAttributes(params);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			wrapperView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
		// setSystemUiVisibility replaces the whole flag mask, so on KitKat and later this call
		// overrides the fullscreen-only flag set just above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			wrapperView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_FULLSCREEN);// immersive mode: hide navigation
														// bar -
														// covers the back button as well
		}

		// Inflates into wrapperView, so every findViewById lookup below goes through the wrapper
		// and not the activity's content.
		View.inflate(this, R.layout.activity_main, wrapperView);

		image1 = (ImageView) wrapperView.findViewById(R.id.imageview1);
		image2 = (ImageView) wrapperView.findViewById(R.id.imageview2);
		image1.setVisibility(View.INVISIBLE);

		animation1 = AnimationUtils.loadAnimation(this, R.layout.rotate);

		left = (ImageView) wrapperView.findViewById(R.id.leftDoorViewImg);
		right = (ImageView) wrapperView.findViewById(R.id.rightDoorViewImg);
		bg = (ImageView) wrapperView.findViewById(R.id.image);
		llout = (LinearLayout) wrapperView.findViewById(R.id.llout);
		doorsound = MediaPlayer.create(getApplicationContext(), R.raw.bell);
		final SharedPreferences prefs = getSharedPreferences("appzsettings", Context.MODE_PRIVATE);
		// "set_door" defaults to "2"; "1" to "10" pick the matching left/right pair, and any other
		// value keeps the layout's own door backgrounds.
		String str = prefs.getString("set_door", "2");
		try {
			if (str.equals("1")) {
				left.setBackgroundResource(R.drawable.left1);
				right.setBackgroundResource(R.drawable.right1);
			} else if (str.equals("2")) {
				left.setBackgroundResource(R.drawable.left2);
				right.setBackgroundResource(R.drawable.right2);
			} else if (str.equals("3")) {
				left.setBackgroundResource(R.drawable.left3);
				right.setBackgroundResource(R.drawable.right3);
			} else if (str.equals("4")) {
				left.setBackgroundResource(R.drawable.left4);
				right.setBackgroundResource(R.drawable.right4);
			} else if (str.equals("5")) {
				left.setBackgroundResource(R.drawable.left5);
				right.setBackgroundResource(R.drawable.right5);
			} else if (str.equals("6")) {
				left.setBackgroundResource(R.drawable.left6);
				right.setBackgroundResource(R.drawable.right6);
			} else if (str.equals("7")) {
				left.setBackgroundResource(R.drawable.left7);
				right.setBackgroundResource(R.drawable.right7);
			} else if (str.equals("8")) {
				left.setBackgroundResource(R.drawable.left8);
				right.setBackgroundResource(R.drawable.right8);
			} else if (str.equals("9")) {
				left.setBackgroundResource(R.drawable.left9);
				right.setBackgroundResource(R.drawable.right9);
			} else if (str.equals("10")) {
				left.setBackgroundResource(R.drawable.left10);
				right.setBackgroundResource(R.drawable.right10);
			}

		} catch (Exception ex) {
		}

		wrapperView.findViewById(R.id.mainLayout);
		txtime = (TextView) wrapperView.findViewById(R.id.txttime);
		txdate = (TextView) wrapperView.findViewById(R.id.txtdate);
		// Called only here, so the time and date shown are those at creation.
		updateclock();

		Animation fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);

		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationEnd(Animation arg0) {

			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationStart(Animation arg0) {

			}
		});

		// "set_zip" defaults to "1"; a value outside "1" to "15" leaves bg with the layout's
		// background.
		String s = prefs.getString("set_zip", "1");
		snd = prefs.getString("set_sound", "off");

		if (s.equals("1")) {
			bg.setBackgroundResource(images[0]);
		} else if (s.equals("2")) {
			bg.setBackgroundResource(images[1]);
		} else if (s.equals("3")) {
			bg.setBackgroundResource(images[2]);
		} else if (s.equals("4")) {
			bg.setBackgroundResource(images[3]);
		} else if (s.equals("5")) {
			bg.setBackgroundResource(images[4]);
		} else if (s.equals("6")) {
			bg.setBackgroundResource(images[5]);
		} else if (s.equals("7")) {
			bg.setBackgroundResource(images[6]);
		} else if (s.equals("8")) {
			bg.setBackgroundResource(images[7]);
		} else if (s.equals("9")) {
			bg.setBackgroundResource(images[8]);
		} else if (s.equals("10")) {
			bg.setBackgroundResource(images[9]);
		} else if (s.equals("11")) {
			bg.setBackgroundResource(images[10]);
		} else if (s.equals("12")) {
			bg.setBackgroundResource(images[11]);
		} else if (s.equals("13")) {
			bg.setBackgroundResource(images[12]);
		} else if (s.equals("14")) {
			bg.setBackgroundResource(images[13]);
		} else if (s.equals("15")) {
			bg.setBackgroundResource(images[14]);
		}

		// Left door tap: sets up both door rotations and starts them together.
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				// The right door's width is read at tap time, after layout, so it reflects the
				// laid-out size.
				float centerX = right.getWidth();
				float centerY = 0.00f;

				rightRotate = new Rotate3dAnimation(0, -90, centerX, centerY, 2f, true);
				leftRotate = new Rotate3dAnimation(0, 90, 0f, centerY, 0.0f, true);

				// Each rotation takes 3000 ms; fill-after with fill enabled keeps the views in
				// their end pose until the wrapper is removed.
				rightRotate.setDuration(3000);
				rightRotate.setFillAfter(true);
				rightRotate.setFillEnabled(true);
				leftRotate.setDuration(3000);
				leftRotate.setFillAfter(true);
				leftRotate.setFillEnabled(true);

				// In this handler the right rotation's start plays the bell; in the right-door
				// handler the left rotation does it, so each tap has one start point for the
				// sound.
				rightRotate.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						if (snd.equals("on")) {
							doorsound.start();
						}

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Stop the bell, detach the overlay, then finish; both end listeners run
						// this, so the second removeView finds no view and its exception is
						// swallowed.
						doorsound.stop();
						try {
							winMan.removeView(wrapperView);
						} catch (Exception ex) {
						}

						finish();

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				leftRotate.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						sharedPreferences.getBoolean("isSoundEnabled", false);

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						doorsound.stop();
						try {
							winMan.removeView(wrapperView);
						} catch (Exception ex) {
						}
						finish();

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				// Each rotation is shared by a door and a text view: the right one by the right
				// door and the time, the left one by the left door and the date, so the texts
				// swing with the doors.
				right.startAnimation(rightRotate);
				left.startAnimation(leftRotate);
				txtime.startAnimation(rightRotate);
				txdate.startAnimation(leftRotate);

			}

		});

		// Same setup as the left-door tap; only which listener starts the bell differs.
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {

				float centerX = right.getWidth();
				float centerY = 0.00f;

				rightRotate = new Rotate3dAnimation(0, -90, centerX, centerY, 2f, true);
				leftRotate = new Rotate3dAnimation(0, 90, 0f, centerY, 0.0f, true);

				rightRotate.setDuration(3000);
				rightRotate.setFillAfter(true);
				rightRotate.setFillEnabled(true);
				leftRotate.setDuration(3000);
				leftRotate.setFillAfter(true);
				leftRotate.setFillEnabled(true);

				rightRotate.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
						SharedPreferences sharedPreferences = PreferenceManager
								.getDefaultSharedPreferences(getApplicationContext());
						sharedPreferences.getBoolean("isSoundEnabled", false);

					}

					@Override
					public void onAnimationEnd(Animation animation) {
						doorsound.stop();
						try {
							winMan.removeView(wrapperView);
						} catch (Exception ex) {
						}
						finish();

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				leftRotate.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {

						if (snd.equals("on")) {
							doorsound.start();
						}
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						doorsound.stop();
						try {
							winMan.removeView(wrapperView);
						} catch (Exception ex) {
						}
						finish();

					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}
				});

				right.startAnimation(rightRotate);
				left.startAnimation(leftRotate);
				txtime.startAnimation(rightRotate);
				txdate.startAnimation(leftRotate);

			}

		});

		// handles incoming calls when lock screen is showing
		phoneStateListener = new StateListener();
		// Call-state events reach StateListener until onDestroy unregisters it with LISTEN_NONE.
		TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

		// The overlay is attached only after its views, click handlers and call listener are set
		// up.
		winMan.addView(wrapperView, params);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is not called for the back key, so the activity's own back handling does not start
		// from this key press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			return false;

		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * RINGING removes the overlay and finishes; OFFHOOK does the same and also calls
	 * finishAffinity to finish the task's other activities; IDLE falls to default and does
	 * nothing.
	 */
	class StateListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			// when phone is ringing
			case TelephonyManager.CALL_STATE_RINGING:
				try {
					winMan.removeView(wrapperView);
				} catch (Exception ex) {
				}
				finish();
				break;
			// when phone is on a call
			case TelephonyManager.CALL_STATE_OFFHOOK:
				try {
					winMan.removeView(wrapperView);
				} catch (Exception ex) {
				}

				// If finish throws, the trace is printed and break skips finishAffinity.
				try {
					finish();
				} catch (Exception ex) {
					ex.printStackTrace();
					break;
				}
				try {
					finishAffinity();
				} catch (Exception ex) {
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/** The call listener and the bell's player end with the activity. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_NONE);
		// After release the player cannot be started or stopped again, so this must stay the last
		// use of doorsound.
		doorsound.release();
	}

	/**
	 * Plays the animation loaded in onCreate on image1, which onCreate hides.
	 */
	private void userInputHandler() {
		image1.startAnimation(animation1);

	}

	/* Shows the current date and time */

	public void updateclock() {

		// Full weekday name, short month and two-digit day with a trailing space, in the default
		// locale.
		SimpleDateFormat sdf1 = new SimpleDateFormat("EEEE MMM dd ");
		final Date now = new Date();
		txdate.setText(sdf1.format(now));
		try {

			// A 24-hour time such as "14:05".
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
			// The time comes from its own Calendar read, separate from the Date used for the date
			// text.
			Calendar c = Calendar.getInstance();
			txtime.setText(sdf.format(c.getTime()));

		} catch (Exception e) {
		}
	}

}
