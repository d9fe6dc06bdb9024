/*
 * Draws a drawable as a divider between the items of a RecyclerView that runs in one direction. A
 * mode decides whether the last item gets a divider and whether the first item also gets one
 * before it. getItemOffsets reserves strips of size() pixels on the sides chosen by drawAfter and
 * the first-item check, and onDraw paints the drawable into those same strips with the same
 * checks, so the two methods must change together. The orientation is fixed in the constructor and
 * compared with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
 * setDividerMode takes effect on the next layout and draw.
 */
package com.jallalor.bid.widget.divider.divider2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 以 drawable 绘制的列表分割线。
 * 模式 MODE_ALL(0)：每一项后都画；MODE_NO_LAST(1)：最后一项后不画；MODE_WITH_FIRST(2)：第一项前也画。
 */
public class MultiItemDivider extends RecyclerView.ItemDecoration {
    public static final int MODE_ALL = 0;
    public static final int MODE_NO_LAST = 1;
    public static final int MODE_WITH_FIRST = 2;

    private final Drawable mDivider;
    private final int mOrientation;
    /**
     * Defaults to MODE_ALL. Values other than the three constants behave like MODE_ALL, because
     * the checks only test for MODE_NO_LAST and MODE_WITH_FIRST.
     */
    private int mDividerMode = MODE_ALL;

    public MultiItemDivider(Context context, int orientation, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mOrientation = orientation;
    }

    public void setDividerMode(int dividerMode) {
        this.mDividerMode = dividerMode;
    }

    /**
     * Thickness along the list direction: the drawable's intrinsic height for a vertical list, its
     * intrinsic width otherwise. A missing drawable gives 0, so no space is reserved. A drawable
     * with no intrinsic size, such as a plain color reporting -1, gets 1 pixel so the divider
     * stays visible.
     */
    private int size() {
        if (mDivider == null) {
            return 0;
        }
        int s = mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return s > 0 ? s : 1;
    }

    /**
     * Returns true unless the mode is MODE_NO_LAST and the item is the last in the adapter; with 5
     * items, position 4 gives false and positions 0 to 3 give true.
     */
    private boolean drawAfter(int position, int count) {
        return !(mDividerMode == MODE_NO_LAST && position == count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The state's item count is used rather than the child count, so "last" means last in the
        // whole data set, not last on screen.
        int count = state.getItemCount();
        int after = drawAfter(position, count) ? size() : 0;
        // Only adapter position 0 in MODE_WITH_FIRST gets a leading gap, which puts the first
        // divider above, or left of, the first item.
        int before = (mDividerMode == MODE_WITH_FIRST && position == 0) ? size() : 0;
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, before, 0, after);
        } else {
            outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) {
            return;
        }
        // Computed once per draw, because it is the same for every child.
        int size = size();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                if (mDividerMode == MODE_WITH_FIRST && position == 0) {
                    // The leading divider ends where the child's top margin begins, filling the
                    // strip reserved by the "before" offset.
                    int bottom = child.getTop() - lp.topMargin;
                    // The divider spans the list's width inside its padding, not just the child's
                    // width.
                    mDivider.setBounds(parent.getPaddingLeft(), bottom - size, parent.getWidth() - parent.getPaddingRight(), bottom);
                    mDivider.draw(c);
                }
                if (drawAfter(position, count)) {
                    int top = child.getBottom() + lp.bottomMargin;
                    mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
                    mDivider.draw(c);
                }
            } else {
                if (mDividerMode == MODE_WITH_FIRST && position == 0) {
                    int right = child.getLeft() - lp.leftMargin;
                    mDivider.setBounds(right - size, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                    mDivider.draw(c);
                }
                if (drawAfter(position, count)) {
                    // The trailing divider starts after the child's right margin; e.g. right 200,
                    // margin 0 and size 2 give x from 200 to 202.
                    int left = child.getRight() + lp.rightMargin;
                    mDivider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
                    mDivider.draw(c);
                }
            }
        }
    }
}
