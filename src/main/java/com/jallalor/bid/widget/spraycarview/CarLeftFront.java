/*
 * Lists the car body and twelve paintable parts seen from the left front, each with a box in a
 * 750×370 design space that CarDirection.init rescales to the screen.
 */
package com.jallalor.bid.widget.spraycarview;

import com.jallalor.bid.activity.R;

/**
 * 车体左前视图
 */
public class CarLeftFront extends CarDirection {
    public CarLeftFront() {
        super();
        // The body box starts at x 98 and fills the full 370 height.
        add(new CarBody(98, 0, 586, 370, R.drawable.spray_car_lf));
        // Arguments are part id, left, top, width, height, then the spray id with its drawable and
        // the metal id with its drawable. The same part keeps the same id pair in every direction;
        // the roof, for example, always uses 63 and 64.
        add(new CarPart(Constant.ID_FRONT_BUMPER, 125, 192, 332, 120, "17", R.drawable.front_bumper_lf_s, "18", R.drawable.front_bumper_lf_m));
        add(new CarPart(Constant.ID_ROOF, 246, 50, 382, 92, "63", R.drawable.roof_lf_s, "64", R.drawable.roof_lf_m));
        add(new CarPart(Constant.ID_FRONT_HOOD, 177, 120, 320, 114, "21", R.drawable.front_hood_lf_s, "22", R.drawable.front_hood_lf_m));
        add(new CarPart(Constant.ID_LF_FENDER, 315, 137, 206, 94, "33", R.drawable.lf_fender_lf_s, "34", R.drawable.lf_fender_lf_m));
        add(new CarPart(Constant.ID_LR_DOOR, 569, 108, 48, 122, "37", R.drawable.lr_door_lf_s, "38", R.drawable.lr_door_lf_m));
        add(new CarPart(Constant.ID_LR_FENDER, 603, 103, 55, 114, "31", R.drawable.lr_fender_lf_s, "32", R.drawable.lr_fender_lf_m));
        // This box is only 10 wide; on a 1500-pixel-wide screen it scales to 20.
        add(new CarPart(Constant.ID_REAR_BUMPER, 650, 142, 10, 56, "19", R.drawable.rear_bumper_lf_s, "20", R.drawable.rear_bumper_lf_m));
        add(new CarPart(Constant.ID_RF_FENDER, 131, 141, 70, 58, "51", R.drawable.rf_fender_lf_s, "52", R.drawable.rf_fender_lf_m));
        add(new CarPart(Constant.ID_RIGHT_MIRROR, 242, 101, 24, 20, "57", R.drawable.right_mirror_lf_s, "58", R.drawable.right_mirror_lf_m));
        add(new CarPart(Constant.ID_LEFT_MIRROR, 534, 106, 48, 36, "39", R.drawable.left_mirror_lf_s, "40", R.drawable.left_mirror_lf_m));
        add(new CarPart(Constant.ID_LEFT_SKIRT, 514, 210, 102, 60, "41", R.drawable.left_skirt_lf_s, "42", R.drawable.left_skirt_lf_m));
        add(new CarPart(Constant.ID_LF_DOOR, 511, 128, 66, 122, "35", R.drawable.lf_door_lf_s, "36", R.drawable.lf_door_lf_m));

    }
}
