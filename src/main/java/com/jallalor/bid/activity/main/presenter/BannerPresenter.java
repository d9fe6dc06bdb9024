/*
 * Presenter for the start-banner screen that passes two requests to its model and relays each
 * outcome to the view. getStartBanner sends the caller's params and, if a view is still attached,
 * reports either the advertisement response or the error message. reSignInCheck asks the model to
 * re-sign in and reports the outcome through a single view callback that takes a boolean.
 */
package com.jallalor.bid.activity.main.presenter;

import com.jallalor.bid.activity.main.model.BannerModel;
import com.jallalor.bid.activity.main.view.BannerView;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BannerPresenter extends BasePresenter<BannerView, BannerModel> {


    public BannerPresenter(BannerView mView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(mView, lifecycleSubject);
    }

    @Override
    public BannerModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // The model gets the lifecycle subject that this method receives.
        return new BannerModel(lifecycleSubject);
    }

    public void getStartBanner(WeakHashMap<String, Object> params) {
        mModel.getStartBanner(params, new ModelCallBack<AdvertisementStartPageResponse>() {
            @Override
            public void onSuccess(AdvertisementStartPageResponse advertisementStartPageResponse) {
                if (mView != null) {
                    mView.addlicenseInfosResultSuccess(advertisementStartPageResponse);
                }
            }

            @Override
            public void onErrors(String errorType, String errorMsg) {
                if (mView != null) {
                    mView.addlicenseInfosResultFail(errorMsg);
                }
            }
        });

    }

    public void reSignInCheck() {
        mModel.reSignIn(new ModelCallBack<TokenUpdateResponse>() {
            @Override
            public void onSuccess(TokenUpdateResponse response) {
                // Success reports true with the response's result code. Failure reports false and
                // passes errorType as the message, not errorMsg.
                mView.reSignInCheckResult(true, response.getResult_code());
            }

            @Override
            public void onErrors(String errorType, String errorMsg) {
                mView.reSignInCheckResult(false, errorType);
            }
        });
    }

}
