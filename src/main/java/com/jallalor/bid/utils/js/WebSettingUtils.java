/*
 * Applies one fixed settings set to a WebView: JavaScript, DOM storage, geolocation and app cache
 * on, file access and saved passwords off, no zoom buttons or scrollbars.
 */
package com.jallalor.bid.utils.js;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * H5设置类
 */
public class WebSettingUtils {
    /**
     * Duplicates BoxWebPresenter's private login function name and is not read in this class.
     */
    public static final String START_SHOP_LOGIN = "userLogin";

    public static void webSetting(WebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(true);
        // Runs after the earlier setBuiltInZoomControls(true), so false is the value that stays.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(true);

        // 聚焦处理
        webView.requestFocus();
        // 滚动条的代码处理
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 是否显示横向滚动条
        webView.setHorizontalScrollBarEnabled(false);
        // 是否显示纵向滚动条
        webView.setVerticalScrollBarEnabled(false);
    }
}
