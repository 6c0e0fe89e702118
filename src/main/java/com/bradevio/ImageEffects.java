package com.bradevio;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import static com.bradevio.BitmapKernels.channel;
import static com.bradevio.BitmapKernels.clamp;

/**
 * The single operations that PresetFilters chains. Each returns a new bitmap and leaves its
 * source as it was; alpha is kept and each channel is clamped to 0..255. L is a pixel's luminance
 * 0.299R + 0.587G + 0.114B, d its distance from the centre.
 */
public class ImageEffects {

	/** Rewrites one pixel's R, G and B (c[0..2], 0..255) in place. */
	private interface PixelRule {
		void apply(float[] c, int x, int y);
	}

	/** The new value of one channel. */
	private interface ChannelRule {
		float apply(float c);
	}

	private static Bitmap eachPixel(Bitmap source, final PixelRule rule) {
		return new BaseFilter() {
			@Override
			protected int[] filter(int width, int height, int[] pixels, Rect bounds) {
				float[] c = new float[3];
				for (int i = 0; i < pixels.length; i++) {
					for (int k = 0; k < 3; k++)
						c[k] = channel(pixels[i], k);
					rule.apply(c, i % width, i / width);
					pixels[i] = BitmapKernels.withChannels(pixels[i], c);
				}
				return pixels;
			}
		}.apply(source);
	}

	private static Bitmap eachChannel(Bitmap source, final ChannelRule rule) {
		return eachPixel(source, (c, x, y) -> {
			for (int k = 0; k < 3; k++)
				c[k] = rule.apply(c[k]);
		});
	}

	private static float luminance(float[] c) {
		return 0.299f * c[0] + 0.587f * c[1] + 0.114f * c[2];
	}

	/** d: the distance of pixel (x, y)'s centre from the image's centre. */
	private static float distance(int x, int y, int width, int height) {
		return (float) Math.hypot(x + 0.5f - width / 2f, y + 0.5f - height / 2f);
	}

	/** Each pixel of source combined with the same pixel of layer, channel by channel. */
	private interface LayerRule {
		float apply(float source, float layer);
	}

	private static Bitmap withLayer(Bitmap source, Bitmap layer, final LayerRule rule) {
		final int width = layer.getWidth();
		final int[] layerPixels = new int[width * layer.getHeight()];
		layer.getPixels(layerPixels, 0, width, 0, 0, width, layer.getHeight());
		return eachPixel(source, (c, x, y) -> {
			for (int k = 0; k < 3; k++)
				c[k] = rule.apply(c[k], channel(layerPixels[y * width + x], k));
		});
	}

	public static Bitmap adjustBrightness(Bitmap source, final int amount) {
		return eachChannel(source, c -> c + amount);
	}

	public static Bitmap colorBalance(Bitmap source, final int red, final int green, final int blue) {
		return eachPixel(source, (c, x, y) -> {
			c[0] += red;
			c[1] += green;
			c[2] += blue;
		});
	}

	public static Bitmap adjustContrast(Bitmap source, final int amount) {
		return eachChannel(source, c -> 128 + (c - 128) * (100 + amount) / 100f);
	}

	public static Bitmap adjustSaturation(Bitmap source, final int amount) {
		return eachPixel(source, (c, x, y) -> {
			float l = luminance(c);
			for (int k = 0; k < 3; k++)
				c[k] = l + (c[k] - l) * (100 + amount) / 100f;
		});
	}

	public static Bitmap desaturate(Bitmap source) {
		return adjustSaturation(source, -100);
	}

	public static Bitmap adjustExposureAmount(Bitmap source, int amount) {
		final float factor = (float) Math.pow(2, amount / 100f);
		return eachChannel(source, c -> c * factor);
	}

	public static Bitmap adjustIntensity(Bitmap source, final int amount) {
		return eachChannel(source, c -> c * (100 + amount) / 100f);
	}

	/** Mixes with black by amount percent. */
	public static Bitmap adjustShade(Bitmap source, final int amount) {
		return eachChannel(source, c -> c * (100 - amount) / 100f);
	}

	/** Mixes with the grey level grey by the fraction amount. */
	public static Bitmap adjustTone(Bitmap source, final float grey, final float amount) {
		return eachChannel(source, c -> c + (grey - c) * amount);
	}

	/** Mixes each channel with white by its own fraction. */
	public static Bitmap colorTint(Bitmap source, final float red, final float green, final float blue) {
		return eachPixel(source, (c, x, y) -> {
			c[0] += (255 - c[0]) * red;
			c[1] += (255 - c[1]) * green;
			c[2] += (255 - c[2]) * blue;
		});
	}

	/** Warms by amount steps of 10: red up, blue down. */
	public static Bitmap colorTemperatureAmount(Bitmap source, final int amount) {
		return eachPixel(source, (c, x, y) -> {
			c[0] += 10 * amount;
			c[2] -= 10 * amount;
		});
	}

	/** Turns the hue by hue degrees and raises saturation and value by sat and value (0..1). */
	public static Bitmap adjustHue(Bitmap source, final float hue, final float sat, final float value) {
		return eachPixel(source, (c, x, y) -> {
			float[] hsv = new float[3];
			Color.colorToHSV(Color.rgb(clamp(c[0]), clamp(c[1]), clamp(c[2])), hsv);
			hsv[0] = ((hsv[0] + hue) % 360 + 360) % 360;
			hsv[1] = Math.max(0, Math.min(1, hsv[1] + sat));
			hsv[2] = Math.max(0, Math.min(1, hsv[2] + value));
			int color = Color.HSVToColor(hsv);
			for (int k = 0; k < 3; k++)
				c[k] = channel(color, k);
		});
	}

