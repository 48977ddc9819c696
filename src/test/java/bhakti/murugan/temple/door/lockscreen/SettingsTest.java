/*
 * Drives the settings screen Appz and its three pickers under Robolectric. Results are read from
 * the appzsettings preferences file and from the queue of started activities. Each picker test
 * first steps with Next through the whole list to show that it wraps back to the first item. It
 * then steps on to a chosen item and presses Set, and builds the lock screen so that what it
 * displays proves what was saved. Buttons are found by their visible caption, so a renamed caption
 * or a duplicate makes a test fail.
 */
package bhakti.murugan.temple.door.lockscreen;

import static bhakti.murugan.temple.door.lockscreen.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** A1-A4 and P1-P3: the lock-screen settings and the three pickers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * Expected button captions, compared whole with their line breaks included.
	 */
	private static final String SOUND_ON = "S\no\nu\nn\nd \n\nO\nN";
	private static final String SOUND_OFF = "S\no\nu\nn\nd \n\nO\nf\nf";
	/**
	 * The fifteen backgrounds in picker order; index 0 is the one shown first.
	 */
	private static final int[] MA = { R.drawable.ma1, R.drawable.ma2, R.drawable.ma3, R.drawable.ma4,
			R.drawable.ma5, R.drawable.ma6, R.drawable.ma7, R.drawable.ma8, R.drawable.ma9, R.drawable.ma10,
			R.drawable.ma11, R.drawable.ma12, R.drawable.ma13, R.drawable.ma14, R.drawable.ma15 };

	private static Appz openAppz() {
		return Robolectric.buildActivity(Appz.class).setup().get();
	}

	private static String label(Appz appz, int id) {
		return ((Button) appz.findViewById(id)).getText().toString();
	}

	/** Set saves the choice and opens the lock screen, which the host then starts. */
	private static LockScreenAppActivity setAndOpenLockScreen(Activity picker, String key, String saved) {
		click(picker, "Set");
		assertEquals(saved, pref(key));
		// Robolectric only records the start, so a lock screen is built next to read the saved
		// choice.
		assertEquals(LockScreenAppActivity.class.getName(), startedClass(nextActivity()));
		return Robolectric.buildActivity(LockScreenAppActivity.class).setup().get();
	}

	@Test
	public void openingSettingsStartsTheService() {
		Appz appz = openAppz();
		// Opening Appz starts MyService.
		assertEquals(MyService.class.getName(), startedClass(shadowOf(appz).getNextStartedService()));
	}

	@Test
	public void lockScreenButtonFlipsTheSetting() {
		Appz appz = openAppz();
		// The caption names the action a click will take, so it reads Off while the lock screen is
		// on.
		assertEquals("Lock Screen Off", label(appz, R.id.more));

		appz.findViewById(R.id.more).performClick();
		assertEquals("off", pref("set_background"));
		assertEquals("Lock Screen ON", label(appz, R.id.more));
		assertEquals("Lock Screen Stops", ShadowToast.getTextOfLatestToast());

		appz.findViewById(R.id.more).performClick();
		assertEquals("on", pref("set_background"));
		assertEquals("Lock Screen Off", label(appz, R.id.more));
		assertEquals("Lock Screen Activate", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void soundButtonFlipsTheSettingFromAFreshInstall() {
		Appz appz = openAppz();
		// set_sound is unset on a fresh install. The first click saves on, so an unset value acts
		// as off and the caption offers the next state.
		assertEquals(SOUND_ON, label(appz, R.id.morer));

		appz.findViewById(R.id.morer).performClick();
		assertEquals("on", pref("set_sound"));
		assertEquals(SOUND_OFF, label(appz, R.id.morer));

		appz.findViewById(R.id.morer).performClick();
		assertEquals("off", pref("set_sound"));
		assertEquals(SOUND_ON, label(appz, R.id.morer));
	}

	@Test
	public void settingsButtonsOpenThePickersAndThePreview() {
		Appz appz = openAppz();
		click(appz, "Select Background");
		assertEquals(Selecttype.class.getName(), startedClass(nextActivity()));
		click(appz, "Change Background");
		assertEquals(Selecttype.class.getName(), startedClass(nextActivity()));
		click(appz, "Select Door");
		assertEquals(SelectDoor.class.getName(), startedClass(nextActivity()));
		click(appz, "Preview Lock Screen");
		// The toast comes together with the preview's start.
		assertEquals("Touch to Open Door and Unlock ", ShadowToast.getTextOfLatestToast());
		assertEquals(LockScreenAppActivity.class.getName(), startedClass(nextActivity()));

		pressBack(appz);
		// Back finishes the settings screen.
		assertTrue(appz.isFinishing());
	}

	@Test
	public void backgroundPickerStepsSavesAndShowsOnTheLockScreen() {
		Selecttype picker = Robolectric.buildActivity(Selecttype.class).setup().get();
		assertEquals(MA[0], backgroundRes(picker.layoutbg));
		// Fifteen presses: at i = 15 the index wraps to MA[0], so the list cycles after ma15.
		for (int i = 1; i <= 15; i++) {
			click(picker, "Next");
			assertEquals(MA[i % 15], backgroundRes(picker.layoutbg));
		}
		// From index 0, two presses reach index 2, the third image, which is saved as the
		// one-based "3".
		click(picker, "Next");
		click(picker, "Next");
		LockScreenAppActivity lock = setAndOpenLockScreen(picker, "set_zip", "3");
		assertEquals(R.drawable.ma3, backgroundRes(lock.bg));

		click(picker, "Rate App");
		// Rate App opens this package's store page.
		assertEquals("market://details?id=" + picker.getPackageName(), nextActivity().getDataString());
	}

	@Test
	public void doorPickerStepsSavesAndShowsOnTheLockScreen() {
		SelectDoor picker = Robolectric.buildActivity(SelectDoor.class).setup().get();
		int[][] doors = {
				{ R.drawable.left1, R.drawable.right1 }, { R.drawable.left2, R.drawable.right2 },
				{ R.drawable.left3, R.drawable.right3 }, { R.drawable.left4, R.drawable.right4 },
				{ R.drawable.left5, R.drawable.right5 }, { R.drawable.left6, R.drawable.right6 },
				{ R.drawable.left7, R.drawable.right7 }, { R.drawable.left8, R.drawable.right8 },
				{ R.drawable.left9, R.drawable.right9 }, { R.drawable.left10, R.drawable.right10 } };
		// Ten presses: at i = 10 the index wraps back to the first pair.
		for (int i = 1; i <= 10; i++) {
			click(picker, "Next");
			assertEquals(doors[i % 10][0], backgroundRes(picker.left));
			assertEquals(doors[i % 10][1], backgroundRes(picker.right));
		}
		// From the first door, three presses reach the fourth, which is saved as "4".
		click(picker, "Next");
		click(picker, "Next");
		click(picker, "Next");
		LockScreenAppActivity lock = setAndOpenLockScreen(picker, "set_door", "4");
		assertEquals(R.drawable.left4, backgroundRes(lock.left));
		assertEquals(R.drawable.right4, backgroundRes(lock.right));
	}

	@Test
	public void wallpaperPickerSavesAndOpensTheLiveWallpaperPreview() {
		Selectbgtype picker = Robolectric.buildActivity(Selectbgtype.class).setup().get();
		// This picker cycles through only the first ten backgrounds: at i = 10 it wraps to ma1.
		for (int i = 1; i <= 10; i++) {
			click(picker, "Next");
			assertEquals(MA[i % 10], backgroundRes(picker.layoutbg));
		}
		// One press from index 0 reaches index 1, which is saved as setbg2, one-based with a
		// prefix.
		click(picker, "Next");
		click(picker, "Set");
		assertEquals("setbg2", pref("wallpaper_bg"));

		// The host records the started intent itself, so the action that the code sets on it
		// after the start shows there; the component and the request code are as started.
		ShadowActivity.IntentForResult preview = shadowOf(picker).getNextStartedActivityForResult();
		// The preview is started for a result with request code 0.
		assertEquals(0, preview.requestCode);
		ComponentName wallpaper = preview.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
		assertEquals(new ComponentName(picker, AppzWallpaper.class), wallpaper);
		// Resolves the component as a wallpaper service from the manifest, proving it is declared
		// and guarded by BIND_WALLPAPER.
		ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(
				new Intent(WallpaperService.SERVICE_INTERFACE).setComponent(wallpaper), PackageManager.GET_META_DATA);
		assertEquals("android.permission.BIND_WALLPAPER", service.serviceInfo.permission);
	}
}
