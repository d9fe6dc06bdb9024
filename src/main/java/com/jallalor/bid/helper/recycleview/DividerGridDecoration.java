/*
 * Draws dividers around RecyclerView items for grid, staggered-grid and linear layouts, in either
 * orientation. measureItemOffset decides, for one child, how much space each side needs, using its
 * index among content items, its span index and the flags. getItemOffsets reserves that space, and
 * onDrawOver recomputes the same Rect for each attached child and paints the one divider drawable
 * into every non-zero side. Header and footer items of a RecyclerArrayAdapter get no offset unless
 * mPaddingHeaderFooter is set. The setters only change fields, so nothing in them requests a new
 * layout or redraw.
 */
package com.jallalor.bid.helper.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * recycleview分割线（GridLayoutManager，StaggeredGridLayoutManager）
 * 支持LinearLayoutManager
 * 支持RecyclerArrayAdapter下Header，Footer（当mPaddingHeaderFooter为true时）
 */

public class DividerGridDecoration extends RecyclerView.ItemDecoration {

    /**
     * One drawable paints every side; its bounds are reset before each draw, so it carries no
     * per-item state.
     */
    private Drawable mDivider;
    /**
     * Top and bottom offsets use mIntrinsicHeight and left and right offsets use mIntrinsicWidth,
     * in pixels.
     */
    private int mIntrinsicHeight;
    private int mIntrinsicWidth;
    /**
     * These insets shorten strips along their length only: left and right trim the top and bottom
     * strips, top and bottom trim the side strips; offsets are unaffected.
     */
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;
    private boolean mPaddingEdgeSide = true;//是否填充边侧（左右/上下, 根据orientation）
    private boolean mPaddingStart = true;//是否填充(左上部, 根据orientation)
    private boolean mPaddingHeaderFooter = false;//是否填充Header()Footer
    private boolean mDrawLastItem = true;//是否绘制最后一项(底部一排)

    /**
     * A ColorDrawable has no intrinsic size, so thickness comes from the arguments.
     */
    public DividerGridDecoration(@ColorInt int color, int dividerHeight, int dividerWidth) {
        mDivider = new ColorDrawable(color);
        mIntrinsicHeight = dividerHeight;
        mIntrinsicWidth = dividerWidth;
    }

    public DividerGridDecoration(Context context, @DrawableRes int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
        mIntrinsicHeight = mDivider.getIntrinsicHeight();
        mIntrinsicWidth = mDivider.getIntrinsicWidth();
    }

    public DividerGridDecoration(Drawable divider) {
        mDivider = divider;
        mIntrinsicHeight = mDivider.getIntrinsicHeight();
        mIntrinsicWidth = mDivider.getIntrinsicWidth();
    }


    public Drawable getDivider() {
        return mDivider;
    }

    /**
     * Leaves the stored sizes as they were; set them too if the new drawable is a different
     * thickness.
     */
    public void setDivider(Drawable divider) {
        mDivider = divider;
    }

    public int getIntrinsicHeight() {
        return mIntrinsicHeight;
    }

    public void setIntrinsicHeight(int intrinsicHeight) {
        mIntrinsicHeight = intrinsicHeight;
    }

    public int getIntrinsicWidth() {
        return mIntrinsicWidth;
    }

    public void setIntrinsicWidth(int intrinsicWidth) {
        mIntrinsicWidth = intrinsicWidth;
    }


    public boolean isDrawLastItem() {
        return mDrawLastItem;
    }

    /**
     * When false, items that isLastRow marks lose their trailing divider (bottom when vertical,
     * right when horizontal).
     */
    public void setDrawLastItem(boolean drawLastItem) {
        mDrawLastItem = drawLastItem;
    }


    public int getPaddingLeft() {
        return mPaddingLeft;
    }

    public void setPaddingLeft(int paddingLeft) {
        mPaddingLeft = paddingLeft;
    }

    public int getPaddingRight() {
        return mPaddingRight;
    }

    public void setPaddingRight(int paddingRight) {
        mPaddingRight = paddingRight;
    }

