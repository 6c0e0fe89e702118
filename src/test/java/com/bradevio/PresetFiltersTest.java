/*
 * Exercises PresetFilters and ImageEffects through their public static methods on small ARGB
 * bitmaps, built by bitmap and read back by pixels. Most checks ask only that a look returns a new
 * bitmap of the same size that differs from its source and leaves the source untouched. Exact
 * values are asserted where the arithmetic is simple: clamping, gradient end points, split tone
 * and vignette tint.
 */
package com.bradevio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The filter library, called as a library, and the rules that its filters rest on. */
@RunWith(RobolectricTestRunner.class)
public class PresetFiltersTest {

	/** A 3 x 3 image of varied colours, none black or white. */
	private static final int[] SAMPLE = { 0xff204060, 0xff806040, 0xffc0a080, 0x80305070, 0xff7f7f7f,
			0xff40c020, 0xffa03050, 0xff60b0d0, 0xff909060 };

	/**
	 * Height is the pixel count divided by width, so bitmap(3, nine pixels) is 3 x 3; pixels past
	 * the last full row are left out.
	 */
	static Bitmap bitmap(int width, int... pixels) {
		Bitmap bitmap = Bitmap.createBitmap(width, pixels.length / width, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, pixels.length / width);
		return bitmap;
	}

	static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	/** Each named one-argument call filters a copy: new pixels, the source's size, source untouched. */
	private static void assertFilters(String... names) throws Exception {
		// getMethod needs a public PresetFilters method that takes exactly one Bitmap, so a listed
		// name without one throws; invoke passes null as the target because the method is static.
		for (String name : names) {
			Bitmap source = bitmap(3, SAMPLE);
			Bitmap result = (Bitmap) PresetFilters.class.getMethod(name, Bitmap.class).invoke(null, source);
			assertNotSame(name, source, result);
			assertEquals(name, 3, result.getWidth());
			assertEquals(name, 3, result.getHeight());
			assertArrayEquals(name, SAMPLE, pixels(source));
			// A visible change is required, so a preset that leaves every SAMPLE pixel as it was
			// fails here.
			assertFalse(name, Arrays.equals(SAMPLE, pixels(result)));
		}
	}

	@Test
	public void everyPresetLookFiltersACopy() throws Exception {
		assertFilters("velvetGlow", "goldenSkin", "softFocus", "matteFinish", "vintageKodak", "fadedMemory", "noir",
				"sepiaTone", "instantCamera", "posterArt", "popArt", "dreamWave", "cyberVision", "neonGlow",
				"tealOrange", "blockbuster", "noirThriller", "horrorGrade", "filmNoir", "sunsetGlow", "goldenHour",
				"winterFrost", "summerHeat", "blueHour", "crimsonPop", "neonBlue", "vintageFilm", "retroPhoto",
				"crossProcess", "goldenFade", "peachHaze", "warmExposure", "softWarm", "creamMatte", "brightFade",
				"nightOrange", "amberGlow", "cyanRed", "redGreen", "tealShade", "crimson", "darkTint",
				"exposureTint", "grayTint");
	}

	@Test
	public void gradientMapsRunFromTheirDarkToTheirLightColourAndKeepAlpha() throws Exception {
		String[] names = { "blueGradient", "pinkYellowGradient", "blueOrangeGradient", "fireGradient" };
		int[][] ends = { { 0xff002066, 0xffffffff }, { 0xffff00cc, 0xffffff00 }, { 0xff0000ff, 0xffff6600 },
				{ 0xff000000, 0xffffff00 } };
		for (int i = 0; i < names.length; i++) {
			Method gradient = PresetFilters.class.getMethod(names[i], Bitmap.class);
			// A 2 x 1 image of black, then white: each gradient must map black to its first end
			// colour and white to its second, with alpha ff.
			Bitmap result = (Bitmap) gradient.invoke(null, bitmap(2, 0xff000000, 0xffffffff));
			assertArrayEquals(names[i], ends[i], pixels(result));
		}
	}

