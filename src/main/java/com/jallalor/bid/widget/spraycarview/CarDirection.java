/*
 * Holds the body and parts for one viewing angle. init rescales every entry to the screen and then
 * orders them by box area, largest first, so the 586×370 body comes first. Calling init again
 * rescales values that are already scaled.
 */
package com.jallalor.bid.widget.spraycarview;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 车体不同方向的基类
  */
public class CarDirection extends ArrayList<ICarPart> {

    public void init(final int screenWidth, final int screenHeight) {
        ArrayList<ICarPart> tmp = new ArrayList<>(this);
        for (ICarPart iCarPart : tmp) {
            iCarPart.adjustPosition(screenWidth, screenHeight);
        }

        // 按面积由大到小排序
        Collections.sort(this, new Comparator<ICarPart>() {
            @Override
            public int compare(ICarPart o1, ICarPart o2) {
                return o1.getWidth() * o1.getHeight() >= o2.getWidth() * o2.getHeight() ? -1 : 1;
            }
        });
    }
}
