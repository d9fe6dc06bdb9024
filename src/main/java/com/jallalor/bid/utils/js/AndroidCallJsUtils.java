/*
 * Runs JavaScript in one WebView and shows page alerts as native dialogs. On Android 4.4 and above
 * a call without an argument uses evaluateJavascript and toasts any non-empty result; older
 * systems, and every call with an argument, go through a posted loadUrl of a javascript: URL.
 */
package com.jallalor.bid.utils.js;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

/**
 * Android调用JavaScrip的通用帮助类
 */
public class AndroidCallJsUtils {

    private Context mContext;
    private WebView mWebView;

    /**
     * Installing the chrome client here replaces any WebChromeClient set on this WebView before.
     */
    public AndroidCallJsUtils(Context context, WebView webView) {
        mContext = context;
        mWebView = webView;
        setWebChromeClient();
    }

    /**
     * 执行没有参数的Js函数
     *
     * @param jsName js函数名称
     */
    public void androidCallJs(String jsName) {
        // jsName is sent as is, with no parentheses added, so callers pass a full expression such
        // as refresh() for the function to run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上系统使用该方法
            androidCallJsKITKATBigger(jsName);
        } else {
            androidCallJsKITKATSmaller(jsName, "");
        }
    }

    /**
     * 执行需要参数的Js函数
     *
     * @param jsName js函数名称
     * @param value  参数
     */
    public void androidCallJs(String jsName, String value) {
        // An empty value falls back to the no-argument call; any other value always takes the
        // loadUrl path, even on 4.4 and above.
        if (TextUtils.isEmpty(value)) {
            androidCallJs(jsName);
        } else {
            androidCallJsKITKATSmaller(jsName, value);
        }
    }

    /**
     * Android调用Js，提供给4.4及其以上系统使用
     *
     * @param jsName js函数名称
     */
    private void androidCallJsKITKATBigger(String jsName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript("javascript:" + jsName, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        Toast.makeText(mContext, value, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Android调用Js，提供给4.4以下系统使用
     *
     * @param jsName js函数名
     * @param value  参数
     */
    private void androidCallJsKITKATSmaller(final String jsName, final String value) {
        // post queues the load on the WebView's message queue, so it runs on the UI thread after
        // work already queued.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(value)) {  // 不带参的函数
                    mWebView.loadUrl("javascript:" + jsName);
                } else {    // 带参的函数
                    // value is pasted in unquoted, so a string argument must carry its own quotes:
                    // show with 'hi' becomes javascript:show('hi').
                    mWebView.loadUrl("javascript:" + jsName + "(" + value + ")");
                }
            }
        });
    }

    /**
     * 处理Js的alert事件
     */
    private void setWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();
                // Returning true marks the alert as handled; the dialog cannot be cancelled, so
                // the page waits until OK calls confirm.
                return true;
            }
        });
    }
}
