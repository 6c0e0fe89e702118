package com.bradevio;

/**
 * The pixels of the rows that an image's int array holds, from offset on, stride apart.
 */
public class PixelHistogram {

	private final int count;

	public PixelHistogram(int[] pixels, int width, int height, int offset, int stride) {
		count = width * height;
	}

	/**
	 * How many pixels it holds: 0 for an empty image.
	 */
	public int countPixels() {
		return count;
	}
}
