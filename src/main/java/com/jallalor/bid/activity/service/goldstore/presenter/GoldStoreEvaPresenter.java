/*
 * Connects GoldStoreEvaView to GoldStoreEvaModule. Each presenter method passes the view's request
 * map to the module and maps the module's callback onto a view method. Results are dropped when
 * mView is null at callback time. Comment errors are split into an "empty" case and a message
 * case.
 */
package com.jallalor.bid.activity.service.goldstore.presenter;

import com.jallalor.bid.activity.service.goldstore.module.GoldStoreEvaModule;
import com.jallalor.bid.activity.service.goldstore.view.GoldStoreEvaView;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class GoldStoreEvaPresenter extends BasePresenter<GoldStoreEvaView, GoldStoreEvaModule> {
    public GoldStoreEvaPresenter(GoldStoreEvaView iView, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(iView, lifecycleSubject);
    }

    @Override
    public GoldStoreEvaModule createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        // The module is built on the same lifecycle subject the presenter was constructed with.
        return new GoldStoreEvaModule(lifecycleSubject);
    }

    /**
     * 获取商家下的评论
     *
     * @param map
     */


    public void getShopEva(WeakHashMap<String, Object> map) {

        // On success the view gets true, an empty message and the raw response; the view checks
        // the list itself.
        mModel.getShopEva(map, new ModelCallBack<CommentEvaListResponse>() {
            @Override
            public void onSuccess(CommentEvaListResponse response) {

                if (mView != null)

                    mView.getShopEvaResultInfo(true, "", response);


            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {

                if (mView != null) {

                    // Only error code "24001" goes to getShopEvaResultEmpty, which shows no
                    // message. Any other code reaches getShopEvaResultInfo with false, the error
                    // text and a null response.
                    if (errorCode.equals("24001")) {

                        mView.getShopEvaResultEmpty();

                    } else {

                        mView.getShopEvaResultInfo(false, errorMsg, null);

                    }
                }

            }

        });

    }


    /**
     * 获取商家的具体信息
     *
     * @param map
     */
    public void getBusinessInfo(WeakHashMap<String, Object> map) {

        // Both outcomes go through one view method: (true, "", info) on success, or (false,
        // errorMsg, null) on error.
        mModel.getBusinessInfo(map, new ModelCallBack<BusinessInfo>() {

            @Override
            public void onSuccess(BusinessInfo response) {

                if (mView != null) mView.getBusinessInfoResult(true, "", response);

            }

            @Override
            public void onErrors(String errorCode, String errorMsg) {

                if (mView != null) mView.getBusinessInfoResult(false, errorMsg, null);

            }

        });

    }
}
