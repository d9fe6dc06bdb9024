/*
 * Drives four SetHomeModule requests for the settings home screen and reports each result to its
 * own SetHomeView method. Each success path passes an isOk-based flag, the reply's message and the
 * reply itself. Each error path passes false, the error message and a null reply. Each view call
 * is guarded by a null check on mView. The four requests are independent, so their results can
 * arrive in any order.
 */
package com.jallalor.bid.activity.set.presenter;

import com.jallalor.bid.activity.set.module.SetHomeModule;
import com.jallalor.bid.activity.set.view.SetHomeView;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

/**
 * <pre>
 * Description: 设置首页
 * <pre>
 */

public class SetHomePresenter extends BasePresenter<SetHomeView, SetHomeModule> {

    public SetHomePresenter(SetHomeView view, PublishSubject<ActivityLifeCycleEvent> subject) {
        super(view, subject);
    }

    @Override
    public SetHomeModule createModel(PublishSubject<ActivityLifeCycleEvent> subject) {
        // The lifecycle subject reaches SetHomeModule and from there BaseModel.
        return new SetHomeModule(subject);
    }

    // 获取自动投标设置值信息
    public void getAutoSetBidding(WeakHashMap<String, Object> params) {
        mModel.getAutoSetBidding(params, new ModelCallBack<GetAutoBiddingSettingResponse>() {
            @Override
            public void onSuccess(GetAutoBiddingSettingResponse statusResposne) {
                if (mView != null) {
                    // A reply that is not ok is still passed through, so the view receives both
                    // the flag and any data the server returned.
                    if (statusResposne.isOk())
                        mView.getAutoSetBiddingResult(true, statusResposne.getMessage(), statusResposne);
                    else
                        mView.getAutoSetBiddingResult(false, statusResposne.getMessage(), statusResposne);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // The error code is discarded; the view must treat a null third argument as having
                // no data.
                if (mView != null)
                    mView.getAutoSetBiddingResult(false, message, null);
            }
        });
    }


    //  点击投标后，将参数传输给服务端
    public void setAutoSetBidding(WeakHashMap<String, Object> params) {
        // Results go to setAutoSetBiddingResult, not a get-named method, so the view can tell a
        // save apart from a load.
        mModel.setAutoSetBidding(params, new ModelCallBack<ClyUserPullSettingsResponse>() {
            @Override
            public void onSuccess(ClyUserPullSettingsResponse statusResposne) {
                if (mView != null) {
                    if (statusResposne.isOk())
                        mView.setAutoSetBiddingResult(true, statusResposne.getMessage(), statusResposne);
                    else
                        mView.setAutoSetBiddingResult(false, statusResposne.getMessage(), statusResposne);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // Same convention as the read: false, the error message and a null reply.
                if (mView != null)
                    mView.setAutoSetBiddingResult(false, message, null);

            }
        });

    }

    /**
     *@describe 获取当前本地油价
     *
     */
    public void getOilPrice(WeakHashMap<String, Object> params) {
        mModel.getOilPrice(params, new ModelCallBack<OilPrice>() {
            @Override
            public void onSuccess(OilPrice statusResposne) {
                if (mView != null) {
                    // Only this method checks the reply for null before calling isOk; the other
                    // three call isOk directly.
                    if (statusResposne != null && statusResposne.isOk()) {
                        mView.getOilPriceResult(true, statusResposne.getMessage(), statusResposne);
                    } else {
                        mView.getOilPriceResult(false, statusResposne.getMessage(), statusResposne);
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // The error path mirrors the others: false, the message and null.
                if (mView != null)
                    mView.getOilPriceResult(false, message, null);
            }
        });
    }

    // 获取自检实时检测时间
    public void getRealCheckTime(WeakHashMap<String, Object> params) {
        // Reads the value that CheckRealSetPresenter writes through setRealCheckTime and reports
        // it to the view's getRealCheckTime.
        mModel.getRealCheckTime(params, new ModelCallBack<RealCheckTime>() {
            @Override
            public void onSuccess(RealCheckTime statusResposne) {
                if (mView != null) {
                    if (statusResposne.isOk())
                        mView.getRealCheckTime(true, statusResposne.getMessage(), statusResposne);
                    else
                        mView.getRealCheckTime(false, statusResposne.getMessage(), statusResposne);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                // The error code is dropped again, and the reply argument is null.
                if (mView != null)
                    mView.getRealCheckTime(false, message, null);
            }
        });
    }
}
