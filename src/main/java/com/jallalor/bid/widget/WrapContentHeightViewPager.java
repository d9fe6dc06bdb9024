/*
 * Makes a ViewPager's height follow its tallest page instead of filling the parent. onMeasure
 * measures every attached page with no height limit, adds 4 dp to each height and fixes the
 * pager's height at the largest total.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jallalor.bid.utils.CommonUtils;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Kept only for the dp-to-pixel conversion in onMeasure.
     */
    private Context context;

    public WrapContentHeightViewPager(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        // Only pages currently attached as children are counted, so a tall page the ViewPager has
        // not yet attached does not count. With no children the height stays 0.
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each page report its full natural height. For example,
            // pages of 120 and 200 px give 200 px plus the 4 dp margin.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight() + CommonUtils.dip2px(context,4);
            if(h > height) height = h;
        }

        
        // EXACTLY pins the pager to the computed height, so the parent's height limit is not
        // applied.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
