/*
 * Starts MyService and finishes at once, never setting a layout, so the activity only serves to
 * launch the service.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CopyOfStartLockScreen extends Activity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, MyService.class));
		finish();
	}
}
