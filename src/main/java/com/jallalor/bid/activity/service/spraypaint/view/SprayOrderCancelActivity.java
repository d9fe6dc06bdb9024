/*
 * Screen where the user enters a reason and cancels one spray-paint order through the presenter.
 * Another activity opens it with launch, which passes the order number as an extra and waits for a
 * result. Confirming with a non-blank reason shows a loading state and sends the user name, order
 * number and trimmed reason to metalOrderCancel. On success the screen returns RESULT_OK with the
 * order number and closes. On failure it shows the message and stays open. A text watcher keeps
 * the character counter in step with the reason field.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.spraypaint.presenter.SprayOrderListPresenter;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.spray.MetalOrderInfo;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.List;

public class SprayOrderCancelActivity extends BaseMVPActivity<SprayOrderListPresenter> implements SprayOrderListView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tvNotice)
    TextView mTvNotice;
    @BindView(R.id.edtReason)
    EditText mEdtReason;
    @BindView(R.id.tvCount)
    TextView mTvCount;
    @BindView(R.id.tvConfirm)
    TextView mTvConfirm;

    /**
     * Extra key written by launch and read back in initData.
     */
    private static final String ORDER_NO = "orderNo";
    /**
     * Request code used by launch; the result set in onMetalCancelSuccess comes back with it.
     */
    public static final int REQUEST_CODE = 1001;

    private String user;
    private String orderNo;

    /**
     * Takes an Activity rather than any Context because a result is expected back.
     */
    public static void launch(Activity fromContext, String orderNo) {
        Intent intent = new Intent(fromContext, SprayOrderCancelActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        fromContext.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_order_cancel);
        // Must run before initUI, which uses the bound fields; otherwise those fields would still
        // be null.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        mTvTitle.setText("取消原因填写");
        mTvRight.setVisibility(View.INVISIBLE);
        mEdtReason.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initData() {
        user = SharedFileUtils.getInstance(this).getUserName();
        // getStringExtra gives null if the screen was started without the extra, and that null
        // would be sent to the presenter.
        orderNo = getIntent().getStringExtra(ORDER_NO);
    }

    @Override
    protected SprayOrderListPresenter createPresenter() {
        return new SprayOrderListPresenter(this, lifecycleSubject);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(View view) {
        finish();
    }

    /**
     * 描述 取消订单
     */

    @OnClick(R.id.tvConfirm)
    public void tvConfirmClick(View view) {
        // Trimming makes a whitespace-only reason such as "   " count as empty, so it triggers the
        // prompt instead of a request.
        if ("".equals(mEdtReason.getText().toString().trim())) {
            showToast("请填写理由");
        } else {
            orderCancel();
        }
    }

    /**
     * Delete, reschedule, detail and list callbacks come from the shared view interface and have
     * no effect on this screen.
     */
    @Override
    public void onMetalDeleteSuccess(String message) {

    }

    /**
     * Hides the loading state that orderCancel showed, then returns the order number under
     * "orderNum" to the caller.
     */
    @Override
    public void onMetalCancelSuccess(String message) {
        hideLoading();
        showToast("订单已取消");
        final Intent intent = new Intent();
        intent.putExtra("orderNum", orderNo);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * The screen stays open, so the user can edit the reason and confirm again.
     */
    @Override
    public void onMetalCancelFailed(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void onMetalDeleteFailed(String message) {

    }

    @Override
    public void onMetalRescheduleSuccess(String newOrderNum, String message) {

    }

    @Override
    public void onMetalRescheduleFailed(String message) {

    }

    private void orderCancel() {
        // Both onMetalCancelSuccess and onMetalCancelFailed hide this loading state.
        showLoading("正在取消订单...");
        mvpPresenter.metalOrderCancel(user, orderNo, mEdtReason.getText().toString().trim());
    }

    @Override
    public void onOrderDetailSuccess(MetalOrderInfo orderInfo) {

    }

    @Override
    public void onOrderDetailFailed(String message) {

    }

    @Override
    public void onRefreshData(List<MetalOrderInfo> orderInfo) {

    }

    @Override
    public void onRefreshError(String message) {

    }

    @Override
    public void onLoadMoreData(List<MetalOrderInfo> orderInfo) {

    }

    @Override
    public void onLoadMoreError(String message) {

    }

    @SuppressLint("SetTextI18n")
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field rather than s and counts the trimmed text, so "  ab " shows "2/150".
            // The 150 is only display text; nothing here limits input.
            int length = mEdtReason.getText().toString().trim().length();
            mTvCount.setText(length + "/150");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
