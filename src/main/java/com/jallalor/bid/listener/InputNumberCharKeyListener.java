/*
 * Limits typed input to ASCII digits and letters.
 */
package com.jallalor.bid.listener;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * 统一社会信用代码输入：只允许数字与英文字母
 */
public class InputNumberCharKeyListener extends NumberKeyListener {
    private static final char[] ACCEPTED =
            "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();

    @Override
    protected char[] getAcceptedChars() {
        return ACCEPTED;
    }

    @Override
    public int getInputType() {
        // Asks the keyboard for capitals, but lowercase letters are still accepted by the
        // character set.
        return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
    }
}
