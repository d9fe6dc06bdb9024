/*
 * Bitmap helpers. One decodes a file path into a Bitmap. The other scales a bitmap to x by y
 * pixels and masks it with a rounded rectangle.
 */
package com.jallalor.bid.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * 图片工具：读本地图片、生成圆角缩略图
 */
public class Bimp {

    /**
     * 读本地图片文件
     */
    public static Bitmap getLoacalBitmap(String url) throws FileNotFoundException {
        // A missing file throws FileNotFoundException to the caller. The finally block closes the
        // stream whether or not decoding succeeds.
        FileInputStream fis = new FileInputStream(url);
        try {
            return BitmapFactory.decodeStream(fis);
        } finally {
            try {
                fis.close();
            } catch (java.io.IOException ignored) {
            }
        }
    }

    /**
     * 把图片缩放进 x*y 的画布并裁成圆角
     *
     * @param outerRadiusRat 圆角半径（px）
     */
    public static Bitmap createFramedPhoto(int x, int y, Bitmap image, float outerRadiusRat) {
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        // A null image yields the empty, transparent x by y bitmap.
        if (image == null) {
            return output;
        }
        Drawable imageDrawable = new BitmapDrawable(image);
        Canvas canvas = new Canvas(output);
        RectF outerRect = new RectF(0, 0, x, y);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Only the alpha of this shape matters: it is the mask the image is clipped to, so the red
        // never shows.
        paint.setColor(Color.RED);
        canvas.drawRoundRect(outerRect, outerRadiusRat, outerRadiusRat, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // These bounds stretch the image to exactly x by y without keeping its aspect ratio.
        imageDrawable.setBounds(new Rect(0, 0, x, y));
        // On restore, the layer is composited back with SRC_IN, keeping image pixels only inside
        // the rounded rectangle.
        canvas.saveLayer(outerRect, paint, Canvas.ALL_SAVE_FLAG);
        imageDrawable.draw(canvas);
        canvas.restore();
        return output;
    }
}
