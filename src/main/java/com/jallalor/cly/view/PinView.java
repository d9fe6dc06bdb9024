/*
 * Pin icon with a shadow image that lifts and drops as the map moves. startPinAnimation switches
 * to the high shadow and moves the pin 65 px up over 100 ms. stopPinAnimation switches to the low
 * shadow and moves the pin back to 0. The two calls work in pairs, because each animation starts
 * from a fixed offset.
 */
package com.jallalor.cly.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallalor.bid.activity.R;

/**
 * 地图大头针的布局View
 */

public class PinView extends RelativeLayout {
    private ImageView pinShdowImg;
    private ImageView endPinImg;

    public PinView(Context context) {
        super(context);
        init(context);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pin, this);
        endPinImg = (ImageView) findViewById(R.id.id_icon_end);
        pinShdowImg = (ImageView) findViewById(R.id.id_icon_shadow);
    }

    /**
     * Replaces the pin picture with the given drawable resource.
     */
    public void setEndPinImg(int resId){
        endPinImg.setImageDrawable(getResources().getDrawable(resId));
    }

    public void startPinAnimation() {
        pinShdowImg.setImageResource(R.drawable.shadow_high);
        // A negative translationY moves the pin up; the animation starts at 0 whatever the current
        // offset is.
        ObjectAnimator pinTrans = ObjectAnimator.ofFloat(endPinImg, "translationY", 0, -65);
        pinTrans.setDuration(100);
        pinTrans.start();
    }

    public void stopPinAnimation() {
        pinShdowImg.setImageResource(R.drawable.shadow_low);
        ObjectAnimator pinTrans = ObjectAnimator.ofFloat(endPinImg, "translationY", -65, 0);
        pinTrans.setDuration(100);
        pinTrans.start();
    }
}
