package bhakti.murugan.temple.door.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;

/** What the tests do as the Android host: settings, time, keys, calls, and what was started. */
final class TestHost {

	private TestHost() {
	}

	static void prefs(String... keyValues) {
		SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
				.getSharedPreferences("appzsettings", 0).edit();
		for (int i = 0; i < keyValues.length; i += 2) {
			e.putString(keyValues[i], keyValues[i + 1]);
		}
		e.commit();
	}

	static String pref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("appzsettings", 0).getString(key, null);
	}

	/** Runs animation frames for about millis; an idle of the looper runs animations to their end. */
	static void frames(long millis) {
		long end = SystemClock.uptimeMillis() + millis;
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (SystemClock.uptimeMillis() < end && !looper.getNextScheduledTaskTime().isZero()) {
			looper.runOneTask();
		}
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	static void callState(Activity activity, int state) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
	}

	/** Clicks the view that shows text, as a user would. */
	static void click(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		if (found.size() != 1) {
			throw new AssertionError(found.size() + " views show " + text);
		}
		found.get(0).performClick();
	}

	static int backgroundRes(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String startedClass(Intent intent) {
		return intent == null ? null : intent.getComponent().getClassName();
	}

	/** The next activity that the app started, from any of its contexts. */
	static Intent nextActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
