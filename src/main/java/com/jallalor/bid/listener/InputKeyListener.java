/*
 * Limits typed input to digits and X in either case.
 */
package com.jallalor.bid.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 身份证号输入：只允许数字与 X
 */
public class InputKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED = "0123456789Xx".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        // Uses the plain text class so the keyboard offers letters and X can be entered.
        return InputType.TYPE_CLASS_TEXT;
    }
}
