/*
 * Shows one shop's header details and a paged list of its comments. Loading runs in two steps:
 * getBusinessInfo fetches the shop, and only a successful result fills the header and then asks
 * for comment page 1. Comment results either replace or extend listResult, depending on isRefresh.
 * The isRefresh and pager fields are shared between the refresh listener and the result handlers,
 * so their order matters.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.presenter.GoldStoreEvaPresenter;
import com.jallalor.bid.adapter.evaluate.GoldStoreEvaAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.utils.NumberUtils;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.cly.utils.BDMapUtils;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 具体店铺 下的评价 Fragment
 */

public class GoldShopDetailEvaFragment extends BaseMVPFragment<GoldStoreEvaPresenter> implements GoldStoreEvaView, View.OnClickListener {

    private SmartLayout layoutSmartC;
    private JbtRefreshLayout refreshLayout;
    private RecyclerView recyGoldShopDetailEva;
    private GoldStoreEvaAdapter mAdapter;
    /**
     * This is the same list object the adapter was built with. Results are written into it in
     * place and then announced with notifyDataSetChanged.
     */
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;

    private View emptyView, errorView;

    private String businessId;

    /**
     * isRefresh decides whether the next comment result clears the list (true) or appends to it
     * (false).
     */
    private boolean isRefresh = true;
    /**
     * pager is the next page to ask for. After page 1 has loaded it is 2.
     */
    private int pager = 1;


    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);

            isRefresh = true;
            pager = 1;

            // A pull-to-refresh fetches the shop info again before the comments, so the header is
            // refreshed too.
            getBusinessInfo();

        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);

            isRefresh = false;

            // Load-more asks for the current pager, which is one past the last page loaded. For
            // example, with pages 1 and 2 loaded it asks for page 3.
            getShopEvaInfo(pager);

        }
    };


    private TextView tvCertifiedState;
    private TextView tv_store_name, tv_score, tv_order, tv_phone, tv_adress, tv_distance;
    private RatingBar ratingBar;

    @Override
    protected GoldStoreEvaPresenter createPresenter() {
        return new GoldStoreEvaPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_gold_shop_detail_eva;
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            // The id is read under the key "shopId". With no bundle it stays null and is sent as
            // null in both requests.
            businessId = bundle.getString("shopId");
        }
    }

    @Override
    public void initUI() {
        layoutSmartC = (SmartLayout) contentView.findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = (RecyclerView) contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = (JbtRefreshLayout) contentView.findViewById(R.id.layoutRefresh);

        listResult = new ArrayList<>();
        mAdapter = new GoldStoreEvaAdapter(listResult, activity);

        // The header is inflated without a parent and added as the adapter's header view, so it
        // scrolls with the comments.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_gold_store_eva, null);

        tv_store_name = (TextView) headView.findViewById(R.id.tv_store_name);

        tvCertifiedState = (TextView) headView.findViewById(R.id.tvCertifiedState);

        tv_score = (TextView) headView.findViewById(R.id.tv_score);
        tv_order = (TextView) headView.findViewById(R.id.tv_order);

        tv_phone = (TextView) headView.findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        tv_adress = (TextView) headView.findViewById(R.id.tv_adress);

        tv_distance = (TextView) headView.findViewById(R.id.tv_distance);
        tv_distance.setOnClickListener(this);


        ratingBar = (RatingBar) headView.findViewById(R.id.ratingBar);

        mAdapter.addHeaderView(headView);

        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);

        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);

        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The retry path shows the loading view and restarts at the business-info step,
                // not at the comments.
                layoutSmartC.showLoadingView();
                getBusinessInfo();

            }

        });

    }

    @Override
    public void initData() {

        layoutSmartC.onRefresh();


    }

    /**
     * 获取评论列表数据
     */
    @Override
    public void getShopEvaInfo(int pager) {

        // Each request asks for one page of ten comments with parentId "0". The page number comes
        // from the argument.
        WeakHashMap<String, Object> map = new WeakHashMap<>();

        map.put("method", "ims.bid.comment.list");
        map.put("parentId", "0");
        map.put("businessId", businessId);
        map.put("page", pager);
        map.put("pageSize", "10");

        mvpPresenter.getShopEva(map);

    }

    @Override
    public void getShopEvaResultInfo(boolean isSuccess, String msg, CommentEvaListResponse response) {

        // Both indicators are stopped and the normal view is shown on every result, success or
        // failure, so no spinner is left running.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        if (isSuccess) {

            if (response != null && response.getData() != null && response.getData().getList() != null) {

                // A refresh resets pager to 1 and clears the list, and the increment below makes
                // pager 2. A later load-more with pager 2 appends page 2 and leaves pager at 3. A
                // success with null data changes nothing, pager included.
                if (isRefresh) {

                    pager = 1;
                    listResult.clear();

                }

                pager++;
                listResult.addAll(response.getData().getList());
                mAdapter.notifyDataSetChanged();

            }

        } else {

            showToast(msg);

        }

    }

    @Override
    public void getShopEvaResultEmpty() {

        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

        // Only a refresh swaps in the empty view. During load-more the comments already shown
        // stay.
        if (isRefresh) {

            layoutSmartC.showEmptyView();

        }

    }

    @Override
    public void getBusinessInfo() {
        WeakHashMap<String, Object> map = new WeakHashMap<>();

        map.put("method", "ims.bid.getBusinessInfo");
        map.put("businessId", businessId);

        mvpPresenter.getBusinessInfo(map);

    }

    private BusinessInfo mBusinessInfo;

    @Override
    public void getBusinessInfoResult(boolean success, String msg, BusinessInfo mBusinessInfo) {

        if (success) {

            // The stored info is used later by refreshUi and onClick. Comments are always
            // requested from page 1 here, and with isRefresh true their result replaces the list.
            this.mBusinessInfo = mBusinessInfo;

            getShopEvaInfo(1);
            refreshUi();


        } else {

            showToast("数据加载失败");

            // On failure no comments are requested, and the error view replaces the content.
            layoutSmartC.showErrorView();

        }

    }

    @SuppressLint("SetTextI18n")
    private void refreshUi() {

        if (mBusinessInfo == null) {

            return;

        }


        if (mBusinessInfo != null) {

            tv_store_name.setText(mBusinessInfo.getCompany());

            // Certified state 3 hides the label. Any other value shows the state's description
            // text.
            if (mBusinessInfo.getCertifiedState() == 3) {

                tvCertifiedState.setVisibility(View.INVISIBLE);

            } else {

                tvCertifiedState.setVisibility(View.VISIBLE);
                tvCertifiedState.setText(mBusinessInfo.getCertifiedStateDesc());

            }

            // The same evaluateLevel string sets the stars out of 5 and the score text. For
            // example, "4.5" gives four and a half stars and the text 4.5.
            String star = mBusinessInfo.getEvaluateLevel();

            ratingBar.setStarCount(5);
            // A null or empty rating shows no stars; non-numeric text still throws.
            ratingBar.setStar(TextUtils.isEmpty(star) ? 0f : Float.parseFloat(star));

            tv_score.setText(star);

            tv_adress.setText(mBusinessInfo.getAddress());

            // Both positions are comma-separated pairs. For each point the second part is passed
            // first and the first part second. So "a,b" becomes getDistance(b, a, ...). If either
            // position is empty, the distance view is hidden.
            String myPosition = SharedFileUtils.getInstance(getContext()).getMineAddressLatLon();
            String sjPosition = mBusinessInfo.getGps();

            if (!TextUtils.isEmpty(myPosition) && !TextUtils.isEmpty(sjPosition)) {

                double distance = BDMapUtils.getDistance(Double.parseDouble(myPosition.split(",")[1]), Double.parseDouble(myPosition.split(",")[0]),
                        Double.parseDouble(sjPosition.split(",")[1]), Double.parseDouble(sjPosition.split(",")[0]));

                tv_distance.setText(NumberUtils.formatNumberofDistance(distance));

            } else {

                tv_distance.setVisibility(View.INVISIBLE);

            }

        }

    }

    private SelectNavPopupWindow2 menuWindow;

    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.tv_distance) {

            if (mBusinessInfo != null) {

                // The popup is built once, from the GPS parts in their stored order, and later
                // clicks reuse it.
                if (menuWindow == null) {

                    String[] sjpoint = mBusinessInfo.getGps().split(",");
                    menuWindow = new SelectNavPopupWindow2(activity, sjpoint[0], sjpoint[1]);

                }

                menuWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            } else {

                showToast("商家数据加载失败");

            }

        } else if (id == R.id.tv_phone) {

            if (mBusinessInfo != null) {

                // A phone tap passes the shop's tel to CommonUtils.phoneRelate. Before the info
                // has loaded, a toast is shown instead.
                CommonUtils.phoneRelate(activity, mBusinessInfo.getTel());

            } else {

                showToast("商家数据加载失败");

            }

        }

    }

}
