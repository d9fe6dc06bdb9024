/*
 * Decodes a drawable resource to an exact pixel size in two passes. A bounds-only decode reads the
 * image dimensions, a power-of-two sample size keeps the second decode near the target, and a
 * final scale yields exactly the requested width and height.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

/**
 * 实现图片缩放的工具类
  */
public class BitmapUtil {
    /**
     * 计算图片的缩放值
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Doubles while both halved sides still exceed the request, so the sampled image is
            // never smaller than requested; e.g. 1000×800 for 200×150 stops at 4, giving 250×200.
            while (((halfHeight / inSampleSize) > reqHeight) && ((halfWidth / inSampleSize) > reqWidth)) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后图片
     */
    public static Bitmap decodeSampledBitmapFromResources(Resources res, @DrawableRes int resId, int reqWidth, int reqHeight) {
        // 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // No bitmap comes back from this pass; only outWidth and outHeight are filled in.
        BitmapFactory.decodeResource(res, resId, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId, options);
        // Scaling needs reqWidth and reqHeight above zero, since createScaledBitmap rejects zero
        // or negative sizes.
        return createScaleBitmap(bitmap, reqWidth, reqHeight);
    }

    private static Bitmap createScaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
        Bitmap dst = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
        // createScaledBitmap may hand back the source itself when the sizes already match, so the
        // source is recycled only when a new bitmap was made.
        if (src != dst) {
            src.recycle();
        }
        return dst;
    }
}
