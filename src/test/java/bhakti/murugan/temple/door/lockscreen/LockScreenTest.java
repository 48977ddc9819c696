/*
 * Checks the lock-screen path under Robolectric. It covers MyService registering its receiver, the
 * receiver answering screen and boot broadcasts according to the saved setting, and both
 * lock-screen activities. Those activities are checked for showing the chosen door and background,
 * opening with a timed animation, and closing on calls. Settings go in through prefs before the
 * activity or broadcast that reads them. frames and idle advance the main looper's clock, not wall
 * time, so the timings below are exact and repeatable.
 */
package bhakti.murugan.temple.door.lockscreen;

import static bhakti.murugan.temple.door.lockscreen.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Date;

/** L1-L6: the service, the receiver, both door lock screens, Base and the start screens. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// The host's part: the bell's media source is known to the player.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ app.getPackageName() + "/" + R.raw.bell), new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	private Intent broadcast(String action) {
		// Delivery goes through the main looper, so it is idled before the queue is read, letting
		// the receiver act first.
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
		// Returns null when nothing was started, which is how several tests show that the receiver
		// stayed quiet.
		return nextActivity();
	}

	private static void assertLockScreen(Intent started) {
		assertNotNull(started);
		assertEquals(LockScreenAppActivity.class.getName(), startedClass(started));
		// A start from a receiver or service context needs NEW_TASK.
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	private boolean overlayShown(LockScreenAppActivity activity) {
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		// Shown means that wrapperView is among the views added to the window manager.
		return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews().contains(activity.wrapperView);
	}

	@Test
	public void serviceArmsTheLockScreenUntilDestroyed() {
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create();
		// Creating the service is enough; no start command is sent.
		assertLockScreen(broadcast(Intent.ACTION_SCREEN_OFF));

		service.destroy();
		// After destroy the receiver is gone, so the same broadcast starts nothing.
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
	}

	@Test
	public void receiverFollowsTheLockScreenSetting() {
		Robolectric.buildService(MyService.class).create();
		// With set_background off, neither screen off nor boot starts the lock screen.
		prefs("set_background", "off");
		assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
		assertNull(broadcast(Intent.ACTION_BOOT_COMPLETED));

		prefs("set_background", "on");
		// Screen on starts nothing even when the setting is on.
		assertNull(broadcast(Intent.ACTION_SCREEN_ON));
		assertLockScreen(broadcast(Intent.ACTION_SCREEN_OFF));
		// Boot completed reaches the receiver that the manifest declares.
		assertLockScreen(broadcast(Intent.ACTION_BOOT_COMPLETED));
	}

	@Test
	public void lockScreenShowsChosenDoorsAndOpensWithTheBell() {
		// Values are saved as strings. Door 4, background 3 and sound on map below to left4/right4
		// and ma3.
		prefs("set_door", "4", "set_zip", "3", "set_sound", "on");
		LockScreenAppActivity activity = Robolectric.buildActivity(LockScreenAppActivity.class).setup().get();

		assertTrue(overlayShown(activity));
		assertEquals(R.drawable.left4, backgroundRes(activity.left));
		assertEquals(R.drawable.right4, backgroundRes(activity.right));
		assertEquals(R.drawable.ma3, backgroundRes(activity.bg));
		// The expected text uses the same pattern, including its trailing space, in the default
		// locale.
		assertEquals(new SimpleDateFormat("EEEE MMM dd ").format(new Date()), activity.txdate.getText().toString());
		// Only the shape of two digits, a colon and two digits is checked, not the time itself.
		assertTrue(activity.txtime.getText().toString().matches("\\d\\d:\\d\\d"));

		// Back is swallowed, and the activity stays open.
		pressBack(activity);
		assertFalse(activity.isFinishing());

		activity.left.performClick();
		// About 100 ms of frames is enough for the bell to be playing.
		frames(100);
		assertTrue(activity.doorsound.isPlaying());
		// One second into the animation the screen is still open. The extra 2.5 s idle lets it
		// remove the overlay and finish.
		frames(900);
		assertFalse(activity.isFinishing());
		idle(2500);
		assertFalse(overlayShown(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lockScreenDoorStaysSilentWithSoundOff() {
		prefs("set_sound", "off");
		LockScreenAppActivity activity = Robolectric.buildActivity(LockScreenAppActivity.class).setup().get();
		activity.right.performClick();
		// Sound off: the player must not be playing at the same point where the other test expects
		// the bell.
		frames(100);
		assertFalse(activity.doorsound.isPlaying());
		idle(2500);
		assertFalse(overlayShown(activity));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void callsCloseTheLockScreen() {
		// Ringing and off-hook each close the screen; every round builds a fresh activity.
		for (int state : new int[] { TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK }) {
			LockScreenAppActivity activity = Robolectric.buildActivity(LockScreenAppActivity.class).setup().get();
			callState(activity, state);
			assertFalse(overlayShown(activity));
			assertTrue(activity.isFinishing());
			// Sets the call state back to idle before the next round.
			callState(activity, TelephonyManager.CALL_STATE_IDLE);
		}
	}

	@Test
	public void closedLockScreensStopListeningForCalls() {
		ActivityController<LockScreenAppActivity> lock = Robolectric.buildActivity(LockScreenAppActivity.class).setup();
		ActivityController<CopyOfLockScreenAppActivity> older = Robolectric.buildActivity(CopyOfLockScreenAppActivity.class).setup();
		// Both screens are fully torn down before the call state changes, so both must stay
		// unfinished afterwards.
		lock.pause().stop().destroy();
		older.pause().stop().destroy();
		callState(lock.get(), TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(lock.get().isFinishing());
		assertFalse(older.get().isFinishing());
	}

	@Test
	public void olderLockScreenSwingsTheDoorsForThreeSeconds() {
		// set_zip 5 should pick ma5. No door is saved, so the first door pair is expected.
		prefs("set_zip", "5");
		CopyOfLockScreenAppActivity activity = Robolectric.buildActivity(CopyOfLockScreenAppActivity.class).setup().get();
		assertEquals(R.drawable.ma5, backgroundRes(activity.bg));
		assertEquals(R.drawable.ay222, backgroundRes(activity.image2));
		assertEquals(R.drawable.left1, backgroundRes(activity.left));
		assertEquals(R.drawable.right1, backgroundRes(activity.right));

		pressBack(activity);
		assertFalse(activity.isFinishing());

		activity.left.performClick();
		// After one second the doors are still moving. The extra 2.5 s passes the three-second
		// close.
		frames(1000);
		assertFalse(activity.isFinishing());
		idle(2500);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void olderLockScreenClosesOnOffHook() {
		CopyOfLockScreenAppActivity activity = Robolectric.buildActivity(CopyOfLockScreenAppActivity.class).setup().get();
		callState(activity, TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void baseIsFullScreenStartsTheServiceAndClosesOnOffHook() {
		Base activity = Robolectric.buildActivity(Base.class).setup().get();
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// Base starts MyService itself while it is being set up.
		assertEquals(MyService.class.getName(), startedClass(shadowOf(activity).getNextStartedService()));

		callState(activity, TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startScreensStartTheServiceAndFinish() {
		for (Class<? extends Activity> start : java.util.Arrays.asList(StartLockScreen.class, CopyOfStartLockScreen.class)) {
			// Only create runs, and the activity is already expected to be finishing after it.
			Activity activity = Robolectric.buildActivity(start).create().get();
			assertEquals(MyService.class.getName(),
					shadowOf(activity).getNextStartedService().getComponent().getClassName());
			assertTrue(activity.isFinishing());
		}
	}
}
