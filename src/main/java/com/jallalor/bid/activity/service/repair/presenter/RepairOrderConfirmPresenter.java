/*
 * Presenter for an order confirmation screen. It sends an order-confirm request and an
 * order-create request through RepairOrderConfirmModel and passes each response or error to
 * RepairOrderConfirmView, skipping the callback when mView is null. The two requests are
 * independent here: neither callback starts the other, so any order between confirm and create is
 * left to the caller.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import com.jallalor.bid.activity.service.repair.model.RepairOrderConfirmModel;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmView;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class RepairOrderConfirmPresenter extends BasePresenter<RepairOrderConfirmView, RepairOrderConfirmModel> {

  public RepairOrderConfirmPresenter(RepairOrderConfirmView v, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    super(v, lifecycleSubject);
  }

  @Override
  public RepairOrderConfirmModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
    return new RepairOrderConfirmModel(lifecycleSubject);
  }

  /**
   * 订单确认
   */
  public void orderConfim(WeakHashMap<String, Object> params) {
    // Confirmation errors forward both the code and the message to getOrderConfirmResponseErrors.
    mModel.orderConfim(params, new ModelCallBack<OrderConfimResponse>() {
      @Override
      public void onSuccess(OrderConfimResponse orderConfimResponse) {
        if (mView != null) {
          mView.getOrderConfirmResponseSuccess(orderConfimResponse);
        }
      }

      @Override
      public void onErrors(String code, String errMsg) {
        if (mView != null) {
          mView.getOrderConfirmResponseErrors(code, errMsg);
        }
      }
    });
  }

  /**
   * 订单提交
   */
  public void orderCreate(WeakHashMap<String, Object> params) {
    // Unlike orderConfim, a create failure forwards only errMsg, and the error code never reaches
    // the view.
    mModel.orderCreate(params, new ModelCallBack<CreateOrderResponse>() {
      @Override
      public void onSuccess(CreateOrderResponse orderCreateResponse) {
        if (mView != null) {
          mView.orderCommitResponseSuccess(orderCreateResponse);
        }
      }

      @Override
      public void onErrors(String code, String errMsg) {
        if (mView != null) {
          mView.orderCommitResponseErrors(errMsg);
        }
      }
    });
  }
}
