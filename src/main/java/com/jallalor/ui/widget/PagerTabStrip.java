/*
 * Horizontally scrolling row of equal-weight text tabs bound to a ViewPager. setViewPager
 * registers a page listener and builds one tab per adapter page. Tab clicks set the pager's page,
 * and the pager's scroll and selection events update currentPosition and currentPositionOffset.
 * onDraw reads those two fields to draw an indicator that slides between tabs, then draws the
 * underline and dividers over the tabs' container. Text colors change only on page selection or
 * when the tabs are rebuilt, while the indicator follows the drag continuously.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标签栏：每页一个标签（标题取 {@link PagerAdapter#getPageTitle(int)}），
 * 选中标签下画指示条，底部画一条分割线，标签之间画竖分割线。
 */
public class PagerTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child. It holds one TextView per page in page order, so child index
     * equals page position.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;

    private int currentPosition = 0;
    /**
     * How far, from 0 up to but not including 1, the pager has moved from currentPosition's page
     * toward the next, as reported by onPageScrolled.
     */
    private float currentPositionOffset = 0f;

    private int indicatorColor = 0xFF666666;
    private int underlineColor = 0x1A000000;
    private int dividerColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int dividerPadding;
    private int dividerWidth = 1;
    private int indicatorMargin = 0;
    private int tabPadding;
    /**
     * In pixels; the constructor sets it to 14 sp converted for this screen.
     */
    private int textSize;
    private int textColor = 0xFF666666;
    private int selectedTextColor = 0xFF666666;

    public PagerTabStrip(Context context) {
        this(context, null);
    }

    public PagerTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill viewport stretches the container to at least the view's width, so weighted tabs
        // fill the row when they fit.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; this turns it back on for the indicator and lines.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        indicatorHeight = dp(3);
        underlineHeight = dp(1);
        dividerPadding = dp(12);
        tabPadding = dp(12);
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 绑定 ViewPager（须已设置 Adapter），按页生成标签
     */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // An adapter is required because notifyDataSetChanged reads its page count and titles
        // right away.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Only redraws here: the indicator follows the drag, but text colors wait for
                // onPageSelected.
                currentPosition = position;
                currentPositionOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Clears the offset so the indicator sits squarely under the new tab, then
                // recolors the tabs and centres the selected one.
                currentPositionOffset = 0f;
                updateTabStyles();
                scrollToTab(position);
                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        notifyDataSetChanged();
    }

    /**
     * 重新按页生成标签
     */
    public void notifyDataSetChanged() {
        // Must run after setViewPager, because it reads the bound pager's adapter. The rebuild
        // discards the old tabs and their click listeners.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes an empty tab.
            addTab(i, title == null ? "" : title);
        }
        // Resyncs the highlighted tab with the pager, which may not be on page 0.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setFocusable(true);
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final and captured per tab, so each click goes to its own page.
                pager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 gives every tab the same share of the container's width.
        tabsContainer.addView(tab, position, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View v = tabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                TextView tab = (TextView) v;
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Children that are not TextViews are left as they are.
                tab.setTextColor(i == currentPosition ? selectedTextColor : textColor);
            }
        }
    }

    private void scrollToTab(int position) {
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's centre lines up with the strip's centre, clamped at 0. Example:
            // a 400 px strip and a 100 px tab at left 500 give 500 - 200 + 50 = 350.
            smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Without an exact height from the parent, the strip is forced to 44 dp.
        if (heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(dp(44), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int tabCount = tabsContainer.getChildCount();
        if (isInEditMode() || tabCount == 0) {
            return;
        }
        final int height = getHeight();

        // 选中标签下的指示条，滑动时在两个标签之间过渡
        View currentTab = tabsContainer.getChildAt(currentPosition);
        if (currentTab != null) {
            float lineLeft = currentTab.getLeft();
            float lineRight = currentTab.getRight();
            // Interpolates linearly towards the next tab. Example: with the current tab at 0 to
            // 100, the next at 100 to 200 and an offset of 0.25, the indicator spans 25 to 125.
            if (currentPositionOffset > 0f && currentPosition < tabCount - 1) {
                View nextTab = tabsContainer.getChildAt(currentPosition + 1);
                lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
                lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
            }
            paint.setColor(indicatorColor);
            // indicatorMargin shrinks both ends of the bar, which sits in the bottom
            // indicatorHeight pixels.
            canvas.drawRect(lineLeft + indicatorMargin, height - indicatorHeight, lineRight - indicatorMargin, height, paint);
        }

        paint.setColor(underlineColor);
        // Spans the whole container, including tabs scrolled off screen. It is drawn after the
        // indicator, so it covers the indicator's lowest pixels where they overlap.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);

        // Setting the divider color to fully transparent skips the divider pass entirely.
        if (dividerColor != Color.TRANSPARENT) {
            paint.setColor(dividerColor);
            paint.setStrokeWidth(dividerWidth);
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                // Draws one line at the right edge of every tab except the last, inset
                // dividerPadding from top and bottom and dividerWidth pixels wide.
                canvas.drawLine(tab.getRight(), dividerPadding, tab.getRight(), height - dividerPadding, paint);
            }
        }
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    /**
     * 底部分割线高度（px）
     */
    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    /**
     * 指示条高度（px）
     */
    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    /**
     * 指示条左右各缩进的距离（px）
     */
    public void setIndicatorMargin(int indicatorMargin) {
        this.indicatorMargin = indicatorMargin;
        invalidate();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        // Applies at once to existing tabs; tabs built later get it through notifyDataSetChanged.
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    /**
     * 标签字号（px）
     */
    public void setTextSize(int textSizePx) {
        // The value is raw pixels, which updateTabStyles applies with COMPLEX_UNIT_PX.
        this.textSize = textSizePx;
        updateTabStyles();
    }
}
