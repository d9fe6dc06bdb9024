/*
 * Requests a verification code for either a phone number or a username and runs a 60-second
 * countdown on the request button. A Timer thread posts message 1 once a second, and the handler
 * updates the button on the thread that created the presenter. The countdown starts before the
 * request is sent. A non-success result code, a token error or a transport failure calls
 * cancelCountAndReset, which stops the timer and re-enables the button. The button reference is
 * taken from the view once, in the constructor.
 */
package com.jallalor.mds.sdk.user.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;
import com.jallalor.mds.sdk.common.utils.ToastUtils;
import com.jallalor.mds.sdk.httpbean.IdentifyCode;
import com.jallalor.mds.sdk.okhttp.request.HttpRespondCode;
import com.jallalor.mds.sdk.okhttp.request.SimpleOkHttpCallback;
import com.jallalor.mds.sdk.user.view.IGetIdentifyCodeView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;
import okhttp3.Response;

public class GetIdentifyCodePresenter extends BasePresenter implements IGetIdentifyCodePresenter {

    private IGetIdentifyCodeView mView;

    public GetIdentifyCodePresenter(IGetIdentifyCodeView view) {
        mView = view;
        mGetIdentifyCodeBtn = mView.getIdentifyCodeBtn();
    }

    private int mTimerCount = 60;
    private Timer mTimer;
    private TimerTask mTimerTask;

    private Button mGetIdentifyCodeBtn;

    /**
     * The handler is bound to the looper of the thread that constructs the presenter, and the
     * TimerTask only sends it a message, so the button is touched only on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Worked example: startCount sets 60 and the first tick arrives at once, giving 59
                // and showing "59s". The tick at about 59 seconds brings the count to 0, restores
                // the text, cancels the timer and re-enables the button.
                mTimerCount--;
                if (mTimerCount > 0) {
                    mGetIdentifyCodeBtn.setText(mTimerCount + "s");
                } else {
                    mGetIdentifyCodeBtn.setText("重新获取");
                    mTimer.cancel();
                    mGetIdentifyCodeBtn.setEnabled(true);
                }
            }

        }
    };

    @Override
    public void getIdentifyCode(String url, String customerno, int serviceno, String hardwarecode) {
        String param = mView.getIdentifyCodeParam();
        int type = mView.getGetIdentifyCodeParamType();
        // The capacity of 2 is only a hint, and the map grows to hold up to five entries.
        Map<String, Object> map = new HashMap<>(2);
        if (type == 0) {
            if (!PhoneNumUtils.isMobilePhone(param)) {
                ToastUtils.show(mView.getActivity(), R.string.input_phone_num_is_unvalid, 0);
                return;
            }
            map.put("telno", param);
        } else {
            if (TextUtils.isEmpty(param) || param.length() < 6) {
                ToastUtils.show(mView.getActivity(), R.string.hint_register_username, 0);
                return;
            }
            map.put("username", param);
        }
        map.put("customerno", customerno);
        map.put("serviceno", serviceno);
        // The hardware code is sent only when it is non-empty.
        if (!TextUtils.isEmpty(hardwarecode)) {
            map.put("hardwarecode", hardwarecode);
        }
        // The countdown starts before the request, so the button stays disabled while the call is
        // in flight.
        startCount();
        mOkHttpRequest.get(url, map, new SimpleOkHttpCallback<IdentifyCode>(mView.getActivity()) {
            @Override
            public void onSuccess(Response response, IdentifyCode identifyCode) {
                String respond = identifyCode.getResultcode();
                // Only "0000" counts as success. On success the countdown keeps running, so the
                // user must wait it out before asking again.
                if (respond.equals("0000")) {
                    mView.getIdentifyCodeResult(identifyCode);
                } else {
                    HttpRespondCode.handleRespond(mView.getActivity(), respond);
                    cancelCountAndReset();
                }
            }

            @Override
            public void onTokenError(Response response, int errcode) {
                super.onTokenError(response, errcode);
                mView.loginAgain();
                cancelCountAndReset();
            }

            @Override
            public void onRequestFailure(Request request, IOException e) {
                super.onRequestFailure(request, e);
                cancelCountAndReset();
            }
        });
    }

    /**
     * 60秒结束获取验证码功能后 恢复原始状态
     */
    @Override
    public void cancelCountAndReset() {
        // Before the first startCount, mTimer is null and this does nothing. Afterwards mTimer
        // stays set, so repeated calls just cancel again and reset the button.
        if (mTimer != null) {
            mTimer.cancel();
            // Drops ticks that are already queued, so that a late tick cannot overwrite the reset
            // text or keep counting.
            handler.removeMessages(1);
            mGetIdentifyCodeBtn.setEnabled(true);
            mGetIdentifyCodeBtn.setText("获取验证码");
        }
    }


    /**
     * 开始获取验证码的倒计时
     */
    public void startCount() {
        mTimerCount = 60;
        // Each call creates a fresh Timer and task, because a cancelled Timer cannot be scheduled
        // again.
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        mGetIdentifyCodeBtn.setEnabled(false);
        // A delay of 0 and a period of 1000 ms give an immediate first tick and one tick per
        // second after that.
        mTimer.schedule(mTimerTask, 0, 1000);
    }


}
