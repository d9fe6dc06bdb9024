/*
 * Shows a bid quote for one record and technician as a two-page NoScrollViewPager, with two title
 * tabs above it. launch() packs both models into the intent, and onGetBundle reads them back.
 * initUi hands them to the pager adapter. Tapping a title calls switchTabs, which recolours the
 * titles, shows one indicator view and moves the pager to page 0 or page 1.
 */
package com.jallalor.bid.activity.service.biddingprice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.bidding.BiddingOrderDetailAdapter;
import com.jallalor.bid.model.BiddingRecordModel;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.base.BaseActivity;
import com.jallalor.core.base.AppActivityManager;

/**
 * @Pager bid报价单
 */
public class BiddingOrderDetailActivity extends BaseWashActivity {

    /**
     * Extra keys shared by launch() and onGetBundle(); changing one without the other breaks the
     * hand-off.
     */
    private static final String RECORD_BEAN = "recordBean";
    private static final String TECHINICAIN_BEAN = "technianBean";

    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;

    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;

    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;

    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;

    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;

    @BindView(R.id.viewPager)
    NoScrollViewPager mScrollView;


    private BiddingRecordModel biddingRecordModel;
    private GoldTechnicianModel mGoldTechnicianModel;


    /**
     * Both models are stored as Serializable extras and cast back on arrival. The screen opens
     * through the app's activity manager rather than a direct startActivity call.
     */
    public static void launch(BaseActivity activity, BiddingRecordModel record, GoldTechnicianModel technician) {
        Intent launch = new Intent(activity, BiddingOrderDetailActivity.class);
        launch.putExtra(RECORD_BEAN, record);
        launch.putExtra(TECHINICAIN_BEAN, technician);
        AppActivityManager.getInstance().goTo(activity, launch);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        // Missing extras leave these fields null, and they are then passed to the pager adapter as
        // they are.
        biddingRecordModel = (BiddingRecordModel) getIntent().getSerializableExtra(RECORD_BEAN);
        mGoldTechnicianModel = (GoldTechnicianModel) getIntent().getSerializableExtra(TECHINICAIN_BEAN);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_bidding_order_detail);
        // Binding must happen before initUi, because initUi uses mScrollView.
        ButterKnife.bind(this);
        initUi();
    }

    private void initUi() {
        // Relies on both models having been read in onGetBundle beforehand.
        BiddingOrderDetailAdapter adapter = new BiddingOrderDetailAdapter(getSupportFragmentManager(),biddingRecordModel,mGoldTechnicianModel);
        mScrollView.setAdapter(adapter);
    }


    @Override
    public void setListener() {
    }

    @Override
    public void initData() {

    }

    /**
     * Starts by resetting both titles to the default colour. Then only the tapped tab is set to
     * orange and bold, its indicator is shown, and the other indicator becomes INVISIBLE, so the
     * layout keeps its space. The detail title maps to page 0 and the shops-info title to page 1.
     * For any other id, both titles are left in the default colour and nothing else changes.
     */
    private void switchTabs(int ViewId) {
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        switch (ViewId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                TextPaint paintDetail = mTvMainTainTitleDetail.getPaint();
                paintDetail.setFakeBoldText(true);
                TextPaint paintShops = mTvMainTainTitleShopsInfo.getPaint();
                paintShops.setFakeBoldText(false);
                // Moves the page only when it differs, and does so without a smooth scroll
                // animation.
                if (mScrollView.getCurrentItem()!=0){
                    mScrollView.setCurrentItem(0,false);
                }
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                TextPaint detailPaint = mTvMainTainTitleDetail.getPaint();
                detailPaint.setFakeBoldText(false);
                TextPaint shopsPaint = mTvMainTainTitleShopsInfo.getPaint();
                shopsPaint.setFakeBoldText(true);
                if (mScrollView.getCurrentItem()!=1){
                    mScrollView.setCurrentItem(1,false);
                }
                break;
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * The public overload reached by the bound click listeners. It passes the view id on to the
     * private switchTabs(int).
     */
    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        int id = view.getId();
        switchTabs(id);
    }


}
