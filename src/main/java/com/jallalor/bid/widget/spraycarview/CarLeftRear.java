/*
 * Lists the body and nine parts seen from the left rear, using the same 750×370 design space and
 * argument order as the other directions. This view has no front bumper or front hood but adds the
 * rear hood.
 */
package com.jallalor.bid.widget.spraycarview;

import com.jallalor.bid.activity.R;

public class CarLeftRear extends CarDirection {

    public CarLeftRear() {
        super();
        // The body starts at x 83 here, not 98 as in the left-front view. Part coordinates are
        // absolute in the design space, not relative to the body.
        add(new CarBody(83, 0, 586, 370, R.drawable.spray_car_lb));
        // The roof box is 462×138, the largest part in this view, so after init it sorts right
        // after the body.
        add(new CarPart(Constant.ID_ROOF, 177, 60, 462, 138, "63", R.drawable.roof_lr_s, "64", R.drawable.roof_lr_m));
        add(new CarPart(Constant.ID_REAR_HOOD, 364, 116, 238, 90, "23", R.drawable.rear_hood_lr_s, "24", R.drawable.rear_hood_lr_m));
        add(new CarPart(Constant.ID_LR_DOOR, 191, 127, 72, 118, "37", R.drawable.lr_door_lr_s, "38", R.drawable.lr_door_lr_m));
        add(new CarPart(Constant.ID_REAR_BUMPER, 291, 186, 352, 104, "19", R.drawable.rear_bumper_lr_s, "20", R.drawable.rear_bumper_lr_m));
        add(new CarPart(Constant.ID_LF_DOOR, 155, 130, 54, 102, "35", R.drawable.lf_door_lr_s, "36", R.drawable.lf_door_lr_m));
        add(new CarPart(Constant.ID_LF_FENDER, 123, 131, 44, 92, "33", R.drawable.lf_fender_lr_s, "34", R.drawable.lf_fender_lr_m));
        add(new CarPart(Constant.ID_LEFT_SKIRT, 159, 221, 98, 48, "41", R.drawable.left_skirt_lr_s, "42", R.drawable.left_skirt_lr_m));
        add(new CarPart(Constant.ID_LEFT_MIRROR, 152, 109, 32, 32, "39", R.drawable.left_mirror_lr_s, "40", R.drawable.left_mirror_lr_m));
        add(new CarPart(Constant.ID_LR_FENDER, 242, 144, 118, 102, "31", R.drawable.lr_fender_lr_s, "32", R.drawable.lr_fender_lr_m));
    }
}
