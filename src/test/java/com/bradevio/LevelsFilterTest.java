/*
 * Checks LevelsFilter's input black and white points on three-pixel bitmaps.
 */
package com.bradevio;

import static com.bradevio.PresetFiltersTest.bitmap;
import static com.bradevio.PresetFiltersTest.pixels;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelsFilterTest {

	@Test
	public void inputBlackPointStretchesTheRestKeepingAlphaAndClearsItsTable() {
		LevelsFilter levels = new LevelsFilter();
		levels.setInputBlack(0.2f);

		// A black point of 0.2 is 51 of 255, so 0x99 (153) lands halfway to white as 0x7f and 0x20
		// falls below the point and clips to black; alpha 0x80 stays.
		assertArrayEquals(new int[] { 0x807f7f7f, 0xff000000, 0xffffffff },
				pixels(levels.apply(bitmap(3, 0x80999999, 0xff202020, 0xffffffff))));
		assertEquals(0xff999999, levels.mapPixel(0, 0, 0xff999999));
	}

	@Test
	public void equalInputPointsSplitAtThatPointWithoutDividingByZero() {
		LevelsFilter levels = new LevelsFilter();
		levels.setInputBlack(0.5f);
		levels.setInputWhite(0.5f);

		// Equal points leave no range to divide by; black and white must stay as they are, and
		// 0x80 must become 0x7f.
		assertArrayEquals(new int[] { 0xff000000, 0xff7f7f7f, 0xffffffff },
				pixels(levels.apply(bitmap(3, 0xff000000, 0xff808080, 0xffffffff))));
	}
}
