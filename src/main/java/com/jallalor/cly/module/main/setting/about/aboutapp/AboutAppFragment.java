/*
 * Shows app information and fills a text view with the app's version name once the view exists.
 * Taps on three text views use each view's displayed text as the target of an action. The website
 * text opens a web page, while the purchase and service texts start a call. Changing those texts
 * in the layout therefore changes where taps lead.
 */
package com.jallalor.cly.module.main.setting.about.aboutapp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.BaseFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.common.utils.SystemUtils;

public class AboutAppFragment extends BaseFragment<IAboutAppContract.IPresenter> implements IAboutAppContract.IView {


    @BindView(R.id.textView_about_officalwebreal)
    TextView mTextViewJbt;
    @BindView(R.id.textView_about_buy)
    TextView mTextViewBuy;
    @BindView(R.id.textView_about_service)
    TextView mTextViewService;
    @BindView(R.id.textView_about_version)
    TextView mTextViewVersion;

    @Override
    public IAboutAppContract.IPresenter providerPresenter() {
        return new AboutAppPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mvpfragment_aboutapp,null,false);
    }

    @Override
    public CharSequence getTitle() {
        return "关于车里眼2";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The version name is read from the installed app each time the view is created, so it
        // matches the running build.
        mTextViewVersion.setText(SystemUtils.getAppVersionName(getContext()));
    }

    @OnClick({R.id.textView_about_officalwebreal, R.id.textView_about_buy, R.id.textView_about_service})
    public void onViewClicked(View view) {
        // Each case reads the text shown in the tapped view at click time, so the web address or
        // phone number comes from the layout and not from code.
        switch (view.getId()) {
            case R.id.textView_about_officalwebreal:
                SystemUtils.openWeb(getContext(),mTextViewJbt.getText().toString());
                break;
            case R.id.textView_about_buy:
                SystemUtils.call(getContext(),mTextViewBuy.getText().toString());
                break;
            case R.id.textView_about_service:
                SystemUtils.call(getContext(),mTextViewService.getText().toString());
                break;
        }
    }
}
