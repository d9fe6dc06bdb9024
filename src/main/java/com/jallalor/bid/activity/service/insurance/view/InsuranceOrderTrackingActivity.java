/*
 * Shows the tracking entries of one insurance order, chosen by the order number passed in through
 * launch. onGetBundle reads that number, and onCreate binds the views and hides the header parts
 * this screen leaves unused. initData then asks the presenter for tracking info and shows a
 * loading indicator. The presenter answers through getOrderTrackingInfoResult. On success that
 * fills the header texts and gives the collected entries to a new list adapter; otherwise it shows
 * the message.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceOrderTrackingPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceOrderTrackingAdapter;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.order.OrderTrackingBean;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class InsuranceOrderTrackingActivity extends BaseMVPActivity<InsuranceOrderTrackingPresenter> implements InsuranceOrderTrackingView {


    /**
     * Intent extra key used by both launch and onGetBundle, so the two must stay in step.
     */
    private static final String ORDER_NO = "orderNumber";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_num_value)
    TextView orderNumValue;
    @BindView(R.id.layoutFinishCode)
    LinearLayout layoutFinishCode;
    @BindView(R.id.tvOrderFinishTrack)
    TextView tvOrderFinishTrack;
    @BindView(R.id.tvOrderAppointTrack)
    TextView tvOrderAppointTrack;
    @BindView(R.id.bnBiddingFlowPath)
    Button bnBiddingFlowPath;
    @BindView(R.id.listview_order)
    ListView listviewOrder;

    /**
     * Backs the list adapter; each successful result appends its entries here, and nothing in this
     * class clears them.
     */
    private List<OrderTrackingBean> datas = new ArrayList<>();

    private String orderNumber;

    public static void launch(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, InsuranceOrderTrackingActivity.class);
        intent.putExtra(ORDER_NO, orderNumber);
        AppActivityManager.getInstance().goTo(activity, intent);
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Null if the activity was started without the extra, and the request then carries a null
        // order number.
        orderNumber = getIntent().getStringExtra(ORDER_NO);
    }

    @Override
    protected InsuranceOrderTrackingPresenter createPresenter() {
        return new InsuranceOrderTrackingPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_tracking);
        // Binding must come before initUI, which uses the bound views.
        ButterKnife.bind(this);
        initUI();
        initData();


    }

    @Override
    protected void initUI() {
        tvTitle.setText("订单跟踪");
        tvRight.setVisibility(View.GONE);
        layoutFinishCode.setVisibility(View.GONE);
        tvOrderAppointTrack.setVisibility(View.GONE);
        bnBiddingFlowPath.setVisibility(View.GONE);


    }

    @Override
    protected void initData() {
        getOrderTrackingInfo();
        // The indicator is shown after the request is sent, and it is hidden at the top of the
        // result callback.
        showLoading("");

    }

    @Override
    public void getOrderTrackingInfo() {

        // Parameters for the presenter: the method name, the order number and a fixed bidding id
        // of 0.
        WeakHashMap<String, Object> params = new WeakHashMap<>(6);
        params.put("method", "ims.carInsurance.getOrderTrackingInfo");
        params.put("orderNumber", orderNumber);
        params.put("biddingId", 0);
        mvpPresenter.getOrderTrackingInfo(params);


    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getOrderTrackingInfoResult(boolean success, String message, GetOrderTrackingResponse.DataBean dataBean) {
        hideLoading();
        // A success flag that comes with null data is handled like a failure and only shows the
        // message.
        if (success && dataBean != null) {
            orderNumValue.setText("订单编号：" + dataBean.getOrderNumber());

            tvOrderFinishTrack.setText("结单码：" + dataBean.getOrderNumber());


            if (dataBean.getOrderTrackingList() != null) {
                // A null tracking list leaves datas as it is, but the adapter is still built,
                // possibly over an empty list.
                datas.addAll(dataBean.getOrderTrackingList());
            }

            // Each successful result sets a new adapter rather than refreshing the current one.
            InsuranceOrderTrackingAdapter adapter = new InsuranceOrderTrackingAdapter(activity, datas);
            listviewOrder.setAdapter(adapter);


        } else {
            showToast(message);
        }
    }


    /**
     * The view binder wires this to the back icon; it closes the screen.
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

}
