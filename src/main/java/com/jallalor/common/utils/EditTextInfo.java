/*
 * Display-only mapping for text fields: ReplacementTransformationMethod swaps each character found
 * in getOriginal for the character at the same index in getReplacement.
 */
package com.jallalor.common.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * 输入框的显示转换：把输入的小写字母显示成大写（如车架号、序列号），输入内容本身不变。
 */
public class EditTextInfo extends ReplacementTransformationMethod {

    /**
     * Both arrays must keep the same length and stay aligned letter by letter.
     */
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
