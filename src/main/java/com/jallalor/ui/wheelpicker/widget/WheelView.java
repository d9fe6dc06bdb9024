/*
 * Custom view that draws a vertical list of strings, with the selected one centred between two
 * lines and offset rows above and below. Its state is selectedIndex plus scrollOffsetY, the pixel
 * shift of a drag in progress, and onDraw places every item relative to both. Touches move
 * scrollOffsetY; on release the shift is rounded to whole rows, folded into selectedIndex and
 * reset to zero. Every selection change, whether from code or from touch, goes through
 * notifySelected. Row height comes from the larger text size, so onMeasure and onDraw agree on
 * layout.
 */
package com.jallalor.ui.wheelpicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：竖直排列文字，中间一项为选中项，上下各显示 offset 项。
 * 拖动松手后对齐到最近一项并回调 {@link OnWheelViewListener}；用代码设置选中项时也回调（isUserScroll 为 false），
 * 回调里再对同一个滚轮设置选中项时不再回调。
 */
public class WheelView extends View {
    public static final int OFF_SET_DEFAULT = 2;
    public static final int TEXT_SIZE_DEFAULT = 16;
    public static final int TEXT_COLOR_NORMAL = 0XFFBBBBBB;
    public static final int TEXT_COLOR_FOCUS = 0XFF0288CE;
    public static final int LINE_COLOR = 0XFF83CDE6;

    private final List<String> items = new ArrayList<>();
    private int selectedIndex = 0;
    private int offset = OFF_SET_DEFAULT;
    private float textSizeSp = TEXT_SIZE_DEFAULT;
    /**
     * Negative means unset. itemHeight and onMeasure then use the larger of the two sizes, which
     * is textSizeSp, and onDraw uses textSizeSp for every row.
     */
    private float textNormalSizeSp = -1;
    private int textColorNormal = TEXT_COLOR_NORMAL;
    private int textColorFocus = TEXT_COLOR_FOCUS;
    private boolean lineVisible = true;
    private int lineColor = LINE_COLOR;
    private OnWheelViewListener onWheelViewListener;
    /**
     * Set only while the listener runs, so a selection change made from inside the callback on
     * this same wheel does not call back again.
     */
    private boolean notifying = false;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels the list is dragged from its resting place. A positive value moves items down,
     * towards an earlier index being centred.
     */
    private float scrollOffsetY = 0;
    private float lastTouchY;
    private boolean dragging = false;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private int itemHeight() {
        // Row height is 2.2 times the larger text size in pixels, truncated. Example: 16 sp at a
        // scale of 2 is 32 px, giving 70.
        return (int) (sp(Math.max(textSizeSp, textNormalSizeSp)) * 2.2f);
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    public void setItems(List<String> list, int index) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        setSelectedIndex(index);
    }

    /**
     * 按内容选中，列表中没有时选第一项
     */
    public void setItems(List<String> list, String item) {
        // An item that is not found, or a null list, selects index 0.
        int index = list == null ? -1 : list.indexOf(item);
        setItems(list, index < 0 ? 0 : index);
    }

    public List<String> getItems() {
        // Returns a copy, so editing it does not change the wheel.
        return new ArrayList<>(items);
    }

    public void setSelectedIndex(int index) {
        if (items.isEmpty()) {
            selectedIndex = 0;
        } else {
            // Clamps instead of failing: -1 becomes 0, and 99 in a five-item list becomes 4. An
            // empty list keeps index 0, and getSelectedItem then answers "".
            selectedIndex = Math.max(0, Math.min(index, items.size() - 1));
        }
        // Drops any drag shift so the new index is drawn at rest. requestLayout is needed because
        // item widths may have changed.
        scrollOffsetY = 0;
        requestLayout();
        invalidate();
        // Reports with isUserScroll false even if the index did not change.
        notifySelected(false);
    }

    public void setSelectedItem(String item) {
        int index = items.indexOf(item);
        setSelectedIndex(index < 0 ? 0 : index);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        return items.isEmpty() ? "" : items.get(selectedIndex);
    }

    public void setOffset(int offset) {
        // Values below 1 become 1, so at least one row shows above and below the centre.
        this.offset = Math.max(1, offset);
        requestLayout();
    }

    public int getOffset() {
        return offset;
    }

