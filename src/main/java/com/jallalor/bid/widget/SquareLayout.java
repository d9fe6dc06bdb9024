/*
 * Forces a RelativeLayout to be square, with each side equal to its measured width. It first takes
 * its own size from the parent's specs, ignoring its children. It then measures the RelativeLayout
 * again with both dimensions fixed at that width.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 means the children's size is ignored. For example, an EXACTLY 300
        // width and an AT_MOST 800 height give 300 and 800 here; the second measure then uses 300
        // by 300.
        int width=getDefaultSize(0, widthMeasureSpec);
        int height=getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        //取测量后的宽度
        int childw=getMeasuredWidth();
        int childh=getMeasuredHeight();

        //宽高设置为相等的数，组成一个正方形
        widthMeasureSpec=MeasureSpec.makeMeasureSpec(childw, MeasureSpec.EXACTLY);
        heightMeasureSpec=MeasureSpec.makeMeasureSpec(childw, MeasureSpec.EXACTLY);

        // The second measure lays out the children inside the square and replaces the dimensions
        // set above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
