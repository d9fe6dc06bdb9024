/*
 * Adds a gap of the given pixel size before every item except the first: on the left in horizontal
 * linear lists, on top otherwise.
 */
package com.jallalor.bid.helper.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间留出固定间距（像素），第一项之前不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only adapter position 0 is skipped; a view with no position (-1) still gets the gap.
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any manager that is not a horizontal LinearLayoutManager, or a subclass of it, gets the
        // top offset.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = space;
        } else {
            outRect.top = space;
        }
    }
}
