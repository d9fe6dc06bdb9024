/*
 * Draws the 27 index entries, A to Z then "#", as an evenly spaced vertical column and turns
 * touches into letter choices. Each touch maps its y position to a slot; when the slot changes,
 * the listener is told first, the optional preview TextView shows the letter, and the highlighted
 * index is updated and redrawn. Release or cancel clears the highlight and hides the preview.
 * Every touch event is consumed, so touches never reach views underneath.
 */
package com.jallalor.cly.view.carmodelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 列表右侧的字母索引条：按住或滑动时把所在字母交给监听，并在 setTextView 给出的 TextView 中放大显示
 */
public class SlideBar extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener mListener;
    /**
     * -1 means nothing is highlighted; otherwise it indexes LETTERS and decides which entry onDraw
     * paints blue.
     */
    private int mChoose = -1;
    private final Paint mPaint = new Paint();
    private TextView mTextDialog;

    public SlideBar(Context context) {
        super(context);
    }

    public SlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 滑动时显示当前字母的 TextView
     */
    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        int width = getWidth();
        if (height == 0) {
            return;
        }
        // Integer division leaves any remainder unused at the bottom; 540 px gives 20 px per slot,
        // while 550 px leaves 10 px spare.
        int singleHeight = height / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.reset();
            mPaint.setColor(i == mChoose ? Color.parseColor("#3399ff") : Color.GRAY);
            mPaint.setTypeface(Typeface.DEFAULT_BOLD);
            mPaint.setAntiAlias(true);
            // The size is 70% of a slot but never below 12, so at 20 px per slot the text is 14.
            mPaint.setTextSize(Math.max(12, singleHeight * 0.7f));
            float x = width / 2f - mPaint.measureText(LETTERS[i]) / 2f;
            // Text is drawn on its baseline at the bottom of each slot, so slot 0 spans 0 to 20 px
            // and its glyph sits on y = 20.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, mPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int height = getHeight();
        // The y position is scaled across the full height; with a height of 540, y = 100 gives 100
        // / 540 × 27 = 5, the letter "F".
        int touchedIndex = height > 0 ? (int) (event.getY() / height * LETTERS.length) : -1;
        // Handled before the slot check, so lifting the finger always resets the bar, even when
        // the touch ended outside its bounds.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mChoose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        // Only a slot change fires the listener, so sliding within one letter sends it once;
        // indexes past "#" are ignored.
        if (touchedIndex != mChoose && touchedIndex >= 0 && touchedIndex < LETTERS.length) {
            if (mListener != null) {
                mListener.onTouchingLetterChanged(LETTERS[touchedIndex]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[touchedIndex]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            mChoose = touchedIndex;
            invalidate();
        }
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
