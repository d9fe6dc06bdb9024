/*
 * Polls a payment-status service for one order until it reports a final state, and reports the
 * outcome through IPayQueryCallback. payQuery runs the request on a shared pool. On success the
 * state is read: 0 posts another payQuery on mHandler after WAIT_PAY_RESULT_TIME, 1 reports a
 * timeout, 2 reports success and any other value reports a failure. cancelPay stops the polling by
 * setting isCancel and removing the pending retry.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.vin.VinUtils;
import com.jallalor.mds.sdk.vin.bean.RspPayQuery;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

public class PayQueryPresenter {
    /**
     * Delay in milliseconds between polls while the state is 0.
     */
    private static final int WAIT_PAY_RESULT_TIME = 2000;//支付结果等待间隔时间
    /**
     * Static pool sized to the processor count.
     */
    private static final ExecutorService sThreadPool =
            Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
    private final ExecutorService mThreadPool;
    private IPayQueryCallback mCallback;
    private final Handler mHandler;
    private Runnable mRunnable;
    /**
     * Checked only when a delayed retry fires; payQuery clears it, so a new query after cancelPay
     * polls again.
     */
    private boolean isCancel = false;
    private Gson mGson;

    public PayQueryPresenter(IPayQueryCallback mCallback) {
        this.mCallback = mCallback;
        // All presenters share one pool, which is never shut down here.
        mThreadPool = sThreadPool;
        // The no-argument Handler binds to the Looper of the constructing thread, so retries are
        // posted there.
        mHandler = new Handler();
    }


    public void payQuery(final String orderNo) {
        isCancel = false;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                VinUtils.payQuery(orderNo, new BaseOkHttpCallback<RspPayQuery>() {
                    @Override
                    public void onRequestFailure(Request request, IOException e) {
                        // Nothing is rescheduled on a failure, an error or a token error, so
                        // polling ends here.
                        mCallback.onPayQueryFailure("查询支付失败");
                    }

                    @Override
                    public void onSuccess(Response response, RspPayQuery rspPayQuery) {
                        String reportUrl = rspPayQuery.getReportUrl();
                        Log.e("TAG", "state :" + rspPayQuery.getState()); //支付状态 1 超时   0 处理中  2 成功   3失败
                        Log.e("TAG", "reportUrl :" + reportUrl); //pdf get url
                        handlePayStatusResult(orderNo, rspPayQuery);
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        mCallback.onPayQueryFailure("查询支付错误");
                    }

                    @Override
                    public void onTokenError(Response response, int errorCode) {
                        mCallback.onPayQueryFailure("Token错误");
                    }

                    @Override
                    public boolean onRequestBefore(Request request) {
                        return true;
                    }

                    @Override
                    public void onRequestComplete(Response response) {

                    }
                });
            }
        });
    }

    //取消支付查询
    public void cancelPay() {
        isCancel = true;
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    /**
     * 根据支付结果做相应处理
     */
    private void handlePayStatusResult(final String orderNo, final RspPayQuery rspPayQuery) {
        int state = rspPayQuery.getState();
        Log.e("TAG","支付状态 : " + state);
        switch (state){
            case 0:
                // mRunnable is replaced on each poll, so cancelPay removes only the latest pending
                // retry.
                mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if(!isCancel) {
                            payQuery(orderNo);
                        }
                    }
                };
                mHandler.postDelayed(mRunnable,WAIT_PAY_RESULT_TIME);
                break;
            case 1:
                cancelPay();//关闭定时查询
                mCallback.onPayQueryTimeOut();
                break;
            case 2:
                cancelPay();//关闭定时查询
                mCallback.onPayQuerySuccess(rspPayQuery);
                break;
            // State 3 or any unknown value reports a failure; no retry is posted, so polling
            // stops.
            default:
                mCallback.onPayQueryFailure("支付错误");
                break;
        }
    }

}
