/*
 * Blends two ARGB colors: getNewColorByStartEndColor resolves two color resource ids and hands
 * them to evaluate, which interpolates each 8-bit channel linearly by the fraction.
 */
package com.jallalor.bid.utils;

import android.content.Context;

public class ColorUtil {

	/*
	 * r g b 取值范围0-255 根据起始色与终止色获取当前颜色
	 */
	public static int getNewColorByStartEndColor(Context context, float rate,
			int start, int end) {

		return evaluate(rate, context.getResources().getColor(start), context
				.getResources().getColor(end)); // 颜色的最终rgb数值
	}

	public static int evaluate(float fraction, int startValue, int endValue) {
		int startInt = startValue;
		// Shift then mask with 0xff isolates one byte; the mask also drops sign bits shifted in
		// from a high alpha.
		int startA = (startInt >> 24) & 0xff;
		int startR = (startInt >> 16) & 0xff;
		int startG = (startInt >> 8) & 0xff;
		int startB = startInt & 0xff;

		int endInt = endValue;
		int endA = (endInt >> 24) & 0xff;
		int endR = (endInt >> 16) & 0xff;
		int endG = (endInt >> 8) & 0xff;
		int endB = endInt & 0xff;

		// Each channel is start + fraction*(end-start), truncated toward zero; e.g. red 0 to 200
		// at 0.5 gives 100, fraction 0 returns start and fraction 1 returns end.
		return ((startA + (int) (fraction * (endA - startA))) << 24) // A
				| ((startR + (int) (fraction * (endR - startR))) << 16)// R
				| ((startG + (int) (fraction * (endG - startG))) << 8)// G
				| (startB + (int) (fraction * (endB - startB))); // B
	}

}
