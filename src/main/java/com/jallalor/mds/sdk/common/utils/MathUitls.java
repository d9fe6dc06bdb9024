/*
 * Formats a byte count as a short size string with at most two decimals, choosing MB, KB or B by
 * magnitude.
 */
package com.jallalor.mds.sdk.common.utils;

import java.text.DecimalFormat;

public class MathUitls {

    private static final int KB_TO_BYTE = 1024;
    private static final int MB_TO_BYTE = 1048576;

    private static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat("0.##");

    public static CharSequence bytesToString(long bytes) {
        // Zero and negatives report 0MB. For example, 1536 gives 1.5KB, 1048576 gives 1MB and 500
        // gives 500B.
        if (bytes <= 0) {
            return "0MB";
        }
        if (bytes >= MB_TO_BYTE) {
            return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format((double) bytes / MB_TO_BYTE)).append("MB");
        }
        if (bytes >= KB_TO_BYTE) {
            return new StringBuilder(16).append(DOUBLE_DECIMAL_FORMAT.format((double) bytes / KB_TO_BYTE)).append("KB");
        }
        return bytes + "B";
    }
}
