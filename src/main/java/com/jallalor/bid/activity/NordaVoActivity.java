/*
 * Shows a single web page in a WebView, with the status bar tinted to the company color; no data
 * loading or listeners are set up.
 */
package com.jallalor.bid.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.webkit.WebView;

import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.view.StatusBarCompat;

public class NordaVoActivity extends BaseActivity {
    private WebView webView_set_jinben;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jinben_teng);
        webView_set_jinben = (WebView) findViewById(R.id.webView_set_jinben);
        // The WebView, a fixed address and this activity are handed to DateNow.setWebStyle, and
        // the page shown comes from that call.
        DateNow.setWebStyle(webView_set_jinben, "http://www.vendor.example/",this);
        StatusBarCompat.setStatusBarColor(NordaVoActivity.this, ContextCompat.getColor(this, R.color.company_color));

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }




}
