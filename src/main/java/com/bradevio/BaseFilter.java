package com.bradevio;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * A filter that works on a bitmap's pixels as one int array (ARGB, row by row).
 */
public abstract class BaseFilter {

	/**
	 * Returns the filtered pixels; the array given may be rewritten and returned.
	 */
	protected abstract int[] filter(int originalWidth, int originalHeight, int[] pixels, Rect originalBounds);

	/**
	 * Runs the filter on a copy of the source's pixels and returns them as a new bitmap; the
	 * source is left as it was.
	 */
	public Bitmap apply(Bitmap source) {
		int width = source.getWidth();
		int height = source.getHeight();
		int[] pixels = new int[width * height];
		source.getPixels(pixels, 0, width, 0, 0, width, height);
		pixels = filter(width, height, pixels, new Rect(0, 0, width, height));
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		result.setPixels(pixels, 0, width, 0, 0, width, height);
		return result;
	}
}
