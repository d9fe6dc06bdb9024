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
}
