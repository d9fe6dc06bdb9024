/*
 * Shows the privacy protocol page in a WebView. onViewCreated configures zoom, wide viewport,
 * JavaScript and a plain WebViewClient. The PrivacyPresenter, built on the shared OkttpModel
 * instance, supplies the page through loadUrl. The screen title comes from the register_strategy
 * string.
 */
package com.jallalor.cly.module.login.privacy;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;

public class PrivacyFragment extends BaseFragment<IPrivacyContract.IPresenter> implements IPrivacyContract.IView {
    @BindView(R.id.webView)
    WebView webView;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_privacy, null, false);
    }

    @Override
    public IPrivacyContract.IPresenter providerPresenter() {
        PrivacyPresenter presenter = new PrivacyPresenter(OkttpModel.getInstance());
        return presenter;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available through the built-in zoom, while the on-screen zoom buttons
        // are hidden.
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        // The initial scale is a percentage, so 20 opens the page at one fifth size. Together with
        // the wide viewport, the page starts zoomed out.
        webView.setInitialScale(20);
        // With a WebViewClient set, links the page opens load inside this WebView rather than
        // being passed to another app.
        webView.setWebViewClient(new WebViewClient());
    }


    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.register_strategy);
    }
}
