/*
 * Reduces each accelerometer reading to one magnitude in units of Earth gravity and runs a
 * two-state machine over it. A reading above threshold stamps lastShake, and the first such
 * reading calls shakingStarted. A later reading at or below threshold calls shakingStopped once
 * more than gap milliseconds have passed since the last strong one. Listening starts inside the
 * constructor, so callbacks can arrive as soon as the object exists, and it ends only with close.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Listens to the accelerometer: shakingStarted when the acceleration, in g, passes threshold, and
 * shakingStopped once gap ms pass without a shake.
 */
public class Shaker implements SensorEventListener {

	public interface Callback {
		void shakingStarted();

		void shakingStopped();
	}

	private final double threshold;
	private final long gap;
	private final Callback cb;
	private final SensorManager mgr;
	private long lastShake = 0;
	private boolean shaking = false;

	public Shaker(Context ctxt, double threshold, long gap, Callback cb) {
		this.threshold = threshold;
		this.gap = gap;
		this.cb = cb;
		mgr = (SensorManager) ctxt.getSystemService(Context.SENSOR_SERVICE);
		mgr.registerListener(this, mgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_UI);
	}

	/** Stops listening to the accelerometer. */
	public void close() {
		mgr.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		// The vector length divided by standard gravity, so a device at rest reads about 1.
		// Example: values (0, 0, 9.81) give g = 1.0.
		double g = Math.sqrt(e.values[0] * e.values[0] + e.values[1] * e.values[1]
				+ e.values[2] * e.values[2]) / SensorManager.GRAVITY_EARTH;
		// Uptime stops during deep sleep, so the gap counts awake time only.
		long now = SystemClock.uptimeMillis();
		if (g > threshold) {
			lastShake = now;
			if (!shaking) {
				shaking = true;
				cb.shakingStarted();
			}
		} else if (shaking && now - lastShake > gap) {
			shaking = false;
			cb.shakingStopped();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
