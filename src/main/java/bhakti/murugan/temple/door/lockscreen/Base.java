/*
 * Shows the game layout full screen and keeps the screen on. It starts MyService and closes itself
 * once a phone call goes off-hook. onCreate registers an inner call-state listener and onDestroy
 * removes that same instance with LISTEN_NONE.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

public class Base extends Activity {

	/**
	 * This static field holds the most recently created instance, because onCreate overwrites it
	 * each time.
	 */
	private static Context CONTEXT;
	StateListener phoneStateListener;

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		CONTEXT = this;
		// Window flags can be added before this call, but the feature request itself must come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); // full screen
		Log.d("Base : ", "=========onCreate=======");
		setContentView(R.layout.game);
		startService(new Intent(this, MyService.class));

		// If registration throws, the exception is swallowed and the activity runs without closing
		// on calls.
		try {
			phoneStateListener = new StateListener();
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
					phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
		}
		;
	}

	protected void onDestroy() {
		super.onDestroy();
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(
				phoneStateListener, PhoneStateListener.LISTEN_NONE);
	}

	/**
	 * Only CALL_STATE_OFFHOOK, meaning a call is being dialed, is active or is on hold, closes the
	 * activity; ringing and idle states pass through without action.
	 */
	class StateListener extends PhoneStateListener {

		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {
			case TelephonyManager.CALL_STATE_OFFHOOK:

				System.out.println("call Activity off hook");

				finish();

				break;
			}

		}

	};
}
