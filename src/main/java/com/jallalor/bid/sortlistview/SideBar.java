/*
 * Vertical A-Z index view. onDraw splits the height into equal slots, one per entry of
 * indexLetters, and dispatchTouchEvent maps the finger's y position to a slot. choose holds the
 * highlighted slot. When the slot changes, the listener fires and the letter appears in the
 * optional TextView. Lifting the finger clears both and reports the last letter with isShow false.
 */
package com.jallalor.bid.sortlistview;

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
 * 右侧字母索引条：触摸某个字母时回调 onTouchingLetterChanged，并在 setTextView 给出的 TextView 中放大显示
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        /**
         * @param s      触摸到的字母
         * @param isShow 手指是否仍在索引条上
         */
        void onTouchingLetterChanged(String s, boolean isShow);
    }

    /**
     * Static, so every SideBar shares it: setLetterContent on one bar replaces the letters of all.
     * Letters are drawn top to bottom in array order.
     */
    public static String[] indexLetters = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index into indexLetters of the highlighted letter, or -1 when no finger is on the bar.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    /** 设置要显示的字母（只显示列表中出现的首字母） */
    public void setLetterContent(String[] letters) {
        if (letters != null) {
            indexLetters = letters;
        }
        // Reset because the old index may point past the end of a shorter new array.
        choose = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indexLetters.length == 0) {
            return;
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: a 540 px view with 27 letters gives 20 px slots.
        int singleHeight = height / indexLetters.length;
        // Text fills 80% of a slot but never exceeds 14sp, so short bars shrink the letters and
        // tall bars do not enlarge them.
        float textSize = Math.min(singleHeight * 0.8f,
                14 * getResources().getDisplayMetrics().scaledDensity);
        for (int i = 0; i < indexLetters.length; i++) {
            paint.reset();
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            if (i == choose) {
                paint.setFakeBoldText(true);
            }
            float xPos = width / 2f - paint.measureText(indexLetters[i]) / 2f;
            // The baseline sits at the bottom of slot i.
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(indexLetters[i], xPos, yPos, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Takes y as a fraction of the height, times the letter count. y = 110 on a 540 px bar
        // with 27 letters gives 5.5, which truncates to index 5, F in the default list. Touches
        // outside the bar can give out-of-range indexes, which the checks below ignore.
        final int touchedIndex = getHeight() == 0 || indexLetters.length == 0 ? -1 : (int) (y / getHeight() * indexLetters.length);

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            invalidate();
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
            if (onTouchingLetterChangedListener != null && oldChoose >= 0 && oldChoose < indexLetters.length) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(indexLetters[oldChoose], false);
            }
        } else {
            // Fires only when the slot changes, so moving within one letter sends no repeated
            // callbacks.
            if (oldChoose != touchedIndex && touchedIndex >= 0 && touchedIndex < indexLetters.length) {
                if (onTouchingLetterChangedListener != null) {
                    onTouchingLetterChangedListener.onTouchingLetterChanged(indexLetters[touchedIndex], true);
                }
                if (mTextDialog != null) {
                    mTextDialog.setText(indexLetters[touchedIndex]);
                    mTextDialog.setVisibility(View.VISIBLE);
                }
                choose = touchedIndex;
                invalidate();
            }
        }
        // Consuming every event keeps the whole gesture, including UP, coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }
}
