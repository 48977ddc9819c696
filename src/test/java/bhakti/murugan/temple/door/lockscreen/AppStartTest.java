/*
 * Confirms through Robolectric that the package's launch intent names MainActivity. It then builds
 * that activity with the same intent and checks the captions of its three buttons and where the ad
 * banner sits.
 */
package bhakti.murugan.temple.door.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H1: the launcher opens MainActivity with its buttons labelled and the banner in place. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherOpensMainActivity() {
		Context context = RuntimeEnvironment.getApplication();
		// Returns null when no launcher entry is declared, which fails on the next line with a
		// NullPointerException rather than an assertion.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		// setup runs create, start, postCreate, resume and visible, so the views are inflated
		// before they are looked up.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		assertEquals("Lock Screen Settings",
				((Button) activity.findViewById(R.id.btn_imagemapgestureview)).getText().toString());
		assertEquals("Ratings Please", ((Button) activity.findViewById(R.id.more)).getText().toString());
		assertEquals("Live Wallpaper",
				((Button) activity.findViewById(R.id.btn_gestureimage)).getText().toString());
		LinearLayout root = (LinearLayout) activity.findViewById(R.id.rootViewGroup);
		// Only the position is checked: the banner must be the root layout's final child.
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof AdView);
	}
}
