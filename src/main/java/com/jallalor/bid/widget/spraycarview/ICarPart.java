/*
 * Base for anything drawn on the car view. It keeps a box, rescales it from the 750×370 design
 * space to the screen, tests touch points against it, and draws a drawable decoded to the box
 * size. Subclasses choose the drawable through getRes and decide through isShow whether it
 * appears.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * describe the shape of car part
  */
public abstract class ICarPart {

    private int left;
    private int top;
    private int width;
    private int height;

    public ICarPart(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public void draw(Context context, Canvas canvas, Paint paint, int res) {
        // Decodes afresh on every call at the current box size, so adjustPosition must run first
        // or the bitmap is sized in design units instead of screen pixels.
        Bitmap bitmap = BitmapUtil.decodeSampledBitmapFromResources(context.getResources(),
                res, width, height);
        System.out.println("###draw " + left + " " + top + " " + width + " " + height + "->" + getRes());
        canvas.drawBitmap(bitmap, left, top, paint);
        // The bitmap is recycled right after drawing, so nothing outlives the call.
        bitmap.recycle();
    }

    public void draw(Context context, Canvas canvas, Paint paint) {
        draw(context, canvas, paint, getRes());
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public abstract int getRes();

    public abstract boolean isShow();

    /**
     * adjust the position to adapt screen
     */
    public void adjustPosition(int screenWidth, int screenHeight) {
        // Example: left 98 on a 1080-wide screen gives round(98 / 750 × 1080) = round(141.12) =
        // 141.
        int left = Math.round(getLeft() / 750.0f * screenWidth);
        int top = Math.round(getTop() / 370.0f * screenHeight);
        int width = Math.round(getWidth() / 750.0f * screenWidth);
        int height = Math.round(getHeight() / 370.0f * screenHeight);
        setLeft(left);
        setTop(top);
        setWidth(width);
        setHeight(height);
    }

    public boolean isInRect(int x, int y) {
        // Rect.contains includes the left and top edges but excludes the right and bottom ones, so
        // an x equal to left + width misses.
        return new Rect(left, top, left + width, top + height).contains(x, y);
    }

}
