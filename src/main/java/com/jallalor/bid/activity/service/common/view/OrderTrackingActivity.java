/*
 * Shows the tracking history of one order. launch passes the order number and a service module
 * code through the intent, and onGetBundle reads them back. onCreate inflates and binds the
 * layout, initUI sets fixed texts, and initData asks the presenter for tracking data. The
 * presenter answers through getOrderTrackResultSuccess, which fills the list view through an
 * adapter over datas, or through getOrderTrackResultErrors, which shows the message.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.content.DialogInterface;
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
import com.jallalor.bid.activity.common.BaseWebViewActivity;
import com.jallalor.bid.activity.service.common.presenter.OrderTrackPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceOrderTrackingAdapter;
import com.jallalor.bid.dialog.AppointFreeCheckCodeDialog;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.order.OrderTrackingBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class OrderTrackingActivity extends BaseMVPActivity<OrderTrackPresenter> implements OrderTrackView {


    /**
     * Intent extra keys shared by launch and onGetBundle; changing one side alone loses the value.
     */
    private static final String ORDER_NUM = "orderNumCode";
    private static final String SERVICE_MODULE_CODE = "serviceModule";
    @BindView(R.id.bnBiddingFlowPath)
    Button bnBiddingFlowPath;
    @BindView(R.id.layoutFinishCode)
    LinearLayout layoutFinishCode;
    @BindView(R.id.listview_order)
    ListView listviewOrder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.order_num_value)
    TextView orderNumValue;

    private String orderNum;
    /**
     * Backs the list adapter; successful responses append to it.
     */
    private List<OrderTrackingBean> datas = new ArrayList<>();
    @BindView(R.id.tvOrderFinishTrack)
    TextView tvOrderFinishTrack;
    @BindView(R.id.tvOrderAppointTrack)
    TextView tvOrderAppointTrack;
    private int serviceModule;

    public static void launch(Activity activity, String orderNum, int serviceModule) {
        Intent intent = new Intent(activity, OrderTrackingActivity.class);
        intent.putExtra(ORDER_NUM, orderNum);
        intent.putExtra(SERVICE_MODULE_CODE, serviceModule);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        orderNum = getIntent().getStringExtra(ORDER_NUM);
        // Without the extra, serviceModule falls back to the module code of
        // ServiceModule.SERVICE_1001.
        serviceModule = getIntent().getIntExtra(SERVICE_MODULE_CODE, ServiceModule.SERVICE_1001.getServiceModule());
    }

    @Override
    protected OrderTrackPresenter createPresenter() {
        return new OrderTrackPresenter(this, lifecycleSubject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // binding must come before initUI, which writes to the bound fields.
        setContentView(R.layout.activity_order_tracking);
        ButterKnife.bind(this);
        initUI();
        initData();
    }


    @Override
    protected void initUI() {
        tvTitle.setText("订单跟踪");
        tvRight.setVisibility(View.INVISIBLE);
        bnBiddingFlowPath.setText("定价流程");
        // Shows the number from the intent until a successful response replaces it with the number
        // the server returns.
        orderNumValue.setText("订单编号：" + orderNum);
        bnBiddingFlowPath.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        getOrderTrackRequest();
        showLoading("");
    }


    @Override
    public void getOrderTrackRequest() {
        // Request parameters: the method name selects the remote tracking call, and orderNumber
        // and serviceModule come from the intent.
        WeakHashMap<String, Object> parms = new WeakHashMap<>();
        parms.put("method", "ims.bid.bidding.tracking.base");
        parms.put("orderNumber", orderNum);
        parms.put("serviceModule", serviceModule);
        mvpPresenter.getOrderTrackingInfo(parms);
    }

    @Override
    public void getOrderTrackResultSuccess(GetOrderTrackingResponse response) {
        hideLoading();
        // A null or not-ok response only hides the loading indicator, with no message; an ok
        // response is expected to carry non-null data.
        if (response != null && response.isOk()) {
            orderNumValue.setText("订单编号：" + response.getData().getOrderNumber());
            if (response.getData().getOrderTrackingList() != null)
                datas.addAll(response.getData().getOrderTrackingList());
            // A new adapter is built on each success and replaces the previous one on the list
            // view.
            InsuranceOrderTrackingAdapter adapter = new InsuranceOrderTrackingAdapter(activity, datas);
            listviewOrder.setAdapter(adapter);

        }
    }

    @Override
    public void getOrderTrackResultErrors(String msg) {
        hideLoading();
        showToast(msg);
    }

    private void setCodeStatement(String serviceCode) {
        AppointFreeCheckCodeDialog.showDialog(this, serviceCode).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    @OnClick(R.id.ivMaintainBack)
    public void ivMaintainBackClick() {
        finish();
    }

    private void gotoRepairProcess() {
        BaseWebViewActivity.launch(activity, 1002, "竞价流程");
    }

    @OnClick(R.id.bnBiddingFlowPath)
    public void bnBiddingFlowPathClick() {
        gotoRepairProcess();
    }
}
