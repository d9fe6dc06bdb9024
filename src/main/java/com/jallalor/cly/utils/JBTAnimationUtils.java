/*
 * Starts an endless linear 360-degree spin on a view, pivoting on the view's own centre. A null
 * view is ignored, and the context argument is not read.
 */
package com.jallalor.cly.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

/**
 * 常用动画
 */
public class JBTAnimationUtils {

    /**
     * 绕中心无限匀速旋转（每圈 1 秒），用 view.clearAnimation() 停止
     */
    public static void rotateAnimation(Context context, View view) {
        if (view == null) {
            return;
        }
        // RELATIVE_TO_SELF with 0.5 on both axes puts the pivot at half the view's width and
        // height, whatever its size.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // With INFINITE repeat and a linear interpolator, each 1000 ms pass runs at constant speed
        // with no pause between turns.
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
