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

	/** Channel k (0 red, 1 green, 2 blue) of a packed colour. */
	static int channel(int color, int k) {
		return (color >> (16 - 8 * k)) & 0xff;
	}

	/** pixel's alpha with R, G and B from c, each rounded and clamped. */
	static int withChannels(int pixel, float[] c) {
		return (pixel & 0xff000000) | clamp(c[0]) << 16 | clamp(c[1]) << 8 | clamp(c[2]);
	}

	static int clamp(float v) {
		return clampChannel(Math.round(v));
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
						float[] sum = new float[3];
						for (int ky = 0; ky < kernel.length; ky++) {
							int sy = Math.min(height - 1, Math.max(0, y + ky - half));
							for (int kx = 0; kx < kernel.length; kx++) {
								int sx = Math.min(width - 1, Math.max(0, x + kx - half));
								for (int k = 0; k < 3; k++)
									sum[k] += kernel[ky][kx] * channel(pixels[sy * width + sx], k);
							}
						}
						result[y * width + x] = withChannels(pixels[y * width + x], sum);
					}
				}
				return result;
			}
		}.apply(source);
	}
}
