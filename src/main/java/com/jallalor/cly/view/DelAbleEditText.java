/*
 * Single-line EditText that shows a clear icon at its right edge only while it has focus and holds
 * text. Every constructor runs init, which sizes the icon, registers a text watcher and sets the
 * first icon state. Text changes and focus changes both recompute the icon through one method,
 * which swaps only the right-hand drawable. A touch released over the icon area clears the text
 * and consumes the event.
 */
package com.jallalor.cly.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示删除图标，点击图标清空内容
 */
public class DelAbleEditText extends EditText {

    private Drawable mDeleteDrawable;

    public DelAbleEditText(Context context) {
        super(context);
        init();
    }

    public DelAbleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DelAbleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        // A system clear-cancel drawable is loaded once per view and reused whenever the icon is
        // shown again.
        mDeleteDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        if (mDeleteDrawable != null) {
            // setCompoundDrawables draws using each drawable's own bounds, so they must be set
            // here; at a 40 px text size the icon is 48 px square.
            int size = (int) (getTextSize() * 1.2f);
            mDeleteDrawable.setBounds(0, 0, size, size);
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteIcon();
            }
        });
        // Sets the initial state, because a view that starts with text gets no afterTextChanged
        // call.
        updateDeleteIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    /**
     * 有内容且有焦点时显示删除图标
     */
    private void updateDeleteIcon() {
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        // Only index 2, the right side, changes; left, top and bottom drawables set elsewhere are
        // kept.
        setCompoundDrawables(drawables[0], drawables[1], show ? mDeleteDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The tap area spans the icon width inside the right padding; with width 600, padding
            // 20 and a 48 px icon, taps at x of 532 or more count.
            int iconLeft = getWidth() - getPaddingRight() - getCompoundDrawables()[2].getBounds().width();
            if (event.getX() >= iconLeft) {
                // Clearing fires afterTextChanged, which hides the icon because the length is now
                // 0.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
