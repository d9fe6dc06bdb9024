/*
 * Rounds a float to a given number of decimal places using half-up rounding, and returns 0 for
 * values that cannot be rounded.
 */
package cn.jiguang.analytics.android.common.util;

import java.math.BigDecimal;

/**
 * 数值工具。
 */
public final class MathUtil {

    private MathUtil() {
    }

    /**
     * 四舍五入到 scale 位小数，如 round(1.236f, 2) 得 1.24。
     */
    public static double round(float value, int scale) {
        // BigDecimal cannot parse the text "NaN" or "Infinity", so those values return 0 instead
        // of throwing.
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return 0d;
        }
        // Building the BigDecimal from Float.toString rounds the decimal digits the float prints
        // as, not its binary expansion. So round(2.675f, 2) sees "2.675" and gives 2.68. HALF_UP
        // rounds ties away from zero, so -1.235f gives -1.24.
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
