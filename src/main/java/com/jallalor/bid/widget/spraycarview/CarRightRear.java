/*
 * Lists the body and nine parts seen from the right rear, in the shared 750×370 design space.
 * Right-side doors, fenders, mirror and skirt take the place of the left-side ones in the
 * left-rear view.
 */
package com.jallalor.bid.widget.spraycarview;

import com.jallalor.bid.activity.R;

public class CarRightRear extends CarDirection {

    public CarRightRear() {
        super();
        // Same body offset as the right-front view, x 82.
        add(new CarBody(82, 0, 586, 370, R.drawable.spray_car_rb));
        add(new CarPart(Constant.ID_ROOF, 112, 60, 462, 138, "63", R.drawable.roof_rr_s, "64", R.drawable.roof_rr_m));
        add(new CarPart(Constant.ID_REAR_HOOD, 149, 116, 238, 90, "23", R.drawable.rear_hood_rr_s, "24", R.drawable.rear_hood_rr_m));
        add(new CarPart(Constant.ID_RR_DOOR, 488, 127, 72, 118, "55", R.drawable.rr_door_rr_s, "56", R.drawable.rr_door_rr_m));
        add(new CarPart(Constant.ID_REAR_BUMPER, 108, 186, 352, 104, "19", R.drawable.rear_bumper_rr_s, "20", R.drawable.rear_bumper_rr_m));
        add(new CarPart(Constant.ID_RR_FENDER, 391, 144, 118, 102, "49", R.drawable.rr_fender_rr_s, "50", R.drawable.rr_fender_rr_m));
        // The mirror box is 32×32. After init on a 375×185 screen it becomes 16×16 at 284,55,
        // since 283.5 and 54.5 both round up.
        add(new CarPart(Constant.ID_RIGHT_MIRROR, 567, 109, 32, 32, "57", R.drawable.right_mirror_rr_s, "58", R.drawable.right_mirror_rr_m));
        add(new CarPart(Constant.ID_RF_DOOR, 542, 130, 54, 102, "53", R.drawable.rf_door_rr_s, "54", R.drawable.rf_door_rr_m));
        add(new CarPart(Constant.ID_RF_FENDER, 584, 131, 44, 92, "51", R.drawable.rf_fender_rr_s, "52", R.drawable.rf_fender_rr_m));
        add(new CarPart(Constant.ID_RIGHT_SKIRT, 494, 221, 98, 48, "59", R.drawable.right_skirt_rr_s, "60", R.drawable.right_skirt_rr_m));

    }
}
