package com.jallalor.bid.activity.service.repair;

import com.google.gson.JsonObject;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.robolectric.RuntimeEnvironment;


import server.BackendServer;
import server.State;

/**
 * Shared set-up of the repair tests: demo_user signed in with its default vehicle chosen, and
 * calls to the ims gateway made the way another client (the shop side) would make them.
 */
public final class RepairTestSupport {
    private RepairTestSupport() {
    }

    public static final String USER = "demo_user";

    public static State.Vehicle signIn() {
        // what CLYApplication.onCreate does for the SDK the free-check screens post through
        ClySDK.getInstance().init(RuntimeEnvironment.application);
        SignedIn.as(RuntimeEnvironment.application, USER);
        State.Vehicle v = BackendServer.state().defaultVehicle(BackendServer.state().user(USER));
        VehicleListBean bean = new VehicleListBean();
        bean.setId(String.valueOf(v.id));
        bean.setFrameNumber(v.frameNumber);
        bean.setPlateNum(v.plateNum);
        bean.setVehicleName(v.vehicleName);
        bean.setVehicleNum(v.vehicleNum);
        SharedFileUtils.setVehicleMessage(bean);
        SharedFileUtils.getInstance(RuntimeEnvironment.application).setCity("北京市");
        return v;
    }

    /** Publishes a repair bid for demo_user's default vehicle; its order number. */
    public static String publishBid(State.Vehicle v, String content) throws Exception {
        JsonObject r = AppTestCase.ims("method", "ims.bid.bidding.publish.base", "username", USER, "serviceModule", "1001",
                "serviceInfo", "{\"vin\":\"" + v.frameNumber + "\",\"city\":\"北京市\",\"serviceMode\":0}",
                "serviceContent", content);
        return r.getAsJsonObject("data").get("orderNumber").getAsString();
    }

    /** In the shown date-time picker the user turns the year wheel to next year and taps 确定; the picked "yyyy-MM-dd HH:mm". */
    public static String pickNextYear() {
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<com.jallalor.ui.wheelpicker.widget.WheelView> wheels = new java.util.ArrayList<>();
        android.view.View ok = find(root, wheels);
        wheels.get(0).setSelectedIndex(wheels.get(0).getSelectedIndex() + 1);
        String when = wheels.get(0).getSelectedItem() + "-" + wheels.get(1).getSelectedItem() + "-" + wheels.get(2).getSelectedItem()
                + " " + wheels.get(3).getSelectedItem() + ":" + wheels.get(4).getSelectedItem();
        ok.performClick();
        return when;
    }

    /** Collects the picker's wheels under v in order (year, month, day, hour, minute); its 确定 button. */
    public static android.view.View find(android.view.View v, java.util.List<com.jallalor.ui.wheelpicker.widget.WheelView> wheels) {
        android.view.View ok = null;
        if (v instanceof com.jallalor.ui.wheelpicker.widget.WheelView) wheels.add((com.jallalor.ui.wheelpicker.widget.WheelView) v);
        if (v instanceof android.widget.TextView && "确定".contentEquals(((android.widget.TextView) v).getText())) ok = v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), wheels);
            if (f != null) ok = f;
        }
        return ok;
    }
}
