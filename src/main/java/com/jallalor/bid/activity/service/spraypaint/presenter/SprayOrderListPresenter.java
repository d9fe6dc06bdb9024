/*
 * Connects the order list view to SprayOrderListModel for five actions: details, paged listing,
 * cancel, delete and reschedule. Each method hands the model a ModelCallBack that does nothing
 * when mView is null. Otherwise it calls the matching view success or failure method and passes on
 * only the error message. The list call uses the page number to tell a refresh from an appended
 * page. The cancel, delete and reschedule callbacks report back the orderNum (and newTime) they
 * were called with, because the model returns only a BaseBean.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.bid.activity.service.spraypaint.model.SprayOrderListModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayOrderListView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import retrofit2.http.Query;

public class SprayOrderListPresenter extends BasePresenter<SprayOrderListView, SprayOrderListModel> {
    public SprayOrderListPresenter(SprayOrderListView iBaseView, PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(iBaseView, lifeModel);
    }

    @Override
    public SprayOrderListModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        return new SprayOrderListModel(lifeModel);
    }

    public void metalOrderDetails(@Query("userName") @NonNull String userName,
                                  @Query("orderNum") @NonNull String orderNum) {
        mModel.metalOrderDetails(userName, orderNum, new ModelCallBack<MetalOrderDetailsResp>() {
            @Override
            public void onSuccess(MetalOrderDetailsResp orderDetailsResp) {
                if (mView != null) {
                    // Only the order info taken from the response reaches the view, not the whole
                    // response.
                    mView.onOrderDetailSuccess(orderDetailsResp.getOrderInfo());
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.onOrderDetailFailed(message);
                }
            }
        });
    }

    /**
     * page is final so the anonymous callback can still read it when the response arrives.
     */
    public void metalOrderList(@Query("userName") @NonNull String userName,
                               @Query("state") @Nullable String state,
                               @Query("page") @Nullable final int page,
                               @Query("pageSize") @Nullable int pageSize) {
        mModel.metalOrderList(userName, state, page, pageSize, new ModelCallBack<MetalOrderListResp>() {
            @Override
            public void onSuccess(MetalOrderListResp orderListResp) {
                if (mView != null) {
                    // Page 1 means the first page, so the list goes to onRefreshData. Any other
                    // value, for example page 3, goes to onLoadMoreData. Errors below follow the
                    // same split.
                    if (page == 1) {
                        mView.onRefreshData(orderListResp.getOrderList());
                    } else {
                        mView.onLoadMoreData(orderListResp.getOrderList());
                    }
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    if (page == 1) {
                        mView.onRefreshError(message);
                    } else {
                        mView.onLoadMoreError(message);
                    }

                }
            }
        });
    }

    /**
     * orderNum is final so the success callback can name the cancelled order. The reason string is
     * only sent and never shown back.
     */
    public void metalOrderCancel(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull final String orderNum,
                                 @Query("reason") @NonNull String reason) {
        mModel.metalOrderCancel(userName, orderNum, reason, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null) {
                    mView.onMetalCancelSuccess(orderNum);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.onMetalCancelFailed(message);
                }
            }
        });
    }

    /**
     * On success the view gets back the same orderNum passed in here, which lets it match the
     * result to an order.
     */
    public void metalOrderDelete(@Query("userName") @NonNull String userName,
                                 @Query("orderNum") @NonNull final String orderNum) {
        mModel.metalOrderDelete(userName, orderNum, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null) {
                    mView.onMetalDeleteSuccess(orderNum);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.onMetalDeleteFailed(message);
                }
            }
        });
    }

    /**
     * orderNum and newTime are both final, so onMetalRescheduleSuccess receives the values the
     * caller sent, not values read from the response.
     */
    public void metalReschedule(@Query("userName") @NonNull String userName,
                                @Query("orderNum") @NonNull final String orderNum,
                                @Query("newTime") @NonNull final String newTime) {
        mModel.metalReschedule(userName, orderNum, newTime, new ModelCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                if (mView != null) {
                    mView.onMetalRescheduleSuccess(orderNum, newTime);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.onMetalRescheduleFailed(message);
                }

            }
        });
    }


}