	@Test
	public void vignetteIsGreyAndDarkerAtTheCorners() {
		int[] white = new int[25];
		Arrays.fill(white, 0xffffffff);
		int[] result = pixels(PresetFilters.vignette(bitmap(5, white)));

		// Index 12 is the centre of the 5 x 5 image and index 0 a corner; comparing blue alone is
		// enough because red must equal it.
		assertTrue((result[12] & 0xff) > (result[0] & 0xff));
		for (int pixel : result)
			assertEquals(pixel & 0xff, (pixel >> 16) & 0xff);
	}

	@Test
	public void singleAdjustmentsFilterACopy() throws Exception {
		assertFilters("grayscale", "stylized", "level", "tint");
		Bitmap source = bitmap(3, SAMPLE);
		for (Bitmap result : new Bitmap[] { PresetFilters.contrast(source, 30), PresetFilters.brightness(source, 30),
				PresetFilters.detail(source, 5), PresetFilters.intensity(source, 30), PresetFilters.shade(source, 30),
				PresetFilters.saturation(source, 30), PresetFilters.balance(source, 10, 0, 0),
				PresetFilters.exposure(source, 30), PresetFilters.temperature(source, 1) })
			assertFalse(Arrays.equals(SAMPLE, pixels(result)));
		assertArrayEquals(SAMPLE, pixels(source));
	}

	@Test
	public void originalUnchangedAndIdentityGiveTheSourceBack() {
		Bitmap source = bitmap(3, SAMPLE);
		// These must return the very object passed in, not a copy.
		assertSame(source, PresetFilters.original(source));
		assertSame(source, PresetFilters.unchanged(source));
		assertSame(source, PresetFilters.identity(source));
	}

	@Test
	public void brightnessAndBalanceAddAndClampKeepingAlpha() {
		// 0x10 + 20 = 0x24, and 0xf0 + 20 = 260 clamps to 0xff. For balance, 0x20 + 10 = 0x2a,
		// 0x20 - 50 = -18 clamps to 0, and 0xf0 - 50 = 0xbe.
		assertArrayEquals(new int[] { 0x80246474, 0xffffffff, 0xff141414 },
				pixels(PresetFilters.brightness(bitmap(3, 0x80105060, 0xfff0f0f0, 0xff000000), 20)));
		assertArrayEquals(new int[] { 0xff2a0048, 0xfffabeff },
				pixels(PresetFilters.balance(bitmap(2, 0xff202020, 0xfff0f0f0), 10, -50, 40)));
	}

	@Test
	public void splitToneWithColourZeroTintsNothing() {
		// Alpha 0 in both colours makes shadowWeight and highlightWeight 0, so every channel keeps
		// its value.
		assertArrayEquals(SAMPLE, pixels(ImageEffects.splitTone(bitmap(3, SAMPLE), 0, 0, 255)));
	}

	@Test
	public void vignetteTintKeepsTheCentreDarkensTheCornersAndZeroChangesNothing() {
		int[] white = new int[9];
		Arrays.fill(white, 0xffffffff);
		int[] result = pixels(ImageEffects.vignetteTint(bitmap(3, white), 255));
		// Pixel (1, 1) has its centre at (1.5, 1.5), the image's centre, so d is 0 and the factor
		// is 1.
		assertEquals(0xffffffff, result[4]);
		// Corner pixel: (d/dmax)^2 = 2 / 4.5, so 255 * 5/9 rounds to 142.
		assertEquals(0xff8e8e8e, result[0]);
		assertArrayEquals(SAMPLE, pixels(ImageEffects.vignetteTint(bitmap(3, SAMPLE), 0)));
	}

	@Test
	public void sharpeningLeavesAFlatAreaFlat() {
		int[] flat = new int[9];
		Arrays.fill(flat, 0xff646464);
		// A kernel whose weights sum to 1, as adjustDetail's do (1 + 4k - 4k), maps a flat area to
		// itself, and repeating edge pixels keeps the border flat as well.
		assertArrayEquals(flat, pixels(PresetFilters.velvetGlow(bitmap(3, flat))));
	}
}
