/*
 * Turns URL loads in one WebView into native actions by installing a WebViewClient. A URL whose
 * scheme and authority equal the configured values is read as a bridge call, and its function and
 * value query parameters go to the registered ICallBackAndroidMethod; Alipay startApp links start
 * an external activity; everything else loads normally. Scheme, authority and callback are read at
 * each load, so they may be set before or after JsCallAndroid.
 */
package com.jallalor.bid.utils.js;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JsCallAndroidUtils {

    private WebView mWebView;
    private ICallBackAndroidMethod mAndroidMethod;

    private String mScheme = "";
    private String mAuthority = "";

    public JsCallAndroidUtils(WebView webView) {
        mWebView = webView;
    }

    public void setScheme(String scheme) {
        mScheme = scheme;
    }

    public void setAuthority(String authority) {
        mAuthority = authority;
    }

    public void JsCallAndroid(final Context context) {
        //  拦截Url，处理Js对Android方法的调用
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);

                if (uri == null) {
                    return false;
                }

                if (uri.getScheme() != null && uri.getScheme().equals(mScheme)) {
                    if (uri.getAuthority() != null && uri.getAuthority().equals(mAuthority)) {
                        System.out.println("js调用了Android的方法");
                        Map<String, String> params = new HashMap<>();
                        Set<String> collection = uri.getQueryParameterNames();

                        String function = uri.getQueryParameter("function");
                        String value = uri.getQueryParameter("value");
                        callAndroidFunction(function, value);
                    }
                    return true;
                } else {
                    if (url.contains("platformapi/startApp")) {// 支付宝支付
                        startAlipayActivity(context, url);
                        return true;
                    }else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M && url.contains("platformapi") && url.contains("startApp")) {// 支付宝支付
                        startAlipayActivity(context, url);
                        return true;
                    }
                }
                // The default WebViewClient lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    /********************* JS call Android **********************/
    public void setAndroidMethod(ICallBackAndroidMethod androidMethod) {
        mAndroidMethod = androidMethod;
    }

    private void callAndroidFunction(String function, String value) {
        if (mAndroidMethod != null) {
            mAndroidMethod.callAndroidMethod(function, value);
        }
    }

    private void startAlipayActivity(Context context, String url) {
        Intent intent;
        try {
            // URI_INTENT_SCHEME also parses intent: URLs; adding BROWSABLE and clearing component
            // and selector leaves only an implicit intent, resolved among activities that accept
            // browser launches.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent
                    .addCategory("android.intent.category.BROWSABLE");
            intent.setComponent(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                intent.setSelector(null);
            }
            context.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

}
