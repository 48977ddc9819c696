/*
 * Starts MyService and finishes at once without setting a layout, so opening this activity only
 * launches the background service.
 */
package bhakti.murugan.temple.door.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartLockScreen extends Activity {


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent it = new Intent(StartLockScreen.this, MyService.class);
		startService(it);
		finish();
	}

}
