/*
 * Remaps each pixel's red, green and blue values along a straight line that stretches the input
 * range [inputBlack, inputWhite] onto [outputBlack, outputWhite]. All four values are fractions
 * that get scaled by 255. filter builds one 256-entry lookup table per channel, runs every pixel
 * through mapPixel and then drops the table. As a result, mapPixel called outside filter returns
 * pixels unchanged. Alpha is always kept.
 */
package com.bradevio;

import android.graphics.Rect;

/**
 * Levels adjustment: maps the input black/white points onto the output black/white points.
 */
public class LevelsFilter extends BaseFilter {

	private float inputBlack = 0f;
	private float inputWhite = 1f;
	private float outputBlack = 0f;
	private float outputWhite = 1f;
	
	/**
	 * Rows 0, 1 and 2 serve red, green and blue, and null means pass-through.
	 */
	private int lookupTable[][];
	
	/**
	 * @param inputBlack the lowest calculated intensity level 
	 */
	public void setInputBlack(float inputBlack) {
		this.inputBlack = inputBlack;
	}

	public float getInputBlack() {
		return inputBlack;
	}

	/**
	 * @param inputWhite the highest calculated intensity level
	 */
	public void setInputWhite(float inputWhite) {
		this.inputWhite = inputWhite;
	}

	public float getInputWhite() {
		return inputWhite;
	}

	/**
	 * @param outputBlack the new blackest tone
	 */
	public void setOutputBlack(float outputBlack) {
		this.outputBlack = outputBlack;
	}

	public float getOutputBlack() {
		return outputBlack;
	}

	/**
	 * @param outputWhite the new whitest tone
	 */
	public void setOutputWhite(float outputWhite) {
		this.outputWhite = outputWhite;
	}

	public float getOutputWhite() {
		return outputWhite;
	}
	
	@Override
	protected int[] filter(int originalWidth, int originalHeight, int[] pixels, Rect originalBounds) {
		
		// When this count is zero no table is built, and the loop below leaves every pixel as it
		// was.
		int count = new PixelHistogram(pixels, originalWidth, originalHeight, 0, originalWidth).countPixels();
		if (count > 0)
		{
			lookupTable = new int[3][256];
						
			// Set lookup tables
			final float in1 = inputBlack * 255f;
			final float in2 = inputWhite * 255f;
			// Equal black and white input points would make the divisor zero, so the white point
			// is moved up by one.
			final float in = (in1 == in2) ? in2 + 1 : in2;
			// Nothing in the formula depends on c, so all three rows are identical. For example,
			// inputBlack 0.2 and inputWhite 0.8 give in1 = 51 and in = 204. With outputs 0 and 1,
			// i = 128 gives 255 × 77/153 ≈ 128.3, truncated to 128, and i = 204 gives 255.
			for (int c = 0; c < 3; c++)
				for (int i = 0; i < 256; i++)
					lookupTable[c][i] = BitmapKernels.clampChannel((int) (255f * (outputBlack + (outputWhite - outputBlack) * (i - in1) / (in - in1))));
			
		} else {
			lookupTable = null;
		}
		
		// i walks the array row by row, so it equals y × originalWidth + x. pixels must therefore
		// hold at least width × height entries.
		int i=0;		
		for (int y=0; y<originalHeight; y++) {
			for (int x=0; x<originalWidth; x++) {
				pixels[i] = mapPixel(x,y,pixels[i]);
				i++;
			}	
		}
				
		lookupTable = null;
		return pixels;
	}
	
	public int mapPixel(int x, int y, int pix) {

		if (lookupTable != null) {
		
			// The alpha bits stay in place, while each colour byte is shifted out, looked up in
			// its table and shifted back.
			final int a = pix & 0xff000000;    		            
			int r = lookupTable[0][(pix>>16)&0xff];
	        int g = lookupTable[1][(pix>>8)&0xff];
	        int b = lookupTable[2][pix&0xff];                       
	        
	        return a | (r << 16) | (g << 8) | b;
		}
        return pix;
	}

	@Override
	public String toString() {
		return "Colors/Levels...";
	}

}
