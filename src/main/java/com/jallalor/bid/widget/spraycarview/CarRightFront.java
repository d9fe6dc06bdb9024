/*
 * Lists the body and twelve parts seen from the right front, in the shared 750×370 design space
 * and argument order. It swaps the left-side doors, skirt and rear fender for right-side ones.
 */
package com.jallalor.bid.widget.spraycarview;

import com.jallalor.bid.activity.R;

public class CarRightFront extends CarDirection {

    public CarRightFront() {
        super();
        // The body sits at x 82; with its 586 width it ends at 668 design units, inside the
        // 750-wide space.
        add(new CarBody(82, 0, 586, 370, R.drawable.spray_car_rf));
        add(new CarPart(Constant.ID_FRONT_BUMPER, 309, 190, 332, 120, "17", R.drawable.front_bumper_rf_s, "18", R.drawable.front_bumper_rf_m));
        add(new CarPart(Constant.ID_ROOF, 138, 48, 382, 92, "63", R.drawable.roof_rf_s, "64", R.drawable.roof_rf_m));
        add(new CarPart(Constant.ID_FRONT_HOOD, 269, 118, 320, 114, "21", R.drawable.front_hood_rf_s, "22", R.drawable.front_hood_rf_m));
        add(new CarPart(Constant.ID_LF_FENDER, 565, 139, 70, 58, "33", R.drawable.lf_fender_rf_s, "34", R.drawable.lf_fender_rf_m));
        // A 10×56 box: on a 750×370 screen init leaves it unchanged, and on 1500×740 it becomes
        // 20×112.
        add(new CarPart(Constant.ID_REAR_BUMPER, 106, 140, 10, 56, "19", R.drawable.rear_bumper_rf_s, "20", R.drawable.rear_bumper_rf_m));
        add(new CarPart(Constant.ID_RIGHT_MIRROR, 184, 104, 48, 36, "57", R.drawable.right_mirror_rf_s, "58", R.drawable.right_mirror_rf_m));
        add(new CarPart(Constant.ID_LEFT_MIRROR, 500, 101, 24, 20, "39", R.drawable.left_mirror_rf_s, "40", R.drawable.left_mirror_rf_m));
        // The right front fender box is 206×94 here, versus 70×58 for the same part id in the
        // left-front view; box sizes are set separately for each view.
        add(new CarPart(Constant.ID_RF_FENDER, 245, 135, 206, 94, "51", R.drawable.rf_fender_rf_s, "52", R.drawable.rf_fender_rf_m));
        add(new CarPart(Constant.ID_RIGHT_SKIRT, 150, 208, 102, 60, "59", R.drawable.right_skirt_rf_s, "60", R.drawable.right_skirt_rf_m));
        add(new CarPart(Constant.ID_RR_DOOR, 149, 106, 48, 122, "55", R.drawable.rr_door_rf_s, "56", R.drawable.rr_door_rf_m));
        add(new CarPart(Constant.ID_RR_FENDER, 108, 101, 55, 114, "49", R.drawable.rr_fender_rf_s, "50", R.drawable.rr_fender_rf_m));
        add(new CarPart(Constant.ID_RF_DOOR, 189, 126, 66, 122, "53", R.drawable.rf_door_rf_s, "54", R.drawable.rf_door_rf_m));
    }
}
