/*
 * Builds AppzWallpaper and its CubeEngine under Robolectric with native graphics, so bitmaps hold
 * real pixels. The engine's lifecycle is driven by hand: onCreate, then onSurfaceChanged at
 * 480x800. Tests draw frames on an off-screen Canvas and compare the centre pixel with a
 * drawable's first pixel, accepting any r1–r4 colour as a loader frame. The background rescale
 * runs on a worker thread, so awaitBackground polls icon1 before any frame is judged. Redraw
 * timing is read from the main looper's next scheduled task.
 */
package bhakti.murugan.temple.door.lockscreen;

import static bhakti.murugan.temple.door.lockscreen.TestHost.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * W1: the live wallpaper's engine, driven through its own callbacks as the host would. The host
 * here attaches no surface, so a frame is drawn on a Canvas as drawFrame draws on a locked one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

	private AppzWallpaper service;
	private AppzWallpaper.CubeEngine engine;
	private Sensor accelerometer;

	@Before
	public void startEngine() {
		// Saved before the engine exists, so its first load picks ma3.
		prefs("wallpaper_bg", "setbg3");
		service = Robolectric.buildService(AppzWallpaper.class).create().get();
		// The host's part: the device has an accelerometer.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before the engine is built, so a Shaker created during start-up finds a default
		// accelerometer.
		shadowOf(sensorManager()).addSensor(accelerometer);
		engine = (AppzWallpaper.CubeEngine) service.onCreateEngine();
		engine.onCreate(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
	}

	private SensorManager sensorManager() {
		return (SensorManager) service.getSystemService(Context.SENSOR_SERVICE);
	}

	private int colour(int drawable) {
		// Every colour comparison expects exactly this first pixel of the decoded drawable.
		return BitmapFactory.decodeResource(service.getResources(), drawable).getPixel(0, 0);
	}

	/** Waits for the engine's rescale, which runs on a worker thread. */
	private void awaitBackground(int drawable) throws InterruptedException {
		// At most 500 tries of 10 ms, about five seconds.
		for (int i = 0; i < 500; i++) {
			Bitmap icon = engine.icon1;
			// The 480x800 size shows that the rescale to the surface ran, and the centre colour
			// shows which background it used.
			if (icon.getWidth() == 480 && icon.getHeight() == 800 && icon.getPixel(240, 400) == colour(drawable)) {
				return;
			}
			Thread.sleep(10);
		}
		fail("the background was not rescaled");
	}

	/** One frame, as drawFrame draws it once it holds a canvas. */
	private Bitmap frame() {
		Bitmap frame = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(frame);
		engine.drawCube(canvas);
		engine.drawTouchPoint(canvas);
		return frame;
	}

	private int drawFrame() {
		return frame().getPixel(240, 400);
	}

	private void assertLoaderFrame(int centre) {
		assertTrue(Integer.toHexString(centre), centre == colour(R.drawable.r1) || centre == colour(R.drawable.r2)
				|| centre == colour(R.drawable.r3) || centre == colour(R.drawable.r4));
	}

	private static long nextFrameIn() {
		shadowOf(Looper.getMainLooper()).idle();
		Duration next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
		// Returns -1 when nothing is scheduled, otherwise the delay from the current clock.
		// Example: a frame posted for now + 166 gives 166.
		return next.isZero() ? -1 : next.toMillis() - SystemClock.uptimeMillis();
	}

	@Test
	public void drawsTheChosenBackgroundAfterTheLoader() throws Exception {
		awaitBackground(R.drawable.ma3);
		// The first 30 frames are all loader frames; the 31st shows ma3.
		for (int i = 0; i < 30; i++) {
			assertLoaderFrame(drawFrame());
		}
		assertEquals(colour(R.drawable.ma3), drawFrame());

		prefs("wallpaper_bg", "setbg5");
		awaitBackground(R.drawable.ma5);
		// Once a new choice has been rescaled, the next frame is a loader frame again.
		assertLoaderFrame(drawFrame());
	}

	@Test
	public void aDragDrawsTouchFramesUnderTheFinger() throws Exception {
		awaitBackground(R.drawable.ma3);
		// A move at (100, 100) draws a loader frame under the finger, and (105, 105) falls inside
		// it. After UP the same pixel shows the background again.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
		assertLoaderFrame(frame().getPixel(105, 105));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
		assertEquals(colour(R.drawable.ma3), frame().getPixel(105, 105));
	}

	@Test
	public void redrawsAboutSixTimesASecondOnlyWhileVisible() {
		engine.onVisibilityChanged(true);
		// 166 ms between frames is about six frames a second.
		assertEquals(166, nextFrameIn());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(166));
		assertEquals(166, nextFrameIn());
		// Offset changes and touches keep the next frame 166 ms away rather than drawing sooner.
		engine.onOffsetsChanged(0.25f, 0, 0, 0, 0, 0);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 100, 0));
		assertEquals(166, nextFrameIn());

		engine.onVisibilityChanged(false);
		// Once hidden, nothing is scheduled.
		assertEquals(-1, nextFrameIn());

		engine.onVisibilityChanged(true);
		// Destroying while visible also cancels the pending frame.
		engine.onDestroy();
		assertEquals(-1, nextFrameIn());
	}

	@Test
	public void loadsTheCubeModelAndListensForShakes() {
		// A cube model has 8 corner points and 12 edges.
		assertEquals(8, engine.mOriginalPoints.length);
		assertEquals(12, engine.mLines.length);
		assertNotNull(engine.shaker);
		assertTrue(shadowOf(sensorManager()).hasListener(engine.shaker, accelerometer));

		Shaker first = engine.shaker;
		// A new surface size replaces the shaker: the old one stops listening and the new one is
		// registered.
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 800, 480);
		assertFalse(shadowOf(sensorManager()).hasListener(first, accelerometer));
		assertTrue(shadowOf(sensorManager()).hasListener(engine.shaker, accelerometer));
		engine.onDestroy();
		assertFalse(shadowOf(sensorManager()).hasListener(engine.shaker, accelerometer));
	}
}
