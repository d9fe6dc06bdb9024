package com.jallalor.bid.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 列表中显示较长文字（系统名 / 解析 / 地点）的 TextView：单行放不下时末尾省略，并可获得焦点滚动显示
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

    @Override
    public boolean isFocused() {
        // 始终视为获得焦点，使 marquee 走马灯在列表中也能滚动
        return getEllipsize() == TextUtils.TruncateAt.MARQUEE || super.isFocused();
    }
}
