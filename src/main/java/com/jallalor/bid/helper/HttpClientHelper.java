/*
 * Sends form posts through one shared loopj client and turns the library's handler events into
 * NetResponseCallBack calls. Both public entry points end in post and differ only in the target
 * address. post builds a new handler for each request, which decodes the body, logs it, and
 * forwards start, success, failure, progress, cancel and finish. getClient creates the client once
 * and reapplies the JVM proxy properties on every call.
 */
package com.jallalor.bid.helper;

import android.text.TextUtils;
import android.util.Log;

import com.jallalor.bid.interfaceclass.NetResponseCallBack;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.io.UnsupportedEncodingException;

/**
 * <p>
 * function:loopj 表单请求的统一入口，结果经 {@link NetResponseCallBack} 交回（主线程）。
 * getNetContent 发往竞价服务（serviceno 接口），getRefreshNetContent 发往调用方给出的地址。
 */
public class HttpClientHelper {
    private static final String TAG = "HttpClientHelper";

    /** 竞价服务（serviceno/customerno/guid 接口） */
    public static final String URL_BID_SERVICE = "http://ims.example:8080/bid/Service/";

    /**
     * Created lazily under the class lock in getClient and reused by every request.
     */
    private static AsyncHttpClient sClient;

    /**
     * 共用的客户端；设置了 JVM 代理（http.proxyHost/http.proxyPort）时经该代理发出。
     */
    public static synchronized AsyncHttpClient getClient() {
        if (sClient == null) {
            sClient = new AsyncHttpClient();
        }
        // 每次取用时按当前设置, 代理改了也跟着走
        String proxyHost = System.getProperty("http.proxyHost");
        // An empty or missing proxy host skips setProxy, so the client's current proxy setting
        // stays as it is.
        if (!TextUtils.isEmpty(proxyHost)) {
            int proxyPort = 80;
            try {
                // A missing port falls back to 80 and a non-numeric one is ignored: "8888" gives
                // 8888, while "abc" keeps 80.
                proxyPort = Integer.parseInt(System.getProperty("http.proxyPort", "80"));
            } catch (NumberFormatException ignored) {
            }
            sClient.setProxy(proxyHost, proxyPort);
        }
        return sClient;
    }

    /**
     * 向竞价服务提交表单
     *
     * @param params     表单（含 serviceno）
     * @param isOpenLoad 是否显示加载框（交给 callBack.onStart）
     * @param callBack   回调
     * @param flag       原样交回 onSuccess，用于区分同一页面的多个请求
     */
    public static void getNetContent(RequestParams params, boolean isOpenLoad, NetResponseCallBack callBack, int flag) {
        // The flag travels with the request and comes back unchanged in onSuccess, so one callback
        // can serve several requests.
        post(URL_BID_SERVICE, flag, params, isOpenLoad, callBack);
    }

    /**
     * 向指定地址提交表单（刷新/加载更多）
     */
    public static void getRefreshNetContent(String url, int flag, RequestParams params, boolean isOpenLoad, NetResponseCallBack callBack) {
        post(url, flag, params, isOpenLoad, callBack);
    }

    private static void post(final String url, final int flag, RequestParams params, final boolean isOpenLoad,
                             final NetResponseCallBack callBack) {
        getClient().post(url, params, new AsyncHttpResponseHandler() {
            // Each post gets its own handler, so cancelling one request never marks another.
            private boolean cancelled = false;

            @Override
            public void onStart() {
                if (callBack != null) callBack.onStart(isOpenLoad);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // A null body yields an empty string rather than null.
                String result = "";
                if (responseBody != null) {
                    try {
                        result = new String(responseBody, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // The fallback decodes with the platform default charset.
                        result = new String(responseBody);
                    }
                }
                Log.d(TAG, url + " -> " + result);
                if (callBack != null) callBack.onSuccess(result, flag);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.w(TAG, url + " failed: " + statusCode + " " + error);
                // statusCode 0：没有收到回复（网络不通）；否则服务器回了错误码
                if (callBack != null) callBack.onFailure(statusCode != 0);
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // The arguments go in the callback's order, total first and then written, both
                // narrowed to int.
                if (callBack != null) callBack.onProgress((int) totalSize, (int) bytesWritten);
            }

            @Override
            public void onCancel() {
                // Recorded so that onFinish can tell the callback whether this request was
                // cancelled.
                cancelled = true;
                if (callBack != null) callBack.onCancel();
            }

            @Override
            public void onFinish() {
                if (callBack != null) callBack.onFinish(cancelled);
            }
        });
    }
}
