/*
 * Shows a paged list of spray-paint orders for one vehicle, with five tab labels above a pager.
 * luanch passes the vehicle as an Intent extra. initView sets the layout, binds the views through
 * ButterKnife, reads that extra and builds the pager adapter with it. Tapping a tab resets the
 * style of every label, highlights the tapped one and moves the pager to the matching page without
 * animation.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;

/**
 * @功能 喷漆---订单列表
 */
@Deprecated
public class SprayOrderListActivity extends BaseWashActivity {
    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_payed)
    TextView mTvPayed;
    @BindView(R.id.tv_wait_pay)
    TextView mTvWaitPay;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_finish)
    TextView mTvFinish;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    private VehicleListBean carInfo;
    private SprayOrderListPagerAdapter mPagerAdapter;

    /**
     * initView reads the extra back with getSerializableExtra under the same "carInfo" key, so the
     * two key strings must match. NEW_TASK lets a non-activity context start this screen, and
     * CLEAR_TOP removes activities above an existing instance.
     */
    public static void luanch(Context context, VehicleListBean carInfo){
        Intent intent = new Intent(context, SprayOrderListActivity.class);
        intent.putExtra("carInfo", carInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
       // The layout must be set before ButterKnife.bind, because bind looks up every annotated id
       // in it and throws if one is missing.
       setContentView(R.layout.act_wahs_orderlist);
        ButterKnife.bind(this);
        // carInfo is null when the activity is started without the extra, and it goes to the
        // adapter as it is.
        carInfo = (VehicleListBean) getIntent().getSerializableExtra("carInfo");
        // iniUi uses both the bound views and carInfo, so it must run after the two lines above.
        iniUi();
    }

    @Override
    public void initData() {

    }

    @SuppressLint("InflateParams")
    private void iniUi() {
        mTvTitle.setText("订单列表");
        // INVISIBLE, unlike GONE, keeps the label's space in the layout.
        mTvRight.setVisibility(View.INVISIBLE);

        mPagerAdapter = new SprayOrderListPagerAdapter(
                getSupportFragmentManager(), this, carInfo );
        mScrollView.setAdapter(mPagerAdapter);
        // The tabs map to pages 0 to 4, and all of them lie within five of each other. So
        // switching tabs never destroys any of those pages once the adapter has built it.
        mScrollView.setOffscreenPageLimit(5);
    }

    @Override
    public void setListener() {



    }

    /**
     * One handler serves all five tabs, and the clicked view's id chooses the page.
     */
    @OnClick({R.id.tv_all,R.id.tv_payed,R.id.tv_wait_pay,R.id.tv_cancel,R.id.tv_finish})
    public void switchTabsClick(View view){

         switchOrderItem(view.getId());
    }

    /**
     * 切换表单
     */
    private void switchOrderItem(int id) {
        // Every label is reset to a gray background and dark text first, so only the tapped label
        // ends up highlighted.
        mTvAll.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_gray);
        mTvAll.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_black));
        mTvPayed.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_black));
        mTvWaitPay.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_black));
        mTvCancel.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_black));
        mTvFinish.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_black));
        // Example: a tap on tv_wait_pay gives that label the yellow background and orange text and
        // shows page 2. An id outside these five leaves all labels gray and the page unchanged.
        // Passing false switches pages without the scroll animation.
        switch (id){
            case R.id.tv_all:/**全部*/
                mTvAll.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvAll.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(0,false);
                break;
            case R.id.tv_payed:/**进行中*/
                mTvPayed.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvPayed.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(1,false);
                break;
            case R.id.tv_wait_pay:/**待付款*/
                mTvWaitPay.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvWaitPay.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(2,false);
                break;
            case R.id.tv_cancel:/**已取消*/
                mTvCancel.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvCancel.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(3,false);
                break;
            case R.id.tv_finish:/**已完成*/
                mTvFinish.setBackgroundResource(R.drawable.bn_circle_order_yellow);
                mTvFinish.setTextColor(ContextCompat.getColor(this,R.color.color_text_little_orage));
                mScrollView.setCurrentItem(4,false);
                break;

        }
    }


    /**
     * 返回
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        // Closes only this activity, and no result is set for the caller.
        finish();
    }
}
