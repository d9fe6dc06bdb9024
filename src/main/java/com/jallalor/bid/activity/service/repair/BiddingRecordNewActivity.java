/*
 * Screen showing bid record lists in a two-page pager, with two tab labels and a button that opens
 * a type picker for publishing a new bid. launch stores a mode code in the intent, and onGetBundle
 * reads it back. The mode selects which string array fills the picker and is passed on to
 * BiddingPushActivity. initView binds the views and initData then builds the pages, because
 * initData uses the bound viewPager. Tab clicks swap the two labels' colors and backgrounds and
 * move the pager to page 0 or 1.
 */
package com.jallalor.bid.activity.service.repair;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.view.CarInsuranceBidRecordFragment;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.fragment.BiddingRepairRercordFragment;
import com.jallalor.bid.view.repair.IGetSelectType;
import com.jallalor.bid.view.repair.SelectSinglePopupWindow;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.core.base.AppActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价记录列表
 */
@Deprecated
public class BiddingRecordNewActivity extends BaseWashActivity{
    public static final int REPAIR_BIDING=0; //竞价抢单
    public static final int REPAIR_FIX_PRICE=1; //一口价抢单
    private static final String actionCode="actionCode";
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tvRepairBid)
    TextView tvRepairBid;
    @BindView(R.id.tvInsuranceBid)
    TextView tvInsuranceBid;
    /**
     * Page order is fixed by initData: index 0 holds repair records and 1 insurance records,
     * matching the setCurrentItem values in the tab handlers.
     */
    private List<Fragment> fragments=new ArrayList<>();
    SelectSinglePopupWindow selectSinglePopupWindow;
    /**
     * Stays REPAIR_BIDING until onGetBundle reads the launch extra.
     */
    private int actionCodeValue=REPAIR_BIDING;

    /**
     * Only REPAIR_BIDING and REPAIR_FIX_PRICE select a string array for the picker later.
     */
    public static void launch(Activity context,int code){
        Intent intent=new Intent(context,BiddingRecordNewActivity.class);
        intent.putExtra(actionCode,code);
        AppActivityManager.getInstance().goTo(context,intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Read from the launching intent rather than the bundle argument; a missing extra falls
        // back to REPAIR_BIDING.
        actionCodeValue=getIntent().getIntExtra(actionCode,REPAIR_BIDING);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_bid_record_new);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {
        fragments.add(new BiddingRepairRercordFragment());//竞价维修记录
        fragments.add(new CarInsuranceBidRecordFragment());//保险竞价
        // The list is filled before the adapter is attached, so getCount reports two pages.
        viewPager.setAdapter(new BiddingParentRecordAdapter(getSupportFragmentManager()));
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback(){
        finish();
    }

    /**
     * 切换维修竞价tab
     */
    @OnClick(R.id.tvRepairBid)
    public void tvRepairBidClick(){
        // The repair tab takes the selected look and the insurance tab the unselected one;
        // tvInsuranceBidClick applies the mirror styling.
        tvRepairBid.setTextColor(ContextCompat.getColor(this,R.color.white));
        tvRepairBid.setBackgroundResource(R.drawable.bn_tab_bg_tab_def);
        tvInsuranceBid.setTextColor(ContextCompat.getColor(this,R.color.company_color));
        tvInsuranceBid.setBackgroundResource(R.drawable.bn_tab_edt_tab_select);
        viewPager.setCurrentItem(0);
    }



    /**
     * 切换保险竞价tab
     */
    @OnClick(R.id.tvInsuranceBid)
    public void tvInsuranceBidClick(){
        tvRepairBid.setTextColor(ContextCompat.getColor(this,R.color.company_color));
        tvRepairBid.setBackgroundResource(R.drawable.bn_tab_edt_tab_def);
        tvInsuranceBid.setTextColor(ContextCompat.getColor(this,R.color.white));
        tvInsuranceBid.setBackgroundResource(R.drawable.bn_tab_bg_tab_select);
        viewPager.setCurrentItem(1);
    }

    /**
     * 开启选择框 选择类型
     */
    @OnClick(R.id.tvCreateOrder)
    public void tvCreateOrderClick(View view) {
        showPopupSelectPopup(actionCodeValue);

    }




    /**
     * Builds one SelectTypeBean per string in the mode's array and shows them in a popup at the
     * bottom of the window. Choosing an entry dismisses the popup and launches BiddingPushActivity
     * with the mode, the chosen bean and request code 100.
     */
    private void showPopupSelectPopup(final int actionCodeValue) {
        String[] arrays=null;
        // The 3 is only the initial capacity; the list grows to the array's length.
        List<SelectTypeBean> selectTypeBeans=new ArrayList<>(3);
        if (actionCodeValue ==REPAIR_BIDING) {
                arrays = context.getResources().getStringArray(R.array.type_bid);
        }
        // These are two independent checks, so a mode matching neither leaves arrays null.
        if (actionCodeValue ==REPAIR_FIX_PRICE) {
                arrays=context.getResources().getStringArray(R.array.type_fix_price);
        }

        for (String array : arrays) {
            SelectTypeBean typeBean = new SelectTypeBean();
            typeBean.setTypeName(array,context);
            selectTypeBeans.add(typeBean);
        }
        // The popup is kept in a field so the callbacks below can dismiss it; each click replaces
        // it with a new one.
        selectSinglePopupWindow=new SelectSinglePopupWindow(context, activity, selectTypeBeans, new IGetSelectType() {
            @Override
            public void getSelectType(SelectTypeBean bean) {
                    // The popup is dismissed before navigating, so it does not stay open over the
                    // next screen.
                    selectSinglePopupWindow.dismiss();
                //跳转至 竞价发布需求
                BiddingPushActivity.launch(activity,actionCodeValue,bean,100);
            }

            @Override
            public void dismissSelectType() {
                    selectSinglePopupWindow.dismiss();
            }
        });
        // Anchored to the decor view with zero offsets, so the popup sits at the window's bottom
        // edge.
        selectSinglePopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private class BiddingParentRecordAdapter extends FragmentPagerAdapter {
        private BiddingParentRecordAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
