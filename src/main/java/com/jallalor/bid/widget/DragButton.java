/*
 * Button that follows the finger once a touch travels beyond the system touch slop, and otherwise
 * behaves as a normal button. onTouchEvent records the down point and sets isDragging once
 * movement exceeds the slop. It then shifts the view by each raw delta through moveBy, which
 * clamps the button inside its parent. Events are consumed while dragging, so releasing after a
 * drag fires no click.
 */
package com.jallalor.bid.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（限制在父布局内），轻点仍触发点击
 */
public class DragButton extends Button {
    /**
     * Raw screen coordinates: the down point decides when dragging starts, and the last point
     * gives each step's delta.
     */
    private float downRawX, downRawY;
    private float lastRawX, lastRawY;
    private boolean isDragging;
    private final int touchSlop;

    public DragButton(Context context) {
        // Delegating to the two-argument constructor means touchSlop is set in every constructor.
        this(context, null);
    }

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public DragButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = lastRawX = event.getRawX();
                downRawY = lastRawY = event.getRawY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                // Slop is measured from the down point, not from the last point. With slop 8, a
                // finger at +5 px and then +9 px starts dragging on the second move. That first
                // step moves the full 9 px, because last still equals down.
                if (!isDragging && (Math.abs(event.getRawX() - downRawX) > touchSlop
                        || Math.abs(event.getRawY() - downRawY) > touchSlop)) {
                    isDragging = true;
                    // Clearing the pressed state drops the button's pressed look once it becomes a
                    // drag.
                    setPressed(false);
                }
                if (isDragging) {
                    moveBy(dx, dy);
                    // last is updated only while dragging, so motion below the slop is folded into
                    // the first drag step.
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Consuming the up event after a drag keeps super from treating it as a click.
                if (isDragging) {
                    isDragging = false;
                    setPressed(false);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveBy(float dx, float dy) {
        float x = getX() + dx;
        float y = getY() + dy;
        if (getParent() instanceof ViewGroup) {
            View parent = (View) getParent();
            // The button is clamped inside the parent: with a 1000 px parent and a 200 px button,
            // x stays within 0..800. If the button is wider than the parent, the upper limit goes
            // negative and x becomes 0.
            x = Math.max(0, Math.min(x, parent.getWidth() - getWidth()));
            y = Math.max(0, Math.min(y, parent.getHeight() - getHeight()));
        }
        setX(x);
        setY(y);
    }
}