    public int getPaddingTop() {
        return mPaddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        mPaddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return mPaddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        mPaddingBottom = paddingBottom;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Covers only attached children, so dividers follow scrolling, and re-measures each one so
        // the painted strips match the space getItemOffsets reserved.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            Rect itemOffset = measureItemOffset(parent, childView);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childView.getLayoutParams();
            //方向一致的 当前分割 左上排减右或底 右下排加左或顶
            //不一致的 当前分割 加上左上排 减去右下排
            int left = childView.getLeft() - lp.leftMargin - itemOffset.left;
            // The box grows past the margins by the offsets, so each strip fills exactly its
            // reserved gap; e.g. child left 100, leftMargin 0 and offset left 10 give a left strip
            // from 90 to 100.
            int top = childView.getTop() - lp.topMargin - itemOffset.top;
            int right = childView.getRight() + lp.rightMargin + itemOffset.right;
            int bottom = childView.getBottom() + lp.bottomMargin + itemOffset.bottom;

            // A strip is drawn only when its offset is positive; side strips are shortened by
            // mPaddingTop and mPaddingBottom, while top and bottom strips span the box minus
            // mPaddingLeft and mPaddingRight.
            if (itemOffset.left > 0) {
                mDivider.setBounds(left, top + mPaddingTop, left + itemOffset.left, bottom - mPaddingBottom);
                mDivider.draw(c);
            }
            if (itemOffset.top > 0) {
                mDivider.setBounds(left + mPaddingLeft, top, right - mPaddingRight, top + itemOffset.top);
                mDivider.draw(c);
            }
            if (itemOffset.right > 0) {
                mDivider.setBounds(right - itemOffset.right, top + mPaddingTop, right, bottom - mPaddingBottom);
                mDivider.draw(c);
            }
            if (itemOffset.bottom > 0) {
                mDivider.setBounds(left + mPaddingLeft, bottom - itemOffset.bottom, right - mPaddingRight, bottom);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // onDrawOver runs the same measurement, which keeps reserved and painted space equal.
        outRect.set(measureItemOffset(parent, view));
    }

    private Rect measureItemOffset(RecyclerView parent, View itemView) {
        Rect itemOffset = new Rect();
        // During removal this can be RecyclerView.NO_POSITION (-1); the range check below then
        // fails, and the item is treated like a header or footer.
        int position = parent.getChildAdapterPosition(itemView);
        // Requires an adapter to be set on the RecyclerView.
        int itemCount = parent.getAdapter().getItemCount();
        int headerCount = 0;
        int footerCount = 0;
        //参数
        int orientation = 0;
        int spanCount = 0;
        int spanIndex = 0;
        //检测是否是RecyclerArrayAdapter/包含Header，Footer
        if (parent.getAdapter() instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getHeaderCount();
            footerCount = ((RecyclerArrayAdapter) parent.getAdapter()).getFooterCount();
        }
        //得到布局方向
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested before the linear
        // case. Any other manager leaves orientation 0, which is HORIZONTAL.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            spanIndex = lp.getSpanIndex();
        } else if (layoutManager instanceof GridLayoutManager) {
            orientation = ((GridLayoutManager) layoutManager).getOrientation();
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
            spanIndex = lp.getSpanIndex();
        } else if (layoutManager instanceof LinearLayoutManager) {
            orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            spanCount = 1;
            spanIndex = 0;
        }
        // The content index (position minus headers) must lie in [0, content count). With 1
        // header, 6 items and 1 footer (itemCount 8), positions 1-6 map to 0-5 and pass, while
        // positions 0 and 7 give -1 and 6 and fail.
        if (position - headerCount >= 0 && position - headerCount < itemCount - headerCount - footerCount) {
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            if (orientation == OrientationHelper.VERTICAL) {
                // Top goes only on the first row when mPaddingStart is set, and left only on span
                // 0 when edges are padded. With edges padded every item gets a right divider;
                // otherwise every column but the last does, so adjacent columns share one width.
                // E.g. 3 spans: span 2 gives (2+1)%3 == 0, so right is 0.
                top = mPaddingStart && isFristRow(position - headerCount, spanCount) ? mIntrinsicHeight : 0;
                left = mPaddingEdgeSide && isFristColum(orientation, spanIndex, spanCount) ? mIntrinsicWidth : 0;
                right = mPaddingEdgeSide ? mIntrinsicWidth : (isLastColum(orientation, spanIndex, spanCount, position - headerCount, itemCount - headerCount - footerCount) ? 0 : mIntrinsicWidth);
                // The bottom divider is kept for every row but the last, and for the last too
                // while mDrawLastItem is true.
                bottom = mDrawLastItem || !isLastRow(orientation, spanIndex, spanCount, position - headerCount, itemCount - headerCount - footerCount) ? mIntrinsicHeight : 0;
            } else {
                // The axes swap here: leading padding goes on the left of the first column group,
                // the trailing divider goes on the right, and the bottom is the edge isFristColum
                // marks.
                left = mPaddingStart && isFristRow(position - headerCount, spanCount) ? mIntrinsicWidth : 0;
                top = mPaddingEdgeSide ? mIntrinsicHeight : (isLastColum(orientation, spanIndex, spanCount, position - headerCount, itemCount - headerCount - footerCount) ? 0 : mIntrinsicWidth);
                right = mDrawLastItem || !isLastRow(orientation, spanIndex, spanCount, position - headerCount, itemCount - headerCount - footerCount) ? mIntrinsicWidth : 0;
                bottom = mPaddingEdgeSide && isFristColum(orientation, spanIndex, spanCount) ? mIntrinsicHeight : 0;
            }
            itemOffset.set(left, top, right, bottom);
        } else if (mPaddingHeaderFooter) {
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            if (orientation == OrientationHelper.VERTICAL) {
                left = mPaddingEdgeSide ? mIntrinsicWidth : 0;
                right = mPaddingEdgeSide ? mIntrinsicWidth : 0;
                top = mPaddingStart ? mIntrinsicHeight : 0;
                bottom = 0;
            } else {
                top = mPaddingEdgeSide ? mIntrinsicHeight : 0;
                bottom = mPaddingEdgeSide ? mIntrinsicHeight : 0;
                left = mPaddingStart ? mIntrinsicWidth : 0;
                right = 0;
            }
            itemOffset.set(left, top, right, bottom);
        }
        // Items outside the content range, when mPaddingHeaderFooter is false, return an empty
        // Rect: no space and no divider.
        return itemOffset;
    }

