/*
 * Starts the lock screen from system broadcasts. Each of the three branches reads "set_background"
 * from "appzsettings", treating a missing value as "on". On screen off and after boot it then
 * launches LockScreenAppActivity, so the lock screen is already in front when the user next turns
 * the screen on. The static wasScreenOn records whether the last screen event was on or off.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class lockScreenReeiver extends BroadcastReceiver {

	public static boolean wasScreenOn = true;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
			wasScreenOn = false;

			SharedPreferences appzsettings = context.getSharedPreferences(
					"appzsettings", Context.MODE_PRIVATE);

			String lock = appzsettings.getString("set_background", "on");

			// Only the exact string "on" enables the lock; any other stored value skips the
			// launch.
			if (lock.equals("on")) {
				Intent lockintent = new Intent(context,
						LockScreenAppActivity.class);
				// A receiver's Context is not an Activity, so startActivity needs
				// FLAG_ACTIVITY_NEW_TASK here or it throws.
				lockintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lockintent);
			}

		} else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			wasScreenOn = true;

			SharedPreferences appzsettings = context.getSharedPreferences(
					"appzsettings", Context.MODE_PRIVATE);

			String lock = appzsettings.getString("set_background", "on");

			if (lock.equals("on")) {
				Intent lockintent = new Intent(context,
						LockScreenAppActivity.class);
				lockintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			}

		} else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {

			SharedPreferences appzsettings = context.getSharedPreferences(
					"appzsettings", Context.MODE_PRIVATE);

			String lock = appzsettings.getString("set_background", "on");

			if (lock.equals("on")) {
				Intent lockintent = new Intent(context,
						LockScreenAppActivity.class);
				lockintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(lockintent);
			}

		}

	}

}
