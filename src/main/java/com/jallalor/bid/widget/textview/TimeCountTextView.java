/*
 * TextView that disables itself and counts down in whole seconds, then restores its earlier text
 * and enables itself again. countdown first stops any running timer, so restarting mid-count
 * restores the old text before saving it again. Only one CountDownTimer runs per view at a time.
 * The timer is cancelled when the view leaves the window, so no callback touches the view
 * afterwards.
 */
package com.jallalor.bid.widget.textview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：countdown(秒) 开始倒计时，期间不可点击并显示剩余秒数，结束后恢复原文字
 */
public class TimeCountTextView extends TextView {
    private CountDownTimer mTimer;
    private CharSequence mOriginalText;

    public TimeCountTextView(Context context) {
        super(context);
    }

    public TimeCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeCountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void countdown(int seconds) {
        // Must come before getText; otherwise a restart would save the "Ns" label as the original
        // text.
        stopCountdown();
        mOriginalText = getText();
        setEnabled(false);
        setText(seconds + "s");
        mTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so any remaining fraction still counts as a second;
                // e.g. 4100 ms left shows "5s" and 4000 ms shows "4s".
                setText(((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Cleared before restore, so a later stopCountdown finds no timer and does not
                // restore a second time.
                mTimer = null;
                restore();
            }
        };
        mTimer.start();
    }

    public void stopCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            restore();
        }
    }

    private void restore() {
        if (mOriginalText != null) {
            setText(mOriginalText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only cancels the timer; unlike stopCountdown, it leaves the text and enabled state as
        // they are.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDetachedFromWindow();
    }
}
