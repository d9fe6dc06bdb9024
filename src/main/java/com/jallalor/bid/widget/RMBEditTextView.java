/*
 * Decimal input box that rewrites its own text after every edit into a canonical amount string
 * produced by format. The watcher compares the formatted result with the current text and replaces
 * it only when they differ. selfChange makes it ignore the change event that its own replace
 * triggers.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：输入内容前自动加 "¥"，只允许数字和小数点，小数最多两位
 */
public class RMBEditTextView extends EditText {
    public static final String RMB = "¥";
    /**
     * True only during the watcher's own replace, which would otherwise re-enter afterTextChanged.
     */
    private boolean selfChange;

    public RMBEditTextView(Context context) {
        super(context);
        init();
    }

    public RMBEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RMBEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (selfChange) {
                    return;
                }
                String formatted = format(s.toString());
                if (!formatted.equals(s.toString())) {
                    selfChange = true;
                    s.replace(0, s.length(), formatted);
                    selfChange = false;
                }
            }
        });
    }

    /**
     * "12.345" -> "¥12.34"，"¥" -> ""，非数字字符去掉
     */
    static String format(String text) {
        // The result is built by scanning characters: digits are kept, the first dot is kept, and
        // everything else is dropped, including an existing yen sign and any later dots. Traces:
        // "12.345" keeps "12.34" because the 5 would be a third decimal; ".5" becomes "0.5";
        // "1.2.3" becomes "1.23". Each non-empty result gets RMB in front.
        StringBuilder digits = new StringBuilder();
        boolean hasDot = false;
        int decimals = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                if (hasDot) {
                    if (decimals >= 2) {
                        continue;
                    }
                    decimals++;
                }
                digits.append(c);
            } else if (c == '.' && !hasDot) {
                hasDot = true;
                // A leading dot gets a zero in front of it.
                if (digits.length() == 0) {
                    digits.append('0');
                }
                digits.append(c);
            }
        }
        // When nothing numeric is left, the field is emptied instead of showing a lone sign, so
        // deleting back to "¥" clears it.
        if (digits.length() == 0) {
            return "";
        }
        return RMB + digits;
    }
}
