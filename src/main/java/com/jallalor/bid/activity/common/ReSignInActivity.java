/*
 * Prompt shown when this device's login has been replaced by a login on another device. Opening it
 * clears the stored token. The user must then pick sign in again or exit, because the back key is
 * disabled.
 */
package com.jallalor.bid.activity.common;

import android.os.Bundle;
import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.sign.view.SignInActivity;
import com.jallalor.bid.base.BaseActivity;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.evenbus.EvenTag;

import de.greenrobot.event.EventBus;

/**
 * 重新登录提示页：账号在其他设备登录（服务器返回 2222）时由主界面打开。
 * 本机的登录凭证已失效，清除token后可重新登录，或退出应用。
 */
public class ReSignInActivity extends BaseActivity {

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_re_sign_in);
        //本机token已被其他设备的登录顶掉
        SharedFileUtils.setToken("");
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.btnReSignIn).setOnClickListener(this);
        findViewById(R.id.btnReSignInExit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnReSignIn://重新登录
                // The sign-in page is started before this prompt closes, so the app never sits
                // with no screen while the switch happens.
                SignInActivity.launch(activity, true);
                finish();
                break;
            case R.id.btnReSignInExit://退出应用
                finish();
                // Subscribers listening for the "ExistApp" tag handle the actual exit. This page
                // only closes itself before posting.
                EventBus.getDefault().post(EvenTag.build("ExistApp", null));
                break;
        }
    }

    /**
     * 返回键不关闭提示，必须选择重新登录或退出
     */
    @Override
    public void onBackPressed() {
    }
}
