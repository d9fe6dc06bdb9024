/*
 * Shows a two-tab screen that swaps one container between a bidding-order detail fragment and a
 * store fragment. initView reads the intent extras, looks up the views and opens the first tab.
 * Clicks on the two tab titles go to setCurrentEnable, which marks the chosen title, moves the
 * underline and then calls switchFragment. Each fragment is built once, given its bundle at that
 * point, and after that only hidden or shown, so both keep their state while the activity lives.
 */
package com.jallalor.bid.activity.service.repair;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.service.repair.BiddingOrderDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;

/**
 * 门店详情
 * 废弃功能页面
 */
@Deprecated
public class ShopsDetailActivity extends BaseWashActivity {

    private TextView tvMainTainTitleDetail;
    private TextView tvMainTainTitleShopsInfo;
    private View viewOrderForm;
    private View viewShopsInfoMine;
    private LinearLayout linearOrderRight;
    private LinearLayout linearMaintainBack;

    private FragmentManager mFragmentManager;
    private BiddingOrderDetailFragment mBiddingOrderDetailFragment;
    private GoldStoreFragment mGoldShopsDetailFragment;

    private int positionOrder;
    /**
     * Holds the "detailinfo" extra; only the value 1 makes initView load the shop and bid record
     * models.
     */
    private int switchActivity;
    /**
     * Stays null unless "detailinfo" is 1; both fragments receive it in their bundles.
     */
    GoldTechnicianModel goldTechnicianModel;
    BiddingRecordModel biddingRecordModel;

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The layout must be set before initView() below, because findViewById needs it.
        setContentView(R.layout.activity_order_detail);

        // Bundle.getInt returns 0 when a key is absent, so a missing "detailinfo" leaves both
        // models null.
        positionOrder = getIntent().getExtras().getInt("positionOrder");
        switchActivity = getIntent().getExtras().getInt("detailinfo");
        if (switchActivity == 1) {
            goldTechnicianModel = (GoldTechnicianModel) getIntent().getExtras().getSerializable("shopsInfo");
            biddingRecordModel = (BiddingRecordModel) getIntent().getExtras().getSerializable("recordinfo");
        }
        // Must run before setCurrentEnable, because it sets mFragmentManager and the views that
        // setCurrentEnable and switchFragment use.
        initView();
        // The screen always opens on the order-detail tab.
        setCurrentEnable(true, false);
    }

    @Override
    public void setListener() {
        // Every registered view sends its click to this activity's onClick.
        tvMainTainTitleDetail.setOnClickListener(this);
        tvMainTainTitleShopsInfo.setOnClickListener(this);

        linearOrderRight.setOnClickListener(this);
        linearMaintainBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class's onClick runs before the tab switch below.
        super.onClick(v);
        switch (v.getId()) {
            // The active tab's title is disabled by setCurrentEnable, so a second tap on it sends
            // no click.
            case R.id.tvMainTainTitleDetail:
                setCurrentEnable(true, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                setCurrentEnable(false, true);
                break;
            case R.id.linearMaintainBack:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * @Title: switchFragment
     * @Description: 切换fragment
     */
    public void switchFragment(int index) {
        // Hiding one fragment and adding or showing the other go into one transaction, committed
        // together at the end.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        switch (index) {
            case 0:
                // The bundle is built only when the fragment is first created, so models changed
                // later never reach it.
                if (mBiddingOrderDetailFragment == null) {
                    mBiddingOrderDetailFragment = new BiddingOrderDetailFragment();

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("BiddingRecordModel", biddingRecordModel);
                    bundle.putSerializable("GoldTechnicianModel", goldTechnicianModel);
                    mBiddingOrderDetailFragment.onGetBundle(bundle);
                }
                // The other fragment may not exist yet on the first switch, so it is hidden only
                // when it is already added.
                if (mGoldShopsDetailFragment != null && mGoldShopsDetailFragment.isAdded()) {
                    transaction.hide(mGoldShopsDetailFragment);
                }
                // The fragment is added on first use and shown afterwards, because adding the same
                // fragment twice throws IllegalStateException.
                if (!mBiddingOrderDetailFragment.isAdded()) {
                    transaction.add(R.id.linearOrderContainer, mBiddingOrderDetailFragment);
                } else {
                    transaction.show(mBiddingOrderDetailFragment);
                }
                break;

            case 1:
                if (mGoldShopsDetailFragment == null) {
                    mGoldShopsDetailFragment = new GoldStoreFragment();

                    Bundle bundle = new Bundle();
                    // goldTechnicianModel is set only when "detailinfo" is 1, so otherwise no
                    // shop id is passed.
                    bundle.putString("shopId", goldTechnicianModel != null ? goldTechnicianModel.getShopId() : null);
                    // The store fragment is told not to show its back view.
                    bundle.putBoolean("isShowBackView", false);
                    mGoldShopsDetailFragment.onGetBundle(bundle);
                }
                if (mBiddingOrderDetailFragment != null && mBiddingOrderDetailFragment.isAdded()) {
                    transaction.hide(mBiddingOrderDetailFragment);
                }
                if (!mGoldShopsDetailFragment.isAdded()) {
                    transaction.add(R.id.linearOrderContainer, mGoldShopsDetailFragment);
                } else {
                    transaction.show(mGoldShopsDetailFragment);
                }
                break;
            // Any index other than 0 or 1 commits an empty transaction.
            default:
                break;
        }
        transaction.commit();
    }


    private void initView() {
        // Cached here for switchFragment, which would fail on a null manager.
        mFragmentManager = getSupportFragmentManager();
        tvMainTainTitleDetail = (TextView) findViewById(R.id.tvMainTainTitleDetail);
        tvMainTainTitleDetail.setText(getString(R.string.title_repair_shops_detail));
        tvMainTainTitleShopsInfo = (TextView) findViewById(R.id.tvMainTainTitleShopsInfo);
        viewOrderForm = findViewById(R.id.viewOrderForm);
        viewShopsInfoMine = findViewById(R.id.viewShopsInfoMine);
        linearOrderRight = (LinearLayout) findViewById(R.id.linearOrderRight);
        // INVISIBLE hides the view but keeps its space in the layout.
        linearOrderRight.setVisibility(View.INVISIBLE);
        linearMaintainBack = (LinearLayout) findViewById(R.id.linearMaintainBack);
    }

    /**
     * Both branches run when both flags are true: (true, true) shows the order tab, then ends on
     * the shops tab. (false, false) changes nothing.
     */
    private void setCurrentEnable(boolean isOderEnable, boolean isShopsEnable) {
        if (isOderEnable) {
            // The chosen title is disabled, and the other title is re-enabled so it can be tapped.
            tvMainTainTitleDetail.setEnabled(false);
            viewOrderForm.setVisibility(View.VISIBLE);
            tvMainTainTitleShopsInfo.setEnabled(true);
            viewShopsInfoMine.setVisibility(View.INVISIBLE);
            switchFragment(0);
        }
        if (isShopsEnable) {
            tvMainTainTitleShopsInfo.setEnabled(false);
            viewShopsInfoMine.setVisibility(View.VISIBLE);
            tvMainTainTitleDetail.setEnabled(true);
            viewOrderForm.setVisibility(View.INVISIBLE);
            switchFragment(1);
        }
    }
}
