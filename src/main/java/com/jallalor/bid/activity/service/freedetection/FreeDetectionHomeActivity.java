/*
 * Hosts two pages of free detection locations in a non-swiping pager, switched by two tab labels.
 * initView inflates and binds the layout. initData creates both fragments, puts them in the
 * pager's adapter and requests location permission. switchTabs restyles the tabs and moves the
 * pager, and mapClick hands the current page's list to the map screen. The fragment fields set in
 * initData are read by mapClick, so that click assumes initData has already run.
 */
package com.jallalor.bid.activity.service.freedetection;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.GoldMapActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.detection.FreeDetectionHomeAdapter;
import com.jallalor.bid.fragment.freedetection.GoldStoreDetectionFragment;
import com.jallalor.bid.fragment.freedetection.JbtDetectionFragment;
import com.jallalor.bid.model.GoldModel;
import com.jallalor.bid.utils.permission.IGetPermissionResult;
import com.jallalor.bid.utils.permission.PermissionUtils;
import com.jallalor.bid.widget.NoScrollViewPager;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.core.base.AppActivityManager;

public class FreeDetectionHomeActivity extends BaseWashActivity {

    @BindView(R.id.ivMaintainBack)
    ImageView mIvMaintainBack;

    @BindView(R.id.tvStore)
    TextView mTvStore;
    @BindView(R.id.viewtvStore)
    View mViewtvStore;
    @BindView(R.id.tvMyself)
    TextView mTvMyself;
    @BindView(R.id.viewtvMyself)
    View mViewtvMyself;
    @BindView(R.id.viwePager)
    NoScrollViewPager mScrollView;

    /**
     * Created in initData and read by mapClick to get the list for the map.
     */
    private GoldStoreDetectionFragment mGoldStoreDetectionFragment;

    private JbtDetectionFragment mJbtDetectionFragment;


    public static void launch(Activity activity) {
        AppActivityManager.getInstance().goTo(activity, FreeDetectionHomeActivity.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentView(R.layout.act_free_detection);
        ButterKnife.bind(this);
        // The store tab starts bold to match the pager's initial page 0.
        mTvStore.getPaint().setFakeBoldText(true);

    }

    @Override
    public void setListener() {

    }


    @Override
    public void initData() {
        // 金粉店fragment
        mGoldStoreDetectionFragment = new GoldStoreDetectionFragment();
        // 自主fragment
        mJbtDetectionFragment = new JbtDetectionFragment();

        FreeDetectionHomeAdapter adapter = new FreeDetectionHomeAdapter(getSupportFragmentManager(),
                mGoldStoreDetectionFragment, mJbtDetectionFragment);
        mScrollView.setAdapter(adapter);
        /**
         * 请求定位权限以及地图所需权限
         */
        PermissionUtils.getRequestGpsLocationPermission(context, mSharedFileUtils, new IGetPermissionResult() {
            @Override
            public void getPermissionError() {
            }

            @Override
            public void getPermissionSuccess() {
            }
        });
    }

    /**
     * Resets both tabs to black and non-bold, then highlights the tab whose view id is given. The
     * chosen tab turns orange and bold, its indicator is shown and the other is hidden, and the
     * pager moves without animation. For example, tapping the self tab while page 0 shows makes
     * tvMyself orange and bold, shows mViewtvMyself, hides mViewtvStore and calls
     * setCurrentItem(1, false).
     */
    private void switchTabs(int type) {
        //切换之前先将字体颜色变为黑色，粗体false
        mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvMyself.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_black));
        mTvStore.getPaint().setFakeBoldText(false);
        mTvMyself.getPaint().setFakeBoldText(false);

        switch (type) {
            case R.id.tvStore://金粉店

                mTvStore.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewtvStore.setVisibility(View.VISIBLE);
                mViewtvMyself.setVisibility(View.INVISIBLE);
                mTvStore.getPaint().setFakeBoldText(true);

                if (mScrollView.getCurrentItem() != 0) {
                    mScrollView.setCurrentItem(0, false);
                }
                break;
            case R.id.tvMyself://自主
                mTvMyself.setTextColor(ContextCompat.getColor(this, R.color.color_text_little_orage));
                mViewtvStore.setVisibility(View.INVISIBLE);
                mViewtvMyself.setVisibility(View.VISIBLE);
                mTvMyself.getPaint().setFakeBoldText(true);
                if (mScrollView.getCurrentItem() != 1) {
                    mScrollView.setCurrentItem(1, false);
                }
                break;
            // Any other id leaves both tabs black and non-bold and changes neither the indicators
            // nor the page.
            default:
                break;

        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tv_right)
    public void mapClick() {
        // The map opens for the current page: page 0 shows gold stores with action code 1000, any
        // other page shows detection piles with action code 4000.
        if (mScrollView.getCurrentItem() == 0) {

            // An empty list shows a toast and returns without opening the map.
            if (mGoldStoreDetectionFragment.getGoldShopsModelList().size() == 0) {
                showToast("无金粉店数据");
                return;
            }

            // The store list is passed to the map wrapped in a new GoldModel.
            GoldModel goldModel = new GoldModel();
            goldModel.setListGoldShops(mGoldStoreDetectionFragment.getGoldShopsModelList());
            GoldMapActivity.launch(activity, goldModel, GoldMapActivity.ACTION_CODE_GOLDSHOP);
        } else {
            if (mJbtDetectionFragment.getSelfDetectPileList().size() == 0) {
                showToast("无自助检测桩数据");
                return;
            }

            // Likewise the pile list goes to the map inside a new DetectPileListResponse.
            DetectPileListResponse detectPileListResponse = new DetectPileListResponse();
            detectPileListResponse.setDetectPileList(mJbtDetectionFragment.getSelfDetectPileList());
            GoldMapActivity.launch(activity, detectPileListResponse, GoldMapActivity.ACTION_CODE_SELFCHECK);
        }
    }

    @OnClick(R.id.tvStore)
    public void tvStoreClick() {
        // The tab's own view id selects the branch in switchTabs.
        switchTabs(R.id.tvStore);
    }

    @OnClick(R.id.tvMyself)
    public void tvMyselfClick() {
        switchTabs(R.id.tvMyself);
    }
}
