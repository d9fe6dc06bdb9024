/*
 * Validates the username and password typed into the login view and posts them with the customer
 * number, service number and an optional hardware code. On result code "0000", loginSuccess first
 * stores the guid, cipher code, the user record, the credentials, the remember-password choice,
 * the VCI list and the vehicle authorization data. Only then is the view told of success, so it
 * can read the stored values. Other result codes go to HttpRespondCode, and a token error asks the
 * view to log in again.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothConnect;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.LoginBean;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.request.DialogOkhttpCallback;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.user.view.ILoginView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class LoginPresenter extends BasePresenter implements ILoginPresenter {

    private ILoginView mLoginView;
    private SharedFileUtils mSharedFileUtils;
    private LoginUser mLoginUser;

    public LoginPresenter(Context context, ILoginView loginView) {
        mContext = context;
        mLoginView = loginView;
        mSharedFileUtils = mLoginView.getSharedFileUtils();
        mLoginUser = new LoginUser();
    }


    @Override
    public void login(String url, String customerno, int serviceno, String hardwarecode) {
        String account = mLoginView.getUserName();
        String psw = mLoginView.getPassword();
        // Both fields must be at least 6 characters long. The username is checked first, so only
        // one toast appears per attempt.
        if (TextUtils.isEmpty(account) || account.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_username, 0);
            return;
        }
        if (TextUtils.isEmpty(psw) || psw.length() < 6) {
            ToastUtils.show(mContext, R.string.hint_register_password, 0);
            return;
        }
        Map<String, Object> map = new HashMap<>(2);
        map.put("customerno", customerno);
        map.put("username", account);
        map.put("password", psw);
        map.put("serviceno", serviceno);
        if (!TextUtils.isEmpty(hardwarecode)) {
            map.put("hardwarecode", hardwarecode);
        }
        // Unlike the other presenters, login uses POST. The progress indicator is supplied by the
        // view.
        mOkHttpRequest.post(url, map, new DialogOkhttpCallback<LoginBean>(mLoginView.getActivity(), mLoginView.getHttpRequestProgress()) {
            @Override
            public void onSuccess(Response response, LoginBean loginBean) {
                String respond = loginBean.getResultcode();
                if (respond.equals("0000")) {//处理登录成功
                    // Storing the data before notifying the view matters, because later requests
                    // such as the VCI authorization call read the guid saved here.
                    loginSuccess(loginBean);
                    mLoginView.loginSuccess(loginBean.getResultcode(), loginBean);
                } else {
                    HttpRespondCode.handleRespond(mContext, respond);
                }
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                // Only the base class handling runs, and the view gets no extra callback on a
                // transport failure.
                super.onRequestFailure(request, e);

            }

            @Override
            public void onTokenError(Response response, int errcode) {
                super.onTokenError(response, errcode);
                mLoginView.loginAgain();
            }
        });
    }


    /**
     * 登录成功
     *
     * @param loginBean
     */
    private void loginSuccess(LoginBean loginBean) {

        mSharedFileUtils.setGuid(loginBean.getGuid());
        mSharedFileUtils.setCipherCode(loginBean.getCiphercode());

        mSharedFileUtils.saveLoginUser(GsonUtils.toJsonStr(loginBean));
        mSharedFileUtils.setLoginUserName(loginBean.getUsername());
        mSharedFileUtils.setLoginPassword(loginBean.getPassword());

        // The state of the view's remember-password check box is saved together with the
        // credentials.
        mSharedFileUtils.setRememberPasswordStatus(mLoginView.getCheckStatus());

        mSharedFileUtils.setVciCount(loginBean.getVcicount());
        // Either an empty VCI list or a VCI count of zero stores an empty string instead of a JSON
        // array.
        if (loginBean.getVcilist().size() == 0 || loginBean.getVcicount() == 0) {
            mSharedFileUtils.saveUserBandVciList("");
        } else {
            mSharedFileUtils.saveUserBandVciList(GsonUtils.toJsonStr(loginBean.getVcilist()));
        }

        // Login replaces the stored authorization data completely, whereas
        // GetVciVehicleAuthorPresenter later merges into this same store entry by entry, keyed by
        // vcisn.
        String vci_author_data = GsonUtils.toJsonStr(loginBean.getData());
        mSharedFileUtils.saveVciVehicleAuthorData(vci_author_data);

        // Asks the Bluetooth service for a delayed automatic connection once all login data has
        // been stored.
        BluetoothConnect.getInstance().getBluetoothService().setAutoConnectDelayed();
    }

}
