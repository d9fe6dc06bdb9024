/*
 * Draws grid lines between RecyclerView cells. getItemOffsets reserves space to the right of and
 * below each cell, and onDraw paints the divider into that space for every child currently
 * attached. Both methods size lines with dividerWidth and dividerHeight, so the painted lines and
 * the reserved gaps use the same thickness.
 */
package com.jallalor.bid.adapter.desoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 车牌键盘网格的分割线：每个格子右侧与下方画系统 listDivider
 */
public class DividerGridItemPlateDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerGridItemPlateDecoration(Context context, int orientation) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // A theme with no listDivider falls back to a ColorDrawable of a fixed colour.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFDDDDDD);
        mOrientation = orientation;
    }

    private int dividerHeight() {
        // A ColorDrawable has no intrinsic size and reports -1, so the floor of 1 keeps every line
        // at least one pixel thick.
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    private int dividerWidth() {
        return Math.max(mDivider.getIntrinsicWidth(), 1);
    }

    /**
     * Any other layout manager counts as one column, so every cell is treated as the last in its
     * row.
     */
    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // 下方横线
            int left = child.getLeft() - params.leftMargin;
            // The horizontal line runs one divider width past the cell, so it also fills the
            // corner where this cell's right-hand line meets the row below.
            int right = child.getRight() + params.rightMargin + dividerWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + dividerHeight());
            mDivider.draw(c);
            // 右侧竖线
            int vTop = child.getTop() - params.topMargin;
            int vBottom = child.getBottom() + params.bottomMargin;
            int vLeft = child.getRight() + params.rightMargin;
            // This vertical line is drawn for every child, including cells whose right offset
            // getItemOffsets set to 0.
            mDivider.setBounds(vLeft, vTop, vLeft + dividerWidth(), vBottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // With 4 spans, positions 3, 7 and 11 are last in their row. A view with no adapter
        // position (-1) also tests as last, because 0 % 4 is 0. The spanCount > 0 check prevents
        // the modulo from dividing by zero.
        boolean lastColumn = spanCount > 0 && (position + 1) % spanCount == 0;
        // 横向排列时（mOrientation 为 HORIZONTAL）最后一列不留右边距
        int right = lastColumn && mOrientation == 0 ? 0 : dividerWidth();
        // Every cell, the last column included, reserves dividerHeight below itself; nothing is
        // reserved on the top or left.
        outRect.set(0, 0, right, dividerHeight());
    }
}
