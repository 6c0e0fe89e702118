/*
 * Named preset looks, each built by feeding a bitmap through a fixed sequence of ImageEffects
 * calls with built-in constant arguments; velvetGlow uses BitmapKernels.convolve instead. Each
 * step receives the previous step's output, so reordering steps changes the result even when the
 * same calls remain. The lower section holds one-call wrappers that forward their arguments
 * unchanged, and several presets mix them freely with direct ImageEffects calls. Three methods
 * return the source object itself.
 */
package com.bradevio;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * PresetFilters
 *
 * Preset filters built by chaining ImageEffects operations.
 */
public class PresetFilters {

    /**
     * This is the classic 3×3 sharpening kernel: the centre weight 5 minus the four edge
     * neighbours' weight of 1 each sums to 1, and the corner weights are 0. sepiaTone uses it as
     * one of its steps.
     */
    public static Bitmap velvetGlow(Bitmap source) {
        return BitmapKernels.convolve(source, new float[][]{
            {0, -1, 0},
            {-1, 5, -1},
            {0, -1, 0}
         });
    }

    public static Bitmap goldenSkin(Bitmap source) {
        // Brightness is raised before contrast is lowered, so the contrast step works on the
        // already brightened image.
        Bitmap result = ImageEffects.adjustBrightness(source, 40);
        result = ImageEffects.adjustContrast(result, -70);
        result = ImageEffects.colorTemperatureAmount(result, 2);        

        return result;
    }

    public static Bitmap softFocus(Bitmap source) {

        // Desaturating first means the temperature and brightness steps act on a grey image.
        Bitmap result = ImageEffects.desaturate(source);
        result = ImageEffects.colorTemperatureAmount(result, 2);
        result = ImageEffects.adjustBrightness(result, 40);

        return result;

    }

    public static Bitmap matteFinish(Bitmap source) {
        Bitmap result = ImageEffects.adjustExposureAmount(source, 40);
        result = ImageEffects.adjustContrast(result, -40);
        return result;
    }

    public static Bitmap vintageKodak(Bitmap source) {
        // colorBalance takes its three amounts in red, green, blue order, matching the parameter
        // names of the balance wrapper below.
        Bitmap result = ImageEffects.colorBalance(source, -50, -50, -80);
        result = ImageEffects.adjustBrightness(result, 10);
        result = ImageEffects.adjustExposureAmount(result, -30);
        // Many presets end with vignetteTint. The amounts used in this class are 0, 102, 125, 153
        // and 191.
        result = ImageEffects.vignetteTint(result, 125);
        return result;
    }

    public static Bitmap fadedMemory(Bitmap source) {
        Bitmap result = ImageEffects.adjustSaturation(source, 20);
        result = ImageEffects.adjustBrightness(result, 50);
        result = ImageEffects.colorBalance(result, -100, -40, 0);
        // splitTone receives two colour ints and an amount, and the negative ints are passed
        // exactly as written.
        result = ImageEffects.splitTone(result, 0, -8912641, 76);
        return result;
    }

    public static Bitmap noir(Bitmap source) {
        Bitmap result = ImageEffects.colorBalance(source, -50, -50, 30);
        // Color.BLACK is the second colour here, with the same amount of 76 that fadedMemory uses.
        result = ImageEffects.splitTone(result, 0, Color.BLACK, 76);
        // This is the second colorBalance with blue 30. It works on the splitTone output, so the
        // two blue shifts happen as separate passes rather than one combined call.
        result = ImageEffects.colorBalance(result, 0, 0, 30);
        result = ImageEffects.adjustBrightness(result, 30);
        return result;
    }

