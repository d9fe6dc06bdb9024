/*
 * Presenter for the wash service home page, loading the shop list and the bulletin board through
 * WashServiceModule. It sends each result to WashServiceView as a flag, a message and the data.
 * The maintenance info request that WashServiceModule also offers is not called from this class.
 */
package com.jallalor.bid.activity.service.wash.presenter;

import com.jallalor.bid.activity.service.wash.WashServiceView;
import com.jallalor.bid.activity.service.wash.module.WashServiceModule;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.WeakHashMap;

public class WashServicePresenter extends BasePresenter<WashServiceView, WashServiceModule> {
    public WashServicePresenter(WashServiceView baseView, PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        super(baseView, publishSubject);
    }

    /**
     * Supplies this presenter's model, built with the same lifecycle subject the presenter
     * received.
     */
    @Override
    public WashServiceModule createModel(PublishSubject<ActivityLifeCycleEvent> publishSubject) {
        return new WashServiceModule(publishSubject);
    }

    /**
     * 获取洗车商家列表
     * @param params
     */
    public void getWashServiceShops(WeakHashMap<String, Object> params) {
        mModel.getWashServiceShops(params, new ModelCallBack<List<WashShopListBean.BusinessListBean>>() {
            @Override
            public void onSuccess(List<WashShopListBean.BusinessListBean> result) {
                if (mView != null) {
                    // WashServiceModule turns a missing list into an error, so the list given here
                    // is non-null; on failure the view gets null instead.
                    mView.getWashServiceShopsResult(true,"", result);
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    mView.getWashServiceShopsResult(false, msg, null);
                }
            }
        });
    }

    /**
     * 获取洗车服务公告
     * @param params
     */
    public void getBulletinBoard(WeakHashMap<String, Object> params) {
        mModel.getBulletinBoard(params, new ModelCallBack<GetBulletinBoardResponse>() {
            @Override
            public void onSuccess(GetBulletinBoardResponse result) {
                if (mView != null) {
                    // WashServiceModule already requires isOk before calling onSuccess; the else
                    // branch here passes true together with the response message and a null
                    // result.
                    if (result.isOk()) {
                        mView.getBulletinBoardResult(true, "", result);
                    } else {
                        mView.getBulletinBoardResult(true, result.getMessage(), null);
                    }
                }
            }

            @Override
            public void onErrors(String errorCode, String msg) {
                if (mView != null) {
                    // Transport or server failure sends false, the error message and a null
                    // result.
                    mView.getBulletinBoardResult(false, msg, null);
                }
            }
        });
    }
}
