/*
 * Reserves a fixed-size pixel gap after every item of a RecyclerView and paints that gap in one
 * solid color. getItemOffsets and onDraw both call isHorizontal. For a horizontal
 * LinearLayoutManager the gap goes to the right of each item; for every other layout manager it
 * goes below. The painted rectangle fills exactly the space the offset made. Instances come only
 * from create, because the constructor is private.
 */
package com.jallalor.bid.widget.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表分割线：每一项下方留出 space 像素，并用 color 填充
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mSpace;

    private BaseDecoration(@ColorInt int color, int space) {
        mPaint.setColor(color);
        mPaint.setStyle(Paint.Style.FILL);
        mSpace = space;
    }

    public static BaseDecoration create(@ColorInt int color, int space) {
        return new BaseDecoration(color, space);
    }

    /**
     * Only a LinearLayoutManager set to HORIZONTAL counts as horizontal; a grid or any other
     * manager falls through to the vertical case.
     */
    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isHorizontal(parent)) {
            outRect.set(0, 0, mSpace, 0);
        } else {
            outRect.set(0, 0, 0, mSpace);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        // Only attached children are drawn, so the loop paints gaps for visible items only.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (horizontal) {
                // The gap starts past the child's right margin, where the offset from
                // getItemOffsets begins; e.g. right 300, margin 8 and space 2 paint x from 308 to
                // 310.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + mSpace, child.getBottom(), mPaint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + mSpace, mPaint);
            }
        }
    }
}
