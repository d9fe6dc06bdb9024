/*
 * Image view spun by a rotation animation loaded lazily on first start and reused afterwards; the
 * stored duration is applied both when it is loaded and when changed later.
 */
package com.jallalor.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.jallalor.ui.R;

public class LoadingView extends AppCompatImageView {

    /**
     * Milliseconds per rotation cycle, default 1500.
     */
    private long mDuration = 1500;
    private RotateAnimation mRefreshingAnimation;

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        if (mRefreshingAnimation == null) {
            // The resource must define a rotate animation or this cast fails; the linear
            // interpolator gives a constant spin speed.
            mRefreshingAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.loadingviewrotating);
            mRefreshingAnimation.setInterpolator(new LinearInterpolator());
            mRefreshingAnimation.setDuration(mDuration);
        }
        startAnimation(mRefreshingAnimation);
    }

    public void stop() {
        // Only detaches the animation from the view; the cached object stays for the next start.
        clearAnimation();
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
        if (mRefreshingAnimation != null) {
            mRefreshingAnimation.setDuration(mDuration);
        }
    }

    public long getDuration() {
        return mDuration;
    }
}
