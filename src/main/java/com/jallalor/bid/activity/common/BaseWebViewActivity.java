/*
 * Shows a page in a WebView under a title bar. Callers use one of the launch overloads to pass a
 * title, an action code and, optionally, a URL. onGetBundle reads these back from the intent.
 * initView relies on those values to configure the WebView and load either the given URL or a
 * bundled asset chosen by the action code. Back goes through the WebView history first.
 */
package com.jallalor.bid.activity.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;

public class BaseWebViewActivity extends BaseWashActivity {
    private static final String ACTION_CODE = "actionCode";

    private static final String TITTLE = "tittle";
    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.webView)
    WebView mWebView;

    private String tittle;
    private String url;

    /**
     * Used when no code is passed; onGetBundle applies the same default.
     */
    private int actionCode = ACTION_CODE_BID;

    public static final int ACTION_CODE_BID = 1001;
    public static final int ACTION_CODE_REPAIR_PROGRESS = 1002;

    /**
     * 静态连接加载
     */

    public static void launch(Activity activity, int actionCode, String tittle) {
        // No URL extra is set, so initView picks an asset from actionCode.
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra(TITTLE, tittle);
        intent.putExtra(ACTION_CODE, actionCode);
        activity.startActivity(intent);
    }

    /**
     * 动态连接加载
     */
    public static void launch(Activity activity, int actionCode, String tittle, String url) {
        Intent intent = new Intent(activity, BaseWebViewActivity.class);
        intent.putExtra(TITTLE, tittle);
        // The key "url" is a literal here and in onGetBundle; the two must stay equal.
        intent.putExtra("url", url);
        intent.putExtra(ACTION_CODE, actionCode);
        // Started for a result with ACTION_CODE_BID as the request code, whatever actionCode is
        // passed, unlike the other overload, which starts normally.
        activity.startActivityForResult(intent, ACTION_CODE_BID);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Values come from getIntent, not from the bundle argument; a missing url stays null,
        // which initView treats as empty.
        tittle = getIntent().getStringExtra(TITTLE);
        url = getIntent().getStringExtra("url");
        actionCode = getIntent().getIntExtra(ACTION_CODE, ACTION_CODE_BID);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_base_webview);
        ButterKnife.bind(this);
        mTvTitle.setText(tittle);
        mTvRight.setVisibility(View.GONE);
        //获取webSettings
        WebSettings webSettings = mWebView.getSettings();
        //设置使用广域
        webSettings.setUseWideViewPort(true);
        // 设置可以运行JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 关闭内置缩放
        webSettings.setBuiltInZoomControls(false);
        //设置是否支持页面缩放
        webSettings.setSupportZoom(false);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);



        // WebViewClient保证网页跳转还在本webview中
        mWebView.setWebViewClient(new WebViewClient());
        // A non-empty URL always wins over actionCode. With no URL, ACTION_CODE_BID loads bid.htm
        // and ACTION_CODE_REPAIR_PROGRESS loads AutoSplitTextView.html. Any other code loads
        // nothing because the switch has no default.
        if (TextUtils.isEmpty(url)) {
            switch (actionCode) {
                case ACTION_CODE_BID:
                    // 加载需要显示的网页
                    mWebView.loadUrl("file:///android_asset/bid.htm");
                    break;
                case ACTION_CODE_REPAIR_PROGRESS:
                    mWebView.loadUrl("file:///android_asset/AutoSplitTextView.html");
                    break;
            }
        } else {
            mWebView.loadUrl(url);
        }

    }


    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Bound to the back icon by the view binder; it closes the page directly, without walking
        // WebView history as the system back key does.
        finish();
    }


    @Override
    public void onBackPressed() {
        // 网页可后退时后退，否则关闭页面
        if (mWebView != null && mWebView.canGoBack()) {
            // goBack()表示返回WebView的上一页面
            mWebView.goBack();
        } else {
            finish();
        }
    }

}
