/*
 * Network calls for the start screen: getStartBanner fetches the start-page advertisement, and
 * reSignIn renews the stored access token. Both go through BaseModel.toSubscribe with the
 * lifecycle subject given at construction and report through a ModelCallBack. Token state is read
 * from and written back to SharedFileUtils, so code that reads the token there sees the renewed
 * value after a successful reSignIn.
 */
package com.jallalor.bid.activity.main.model;

import com.jallalor.bid.utils.DeviceUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.retrofit.callback.HttpCallBack;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BannerModel extends BaseModel {
    public BannerModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }

    public void getStartBanner(WeakHashMap<String, Object> params, final ModelCallBack<AdvertisementStartPageResponse> modelCallBack) {
        toSubscribe(API_STORE.getStartBanner(params), new HttpCallBack<AdvertisementStartPageResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                modelCallBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(AdvertisementStartPageResponse startPageResponse) {
                // Every delivered response goes to onSuccess without an isOk check, so callers
                // must inspect the result themselves.
                modelCallBack.onSuccess(startPageResponse);
            }
        });
    }

    /**
     * 重新登录
     *
     * @param modelCallBack
     */
    public void reSignIn(final ModelCallBack<TokenUpdateResponse> modelCallBack) {
        String token = SharedFileUtils.getToken();
        String nickName = SharedFileUtils.getInstance(JBT.getApplicationContext()).getUserName();

        // With no stored token, or with the stored user name equal to this fixed value, no request
        // is made and a locally built TokenUpdateResponse goes to onSuccess at once.
        if (TextUtils.isEmpty(token)||"288320477624025094".equals(nickName)){
            modelCallBack.onSuccess(TokenUpdateResponse.buid());
            return;
        }


        WeakHashMap<String, Object> paramsTokenUpdate = new WeakHashMap<>();
        // SERVICE 101, the current token and the device IMEI form the renewal request.
        paramsTokenUpdate.put("SERVICE", "101");
        paramsTokenUpdate.put("TOKEN", SharedFileUtils.getToken());
        paramsTokenUpdate.put("DEVICEID", DeviceUtils.getIMEI(JBT.getApplicationContext()));
        toSubscribe(API_STORE.reSignIn( paramsTokenUpdate), new HttpCallBack<TokenUpdateResponse>() {
            @Override
            public void onErrors(String errorCode, String message) {
                JbtOkHttpLogger.d(getClass().getSimpleName()+":重登录失败>>>"+ message);
                modelCallBack.onErrors(errorCode, message);
            }

            @Override
            public void onResponse(TokenUpdateResponse responseBody) {
                if (responseBody.isOk()) {
                    JbtOkHttpLogger.d(getClass().getSimpleName()+":重登录成功");
                    // The new token and its validity time are stored before onSuccess, so the
                    // callback already sees them.
                    SharedFileUtils.setToken(responseBody.getAccesstoken());
                    SharedFileUtils.setTokenDuration(responseBody.getAccesstoken_valid_time());
                    modelCallBack.onSuccess(responseBody);
                } else {
                    JbtOkHttpLogger.d(getClass().getSimpleName()+":重登录失败>>>"+ responseBody.getMessage());
                    // A non-ok reply is passed on with its result code and is logged the same way
                    // as a transport failure.
                    modelCallBack.onErrors(responseBody.getResult_code(), responseBody.getMessage());
                }
            }
        });
    }
}
