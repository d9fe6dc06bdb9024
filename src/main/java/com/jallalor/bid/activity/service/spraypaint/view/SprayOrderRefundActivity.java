/*
 * Shows the refund progress of one spray order, passed in through the intent extra "ORDER_BEAN",
 * and lets the user send a new request through the shared order-list presenter. onCreate sets the
 * layout, binds the views, then runs initUI and initData in that order. initData reads the stored
 * user name and the order, picks the icon, colour and notice text from the refund state, and fills
 * in the time and reason. Tapping re-apply calls the presenter's metalOrderCancel. On success the
 * order number goes back to the caller with RESULT_OK.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;

public class SprayOrderRefundActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvRefundProgress)
    TextView mTvRefundProgress;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.tvTime)
    TextView mTvTime;
    @BindView(R.id.tvReasonStatic)
    TextView tvReasonStatic;
    @BindView(R.id.tvReason)
    TextView mTvReason;
    @BindView(R.id.tvReApply)
    TextView mTvReApply;
    /**
     * The order on display, set once in initData and read again by orderCancel.
     */
    private MetalOrderInfo orderListBean;
    /**
     * The user name from shared storage, sent with the cancel request.
     */
    private String user;

    @Override
    protected SprayOrderListPresenter createPresenter() {
        // lifecycleSubject comes from the base activity and is handed to the presenter along with
        // this view.
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("退款进度");
        mTvRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_refund);
        // Binding must follow setContentView and precede initUI, which writes to the bound title
        // views.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    public void initData() {
        user = SharedFileUtils.getInstance(this).getUserName();
        orderListBean = (MetalOrderInfo) getIntent().getSerializableExtra("ORDER_BEAN");
        // Without the extra there is nothing to show, so the screen closes after a toast, and
        // return skips every later field read.
        if (null == orderListBean) {
            showToast("数据加载异常");
            finish();
            return;
        }

        // Re-apply starts hidden, and only the -10 branch shows it.
        mTvReApply.setVisibility(View.GONE);
        Drawable drawable = null;
        // A refund state other than 20, -10, 30 or 10 matches no case, so no icon is set and the
        // text views keep their layout defaults, while the time and reason below are still filled
        // in.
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
                // Inside state 10 the order state picks the wording: -16 keeps the default row
                // labels, and any other value relabels the time and reason rows as a merchant
                // rejection.
                if (orderListBean.getOrderState() == -16) {
                    mTvNotice.setText("您的订单已取消，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                } else {
                    tvOrderStatus.setText("商家拒接时间");
                    tvReasonStatic.setText("商家拒接理由");
                    mTvNotice.setText("您的订单已被商家拒接，退款进程已经开始，退款将在3-5个工作日退回到您的支付账户中，请您耐心等待。");
                }

                break;
        }

        if (null != drawable) {
            // setCompoundDrawables uses the bounds already on the drawable, so they are set here
            // to its minimum size before it is placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRefundProgress.setCompoundDrawables(null, drawable, null, null);
        }
        // The refund time is passed as a stamp to DateUtils.stampToDate for display.
        mTvTime.setText(DateUtils.stampToDate(orderListBean.getRefundTime()));
        mTvReason.setText(orderListBean.getReason());
    }

    /**
     * Shows a loading dialog and sends the cancel request; the reply arrives through
     * onMetalCancelSuccess, which hides the dialog.
     */
    private void orderCancel() {
        showLoading("正在提交...");
        // The reason sent is the text currently shown in the reason row, trimmed.
        mvpPresenter.metalOrderCancel(user, orderListBean.getOrderNum(), mTvReason.getText().toString().trim());
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        finish();
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo bean) {

    }

    @Override
    public void onOrderDetailFailed(String msg) {

    }

    /**
     * Returns the cancelled order number to the caller in the "orderNum" extra with RESULT_OK,
     * then closes.
     */
    @Override
    public void onMetalCancelSuccess(String orderNum) {
        hideLoading();
        showToast("订单已取消");
        Intent intent = new Intent();
        intent.putExtra("orderNum", orderNum);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onMetalCancelFailed(String msg) {

    }

    @Override
    public void onMetalDeleteSuccess(String orderNum) {

    }

    @Override
    public void onMetalDeleteFailed(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onMetalRescheduleSuccess(String orderNum, String arriveTime) {

    }

    @Override
    public void onMetalRescheduleFailed(String msg) {

    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> data) {

    }

    @Override
    public void onLoadMoreError(String msg) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> data) {

    }

    @Override
    public void onRefreshError(String msg) {

    }

    @OnClick({R.id.tvReApply})
    public void tvReApplyClick() {
        orderCancel();
    }
}
