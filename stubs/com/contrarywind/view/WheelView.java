// Stand-in for Android-PickerView's wheelview (com.contrarywind.view.WheelView): a vertical wheel
// of the adapter's items; dragging, flinging or tapping an outer row turns it, it settles on the
// row between the two divider lines and then tells its OnItemSelectedListener that row's index.
// Written from the app's calls.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int ITEMS_VISIBLE = 7;
    private static final float LINE_SPACING = 1.8f;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isCyclic = true;
    private int initPosition = 0;
    /** How far the wheel is turned from initPosition, in pixels (one row = itemHeight). */
    private float totalScrollY = 0;

    private float textSize;
    private int textColorOut = 0xffa8a8a8;
    private int textColorCenter = 0xff2a2a2a;
    private int dividerColor = 0xffd5d5d5;
    private int textXOffset = 0;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private ValueAnimator animator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 15 * getResources().getDisplayMetrics().density;
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        minFlingVelocity = vc.getScaledMinimumFlingVelocity();
        paintIndicator.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        applyPaints();
    }

    private void applyPaints() {
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(textColorOut);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(textColorCenter);
        paintIndicator.setColor(dividerColor);
    }

    //<editor-fold desc="settings">
    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        initPosition = 0;
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    /** Shows item index between the dividers (no listener call). */
    public void setCurrentItem(int currentItem) {
        stopAnimation();
        this.initPosition = currentItem;
        this.totalScrollY = 0;
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyPaints();
        invalidate();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        applyPaints();
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        applyPaints();
        invalidate();
    }

    /** Horizontal shift of the item texts, in pixels. */
    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    /** Text size in dp. */
    public final void setTextSize(float size) {
        if (size > 0.0F) {
            textSize = getResources().getDisplayMetrics().density * size;
            applyPaints();
            requestLayout();
            invalidate();
        }
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
    //</editor-fold>

    //<editor-fold desc="geometry">
    private int itemCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        float h = (fm.descent - fm.ascent) * LINE_SPACING;
        return h > 0 ? h : textSize * LINE_SPACING;
    }

    /** Index (in the adapter) of the row at the given number of rows from initPosition, or -1. */
    private int indexAt(int rows) {
        int count = itemCount();
        if (count == 0) {
            return -1;
        }
        int index = initPosition + rows;
        if (isCyclic) {
            index %= count;
            return index < 0 ? index + count : index;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private float minScroll() {
        return isCyclic ? -Float.MAX_VALUE : -initPosition * itemHeight();
    }

    private float maxScroll() {
        return isCyclic ? Float.MAX_VALUE : (itemCount() - 1 - initPosition) * itemHeight();
    }

    private float clamp(float scroll) {
        return Math.max(minScroll(), Math.min(maxScroll(), scroll));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        for (int i = 0; i < itemCount(); i++) {
            width = Math.max(width, (int) paintCenterText.measureText(textOf(i)));
        }
        width += getPaddingLeft() + getPaddingRight() + Math.abs(textXOffset) * 2;
        int height = (int) (itemHeight() * ITEMS_VISIBLE) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private String textOf(int index) {
        Object item = adapter.getItem(index);
        return item == null ? "" : item.toString();
    }
    //</editor-fold>

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f + textXOffset;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintIndicator);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintIndicator);
        if (itemCount() == 0) {
            return;
        }
        int baseRows = (int) Math.floor(totalScrollY / itemHeight);
        float frac = totalScrollY - baseRows * itemHeight;
        int half = ITEMS_VISIBLE / 2 + 1;
        Paint.FontMetrics fm = paintCenterText.getFontMetrics();
        float textCenterOffset = -(fm.ascent + fm.descent) / 2;
        // Rows are drawn flat here, with their alpha fading by distance from the middle, unlike
        // the library's WheelView, which scales them along a curve like the face of a turning
        // drum.
        for (int i = -half; i <= half; i++) {
            int index = indexAt(baseRows + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight - frac;
            float distance = Math.abs(y - centerY);
            Paint paint = distance < itemHeight / 2 ? paintCenterText : paintOuterText;
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance / (itemHeight * (half + 0.5f))));
            paint.setAlpha(paint == paintCenterText ? 255 : alpha);
            canvas.drawText(textOf(index), centerX, y + textCenterOffset, paint);
        }
        applyPaints();
    }

    //<editor-fold desc="touch">
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemCount() == 0 || !isEnabled()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    totalScrollY = clamp(totalScrollY + (lastY - event.getY()));
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float itemHeight = itemHeight();
                float target;
                if (dragging) {
                    target = Math.abs(velocity) > minFlingVelocity ? totalScrollY - velocity * 0.3f : totalScrollY;
                } else {
                    // a tap on an outer row turns that row to the middle
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    target = totalScrollY + rows * itemHeight;
                }
                smoothScrollTo(clamp(Math.round(clamp(target) / itemHeight) * itemHeight));
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void smoothScrollTo(float target) {
        stopAnimation();
        final ValueAnimator anim = ValueAnimator.ofFloat(totalScrollY, target);
        anim.setDuration(Math.min(600, 150 + (long) (Math.abs(target - totalScrollY) / Math.max(1f, itemHeight()) * 40)));
        anim.setInterpolator(new DecelerateInterpolator());
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalScrollY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animator == anim) {
                    animator = null;
                }
                if (!cancelled) {
                    settle();
                }
            }
        });
        animator = anim;
        anim.start();
    }

    /** Folds the turn into initPosition and reports the row now in the middle. */
    private void settle() {
        float itemHeight = itemHeight();
        int rows = Math.round(totalScrollY / itemHeight);
        int index = indexAt(rows);
        if (index < 0) {
            return;
        }
        initPosition = index;
        totalScrollY = 0;
        invalidate();
        if (onItemSelectedListener != null) {
            final int selected = index;
            post(new Runnable() {
                @Override
                public void run() {
                    onItemSelectedListener.onItemSelected(selected);
                }
            });
        }
    }
    //</editor-fold>
}
