package momanddad.photovideovakermusic.birthday;

import android.app.Activity;
import android.os.Bundle;

/**
 * Started by the exit screen's "no" button: ends the app.
 */
public class ExitActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finishAffinity();
	}
}
