/*
 * Grid that measures itself tall enough to show every row, so it can sit inside a scrolling parent
 * without scrolling on its own; only the height spec is replaced, and the width spec passes
 * through unchanged.
 */
package com.jallalor.bid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动的 GridView：高度展开到全部内容，放在 ScrollView / 列表头部中使用
 */
public class IconGridView extends GridView {

    public IconGridView(Context context) {
        super(context);
    }

    public IconGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so MAX_VALUE >> 2 is the largest size it
        // can hold; with AT_MOST the grid sizes to its full content instead of to the parent's
        // limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