    public static Bitmap sepiaTone(Bitmap source) {
        Bitmap result = ImageEffects.adjustExposureAmount(source, 2);
        result = ImageEffects.colorBalance(result, -20, -20, 5);
        // The sharpening from velvetGlow sits mid-chain, after the colour balance and before the
        // temperature and vignette steps.
        result = velvetGlow(result);
        result = ImageEffects.colorTemperatureAmount(result, 1);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap instantCamera(Bitmap source) {
        // Every adjustHue call in this class passes 0.0f as its third argument, and only the first
        // two vary.
        Bitmap result = ImageEffects.adjustHue(source, 30.0f, 0.016667f, 0.0f);
        result = ImageEffects.colorBalance(result, 15, -11, -10);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap posterArt(Bitmap source) {
        Bitmap result = ImageEffects.colorBalance(source, 20, 17, -15);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap popArt(Bitmap source) {
        Bitmap result = ImageEffects.splitTone(source, -35136, 0, 26);
        result = ImageEffects.colorBalance(result, -9, -11, 15);
        result = ImageEffects.adjustBrightness(result, 75);
        result = ImageEffects.adjustDetail(result, 10);
        // Desaturation comes after all the colour steps, so only the vignette is applied to the
        // grey result.
        result = ImageEffects.desaturate(result);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap dreamWave(Bitmap source) {
        Bitmap result = ImageEffects.adjustBrightness(source, 40);
        result = ImageEffects.adjustHue(result, -29.0f, 0.0f, 0.0f);
        result = ImageEffects.adjustDetail(result, 5);
        return result;
    }

    public static Bitmap cyberVision(Bitmap source) {
        // enhance takes no amount. tealOrange is this call alone, while cyberVision and
        // noirThriller build further steps on it.
        Bitmap result = ImageEffects.enhance(source);
        result = ImageEffects.colorBalance(result, -6, 15, 21);
        result = ImageEffects.adjustBrightness(result, 50);
        result = ImageEffects.adjustHue(result, 25.0f, 0.0f, 0.0f);
        result = ImageEffects.adjustDetail(result, 6);
        return result;
    }

    public static Bitmap neonGlow(Bitmap source) {
        Bitmap result = ImageEffects.adjustExposureAmount(source, 7);
        result = ImageEffects.adjustDetail(result, 2);
        result = ImageEffects.colorBalance(result, -4, 30, 10);
        result = ImageEffects.adjustBrightness(result, 10);
        result = ImageEffects.colorTemperatureAmount(result, 1);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap tealOrange(Bitmap source) {
        return ImageEffects.enhance(source);
    }

    public static Bitmap blockbuster(Bitmap source) {
        Bitmap result = ImageEffects.adjustBrightness(source, 60);
        result = ImageEffects.adjustContrast(result, -20);
        // Both layers come from the same source. The first is brightened and then
        // contrast-reduced, while the second is an exposure-lowered copy made directly from
        // source, and mergeLayers receives them in that order.
        return ImageEffects.mergeLayers(result, ImageEffects.adjustExposureAmount(source, -50));
    }

    public static Bitmap noirThriller(Bitmap source) {
        // adjustBrightness runs three times in this chain (13, 8 and 26), and each pass works on
        // an image already changed by the steps between them.
        Bitmap result = ImageEffects.enhance(source);
        result = ImageEffects.adjustBrightness(result, 13);
        result = ImageEffects.colorBalance(result, 4, -21, 8);
        result = ImageEffects.adjustSaturation(result, 10);
        result = ImageEffects.adjustBrightness(result, 8);
        result = ImageEffects.colorBalance(result, -4, -21, -30);
        result = ImageEffects.adjustHue(result, 44.0f, 0.056111f, 0.0f);
        result = ImageEffects.adjustBrightness(result, 26);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap horrorGrade(Bitmap source) {
        Bitmap result = ImageEffects.colorBalance(source, 0, 0, -52);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap filmNoir(Bitmap source) {
        Bitmap result = ImageEffects.adjustHue(source, 8.0f, 0.023f, 0.0f);
        result = ImageEffects.colorBalance(result, 27, -26, 5);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap sunsetGlow(Bitmap source) {
        Bitmap result = ImageEffects.adjustHue(source, 9.0f, 0.019f, 0.0f);
        result = ImageEffects.adjustSaturation(result, -8);
        result = ImageEffects.adjustBrightness(result, 10);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap goldenHour(Bitmap source) {
        Bitmap result = ImageEffects.colorBalance(source, -68, 25, -25);
        // tint is the wrapper below, which calls colorTint with 0, 0 and 0.7.
        result = tint(result);
        result = ImageEffects.adjustContrast(result, -50);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap winterFrost(Bitmap source) {
        Bitmap result = ImageEffects.colorBalance(source, 56, 0, -27);
        result = ImageEffects.adjustHue(result, 7.0f, 0.011f, 0.0f);
        return result;
    }

    public static Bitmap summerHeat(Bitmap source) {
        Bitmap result = ImageEffects.adjustHue(source, 14.0f, 0.024f, 0.0f);
        result = ImageEffects.colorTemperatureAmount(result, 1);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap blueHour(Bitmap source) {
        // tinted is taken from the untouched source, not from the exposure and contrast chain.
        // blendLayers then receives tinted first and the adjusted copy second.
        Bitmap tinted = tint(source);
        Bitmap result = ImageEffects.adjustExposureAmount(source, -10);
        result = ImageEffects.adjustContrast(result, -30);
        result = ImageEffects.blendLayers(tinted, result);
        result = ImageEffects.vignetteTint(result, 102);
        return result;
    }

    public static Bitmap crimsonPop(Bitmap source) {
        // The returned bitmap of this call is not used
        ImageEffects.adjustTone(source, 92.0f, 1.13f);
        Bitmap result = ImageEffects.colorBalance(source, -6, 14, 7);
        result = ImageEffects.adjustHue(result, 7.0f, 0.0f, 0.0f);
        return result;
    }

    public static Bitmap neonBlue(Bitmap source) {
        Bitmap result = ImageEffects.splitTone(source, -15728, 0, 25);
        // Every adjustTone call in this class passes 92.0f first, and only the second value
        // varies, for example 0.09 here and 1.13 in crimsonPop.
        result = ImageEffects.adjustTone(result, 92.0f, 0.09f);
        result = ImageEffects.colorBalance(result, 0, 15, 0);
        return result;
    }

    public static Bitmap vintageFilm(Bitmap source) {
        Bitmap result = ImageEffects.adjustSaturation(source, 15);
        result = ImageEffects.adjustBrightness(result, 50);
        result = ImageEffects.adjustTone(result, 92.0f, 0.065f);
        result = ImageEffects.adjustHue(result, 30.0f, 0.0f, 0.0f);
        return result;
    }

    public static Bitmap retroPhoto(Bitmap source) {
        Bitmap result = ImageEffects.adjustTone(source, 92.0f, 0.065f);
        result = ImageEffects.colorBalance(result, 0, 0, 14);
        result = ImageEffects.adjustHue(result, 8.0f, 0.0f, 0.0f);
        result = ImageEffects.adjustBrightness(result, 11);
        result = ImageEffects.colorTemperatureAmount(result, 1);
        result = ImageEffects.adjustDetail(result, 2);
        return result;
    }

    public static Bitmap crossProcess(Bitmap source) {
        Bitmap result = ImageEffects.adjustBrightness(source, 80);
        // adjustTone runs twice with different second values, once before and once after the
        // colour balance.
        result = ImageEffects.adjustTone(result, 92.0f, 0.0045f);
        result = ImageEffects.colorBalance(result, -60, -32, 44);
        result = ImageEffects.adjustTone(result, 92.0f, 0.01124f);
        return result;
    }

    public static Bitmap goldenFade(Bitmap source) {
        // saturation, brightness and balance are the forwarding wrappers below, so mixing them
        // with direct ImageEffects calls gives the same result as calling ImageEffects throughout.
        Bitmap result = saturation(source, 10);
        result = brightness(result, 12);
        // The same colour int is passed as both colours, a pattern several presets below repeat.
        result = ImageEffects.splitTone(result, -2045081, -2045081, 30);
        result = balance(result, 0, 0, 30);
        // The earlier +12 and this −11 are separate passes on different inputs, not a net +1
        // applied once.
        result = brightness(result, -11);
        result = ImageEffects.colorBalance(result, 13, 18, -7);
        result = ImageEffects.adjustHue(result, -10.0f, 0.01f, 0.0f);
        result = ImageEffects.colorBalance(result, 0, 20, 0);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap peachHaze(Bitmap source) {
        // The returned bitmap of this call is not used
        ImageEffects.splitTone(source, -8126209, -8126209, 51);
        Bitmap result = ImageEffects.splitTone(source, -598611, -598611, 26);
        result = saturation(result, 10);
        result = brightness(result, -11);
        result = ImageEffects.colorBalance(result, -7, 9, 21);
        result = ImageEffects.adjustHue(result, 8.0f, 0.0f, 0.0f);
        return result;
    }

    public static Bitmap warmExposure(Bitmap source) {
        Bitmap result = ImageEffects.adjustExposureAmount(source, -30);
        result = ImageEffects.adjustTone(result, 92.0f, 0.0012f);
        result = ImageEffects.colorBalance(result, 30, 15, 21);
        result = brightness(result, 25);
        result = ImageEffects.colorBalance(result, 0, 0, 8);
        result = ImageEffects.vignetteTint(result, 191);
        return result;
    }

    public static Bitmap softWarm(Bitmap source) {
        Bitmap result = ImageEffects.colorBalance(source, 20, 5, 8);
        result = ImageEffects.adjustTone(result, 92.0f, 0.0016f);
        result = saturation(result, 5);
        result = brightness(result, 10);
        result = ImageEffects.adjustHue(result, 2.0f, 0.09f, 0.0f);
        return result;
    }

    public static Bitmap creamMatte(Bitmap source) {
        Bitmap result = saturation(source, 10);
        result = brightness(result, 10);
        result = ImageEffects.adjustTone(result, 92.0f, 0.0084f);
        result = ImageEffects.splitTone(result, -1188450, -1188450, 26);
        // exposure forwards to adjustExposureAmount, the same call used directly in warmExposure.
        result = exposure(result, -26);
        result = ImageEffects.colorBalance(result, 0, -22, 0);
        result = ImageEffects.vignetteTint(result, 102);
        return result;
    }

    public static Bitmap brightFade(Bitmap source) {
        // The returned bitmap of this call is not used
        ImageEffects.colorBalance(source, 0, 0, 25);
        Bitmap result = saturation(source, 11);
        result = brightness(result, 10);
        result = ImageEffects.colorBalance(result, 0, 15, 6);
        result = ImageEffects.vignetteTint(result, 102);
        return result;
    }

    public static Bitmap nightOrange(Bitmap source) {
        Bitmap result = exposure(source, -50);
        result = ImageEffects.adjustTone(result, 92.0f, 0.006f);
        result = ImageEffects.colorBalance(result, 20, 20, 30);
        result = ImageEffects.splitTone(result, -15389859, -15389859, 26);
        // The first splitTone pass uses one colour for both slots, while this second pass uses two
        // different colours.
        result = ImageEffects.splitTone(result, -14087591, -33792, 26);
        result = saturation(result, 24);
        result = brightness(result, 36);
        // nightOrange is the only preset that passes 0 to vignetteTint.
        result = ImageEffects.vignetteTint(result, 0);
        return result;
    }

    public static Bitmap amberGlow(Bitmap source) {
        Bitmap result = ImageEffects.splitTone(source, -36352, -36352, 77);
        result = brightness(result, 30);
        result = ImageEffects.vignetteTint(result, 153);
        return result;
    }

    public static Bitmap cyanRed(Bitmap source) {
        // Color.RED supplies the second colour, while the first is a raw int.
        Bitmap result = ImageEffects.splitTone(source, -16121678, Color.RED, 77);
        result = brightness(result, 25);
        result = ImageEffects.vignetteTint(result, 153);
        return result;
    }

    public static Bitmap redGreen(Bitmap source) {
        Bitmap result = ImageEffects.splitTone(source, -2031591, -16752613, 77);
        result = saturation(result, 10);
        result = brightness(result, 10);
        result = ImageEffects.vignetteTint(result, 153);
        return result;
    }

    public static Bitmap tealShade(Bitmap source) {
        Bitmap result = ImageEffects.splitTone(source, -11031134, -11031134, 38);
        result = ImageEffects.splitTone(result, -16769745, -11029119, 26);
        result = ImageEffects.vignetteTint(result, 153);
        return result;
    }

    public static Bitmap crimson(Bitmap source) {
        Bitmap result = ImageEffects.splitTone(source, -7074810, -7074810, 63);
        result = saturation(result, 21);
        result = ImageEffects.vignetteTint(result, 153);
        // Brightness runs after vignetteTint here, whereas in the other presets that use a
        // vignette it is the last step.
        result = brightness(result, 29);
        return result;
    }

    public static Bitmap darkTint(Bitmap source) {
        Bitmap result = brightness(source, -10);
        // darkTint and exposureTint both use colorTint with 0, 0.5 and 0, and differ only in their
        // first step.
        result = ImageEffects.colorTint(result, 0.0f, 0.5f, 0.0f);
        return result;
    }

    public static Bitmap exposureTint(Bitmap source) {
        Bitmap result = exposure(source, -10);
        result = ImageEffects.colorTint(result, 0.0f, 0.5f, 0.0f);
        return result;
    }

    public static Bitmap grayTint(Bitmap source) {
        Bitmap result = brightness(source, 40);
        result = contrast(result, -40);
        // Converting to grayscale before colorTint means the tint is applied to a grey image.
        result = grayscale(result);
        result = ImageEffects.colorTint(result, 0.4f, 0.0f, 0.0f);
        return result;
    }

    public static Bitmap blueGradient(Bitmap source) {
        // Integer.parseInt with radix 16 turns each six-digit hex string into an int whose top
        // byte is zero: 002066 becomes 8294, 3A6A82 becomes 3828354 and FFFFFF becomes 16777215.
        return ImageEffects.gradientMap(source, Integer.parseInt("002066", 16), Integer.parseInt("3A6A82", 16),
                Integer.parseInt("FFFFFF", 16));
    }

    public static Bitmap pinkYellowGradient(Bitmap source) {
        return ImageEffects.gradientMap(source, Integer.parseInt("ff00cc", 16), Integer.parseInt("ffff33", 16),
                Integer.parseInt("ffff00", 16));
    }

    public static Bitmap blueOrangeGradient(Bitmap source) {
        return ImageEffects.gradientMap(source, Integer.parseInt("0000ff", 16), Integer.parseInt("ff0033", 16),
                Integer.parseInt("ff6600", 16));
    }

    public static Bitmap fireGradient(Bitmap source) {
        // 000000 parses to 0 and ffff00 to 16776960.
        return ImageEffects.gradientMap(source, Integer.parseInt("000000", 16), Integer.parseInt("ea190a", 16),
                Integer.parseInt("ffff00", 16));
    }

    public static Bitmap temperature(Bitmap source, int amount) {
        // Unlike the presets, this wrapper takes its amount from the caller.
        return ImageEffects.colorTemperatureAmount(source, amount);
    }

    public static Bitmap vignette(Bitmap source) {
        // The radius is computed from the source's width and height before any step runs. The
        // three mask steps then run in this order, followed by tone, desaturation and a splitTone
        // with Color.GRAY and Color.BLACK at 100.
        Bitmap result = ImageEffects.applyRadialMask(source,
                ImageEffects.vignetteRadius(source.getWidth(), source.getHeight()));
        result = ImageEffects.refineMask(result);
        result = ImageEffects.fadeMask(result);
        result = ImageEffects.adjustTone(result, 92.0f, 0.086f);
        result = ImageEffects.desaturate(result);
        result = ImageEffects.splitTone(result, Color.GRAY, Color.BLACK, 100);
        return result;
    }

    // ==================== Single-operation wrappers ====================

    public static Bitmap grayscale(Bitmap source) {
        // Forwards to desaturate, and grayTint uses it.
        return ImageEffects.desaturate(source);
    }

    public static Bitmap contrast(Bitmap source, int amount) {
        return ImageEffects.adjustContrast(source, amount);
    }

    public static Bitmap brightness(Bitmap source, int amount) {
        return ImageEffects.adjustBrightness(source, amount);
    }

    public static Bitmap detail(Bitmap source, int amount) {
        return ImageEffects.adjustDetail(source, amount);
    }

    public static Bitmap intensity(Bitmap source, int amount) {
        return ImageEffects.adjustIntensity(source, amount);
    }

    public static Bitmap stylized(Bitmap source) {
        return ImageEffects.stylize(source);
    }

    public static Bitmap shade(Bitmap source, int amount) {
        return ImageEffects.adjustShade(source, amount);
    }

    public static Bitmap saturation(Bitmap source, int amount) {
        return ImageEffects.adjustSaturation(source, amount);
    }

    public static Bitmap level(Bitmap source) {
        // The amount is always 50, so callers can't choose it.
        return ImageEffects.adjustLevel(source, 50);
    }

    public static Bitmap tint(Bitmap source) {
        // The colorTint arguments are fixed at 0, 0 and 0.7, and goldenHour and blueHour both use
        // this wrapper.
        return ImageEffects.colorTint(source, 0.0f, 0.0f, 0.7f);
    }

    public static Bitmap balance(Bitmap source, int red, int green, int blue) {
        return ImageEffects.colorBalance(source, red, green, blue);
    }

    public static Bitmap exposure(Bitmap source, int amount) {
        return ImageEffects.adjustExposureAmount(source, amount);
    }

    // ==================== Unmodified output ====================

    public static Bitmap original(Bitmap source) {
        // Returns the same Bitmap object rather than a copy, so any change made to the result also
        // changes the source.
        return source;
    }

    public static Bitmap unchanged(Bitmap source) {
        // Behaves exactly like original, returning the source object itself.
        return source;
    }

    public static Bitmap identity(Bitmap source) {
        // Behaves exactly like original, returning the source object itself.
        return source;
    }
}
