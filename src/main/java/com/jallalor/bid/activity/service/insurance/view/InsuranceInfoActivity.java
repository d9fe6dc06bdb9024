/*
 * Hosts a two-page insurance form in a NoScrollViewPager, with the personal form at page 0 and the
 * business form at page 1, and two tab labels whose colour, bold weight and underline mark the
 * current page. launch passes an order number and bidding id as extras, which onGetBundle reads
 * back. Tab clicks call switchTabs, which restyles the tabs and moves the pager; page changes
 * restyle them again through the page listener. The next button asks the fragment on the current
 * page to check its form with the bidding id, and an EventBus event tagged insuranceBidAgree or
 * bidQuoteOrderDetail closes the screen.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceInfoPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceInfoAdapter;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseFragment;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;

import de.greenrobot.event.EventBus;

/**
 * 功能描述 投保信息
 */
public class InsuranceInfoActivity extends BaseMVPActivity<InsuranceInfoPresenter> implements InsuranceInfoView {

    //ORDER_NUM
    private static final String ORDER_NUM = "orderNumber";
    //BID_ID
    private static final String BID_ID = "biddingId";
    //订单编号
    private String orderNumber;
    //biddingId
    private String biddingId;
    //ivMaintainBack
    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;
    //tv_title
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //tv_right
    @BindView(R.id.tv_right)
    TextView mTvRight;
    //tvMainTainTitleDetail
    @BindView(R.id.tvMainTainTitleDetail)
    TextView mTvMainTainTitleDetail;
    //viewOrderForm
    @BindView(R.id.viewOrderForm)
    View mViewOrderForm;
    //tvMainTainTitleShopsInfo
    @BindView(R.id.tvMainTainTitleShopsInfo)
    TextView mTvMainTainTitleShopsInfo;
    //viewShopsInfoMine
    @BindView(R.id.viewShopsInfoMine)
    View mViewShopsInfoMine;
    //scrollView
    @BindView(R.id.scrollView)
    NoScrollViewPager mScrollView;
    //mInsuranceInfoBusinessFragment
    private InsuranceInfoBusinessFragment mInsuranceInfoBusinessFragment;
    //mInsuranceInfoPersonalFragment
    private InsuranceInfoPersonalFragment mInsuranceInfoPersonalFragment;

