/*
 * Checks that the message screen lists push messages for the signed-in car. Two messages are
 * posted to the test push server for device SN10000001, and the same serial is set on ClySDK and
 * on the stored vehicle. The screen is then started and watched until its list fills.
 */
package com.jallalor.cly.module.main.message;

import android.content.Intent;
import android.widget.ListView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.test.AppTestCase;
import com.jallalor.test.SignedIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import server.PushHandler;

public class MessageActivityTest extends AppTestCase {

    /** The car-link message screen lists the push messages of the car's device (SERVICE 7 on the push server). */
    @Test
    public void listsThePushMessagesOfTheDevice() throws Exception {
        SignedIn.as(RuntimeEnvironment.application, "demo_user");
        PushHandler.post(BackendServer.state(), "SN10000001", "1", "车辆已点火");
        PushHandler.post(BackendServer.state(), "SN10000001", "2", "车辆已熄火");
        ClySDK.getInstance().setSn("SN10000001");
        VehicleListBean car = new VehicleListBean();
        car.setSn("SN10000001");
        SharedFileUtils.setVehicleMessage(car);
        final MessageActivity a = Robolectric.buildActivity(MessageActivity.class, new Intent()).setup().get();
        waitUntil(() -> {
            ListView list = (ListView) a.findViewById(R.id.listView);
            // At least two rows are expected, one per post. The null checks keep the wait polling
            // while the layout or its adapter is not yet set.
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 2;
        });
    }
}
