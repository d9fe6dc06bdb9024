/*
 * Glide bitmap transformation that first centre-crops the source to the requested output size and
 * then paints it through a shader inside a rounded rectangle, so the corners outside the curve
 * stay unpainted. Equality, hashing and the disk-cache key all depend only on the class id and the
 * radius, so Glide treats two instances with the same radius as one transformation for caching.
 */
package com.jallalor.cly.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide 变换：先居中裁剪，再切圆角（半径为 px）
 */
public class GlideRoundTransformCenterCrop extends BitmapTransformation {
    private static final String ID = "com.jallalor.cly.utils.GlideRoundTransformCenterCrop";

    private final float radius;

    /**
     * The int radius is widened to a float; it is applied in pixels to both corner axes.
     */
    public GlideRoundTransformCenterCrop(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // After this the bitmap already matches outWidth by outHeight, so the rounded rectangle
        // below covers the whole output.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Taken from Glide's pool rather than newly allocated, with ARGB_8888 so the areas outside
        // the rounded corners can hold alpha.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP on both axes is enough because the shader bitmap is exactly the size of the
        // rectangle being drawn.
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        canvas.drawRoundRect(new RectF(0f, 0f, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformCenterCrop && ((GlideRoundTransformCenterCrop) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, which equals requires; for example radius 8 adds 80 to
        // the id's hash.
        return ID.hashCode() + (int) (radius * 10);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The float radius is appended as text, so radius 8 yields the id followed by "8.0"; a
        // different radius changes the key and keeps cached results apart.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
