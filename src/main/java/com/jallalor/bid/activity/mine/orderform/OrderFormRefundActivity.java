/*
 * Displays the refund progress for an order, using four string extras: the order state, the
 * reason, the refund time and the refund state. The refund state is mapped by LogicUtils to the
 * status text, colour and icon. The order state picks the explanation text and whether the time
 * and reason rows are labelled as a cancellation or as a refusal. It also contains the same
 * cancel-order request and result-1003 finish as OrderFormCancleActivity.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.utils.LogicUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.subscriber.HttpSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrderFormRefundActivity extends BaseWashActivity {
    /**
     * etCancleReasonOFC is a plain TextView here and only displays the reason; tvTime and tvReason
     * are the row labels that change with the order state.
     */
    private TextView etCancleReasonOFC, tvRefundState, tvRefundStateExplain, tvRefundTime, tvTime, tvReason;
    private ImageView ivRefundIcon;
    private String reason, refundTime, refundState, orderState;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_form_refund);
        initView();
    }

    private void initView() {
        setBAMainTainTitle(getString(R.string.order_pay_state_refund_progress));
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();
        tvRefundTime = (TextView) this.findViewById(R.id.tvRefundTime);
        etCancleReasonOFC = (TextView) this.findViewById(R.id.etCancleReasonOFC);
        tvRefundStateExplain = (TextView) this.findViewById(R.id.tvRefundStateExplain);
        tvRefundState = (TextView) this.findViewById(R.id.tvRefundState);
        ivRefundIcon = (ImageView) this.findViewById(R.id.ivRefundIcon);
        tvTime = (TextView) this.findViewById(R.id.tvTime);
        tvReason = (TextView) this.findViewById(R.id.tvReason);

        // Assumes the intent has extras. orderState must also be non-null, because the switch on a
        // String below throws NullPointerException on null.
        orderState = getIntent().getExtras().getString("orderState");
        reason = getIntent().getExtras().getString("reason");
        refundTime = getIntent().getExtras().getString("refundTime");
        refundState = getIntent().getExtras().getString("refundState");

        etCancleReasonOFC.setText(reason);
        tvRefundTime.setText(refundTime);
        // All three refund-state views come from the same refundState string, so the text, colour
        // and icon always describe the same state.
        tvRefundState.setText(LogicUtils.getRefundStateContent(context, refundState));
        tvRefundState.setTextColor(LogicUtils.getRefundStateColor(context, refundState));
        ivRefundIcon.setImageResource(LogicUtils.getRefundStateBitmap(context, refundState));
        // "5", "6" and "7" get order_refund_explain2 with cancellation-time and
        // cancellation-reason labels; "8" and "9" get order_refund_explain with refusal labels.
        // Any other state, including "10", leaves these three views as the layout defines them.
        switch (orderState) {
            case "5":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain2));
                tvTime.setText("订单取消时间");
                tvReason.setText("取消理由");
                break;
            case "6":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain2));
                tvTime.setText("订单取消时间");
                tvReason.setText("取消理由");
                break;
            case "7":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain2));
                tvTime.setText("订单取消时间");
                tvReason.setText("取消理由");
                break;
            case "8":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain));
                tvTime.setText("订单拒接时间");
                tvReason.setText("拒接理由");
                break;
            case "9":
                tvRefundStateExplain.setText(getResources().getString(R.string.order_refund_explain));
                tvTime.setText("订单拒接时间");
                tvReason.setText("拒接理由");
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.linearMaintainBack:
                this.onBackPressed();
                break;
        }
    }

    /**
     * Sends the cancel request for oid with the given reason, on the IO scheduler, and handles the
     * result on the main thread. A result of "10000" shows the success toast and finishes with
     * code 1003.
     */
    public void getCancleOrderForm(String oid, String cancelReason, final int position) {
        getModel().cancleOrderForm(oid, cancelReason).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<BaseBean>(this, context.getString(R.string.order_pay_detail_cancle_request)) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(BaseBean model) {
                super.onNext(model);
                if ("10000".equals(model.getResult())) {
                    ToastView.setToast(context, context.getString(R.string.toast_cancle_order_form_success));
                    gotoSuccessOrderForm();
                }
            }
        });
    }

    /**
     * Returns code 1003 with a result Intent to the caller and closes this screen.
     */
    private void gotoSuccessOrderForm() {
        setResult(1003, new Intent(context, OrderDetailActivity.class));
        finish();
    }
}
