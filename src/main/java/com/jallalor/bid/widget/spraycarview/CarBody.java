/*
 * Describes the whole car outline for one view; unlike the individual parts, it always reports its
 * drawable and is always shown.
 */
package com.jallalor.bid.widget.spraycarview;

import android.support.annotation.DrawableRes;

/**
 * 车身对象
  */
public class CarBody extends ICarPart {
    @DrawableRes
    private int res;

    public CarBody(int left, int top, int width, int height, int res) {
        super(left, top, width, height);
        this.res = res;
    }

    @Override
    public int getRes() {
        return res;
    }

    @Override
    public boolean isShow() {
        return true;
    }
}
