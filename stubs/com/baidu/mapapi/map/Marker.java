// Stand-in for the Baidu Map SDK's Marker (com.baidu.mapapi.map): a point overlay with an icon, a
// title and an optional animation. Nothing is drawn; an animation runs at once and reports its
// start and end to its listener on the main thread.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng mPosition;
    BitmapDescriptor mIcon;
    String mTitle;
    boolean mDraggable;
    boolean mPerspective;
    private Animation mAnimation;

    Marker() {
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker's position can not be null");
        }
        mPosition = position;
    }

    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        if (icon == null) {
            throw new IllegalArgumentException("marker's icon can not be null");
        }
        mIcon = icon;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public boolean isDraggable() {
        return mDraggable;
    }

    public boolean isPerspective() {
        return mPerspective;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    public void startAnimation() {
        final Animation animation = mAnimation;
        if (animation == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Animation.AnimationListener listener = animation.getAnimationListener();
                if (listener != null) {
                    listener.onAnimationStart();
                    // The end follows the start with no wait for the duration and no
                    // onAnimationRepeat, and a Transformation never changes the marker's position.
                    listener.onAnimationEnd();
                }
            }
        });
    }

    public void cancelAnimation() {
        Animation animation = mAnimation;
        if (animation != null && animation.getAnimationListener() != null) {
            animation.getAnimationListener().onAnimationCancel();
        }
    }
}
