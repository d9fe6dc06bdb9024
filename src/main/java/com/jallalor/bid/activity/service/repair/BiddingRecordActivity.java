/*
 * Shows bid or fixed-price records, chosen by the "iconFunctionActivity" extra. A value of 0 puts
 * BiddingRepairRercordFragment in the content container, and 1 puts BiddingPriceRercordFragment
 * there. Views are injected as fields by xUtils and clicks are bound by ButterKnife. The floating
 * create button then opens the matching creation screen, and both launches use REQUEST_CODE.
 */
package com.jallalor.bid.activity.service.repair;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.biddingprice.BinddingOrderCreateActivity;
import com.jallalor.bid.activity.service.pricerepair.PriceRepairActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.BiddingPriceRercordFragment;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.widget.DragButton;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 竞价/定价记录
 */
@Deprecated
public class BiddingRecordActivity extends BaseWashActivity {
    @ViewInject(R.id.tv_right)
    TextView tvRight;
    @ViewInject(R.id.tv_title)
    TextView tvTittle;
    @ViewInject(R.id.tvCreateOrder)
    DragButton tvCreateOrder;
    private int intentState;

    private BiddingRepairRercordFragment biddingRepairRercordFragment;
    private BiddingPriceRercordFragment biddingPriceRercordFragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bidding_record);
        // xUtils fills the @ViewInject fields, and ButterKnife binds the @OnClick handlers. Both
        // must run before initView touches those views.
        x.view().inject(this);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvTittle.setText("竞价服务");
        // The right-hand button is hidden, so tvRightClick is not reachable by touch on this
        // screen.
        tvRight.setVisibility(View.INVISIBLE);
        tvCreateOrder.setText("发起\n竞价");

        // A missing extra counts as 0, which gives the bid records.
        intentState = getIntent().getIntExtra("iconFunctionActivity", 0);
        FragmentManager manager = getSupportFragmentManager();

        // Any value other than 0 or 1 adds no fragment and keeps the bid title and button text set
        // above.
        if (intentState == 0) {
            tvTittle.setText("竞价服务");
            if (biddingRepairRercordFragment == null) {
                biddingRepairRercordFragment = new BiddingRepairRercordFragment();
            }

            // replace swaps out whatever fragment the container held.
            manager.beginTransaction().replace(R.id.lienarAddContentBr, biddingRepairRercordFragment).commit();
        } else if (intentState == 1) {
            tvTittle.setText("定价服务");
            tvCreateOrder.setText("发起\n定价");
            if (biddingPriceRercordFragment == null) {
                biddingPriceRercordFragment = new BiddingPriceRercordFragment();
            }
            manager.beginTransaction().replace(R.id.lienarAddContentBr, biddingPriceRercordFragment).commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    /**
     * One request code serves both creation screens.
     */
    private static final int REQUEST_CODE = 10086;

    @OnClick(R.id.ivMaintainBack)
    public void reback(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_right)
    public void tvRightClick(View view) {
        PriceRepairActivity.start(activity, REQUEST_CODE);
    }

    @OnClick(R.id.tvCreateOrder)
    public void tvCreateOrderClick(View view) {
        // Any value other than 0 goes to fixed-price creation, including values that showed no
        // record list.
        if (intentState == 0) {
            //发起维修竞价
            PriceRepairActivity.start(activity, REQUEST_CODE);
        } else {
            //发起定价
            BinddingOrderCreateActivity.launch(activity, REQUEST_CODE);
        }
    }
}
