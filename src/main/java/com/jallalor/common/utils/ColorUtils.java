/*
 * Blends two packed ARGB ints channel by channel.
 */
package com.jallalor.common.utils;

/**
 * 颜色工具。
 */
public final class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 两种 ARGB 颜色之间按比例取中间色：fraction 为 0 得 startColor，为 1 得 endColor。
     */
    public static int getCurrentColor(float fraction, int startColor, int endColor) {
        // Clamping keeps each blended channel inside 0 to 255, so an out-of-range fraction cannot
        // spill into the neighbouring channel.
        if (fraction < 0f) {
            fraction = 0f;
        } else if (fraction > 1f) {
            fraction = 1f;
        }
        int startA = (startColor >>> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;
        int endA = (endColor >>> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;
        // Each channel is rounded separately: fraction 0.5 between opaque black and opaque white
        // gives 127.5, rounded to 128 per colour channel, so the result is 0xFF808080.
        int a = Math.round(startA + (endA - startA) * fraction);
        int r = Math.round(startR + (endR - startR) * fraction);
        int g = Math.round(startG + (endG - startG) * fraction);
        int b = Math.round(startB + (endB - startB) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