    //判断是否为最后一列
    private boolean isLastColum(int orientation, int spanIndex, int spanCount, int position, int itemCount) {
        if (orientation == OrientationHelper.VERTICAL) {
            // The last vertical column is span spanCount-1; with spanCount 1, every item counts as
            // last.
            return (spanIndex + 1) % spanCount == 0;
        } else {
            // The top span is the cross-axis edge opposite the one isFristColum marks.
            if (spanIndex == 0) {
                return true;
            }
        }
        return false;
    }

    //是否为最后一行
    private boolean isLastRow(int orientation, int spanIndex, int spanCount, int position, int itemCount) {
        if (orientation == OrientationHelper.VERTICAL) {
            // An item is in the last row when spanCount - spanIndex + index >= count. With 3 spans
            // and 7 items: index 6 at span 0 gives 9 >= 7 (last); index 5 at span 2 gives 6 < 7
            // (not last).
            if ((spanCount - spanIndex) + position >= itemCount) {
                return true;
            }
        } else {
            if ((spanCount - spanIndex) + position >= itemCount) {
                return true;
            }
        }
        return false;
    }

    public boolean isPaddingEdgeSide() {
        return mPaddingEdgeSide;
    }

    /**
     * In vertical mode this also decides whether the last column keeps its right divider.
     */
    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        mPaddingEdgeSide = paddingEdgeSide;
    }

    public boolean isPaddingStart() {
        return mPaddingStart;
    }

    /**
     * Controls the leading offset of first-row items and of headers and footers.
     */
    public void setPaddingStart(boolean paddingStart) {
        mPaddingStart = paddingStart;
    }

    public boolean isPaddingHeaderFooter() {
        return mPaddingHeaderFooter;
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        mPaddingHeaderFooter = paddingHeaderFooter;
    }

    //是否为第一列
    private boolean isFristColum(int orientation, int spanIndex, int spanCount) {
        if (orientation == OrientationHelper.VERTICAL) {
            // When vertical, span 0 is the left edge; when horizontal, the last span is marked,
            // and its bottom offset is set in measureItemOffset.
            return spanIndex == 0;
        }
        return spanIndex == spanCount - 1;
    }

    //是否为第一行
    private boolean isFristRow(int position, int spanCount) {
        // The index is content-relative, with headers removed; with spanCount 3, indexes 0-2 form
        // the first row.
        return position < spanCount;
    }
}
