package momanddad.photovideovakermusic.birthday;

import android.content.res.Resources;

/**
 * Sizes read by the exit screen.
 */
public class Dimens {

	/** Half the screen width in pixels; MainE makes each icon's side bums50 / 2.1. */
	public static int bums50 = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
}
