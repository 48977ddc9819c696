/*
 * Drives MainActivity under Robolectric to check where its buttons lead and how the exit dialog,
 * opened with back, fills and opens its four promoted-app tiles. Tests that need fetched data call
 * servePromo before openHome builds the activity. openHome then alternates idling the main looper
 * with short sleeps until all five progress dialogs are gone. Started activities are read from the
 * application-wide queue, one read after each click, in order. stopServer releases port 80 after
 * every test so the next servePromo can bind it again.
 */
package bhakti.murugan.temple.door.lockscreen;

import static bhakti.murugan.temple.door.lockscreen.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/** H2-H6: the home screen's buttons and the promoted apps of its exit dialog. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Tile ids in the same order as the fallback package list below, so index i of one pairs with
	 * index i of the other.
	 */
	private static final int[] TILES = { R.id.lefle11, R.id.lefle12, R.id.lefle13, R.id.lefle14 };

	private HttpServer server;

	@After
	public void stopServer() {
		if (server != null) {
			// A delay of 0 closes the server at once.
			server.stop(0);
		}
	}

	/** Serves stubs/files.example on 127.0.0.1:80, which the hosts file names files.example. */
	private void servePromo(String link3) throws Exception {
		Path folder = Paths.get("stubs", "files.example");
		// A backlog of 0 lets the system choose its default queue length.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			// Drops the leading slash, so a request for /two.jpg reads
			// stubs/files.example/two.jpg. link3.txt comes from the argument instead, which lets
			// each test pick its content.
			String name = exchange.getRequestURI().getPath().substring(1);
			byte[] body = name.equals("link3.txt") ? link3.getBytes(StandardCharsets.UTF_8)
					: Files.readAllBytes(folder.resolve(name));
			// The length sent is the exact body size. A name with no file throws before any header
			// is sent.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** Opens the home screen and waits for its fetches; they run one after another, images last. */
	private static MainActivity openHome() throws InterruptedException {
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		// At most 1000 rounds of 10 ms, about ten seconds. Sleeping gives background work time,
		// and idling runs whatever it has posted to the main looper.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (!home.mProgressDialog1.isShowing() && !home.mProgressDialog2.isShowing()
					&& !home.mProgressDialog3.isShowing() && !home.mProgressDialog4.isShowing()
					&& !home.mProgressDialog5.isShowing()) {
				return home;
			}
			Thread.sleep(10);
		}
		fail("the fetches did not end");
		// Not reached, because fail throws; it only satisfies the compiler.
		return null;
	}

	private static AlertDialog exitDialog(MainActivity home) {
		pressBack(home);
		// This is the most recent dialog Robolectric saw. The isShowing check confirms that the
		// back press opened a visible one.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static String storePage(String pkg) {
		return "market://details?id=" + pkg;
	}

	private static int tileColour(AlertDialog dialog, int tile) {
		Bitmap shown = ((BitmapDrawable) ((ImageView) dialog.findViewById(tile)).getDrawable()).getBitmap();
		// A single pixel near the top-left stands for the colour of the whole tile.
		return shown.getPixel(16, 16);
	}

	private static void assertNear(int expected, int actual) {
		// Blue (shift 0), green (8) and red (16) are compared separately, allowing a difference of
		// up to 11 per channel; alpha is ignored. Example: expected 0xD32F2F and actual 0xD0302C
		// differ by 3, 1 and 3, so they pass.
		for (int shift = 0; shift <= 16; shift += 8) {
			assertTrue(Integer.toHexString(actual),
					Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 12);
		}
	}

	@Test
	public void homeButtonsOpenSettingsPickerAndStorePages() throws Exception {
		MainActivity home = openHome();
		home.findViewById(R.id.btn_imagemapgestureview).performClick();
		assertEquals(Appz.class.getName(), startedClass(nextActivity()));
		home.findViewById(R.id.btn_gestureimage).performClick();
		assertEquals(Selectbgtype.class.getName(), startedClass(nextActivity()));
		home.findViewById(R.id.more).performClick();
		// The rate button opens this app's own store page.
		assertEquals(storePage(home.getPackageName()), nextActivity().getDataString());
		// Found by caption, so the click fails unless exactly one view shows that text.
		click(home, "World Cup");
		assertEquals(storePage("com.example.worldcup"), nextActivity().getDataString());
	}

	@Test
	public void exitDialogShowsAndOpensTheFetchedApps() throws Exception {
		String own = "bhakti.murugan.temple.door.lockscreen";
		// The trailing newline is part of the served link file.
		servePromo(own + "\n");
		MainActivity home = openHome();

		AlertDialog dialog = exitDialog(home);
		assertNear(0xD32F2F, tileColour(dialog, R.id.lefle11));
		assertNear(0x388E3C, tileColour(dialog, R.id.lefle12));
		// link3 names this app, so its tile shows two.jpg and opens link5's app.
		assertNear(0x7B1FA2, tileColour(dialog, R.id.lefle13));
		assertNear(0xFBC02D, tileColour(dialog, R.id.lefle14));
		dialog.findViewById(R.id.lefle13).performClick();
		// A tile click dismisses the dialog, as checked next, so each later step reopens it with
		// back.
		assertEquals(storePage("com.example.promoted.five"), nextActivity().getDataString());
		assertFalse(dialog.isShowing());

		dialog = exitDialog(home);
		dialog.findViewById(R.id.lefle11).performClick();
		assertEquals(storePage("com.example.promoted.one"), nextActivity().getDataString());
		assertFalse(dialog.isShowing());

		dialog = exitDialog(home);
		// Showing the dialog leaves adSuppressed at 11. Cancel resets it to 0 without finishing
		// the activity.
		assertEquals(11, home.adSuppressed);
		dialog.findViewById(R.id.cancel).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(0, home.adSuppressed);
		assertFalse(home.isFinishing());

		// exit finishes the activity, so exit4 is tried on a second instance whose fetches
		// openHome waits for again.
		exitDialog(home).findViewById(R.id.exit).performClick();
		assertTrue(home.isFinishing());
		MainActivity other = openHome();
		exitDialog(other).findViewById(R.id.exit4).performClick();
		assertTrue(other.isFinishing());
	}

	@Test
	public void anEmptyLinkFileLeavesItsTileTheFallbackApp() throws Exception {
		// An empty link file is served, so the third tile opens its fallback package.
		servePromo("");
		AlertDialog dialog = exitDialog(openHome());
		dialog.findViewById(R.id.lefle13).performClick();
		assertEquals(storePage("example.mypdfscanner"), nextActivity().getDataString());
	}

	@Test
	public void withoutThePromoServerTilesOpenTheirFallbackApps() throws Exception {
		// No server is started, so no promo data arrives and each tile keeps a ColorDrawable
		// placeholder.
		MainActivity home = openHome();
		String[] fallback = { "example.Transparent", "example.mycomputerthemefilemanager",
				"example.mypdfscanner", "example.my.aquarium.photo.frames" };
		for (int i = 0; i < TILES.length; i++) {
			// The dialog is reopened on every round because a tile click closes it.
			AlertDialog dialog = exitDialog(home);
			ImageView tile = (ImageView) dialog.findViewById(TILES[i]);
			assertTrue(tile.getDrawable() instanceof ColorDrawable);
			tile.performClick();
			assertEquals(storePage(fallback[i]), nextActivity().getDataString());
		}
	}
}