    public void setTextSize(float textSizeSp) {
        this.textSizeSp = textSizeSp;
        requestLayout();
        invalidate();
    }

    /**
     * 非选中项的字号（sp），不设置时与选中项相同
     */
    public void setTextNormalSize(float textNormalSizeSp) {
        this.textNormalSizeSp = textNormalSizeSp;
        requestLayout();
        invalidate();
    }

    public void setTextColor(int textColorNormal, int textColorFocus) {
        this.textColorNormal = textColorNormal;
        this.textColorFocus = textColorFocus;
        invalidate();
    }

    public void setTextColor(int textColor) {
        setTextColor(textColor, textColor);
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
        // 滚轮停稳后（下一帧）把当前选中项回调一次，设监听前已设好的选中项也就传给了监听者
        post(() -> notifySelected(false));
    }

    private void notifySelected(boolean isUserScroll) {
        // Makes no call for an empty list, since there is no item to pass.
        if (onWheelViewListener == null || items.isEmpty() || notifying) {
            return;
        }
        notifying = true;
        try {
            onWheelViewListener.onSelected(isUserScroll, selectedIndex, items.get(selectedIndex));
        } finally {
            notifying = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(sp(Math.max(textSizeSp, textNormalSizeSp)));
        // "0000" sets a minimum width, so short items do not make a narrow wheel.
        float maxWidth = paint.measureText("0000");
        for (String item : items) {
            maxWidth = Math.max(maxWidth, paint.measureText(item));
        }
        int desiredWidth = (int) maxWidth + getPaddingLeft() + getPaddingRight() + (int) sp(24);
        // Height is 2 * offset + 1 rows. The default offset of 2 shows five rows, which is 350 px
        // with 70 px rows.
        int desiredHeight = itemHeight() * (offset * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (lineVisible) {
            paint.setColor(lineColor);
            paint.setStrokeWidth(Math.max(1f, sp(0.5f)));
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
        for (int i = 0; i < items.size(); i++) {
            float y = centerY + (i - selectedIndex) * itemHeight + scrollOffsetY;
            // Skips drawing rows more than one row outside the view, although every item is still
            // iterated.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            // A row is focused while its centre is within half a row of the view centre, so
            // mid-drag the highlight moves to a neighbour once it crosses that point.
            boolean focus = Math.abs(y - centerY) < itemHeight / 2f;
            float size = focus || textNormalSizeSp <= 0 ? textSizeSp : textNormalSizeSp;
            paint.setTextSize(sp(size));
            paint.setColor(focus ? textColorFocus : textColorNormal);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // ascent is negative and descent positive, so subtracting their mean centres the
            // glyphs vertically on y.
            float baseline = y - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(items.get(i), centerX, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return super.onTouchEvent(event);
        }
        int itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                dragging = true;
                if (getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the gesture while the
                    // wheel is dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    scrollOffsetY += event.getY() - lastTouchY;
                    lastTouchY = event.getY();
                    // Limits the drag so the first item can come down to the centre and the last
                    // can come up to it, but no further. Example: ten items at index 3 with 70 px
                    // rows give a range of -420 to 210.
                    float min = -(items.size() - 1 - selectedIndex) * itemHeight;
                    float max = selectedIndex * itemHeight;
                    scrollOffsetY = Math.max(min, Math.min(max, scrollOffsetY));
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Rounds the shift to whole rows. A downward drag gives a negative count,
                    // meaning an earlier item. Example: -100 px with 70 px rows moves one item
                    // later.
                    int moved = Math.round(-scrollOffsetY / itemHeight);
                    // A release with under one pixel of movement counts as a tap, and the tapped
                    // row's distance from the centre picks the item. Example: 150 px below centre
                    // with 70 px rows selects two items later. ACTION_CANCEL never does this.
                    if (moved == 0 && Math.abs(scrollOffsetY) < 1 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // 轻点上下两侧的项直接选中
                        float centerY = getHeight() / 2f;
                        moved = Math.round((event.getY() - centerY) / itemHeight);
                    }
                    int newIndex = Math.max(0, Math.min(items.size() - 1, selectedIndex + moved));
                    scrollOffsetY = 0;
                    selectedIndex = newIndex;
                    invalidate();
                    // Reports with isUserScroll true after every release, even when the index is
                    // unchanged.
                    notifySelected(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }
}
