/*
 * Exercises the shared reply handling of retrofit calls against BackendServer: a refused request,
 * an expired token and a stopped server. Callbacks append to errors, which waitUntil polls while
 * running the main looper. lifecycle is a subject these tests never emit on. The token case also
 * listens on the default EventBus for the event the reply handling posts.
 */
package com.jallalor.cly.sdk.retrofit.callback;

import static org.junit.Assert.assertEquals;

import com.jallalor.bid.activity.set.module.CheckRealSetModule;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.test.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import de.greenrobot.event.EventBus;
import io.reactivex.subjects.PublishSubject;
import server.BackendServer;

/** The reply envelope rules that every retrofit call rests on. */
public class HttpCallBackTest extends AppTestCase {

    private final PublishSubject<ActivityLifeCycleEvent> lifecycle = PublishSubject.create();
    private final List<String> errors = new ArrayList<>();

    /**
     * Records a success as "ok" plus the result code, and a failure as code, space, message, so
     * one string comparison checks both parts.
     */
    private ModelCallBack<BaseBean> recorder() {
        return new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean bean) {
                errors.add("ok " + bean.getResult());
            }

            @Override
            public void onErrors(String code, String message) {
                errors.add(code + " " + message);
            }
        };
    }

    /**
     * EventBus delivers to the public onEvent method by its name and its EvenTag parameter.
     */
    public static class TagRecorder {
        final List<EvenTag> events = new ArrayList<>();

        public void onEvent(EvenTag tag) {
            events.add(tag);
        }
    }

    /**
     * Request map for SERVICE 105 with the DAYS value. "0" is refused by the server; "3" is sent
     * while the server is stopped.
     */
    private static WeakHashMap<String, Object> days(String value) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("SERVICE", "105");
        map.put("DAYS", value);
        return map;
    }

    @Test
    public void refusedRequestPassesTheServerMessageOn() throws Exception {
        new CheckRealSetModule(lifecycle).setRealCheckTime(days("0"), recorder());
        waitUntil(() -> !errors.isEmpty());
        assertEquals("9998 请求参数不对", errors.get(0));
    }

    @Test
    public void expiredTokenPostsTheTokenErrorEvent() throws Exception {
        TagRecorder subscriber = new TagRecorder();
        EventBus.getDefault().register(subscriber);
        try {
            WeakHashMap<String, Object> map = new WeakHashMap<>();
            map.put("SERVICE", "101");
            map.put("TOKEN", "no-such-token");
            // Goes through BaseModel directly, so the reply handling is tested without any screen.
            new BaseModel(lifecycle).toSubscribe(BaseModel.API_STORE.reSignIn(map), new HttpCallBack<TokenUpdateResponse>() {
                @Override
                public void onErrors(String code, String message) {
                    errors.add(code);
                }

                @Override
                public void onResponse(TokenUpdateResponse response) {
                    errors.add("ok");
                }
            });
            waitUntil(() -> !errors.isEmpty());
            assertEquals("1111", errors.get(0));
            // The callback gets code 1111, and the bus gets a tokenError event carrying the same
            // code.
            assertEquals("tokenError", subscriber.events.get(0).getTag());
            assertEquals("1111", subscriber.events.get(0).getVal());
        } finally {
            // Unregistered even when an assertion fails, so the recorder does not stay on the bus.
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void unreachableServerGivesNetworkError() throws Exception {
        // With the server stopped, the call fails before any reply and ends up as the -9999 error.
        server.stop();
        try {
            new CheckRealSetModule(lifecycle).setRealCheckTime(days("3"), recorder());
            waitUntil(() -> !errors.isEmpty());
            assertEquals("-9999 网络异常", errors.get(0));
        } finally {
            // A new server on a fresh free port, with the proxy pointed at it again, so later
            // tests in the run still reach one.
            server = BackendServer.start(0);
            server.useAsHttpProxy();
        }
    }
}
