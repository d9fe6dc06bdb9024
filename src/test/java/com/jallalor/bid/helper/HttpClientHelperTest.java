/*
 * Sends one legacy servlet request through HttpClientHelper.getNetContent and checks that the
 * callback receives the backend's answer. The callback records only onSuccess and onFailure, and
 * the test waits until either has run.
 */
package com.jallalor.bid.helper;

import static org.junit.Assert.assertTrue;

import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.jallalor.bid.utils.ParamsPostData;
import com.jallalor.test.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The loopj path of the legacy bid servlets reaches the backend through the one proxy setting. */
public class HttpClientHelperTest extends AppTestCase {

    @Test
    public void servletPostComesBackWithTheServerAnswer() throws Exception {
        final List<String> results = new ArrayList<>();
        // The last argument, 7, comes back as flag in onSuccess, so the recorded line is expected
        // to begin with "7 " followed by the raw JSON body.
        HttpClientHelper.getNetContent(ParamsPostData.paramsBiddingShopsInfo("31", "guid-1", "tech"), false,
                new NetResponseCallBack() {
                    public void onStart(boolean isOpenLoad) {
                    }

                    public void onCancel() {
                    }

                    public void onSuccess(String result, int flag) {
                        results.add(flag + " " + result);
                    }

                    public void onFailure(boolean hasNet) {
                        results.add("failure " + hasNet);
                    }

                    public void onProgress(int total, int current) {
                    }

                    public void onFinish(boolean beCancelled) {
                    }
                }, 7);
        waitUntil(() -> !results.isEmpty());
        // A failure is recorded as "failure true" or "failure false" and so fails here, with that
        // text as the assertion message.
        assertTrue(results.get(0), results.get(0).startsWith("7 {\"result_code\":\"0012\""));
    }
}
