package com.jallalor.bid.activity.service.repair;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.test.SignedIn;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import server.BackendServer;
import server.State;

/**
 * Shared set-up of the repair tests: demo_user signed in with its default vehicle chosen, and
 * calls to the ims gateway made the way another client (the shop side) would make them.
 */
final class RepairTestSupport {
    private RepairTestSupport() {
    }

    static final String USER = "demo_user";

    static State.Vehicle signIn() {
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

    /** A form post to the ims gateway, through the proxy the tests set; the reply's JSON. */
    static JsonObject ims(String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (body.length() > 0) body.append('&');
            body.append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://api-bid.carservice.example/v1/").openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
        }
        return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject();
    }

    /** Publishes a repair bid for demo_user's default vehicle; its order number. */
    static String publishBid(State.Vehicle v, String content) throws Exception {
        JsonObject r = ims("method", "ims.bid.bidding.publish.base", "username", USER, "serviceModule", "1001",
                "serviceInfo", "{\"vin\":\"" + v.frameNumber + "\",\"city\":\"北京市\",\"serviceMode\":0}",
                "serviceContent", content);
        return r.getAsJsonObject("data").get("orderNumber").getAsString();
    }
}
