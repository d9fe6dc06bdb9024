/*
 * Lets a user who has just signed in either set a password or skip straight to the main screen.
 * setPwdClick validates the typed text, then MD5-hashes and AES-encrypts it into a parameter map.
 * It hands that map to the presenter and shows a loading indicator. The presenter answers through
 * setTrafficPermitPwdSuccess or setTrafficPermitPwdFail, and both hide the loading indicator. Back
 * and skip both end in MainActivity, but back goes there only after a confirmation dialog.
 */
package com.jallalor.bid.activity.sign.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.BuildConfig;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.MainActivity;
import com.jallalor.bid.activity.sign.presenter.LoginTrafficPermitPwdSetPresenter;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.nordavo.standard.cryptography.Constant;
import com.nordavo.standard.cryptography.Encryptor;

import java.util.WeakHashMap;

/**
 * 登录行驶证设置密码
 */
public class LoginTrafficPermitPwdSetActivity extends BaseMVPActivity<LoginTrafficPermitPwdSetPresenter> implements LoginTrafficPermitPwdSetView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.etNameTrafficPermitSet)
    EditText etNameTrafficPermitSet;

    @Override
    protected LoginTrafficPermitPwdSetPresenter createPresenter() {
        return new LoginTrafficPermitPwdSetPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_traffic_permit_pwd_set);
        // ButterKnife.bind must run after setContentView so the views exist, and before initUI,
        // which dereferences mTvTitle and mTvRight.
        ButterKnife.bind(this);
        initUI();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initUI() {
        mTvTitle.setText(getString(R.string.title_traffic_permit));
        mTvRight.setText("跳过");
    }

    @Override
    public String getTrafficPermitPwd() {
        // Returns the raw, untrimmed text and reads it fresh on every call, which setPwdClick does
        // several times.
        return etNameTrafficPermitSet.getText().toString();
    }

    @Override
    public void setTrafficPermitPwdSuccess(boolean isSuccess) {
        hideLoading();
        // isSuccess is ignored, so any success callback opens the main screen and finishes this
        // one, removing it from the back stack.
        AppActivityManager.getInstance().goTo(activity, MainActivity.class);
        finish();
    }

    @Override
    public void setTrafficPermitPwdFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        onBackPressed();
    }

    /**
     * 跳过设置密码
     */
    @OnClick(R.id.tv_right)
    public void skipSetPwdClick() {
        AppActivityManager.getInstance().goTo(activity, MainActivity.class);
        finish();
    }

    /**
     * 设置密码
     */
    @OnClick(R.id.btnSetPwd)
    public void setPwdClick() {
        if (TextUtils.isEmpty(getTrafficPermitPwd())) {
            showToast("密码不能为空");
            return;
        }
        // The checks run in order: "abc12" (5 chars) passes the empty check but stops here, while
        // "abc123" (6 chars) goes on to isPassword.
        if (getTrafficPermitPwd().length() < 6 || getTrafficPermitPwd().length() > 18) {
            showToast("请输入6-18位字符密码");
            return;
        }
        if (!NumberUtils.isPassword(getTrafficPermitPwd())) {
            showToast("必须是6-18个英文字母、数字或符号（除空格），且字母、数字和符号至少包含两种");
            return;
        }
        /**
         * 请求参数拼接
         */
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("SERVICE", "99"); // 在网络请求时，判断是哪个接口发送
        params.put("ACCESSTOKEN", SharedFileUtils.getToken());
        //AES加密
        params.put("PASSWORD", Encryptor.AES.encrypt(Encryptor.MD5.encrypt(getTrafficPermitPwd(), false), "AES_KEY_PLACEHOLDER", "AES_SALT_PLACEHOLDER", BuildConfig.AES_PARAMETER, Constant.AES.KEY_ITERATION_COUNT));
        mvpPresenter.setTrafficPermitPwd(params);
        // The loading indicator appears only after the request has been handed off, and it is
        // cleared by whichever presenter callback fires.
        showLoading("");
    }

    @Override
    public void onBackPressed() {//弹出框
        // Back never finishes the activity directly; only the right button leaves, and it goes
        // through the same path as skip.
        CommDialogHelper.builder()
                .withTitleWords("提示")
                .withNoticeWords("您还未设置密码,是否进入首页")
                .withLeftWords("设置密码")
                .withRightWords("进入首页")
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {

                    @Override
                    public void onRightClick() {//进入首页
                        skipSetPwdClick();
                    }
                }).build().showDialog(activity);
    }
}
