package com.bradevio;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Channel clamping and convolution with a square kernel.
 */
public class BitmapKernels {

	/** v held to 0..255. */
	public static int clampChannel(int v) {
		return v < 0 ? 0 : v > 255 ? 255 : v;
	}

	/**
	 * Each of R, G and B becomes the kernel-weighted sum of its neighbourhood; the kernel is
	 * square and odd-sized, edge pixels repeat, alpha is kept.
	 */
	public static Bitmap convolve(Bitmap source, final float[][] kernel) {
		return new BaseFilter() {
			@Override
			protected int[] filter(int width, int height, int[] pixels, Rect bounds) {
				int half = kernel.length / 2;
				int[] result = new int[pixels.length];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						float r = 0, g = 0, b = 0;
						for (int ky = 0; ky < kernel.length; ky++) {
							int sy = Math.min(height - 1, Math.max(0, y + ky - half));
							for (int kx = 0; kx < kernel.length; kx++) {
								int sx = Math.min(width - 1, Math.max(0, x + kx - half));
								int pixel = pixels[sy * width + sx];
								float weight = kernel[ky][kx];
								r += weight * ((pixel >> 16) & 0xff);
								g += weight * ((pixel >> 8) & 0xff);
								b += weight * (pixel & 0xff);
							}
						}
						result[y * width + x] = (pixels[y * width + x] & 0xff000000)
								| clampChannel(Math.round(r)) << 16
								| clampChannel(Math.round(g)) << 8
								| clampChannel(Math.round(b));
					}
				}
				return result;
			}
		}.apply(source);
	}
}
