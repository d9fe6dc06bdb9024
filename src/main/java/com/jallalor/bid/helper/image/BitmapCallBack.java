/*
 * Callback that receives either a loaded Bitmap or a plain failure signal.
 */
package com.jallalor.bid.helper.image;

import android.graphics.Bitmap;

/**
 * 图片加载
 */
public interface BitmapCallBack {
    void onBitmapLoaded(Bitmap bitmap);
    void onBitmapFailed();

}
