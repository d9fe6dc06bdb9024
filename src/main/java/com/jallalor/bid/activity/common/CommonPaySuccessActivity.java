/*
 * Shows the result of a successful payment. launch sends a Serializable repayment bean in the
 * Intent. onGetBundle reads it back, and initData copies the order number, the amount and the pay
 * way into the view. The back icon, the finish button and the system back key all end in
 * onBackPressed. That method posts a refresh event over EventBus and closes the page.
 */
package com.jallalor.bid.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseActivity;

import de.greenrobot.event.EventBus;

/**
 * 描    述：支付成功页面（支付宝、微信支付成功后打开），显示订单号、金额与支付方式；
 * 点完成或返回时通知订单相关页面刷新并关闭
 */
public class CommonPaySuccessActivity extends BaseActivity {
    /**
     * One key is used for both putExtra and getSerializableExtra. Changing one side without the
     * other leaves repayBean null.
     */
    private static final String EXTRA_REPAY = "repayBean";
    private OrderPriceResponse.RepayBean repayBean;

    public static void launch(Activity activity, OrderPriceResponse.RepayBean repayBean) {
        Intent intent = new Intent(activity, CommonPaySuccessActivity.class);
        intent.putExtra(EXTRA_REPAY, repayBean);
        activity.startActivity(intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // The cast relies on launch having stored a RepayBean under this key. With no extra
        // present the field stays null, and initData then fills nothing.
        repayBean = (OrderPriceResponse.RepayBean) getIntent().getSerializableExtra(EXTRA_REPAY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_pay_success);
        initUI();
        initData();
    }

    @Override
    protected void initUI() {
        ((TextView) findViewById(R.id.tv_title)).setText("支付成功");
        findViewById(R.id.ivMaintainBack).setOnClickListener(this);
        findViewById(R.id.btnPaySuccessFinish).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        if (repayBean == null) {
            // Without the bean, the text views keep whatever the layout defines.
            return;
        }
        ((TextView) findViewById(R.id.tvPaySuccessOrderNum)).setText(repayBean.getOrderNum());
        ((TextView) findViewById(R.id.tvPaySuccessPrice)).setText(getString(R.string.unit_money_eng) + repayBean.getPrice());
        ((TextView) findViewById(R.id.tvPaySuccessWay)).setText(repayBean.getPayWay());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ivMaintainBack || v.getId() == R.id.btnPaySuccessFinish) {
            // Both buttons go through onBackPressed, so the refresh event is posted however the
            // page is closed.
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        //通知竞价订单、支付页面刷新/关闭
        EventBus.getDefault().post(EvenTag.build("bidQuoteOrderDetail", null));
        // This calls finish directly instead of super.onBackPressed, so the event is always posted
        // first. Subscribers match on the "bidQuoteOrderDetail" tag text, so renaming it breaks
        // their refresh.
        finish();
    }
}
