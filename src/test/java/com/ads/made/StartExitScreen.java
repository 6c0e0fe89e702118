package com.ads.made;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import momanddad.photovideovakermusic.birthday.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here: MainE on Robolectric, as Android starts it, against the ad list at
 * AppSettings.exit (the stand-in: python3 -m http.server 8080 --directory stubs/adserver).
 * Run with: mvn -q test -Dtest=StartExitScreen
 */
@RunWith(RobolectricTestRunner.class)
public class StartExitScreen {

	@Test
	public void start() throws InterruptedException {
		GridView grid = show().findViewById(R.id.mainGrid);
		System.out.println("Exit screen: " + grid.getChildCount() + " cells");
		for (int i = 0; i < grid.getChildCount(); i++)
			System.out.println("cell " + i + ": icon " + MainA.applicationicon.get(i) + ", link "
					+ MainA.applicationurl.get(i) + ", icon loaded: " + loaded(grid.getChildAt(i)));
	}

	/** Starts MainE and waits, ten seconds at most, for the list and the icon loads to finish. */
	static MainE show() throws InterruptedException {
		MainE screen = Robolectric.buildActivity(MainE.class).setup().get();
		GridView grid = screen.findViewById(R.id.mainGrid);
		for (int waited = 0; waited < 100 && !settled(grid); waited++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return screen;
	}

	private static boolean settled(GridView grid) {
		if (grid.getAdapter() == null || grid.isLayoutRequested())
			return false;
		for (int i = 0; i < grid.getChildCount(); i++)
			if (grid.getChildAt(i).findViewById(R.id.pb).getVisibility() != View.GONE)
				return false;
		return true;
	}

	/** Whether the cell shows a downloaded icon rather than one of the placeholder drawables. */
	static boolean loaded(View cell) {
		Drawable icon = ((ImageView) cell.findViewById(R.id.appicon)).getDrawable();
		return icon != null && shadowOf(icon).getCreatedFromResId() == -1;
	}
}
