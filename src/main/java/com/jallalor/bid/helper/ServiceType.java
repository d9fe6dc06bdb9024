/*
 * Ties each numeric service type to the activity that handles it. It offers lookups from a number
 * to that activity or to the constant itself. Several types share MainActivity, and BID and PRICE
 * both open BiddingPushActivity.
 */
package com.jallalor.bid.helper;

import android.app.Activity;

import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.service.freedetection.FreeDetectionHomeActivity;
import com.jallalor.bid.activity.service.maintain.view.MaintainServiceActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;

/**
 * 服务类型枚举类
 */


public enum ServiceType {
    INDEX_EDIT(1000, MainActivity.class),
    MAINTAIN(1001, MaintainServiceActivity.class),
    REPAIR(1002, MainActivity.class),
    BATTERY(1003, MainActivity.class),
    WASH(1004, WashServiceActivity.class),
    TYRE(1005, MainActivity.class),
    OIL(1006, MainActivity.class),
    HELPE(1007, MainActivity.class),
    PAINT(1008, MainActivity.class),
    REFIT(1009, MainActivity.class),
    PART(1010, MainActivity.class),
    BID(1011, BiddingPushActivity.class),
    PRICE(1012, BiddingPushActivity.class),
    FREECHECK(1013, FreeDetectionHomeActivity.class);
    private int type;
    private Class<? extends Activity> mClass;

    public int getType() {
        return type;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the number that every
     * later lookup matches for that constant across the app.
     */
    public void setType(int type) {
        this.type = type;
    }

    public Class<? extends Activity> getTargetClass() {
        return mClass;
    }

    public void setTargetClass(Class<? extends Activity> targetClass) {
        mClass = targetClass;
    }

    ServiceType(int type, Class<? extends Activity> targetClass) {
        this.type = type;
        this.mClass = targetClass;
    }

    /**
     * 获取到对应类型的activity
     *
     * @param type 类型 Int
     * @return 则返回对应的activity
     */
    public Class<?> typeToClass(int type) {
        // Scans the constants in declaration order and returns the first match. For example, 1004
        // gives WashServiceActivity, and an unknown number such as 999 gives Object.class, which
        // is not an Activity.
        for (int i = 0; i < ServiceType.values().length; i++) {
            if (ServiceType.values()[i].getType() == type) {
                return ServiceType.values()[i].getTargetClass();
            }
        }
        return Object.class;
    }

    public ServiceType typeToEum(int type) {
        for (int i = 0; i < ServiceType.values().length; i++) {
            if (ServiceType.values()[i].getType() == type) {
                return ServiceType.values()[i];
            }
        }
        // Unknown numbers fall back to INDEX_EDIT rather than null, so callers cannot tell a miss
        // from a real 1000.
        return INDEX_EDIT;
    }
}
