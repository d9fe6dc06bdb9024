/*
 * Expandable list that, when nested in a ScrollView, measures to the full height of its content
 * instead of scrolling itself.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 适用于（ExpandableListView +Scrollview）的使用，完全展开。
 */
@SuppressWarnings("all")
public class ExpandListViewForScrollView extends ExpandableListView {
    public ExpandListViewForScrollView(Context context) {
        super(context);
    }

    public ExpandListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandListViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写该方法，达到使ExpandableListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Shifting by two leaves 536870911, which fits the 30 size bits of a MeasureSpec; with
        // AT_MOST the list measures all its rows and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
       super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
