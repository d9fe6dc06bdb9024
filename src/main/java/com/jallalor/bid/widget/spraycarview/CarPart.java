/*
 * Models one selectable panel that can show either a spray drawable or a metal drawable. The check
 * methods store one of its two ids as the current item, getRes maps that item back to the matching
 * drawable, and isShow hides the panel while nothing is selected.
 */
package com.jallalor.bid.widget.spraycarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;

public class CarPart extends ICarPart {

    @DrawableRes
    private int sprayRes;
    @DrawableRes
    private int metalRes;

    private String sprayId;
    private String metalId;

    private String partId;
    private String itemId;

    public CarPart(String partId, int left, int top, int width, int height, String sprayId, int sprayRes, String metalId, int metalRes) {
        super(left, top, width, height);
        this.partId = partId;
        this.sprayId = sprayId;
        this.sprayRes = sprayRes;
        this.metalId = metalId;
        this.metalRes = metalRes;
    }

    public void checkSpray() {
        setItemId(sprayId);
    }

    public void checkMetal() {
        setItemId(metalId);
    }

    /**
     * Clears the selection, so getRes returns 0 and isShow becomes false.
     */
    public void checkNull() {
        setItemId(null);
    }

    public String getSprayId() {
        return sprayId;
    }

    public String getMetalId() {
        return metalId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    @Override
    public int getRes() {
        // Returns 0 when no item is set or when it matches neither id. If both ids were equal, the
        // spray drawable would win.
        if (itemId != null) {
            if (itemId.equals(sprayId)) {
                return sprayRes;
            } else if (itemId.equals(metalId)) {
                return metalRes;
            }
        }
        return 0;
    }

    @Override
    public boolean isShow() {
        return getRes() != 0;
    }

    /**
     * Draws the spray image whatever item is currently selected.
     */
    public void drawSpray(Context context, Canvas canvas, Paint paint) {
        draw(context, canvas, paint, sprayRes);
    }
}
