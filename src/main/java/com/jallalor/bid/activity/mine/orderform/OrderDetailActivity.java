/*
 * Shows one order passed in the starting intent, with two tabs: the order detail and the shop's
 * info. Both tab fragments stay attached once added and are switched by hiding and showing, so
 * their state survives tab changes. A cancel entry, shown only for certain order states, opens a
 * confirmation dialog and then OrderFormCancleActivity with request code 100. When that activity
 * reports result 1003, this screen passes result 2003 to its own caller and finishes. Back presses
 * go to the detail fragment once it exists.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.dialog.CancleDialog;
import com.jallalor.bid.fragment.mine.orderform.OrderFormDetailFragment;
import com.jallalor.bid.fragment.wash.GoldStoreFragment;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseChild;

public class OrderDetailActivity extends BaseWashActivity {
    private TextView tvMainTainTitleDetail;
    private TextView tvMainTainTitleShopsInfo;
    /**
     * Underline views under the two tab titles; only the current tab's underline is visible.
     */
    private View viewOrderForm, viewShopsInfoMine;
    /**
     * Order deserialized from the "orderInfo" extra. Its state decides whether cancelling is
     * offered, and its id and business id feed the cancel screen and the shop fragment.
     */
    private OrderFormListResponseChild mOrderFormListResponseChild;
    private GoldStoreFragment mGoldShopsDetailFragment;
    private OrderFormDetailFragment mOrderFormDetailFragment;
    private FragmentManager mFragmentManager;
    /**
     * linearOrderRight is the cancel-order entry; linearMaintainBack is the back entry handled in
     * onClick.
     */
    private LinearLayout linearOrderRight, linearMaintainBack;
    private int switchActivity;
    /**
     * List position from "positionOrder", forwarded to the cancel screen as "position".
     */
    private int positionOrder;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        // Assumes the extras bundle exists and holds all three keys; getExtras() returning null
        // would throw here.
        mOrderFormListResponseChild = (OrderFormListResponseChild) (getIntent().getExtras().getSerializable("orderInfo"));
        positionOrder = getIntent().getExtras().getInt("positionOrder");
        switchActivity = getIntent().getExtras().getInt("detailinfo");
        // Must run before setCurrentEnable, because that method uses the views and
        // mFragmentManager set up in initView().
        initView();
        // Opens on the detail tab. Through switchFragment(0) this also guarantees
        // mOrderFormDetailFragment is non-null afterwards.
        setCurrentEnable(true, false);
    }


    /**
     * Index 0 shows the order detail and index 1 shows the shop fragment, hiding the other one
     * when it is attached. Any other index commits an empty transaction.
     */
    public void switchFragment(int index) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Fragments the manager already holds, for example after the activity is recreated, are
        // found by tag and reused, so they are not added a second time.
        if (mOrderFormDetailFragment == null) {
            mOrderFormDetailFragment = (OrderFormDetailFragment) mFragmentManager.findFragmentByTag("orderFormDetail");
        }
        if (mGoldShopsDetailFragment == null) {
            mGoldShopsDetailFragment = (GoldStoreFragment) mFragmentManager.findFragmentByTag("goldShopsDetail");
        }
        switch (index) {
            case 0:
                if (mOrderFormDetailFragment == null) {
                    mOrderFormDetailFragment = new OrderFormDetailFragment();
                }

                if (mGoldShopsDetailFragment != null && mGoldShopsDetailFragment.isAdded()) {
                    transaction.hide(mGoldShopsDetailFragment);
                }

                //如果没有添加fragment，则添加，如果已经添加了，则显示。
                if (!mOrderFormDetailFragment.isAdded()) {
                    transaction.add(R.id.linearOrderContainer, mOrderFormDetailFragment, "orderFormDetail");
                } else {
                    transaction.show(mOrderFormDetailFragment);
                }
                break;
            case 1:
                // Arguments are set only when the fragment is created here. A fragment found by
                // tag keeps whatever shopId it was first given.
                if (mGoldShopsDetailFragment == null) {
                    mGoldShopsDetailFragment = new GoldStoreFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("shopId", mOrderFormListResponseChild.getBusinessId());
                    bundle.putBoolean("isShowBackView", false);
                    mGoldShopsDetailFragment.setArguments(bundle);
                }
                if (mOrderFormDetailFragment != null && mOrderFormDetailFragment.isAdded()) {
                    transaction.hide(mOrderFormDetailFragment);
                }
                if (!mGoldShopsDetailFragment.isAdded()) {
                    transaction.add(R.id.linearOrderContainer, mGoldShopsDetailFragment, "goldShopsDetail");
                } else {
                    transaction.show(mGoldShopsDetailFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void initView() {
        mFragmentManager = this.getSupportFragmentManager();
        tvMainTainTitleDetail = (TextView) this.findViewById(R.id.tvMainTainTitleDetail);
        tvMainTainTitleShopsInfo = (TextView) this.findViewById(R.id.tvMainTainTitleShopsInfo);
        viewOrderForm = this.findViewById(R.id.viewOrderForm);
        viewShopsInfoMine = this.findViewById(R.id.viewShopsInfoMine);
        linearOrderRight = (LinearLayout) this.findViewById(R.id.linearOrderRight);
        linearMaintainBack = (LinearLayout) this.findViewById(R.id.linearMaintainBack);
        //这些状态下隐藏取消订单入口
        if (mOrderFormListResponseChild.getState().equals("5") ||
                mOrderFormListResponseChild.getState().equals("6") ||
                mOrderFormListResponseChild.getState().equals("7") ||
                mOrderFormListResponseChild.getState().equals("8") ||
                mOrderFormListResponseChild.getState().equals("9") ||
                mOrderFormListResponseChild.getState().equals("10")) {
            linearOrderRight.setVisibility(View.INVISIBLE);
            linearOrderRight.setEnabled(false);
        } else {
            linearOrderRight.setVisibility(View.VISIBLE);
            linearOrderRight.setEnabled(true);
        }
    }

    /**
     * Both flags may be true. The detail block runs first and the shop block then overrides it, so
     * the shop tab ends up current. The current title is disabled, and its underline is visible.
     */
    private void setCurrentEnable(boolean boolDetail, boolean boolShops) {
        if (boolDetail) {
            tvMainTainTitleDetail.setEnabled(false);
            viewOrderForm.setVisibility(View.VISIBLE);
            tvMainTainTitleShopsInfo.setEnabled(true);
            viewShopsInfoMine.setVisibility(View.INVISIBLE);
            switchFragment(0);
        }
        if (boolShops) {
            tvMainTainTitleShopsInfo.setEnabled(false);
            viewShopsInfoMine.setVisibility(View.VISIBLE);
            tvMainTainTitleDetail.setEnabled(true);
            viewOrderForm.setVisibility(View.INVISIBLE);
            switchFragment(1);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {
        tvMainTainTitleDetail.setOnClickListener(this);
        tvMainTainTitleShopsInfo.setOnClickListener(this);
        linearOrderRight.setOnClickListener(this);
        linearMaintainBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvMainTainTitleDetail:
                // Re-runs the same state check as initView, because selecting the shop tab hides
                // the cancel entry unconditionally.
                if (mOrderFormListResponseChild.getState().equals("5") ||
                        mOrderFormListResponseChild.getState().equals("6") ||
                        mOrderFormListResponseChild.getState().equals("7") ||
                        mOrderFormListResponseChild.getState().equals("8") ||
                        mOrderFormListResponseChild.getState().equals("9") ||
                        mOrderFormListResponseChild.getState().equals("10")) {
                    linearOrderRight.setVisibility(View.INVISIBLE);
                    linearOrderRight.setEnabled(false);
                } else {
                    linearOrderRight.setVisibility(View.VISIBLE);
                    linearOrderRight.setEnabled(true);
                }
                tvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                tvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                setCurrentEnable(true, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                // The cancel entry is never offered on the shop tab, whatever the order state.
                linearOrderRight.setVisibility(View.INVISIBLE);
                linearOrderRight.setEnabled(false);
                tvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                tvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                setCurrentEnable(false, true);
                break;

            case R.id.linearOrderRight:
                setCancleCheck();
                break;
            case R.id.linearMaintainBack:
                this.onBackPressed();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // After initView the detail fragment always exists, so back is handed to
        // gotoOrderFormRecord. The default behaviour is reached only if back arrives before
        // initView has run switchFragment(0).
        if (mOrderFormDetailFragment != null) {
            mOrderFormDetailFragment.gotoOrderFormRecord();
        } else
            super.onBackPressed();
    }

    private void setCancleCheck() {
        // Confirmation step: "no" only closes the dialog, while "yes" closes it and then opens the
        // cancel screen.
        CancleDialog.showDialog(context, getResources().getString(R.string.cancle_form_message), getResources().getString(R.string.dialog_no_cancle), getResources().getString(R.string.dialog_yes_cancle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.button_prompt_no:
                        CancleDialog.dismissDialog();
                        break;
                    case R.id.button_prompt_yes:
                        CancleDialog.dismissDialog();
                        gotoOrderCancle();
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result Intent is considered. OrderFormCancleActivity supplies one with
        // code 1003 after a successful cancel, which matches request code 100 from
        // gotoOrderCancle.
        if (data != null) {
            if (requestCode == 100) {
                if (resultCode == 1003) {
                    gotoCancleOrderFormRecord();
                }
            }
        }
    }

    /**
     * The Intent is returned to this activity's caller as result data with code 2003 and an empty
     * bundle; it is not started as a new screen.
     */
    private void gotoCancleOrderFormRecord() {
        Intent intent = new Intent(context, MineOrderFormActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        setResult(2003, intent);
        finish();
    }

    private void gotoOrderCancle() {
        Intent intent = new Intent();
        intent.setClass(context, OrderFormCancleActivity.class);
        Bundle bundle = new Bundle();
        // Key names "id" and "position" must match what OrderFormCancleActivity reads.
        bundle.putString("id", mOrderFormListResponseChild.getId());
        bundle.putInt("position", positionOrder);
        intent.putExtras(bundle);
        this.startActivityForResult(intent, 100);
    }
}
