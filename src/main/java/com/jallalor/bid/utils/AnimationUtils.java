/*
 * Factory for 300 ms vertical slides measured in the view's own height. A value of 1.0 in
 * RELATIVE_TO_SELF units is one full view height below its place.
 */
package com.jallalor.bid.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 上下滑入滑出动画
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * 从底部滑到原位置（显示）
     */
    public static TranslateAnimation moveToViewLocation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从原位置滑到底部（隐藏）
     */
    public static TranslateAnimation moveToViewBottom() {
        // fillAfter is not set, so the view jumps back to its place when the animation ends unless
        // the caller hides it.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        return animation;
    }
}
