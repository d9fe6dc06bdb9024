/*
 * TextView whose setMText turns off balanced line breaking and hyphenation before setting the
 * text, so mixed text wraps greedily by character; plain setText keeps whatever break settings the
 * view already has.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 多行文字（系统名 / 故障解析 / 地点）：setMText 设置的中英文混排文字按字符换行
 */
public class MDTextView extends TextView {

    public MDTextView(Context context) {
        super(context);
    }

    public MDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MDTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 设置文字：中英文混排时按字符换行，不因长单词留下大片空白
     */
    public void setMText(String text) {
        // setBreakStrategy and setHyphenationFrequency exist only from API 23, so older devices
        // just get the text. Both settings stay on the view and also apply to later setText calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBreakStrategy(android.text.Layout.BREAK_STRATEGY_SIMPLE);
            setHyphenationFrequency(android.text.Layout.HYPHENATION_FREQUENCY_NONE);
        }
        setText(text);
    }

}
