/*
 * Hosts the order list screen, which has three tabs (maintain, repair and price records) sharing
 * one container view. On start, and on each tab click, setStatePressForm marks which tab is
 * current, and a fragment transaction replaces the container's content with a new fragment for
 * that tab. The activity registers itself as the click listener for the tabs and handles the back
 * entry in onClick. It also requests the GPS location permission once, and the grant or denial
 * result does not change the screen.
 */
package com.jallalor.bid.activity.mine.orderform;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.BiddingPriceRercordFragment;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.fragment.mine.orderform.MaintainOrderHomeFragment;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;

public class MineOrderFormActivity extends BaseWashActivity {
    /**
     * The three tab buttons. The tab being shown is disabled and the other two stay enabled, so
     * the current tab cannot be tapped again.
     */
    private TextView bnMaintainOrderForm;
    private TextView bnRepairOrderForm;
    private TextView bnPriceOrderForm;
    /**
     * Set lazily by setFramentmanager; it must be non-null before any transaction in initView or
     * onClick.
     */
    private FragmentManager manager;

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_order_form);
        // initview must run first, because setStatePressForm dereferences the button fields it
        // looks up.
        initview();
        setFramentmanager();
        // Selects the maintain tab as the starting tab, matching the MaintainOrderHomeFragment
        // committed next.
        setStatePressForm(false, true, true);
        manager.beginTransaction().replace(R.id.linearContenerOrderForm, new MaintainOrderHomeFragment()).commit();

        PermissionUtils.getRequestGpsLocationPermission(context,mSharedFileUtils,new IGetPermissionResult(){

            @Override
            public void getPermissionSuccess() {

            }

            @Override
            public void getPermissionError() {

            }
        });
    }

    private void initview() {
        setBAMainTainTitle("订单");
        setBAMainTainBack(R.drawable.back_new_maintain);
        setBALeftMaintainListener();
        bnMaintainOrderForm = (TextView) findViewById(R.id.bnMaintainOrderForm);
        bnRepairOrderForm = (TextView) findViewById(R.id.bnRepairOrderForm);
        bnPriceOrderForm = (TextView) findViewById(R.id.bnPriceOrderForm);
    }

    /**
     * Fetches the support FragmentManager only once; repeated calls keep the same instance.
     */
    public void setFramentmanager() {
        if (manager == null)
            manager = getSupportFragmentManager();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        bnMaintainOrderForm.setOnClickListener(this);
        bnRepairOrderForm.setOnClickListener(this);
        bnPriceOrderForm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every tab creates a new fragment and replaces the container, so tab switches never keep
        // the previous fragment's state.
        switch (v.getId()) {
            case R.id.linearMaintainBack:
                this.onBackPressed();
                break;
            case R.id.bnMaintainOrderForm:
                setStatePressForm(false, true, true);
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new MaintainOrderHomeFragment()).commit();
                break;
            case R.id.bnRepairOrderForm:
                setStatePressForm(true, false, true);
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new BiddingRepairRercordFragment()).commit();
                break;
            case R.id.bnPriceOrderForm:
                setStatePressForm(true, true, false);
                manager.beginTransaction().replace(R.id.linearContenerOrderForm, new BiddingPriceRercordFragment()).commit();
                break;
        }
    }

    /**
     * Each argument is the enabled state of one button, so the selected tab passes false. For
     * example, (true, false, true) disables only the repair tab while its fragment is shown.
     */
    public void setStatePressForm(boolean bnMaintainOrderFormPress, boolean bnRepairOrderFormPress, boolean bnPriceOrderFormPress) {
        bnMaintainOrderForm.setEnabled(bnMaintainOrderFormPress);
        bnRepairOrderForm.setEnabled(bnRepairOrderFormPress);
        bnPriceOrderForm.setEnabled(bnPriceOrderFormPress);
    }

}
