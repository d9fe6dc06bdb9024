/*
 * Shows the refund progress of one wash order and lets the user resubmit a refused refund.
 * initData picks the icon, colour, status text and notice from the order's refund state, then
 * fills in the time and reason whatever the state. The resubmit button sends a cancel request
 * through the presenter using the displayed reason, and the presenter answers through
 * cancelWashOrderResult, which shows the outcome.
 */
package com.jallalor.bid.activity.service.wash;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.presenter.WashOrderRefundPresenter;
import com.jallalor.cly.sdk.bean.wash.WashOrderBean;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.WeakHashMap;

/**
 * 洗车订单 -- 退款进度。由订单列表和订单详情以 "ORDER_BEAN" 传入订单打开，按退款状态显示进度；
 * 申请被驳回（-10）时可重新申请，成功后以 "orderNum" 带回结果。
 */
public class WashOrderRefundActivity extends BaseMVPActivity<WashOrderRefundPresenter> implements WashOrderRefundView {

    private TextView mTvTitle;
    private TextView mTvRight;
    private TextView mTvRefundProgress;
    private TextView mTvNotice;
    private TextView tvOrderStatus;
    private TextView mTvTime;
    private TextView tvReasonStatic;
    private TextView mTvReason;
    private TextView mTvReApply;

    /**
     * Set once in initData from the intent; cancelWashOrder and cancelWashOrderResult read its
     * order number, so they depend on initData having found it.
     */
    private WashOrderBean orderListBean;

    @Override
    protected WashOrderRefundPresenter createPresenter() {
        return new WashOrderRefundPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_refund);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mTvRefundProgress = (TextView) findViewById(R.id.tvRefundProgress);
        mTvNotice = (TextView) findViewById(R.id.tvNotice);
        tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
        mTvTime = (TextView) findViewById(R.id.tvTime);
        tvReasonStatic = (TextView) findViewById(R.id.tvReasonStatic);
        mTvReason = (TextView) findViewById(R.id.tvReason);
        mTvReApply = (TextView) findViewById(R.id.tvReApply);
        mTvTitle.setText("退款进度");
        // INVISIBLE hides the unused right-hand title text but keeps its space in the title bar.
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setListener() {
        findViewById(R.id.ivMaintainBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvReApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelWashOrder();
            }
        });
    }

    @Override
    public void initData() {
        orderListBean = (WashOrderBean) getIntent().getSerializableExtra("ORDER_BEAN");
        // A missing extra closes the screen, and the return keeps the rest of initData from using
        // a null order.
        if (null == orderListBean) {
            showToast("数据加载异常");
            finish();
            return;
        }
        // Hidden by default, so only the -10 branch below makes it visible.
        mTvReApply.setVisibility(View.GONE);
        Drawable drawable = null;
        // Any other refund state falls through to default: no icon and no progress text, only the
        // time and reason set below.
        switch (orderListBean.getRefundState()) {
            case 20:
                drawable = getResources().getDrawable(R.drawable.order_refund_process);
                mTvRefundProgress.setText("退款中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_ing));
                mTvNotice.setText(getResources().getString(R.string.wash_order_refund_notice1));
                tvOrderStatus.setText("订单取消时间");
                break;
            case -10:
                drawable = getResources().getDrawable(R.drawable.order_refund_fail);
                mTvRefundProgress.setText("申请退款失败");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_faild));
                mTvNotice.setText("您提交的退款申请未通过审核。");
                mTvReApply.setVisibility(View.VISIBLE);
                break;
            case 30:
                drawable = getResources().getDrawable(R.drawable.order_refund_success);
                mTvRefundProgress.setText("退款成功");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_refund_success));
                mTvNotice.setText("您的退款进程已结束，退款已退回到您的支付账号中。");
                break;
            case 10:
                drawable = getResources().getDrawable(R.drawable.order_refund_check);
                mTvRefundProgress.setText("审核中");
                mTvRefundProgress.setTextColor(ContextCompat.getColor(this, R.color.color_order_refund_state_process));
                // Inside state 10, order state -14 switches the labels and notice to the
                // merchant-refusal wording; any other order state keeps the layout's own labels.
                if (orderListBean.getOrderState() == -14) {
                    tvOrderStatus.setText("商家拒接时间");
                    tvReasonStatic.setText("商家拒接理由");
                    mTvNotice.setText("您的订单已被商家拒接，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                } else {
                    mTvNotice.setText("您的订单已取消，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                }
                break;
            default:
                break;
        }
        // setCompoundDrawables draws nothing with empty bounds, so the bounds are set to the
        // icon's minimum size first; the icon goes above the progress text.
        if (null != drawable) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRefundProgress.setCompoundDrawables(null, drawable, null, null);
        }
        // Time and reason are filled for every state, unknown ones included.
        mTvTime.setText(DateUtils.stampToDate(orderListBean.getRefundTime()));
        mTvReason.setText(orderListBean.getReason());
    }

    /**
     * 重新申请退款：以当前显示的理由再次取消订单
     */
    @Override
    public void cancelWashOrder() {
        // The map holds the remote method name, the order number and the trimmed reason text that
        // initData put into mTvReason.
        WeakHashMap<String, Object> params = new WeakHashMap<>(4);
        params.put("method", "ims.bid.carwash.cancelOrder");
        params.put("orderNum", orderListBean.getOrdernum());
        params.put("reason", mTvReason.getText().toString().trim());
        // This loading indicator is closed in cancelWashOrderResult on both success and failure.
        showLoading("正在提交...");
        mvpPresenter.cancelWashOrder(params);
    }

    @Override
    public void cancelWashOrderResult(boolean succeed, String message) {
        hideLoading();
        // On failure the server message is shown and the screen stays open, so the user can try
        // again.
        showToast(succeed ? "订单已取消" : message);
        if (succeed) {
            Intent intent = new Intent();
            intent.putExtra("orderNum", orderListBean.getOrdernum());
            // The result is set before finish() so the calling screen receives it.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