	/** Sharpens; amount 10 is the full strength of PresetFilters.velvetGlow's kernel. */
	public static Bitmap adjustDetail(Bitmap source, int amount) {
		float k = amount / 10f;
		return BitmapKernels.convolve(source, new float[][] { { 0, -k, 0 }, { -k, 1 + 4 * k, -k }, { 0, -k, 0 } });
	}

	/** Embosses. */
	public static Bitmap stylize(Bitmap source) {
		return BitmapKernels.convolve(source, new float[][] { { -2, -1, 0 }, { -1, 1, 1 }, { 0, 1, 2 } });
	}

	/** Auto levels: the lowest and highest channel values in the image become the input points. */
	public static Bitmap enhance(Bitmap source) {
		return new LevelsFilter() {
			@Override
			protected int[] filter(int width, int height, int[] pixels, Rect bounds) {
				int low = 255, high = 0;
				for (int pixel : pixels)
					for (int k = 0; k < 3; k++) {
						low = Math.min(low, channel(pixel, k));
						high = Math.max(high, channel(pixel, k));
					}
				setInputBlack(low / 255f);
				setInputWhite(high / 255f);
				return super.filter(width, height, pixels, bounds);
			}
		}.apply(source);
	}

	/** Levels with the input black point at amount / 255. */
	public static Bitmap adjustLevel(Bitmap source, int amount) {
		LevelsFilter levels = new LevelsFilter();
		levels.setInputBlack(amount / 255f);
		return levels.apply(source);
	}

	/**
	 * Moves the shadows (by 1 - L/255) toward shadow and the highlights (by L/255) toward
	 * highlight, weighted by strength/255 and by each colour's own alpha: colour 0 tints nothing.
	 */
	public static Bitmap splitTone(Bitmap source, final int shadow, final int highlight, int strength) {
		final float weight = strength / 255f;
		final float shadowWeight = weight * (shadow >>> 24) / 255f;
		final float highlightWeight = weight * (highlight >>> 24) / 255f;
		return eachPixel(source, (c, x, y) -> {
			float l = luminance(c) / 255f;
			for (int k = 0; k < 3; k++)
				c[k] += (channel(shadow, k) - c[k]) * (1 - l) * shadowWeight
						+ (channel(highlight, k) - c[k]) * l * highlightWeight;
		});
	}

	/** L 0..128 runs from dark to mid, 128..255 from mid to light; only the RGB bytes count. */
	public static Bitmap gradientMap(Bitmap source, final int dark, final int mid, final int light) {
		return eachPixel(source, (c, x, y) -> {
			float l = luminance(c);
			int from = l <= 128 ? dark : mid;
			int to = l <= 128 ? mid : light;
			float t = l <= 128 ? l / 128 : (l - 128) / 127;
			for (int k = 0; k < 3; k++)
				c[k] = channel(from, k) + (channel(to, k) - channel(from, k)) * t;
		});
	}

	/** The average of the two. */
	public static Bitmap mergeLayers(Bitmap first, Bitmap second) {
		return withLayer(first, second, (a, b) -> (a + b) / 2);
	}

	/** Overlay of top on base. */
	public static Bitmap blendLayers(Bitmap top, Bitmap base) {
		return withLayer(top, base, (t, b) -> b < 128 ? 2 * b * t / 255 : 255 - 2 * (255 - b) * (255 - t) / 255);
	}

	/** Darkens toward the corners: c(1 - (amount/255)(d/dmax)^2); 0 changes nothing. */
	public static Bitmap vignetteTint(Bitmap source, final int amount) {
		final int width = source.getWidth();
		final int height = source.getHeight();
		final float dmax = vignetteRadius(width, height);
		return eachPixel(source, (c, x, y) -> {
			float d = distance(x, y, width, height) / dmax;
			for (int k = 0; k < 3; k++)
				c[k] *= 1 - amount / 255f * d * d;
		});
	}

	/** Half the diagonal: the centre-to-corner distance. */
	public static float vignetteRadius(int width, int height) {
		return (float) Math.hypot(width, height) / 2;
	}

	/** c * max(0, 1 - d/radius). */
	public static Bitmap applyRadialMask(Bitmap source, final float radius) {
		final int width = source.getWidth();
		final int height = source.getHeight();
		return eachPixel(source, (c, x, y) -> {
			float scale = Math.max(0, 1 - distance(x, y, width, height) / radius);
			for (int k = 0; k < 3; k++)
				c[k] *= scale;
		});
	}

	/** Smooths with a 3 x 3 box. */
	public static Bitmap refineMask(Bitmap source) {
		float ninth = 1f / 9;
		return BitmapKernels.convolve(source,
				new float[][] { { ninth, ninth, ninth }, { ninth, ninth, ninth }, { ninth, ninth, ninth } });
	}

	/** Lifts the blacks: 64 + c * 191/255. */
	public static Bitmap fadeMask(Bitmap source) {
		return eachChannel(source, c -> 64 + c * 191 / 255);
	}
}
