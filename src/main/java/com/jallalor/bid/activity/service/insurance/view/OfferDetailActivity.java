/*
 * Shows a bidding offer's details on a two-page pager that two tab titles switch between. launch
 * passes the order number, the bid id and the order state as extras, and onGetBundle reads them.
 * initUI reads the bid id again and hands it to the pager adapter, and initData hides the
 * right-hand header area. Tapping a tab title goes through the view-based switchTabs to the
 * id-based one. That resets both titles, highlights the chosen one, shows its paired view and
 * moves the pager to page 0 for details or page 1 for shops info.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.model.OfferDetailModel;
import com.jallalor.bid.adapter.insurance.OfferDetailFragmentAdapter;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OfferDetailActivity extends BaseMVPActivity {
    private static final String ORDER_NUM="orderNumber";
    private static final String BID_ID = "biddingId";
    private static final String ORDER_STATE = "orderState";
    private String orderNumber;
    private String biddingId;
    /**
     * Set to 0 when the extra is absent.
     */
    private int orderState;

    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    @BindView(R.id.linearOrderRight)
    LinearLayout mLinearOrderRight;
    @BindView(R.id.linearMaintainTitle)
    RelativeLayout mLinearMaintainTitle;
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;

    private String businessId;

    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceList = new ArrayList<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean>();
    private List<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean> businessInsuranceListDeductibles = new ArrayList<QuotedPriceDetailsResponse.QuotedDetailsBean.ItemPriceBean>();

    /**
     * The bid id travels as a string extra and the state as an int extra.
     */
    public static void launch(Activity activity, String ordernumber, String bidId, int state) {
        Intent intent = new Intent(activity, OfferDetailActivity.class);
        intent.putExtra(ORDER_NUM, ordernumber);
        intent.putExtra(BID_ID, bidId);
        intent.putExtra(ORDER_STATE, state);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NUM);
        biddingId = getIntent().getStringExtra(BID_ID);
        // A missing state also reads as 0, so the two cases look the same here.
        orderState = getIntent().getIntExtra(ORDER_STATE, 0);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wash_orderinfo);
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected BasePresenter<OfferDetailView, OfferDetailModel> createPresenter() {
        return null;
    }

    @Override
    protected void initUI() {
        // At start only bold is set; the title colours and the paired views keep their layout
        // state until a tab is first tapped.
        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
        // businessId is the bid id passed to launch.
        businessId = getIntent().getStringExtra(BID_ID);
        // The adapter is built from the bid id, so that id must be read before this line.
        OfferDetailFragmentAdapter pagerAdapter = new OfferDetailFragmentAdapter(getSupportFragmentManager(), businessId);
        mScrollView.setAdapter(pagerAdapter);

    }

    @Override
    protected void initData() {
        mLinearOrderRight.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View v) {
        // Passes on the view's id so that both tab titles share one handler.
        switchTabs(v.getId());
    }

    private void switchTabs(int vId) {

        // Both titles are first reset to the plain colour so that only the chosen one ends up
        // highlighted.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));

        switch (vId) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                // Page 0 belongs to the detail tab, and the pager is moved only when it is on
                // another page.
                if (mScrollView.getCurrentItem() != 0)
                    mScrollView.setCurrentItem(0, false);
                break;
            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                // Page 1 belongs to the shops-info tab. Any other id leaves both titles in the
                // plain colour and changes nothing else.
                if (mScrollView.getCurrentItem() != 1)
                    mScrollView.setCurrentItem(1, false);
                break;
        }
    }
}