    /**
     * @param activity
     * @param orderNumber:
     * @param biddingId
     * @return:void
     * @Description:launch
     */
    public static void launch(Activity activity, String orderNumber, String biddingId) {
        // The extras use the ORDER_NUM and BID_ID keys that onGetBundle reads back, so the two
        // must stay in step.
        Intent intent = new Intent(activity, InsuranceInfoActivity.class);
        intent.putExtra(ORDER_NUM, orderNumber);
        intent.putExtra(BID_ID, biddingId);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    /**
     * @param bundle:
     * @return:void
     * @Description:onGetBundle
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Either value is null when the launching intent omits that extra; biddingId is passed as
        // it is to checkForm.
        orderNumber = getIntent().getStringExtra(ORDER_NUM);
        biddingId = getIntent().getStringExtra(BID_ID);
    }

    @Override
    //getOnPresenter
    protected InsuranceInfoPresenter createPresenter() {
        return new InsuranceInfoPresenter(this, lifecycleSubject);
    }

    /**
     * @Param savedInstanceState:
     * @return:void
     * @Description:onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_insurance_info);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy so that onEvent can close this screen;
        // without the unregister, the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        // initUI and initData use views bound just above, so ButterKnife.bind must come first.
        initUI();
        initData();
        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * @return:void
     * @Description:initUI
     */
    @Override
    protected void initUI() {
        mTvTitle.setText("投保信息");
        mTvRight.setVisibility(View.GONE);
    }

    /**
     * @return:void
     * @Description:initData
     */
    @Override
    protected void initData() {
        // The fragments are kept in fields because tvNextClick calls checkForm on them. Their
        // order in the array puts the personal form at page 0 and the business form at page 1,
        // which both the tab switching and tvNextClick rely on.
        mInsuranceInfoPersonalFragment = new InsuranceInfoPersonalFragment();
        mInsuranceInfoBusinessFragment = new InsuranceInfoBusinessFragment();
        BaseFragment[] fragments = {mInsuranceInfoPersonalFragment, mInsuranceInfoBusinessFragment};
        InsuranceInfoAdapter adapter = new InsuranceInfoAdapter(getSupportFragmentManager(), fragments);

        mScrollView.setAdapter(adapter);
    }

    /**
     * @return:void
     * @Description:setListener
     */
    @Override
    protected void setListener() {
        super.setListener();
        mScrollView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both labels are first reset to black so only the selected page's label ends up
                // orange; an index other than 0 or 1 leaves both black and the underlines
                // unchanged.
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_black));
                switch (i) {
                    case 0:
                        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                        mViewOrderForm.setVisibility(View.VISIBLE);
                        mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                        mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                        mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                        break;

                    case 1:
                        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(activity, R.color.color_text_little_orage));
                        mViewOrderForm.setVisibility(View.INVISIBLE);
                        mViewShopsInfoMine.setVisibility(View.VISIBLE);
                        mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                        mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * @param id:
     * @return:void
     * @Description:switchTabs
     */
    private void switchTabs(int id) {
        // Mirrors onPageSelected but is keyed on the view id. The pager is moved only when it is
        // not already on the target page, with smooth scrolling off. That move makes
        // onPageSelected apply the same styling a second time.
        mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        // An id other than the two tab labels leaves both labels black and the underlines and
        // pager untouched.
        switch (id) {
            case R.id.tvMainTainTitleDetail:
                mTvMainTainTitleDetail.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.VISIBLE);
                mViewShopsInfoMine.setVisibility(View.INVISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(true);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(false);
                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;

            case R.id.tvMainTainTitleShopsInfo:
                mTvMainTainTitleShopsInfo.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewOrderForm.setVisibility(View.INVISIBLE);
                mViewShopsInfoMine.setVisibility(View.VISIBLE);
                mTvMainTainTitleDetail.getPaint().setFakeBoldText(false);
                mTvMainTainTitleShopsInfo.getPaint().setFakeBoldText(true);

                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
        }
    }

    /**
     * @param tag:
     * @return:void
     * @Description:onEvent
     */
    public void onEvent(EvenTag tag) {
        // An event with a null tag object is ignored; a tag value that matches neither string does
        // nothing.
        if (tag == null) {
            return;
        }

        // greenrobot EventBus finds onEvent by its name and by default runs it on the posting
        // thread, so finish is called from whichever thread posted the tag.
        if ("insuranceBidAgree".equals(tag.getTag())) {
            finish();
        }

        if ("bidQuoteOrderDetail".equals(tag.getTag())) {
            finish();
        }
    }

    /**
     * @return:void
     * @Description:close
     */
    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    /**
     * @param view:
     * @return:void
     * @Description:开关
     */
    @OnClick({R.id.tvMainTainTitleDetail, R.id.tvMainTainTitleShopsInfo})
    public void switchTabs(View view) {
        // Both tab labels route here through the click annotation; the view id selects the branch
        // in the private overload.
        switchTabs(view.getId());
    }

    /**
     * @return:void
     * @Description:tvNextClick
     */
    @OnClick(R.id.tvNext)
    public void tvNextClick() {
        //check
        if (mScrollView.getCurrentItem() == 0) {
            // These null checks only matter before initData has created the fragments.
            if (mInsuranceInfoPersonalFragment != null) {
                mInsuranceInfoPersonalFragment.checkForm(biddingId);
            }
        } else {
            if (mInsuranceInfoBusinessFragment != null) {
                mInsuranceInfoBusinessFragment.checkForm(biddingId);
            }
        }
    }
}
