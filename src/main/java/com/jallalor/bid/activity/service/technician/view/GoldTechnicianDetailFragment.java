/*
 * Shows one technician's profile above a short list of their evaluations. Loading runs as a chain:
 * getTechInfo asks the presenter for the profile, and getTechInfoResult fills the header through
 * refreshData and then requests the first evaluation page. That reply lands in
 * getTechEvaResultInfo, or in getTechEvaResultEmpty for the empty-list code. techId, read in
 * onGetBundle, must be set before initData starts the chain. Header and footer views are built
 * once in initUI and rewritten in place on each load, and the store and phone links rely on the
 * bean from the last successful load.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.hedgehog.ratingbar.RatingBar;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.goldstore.GoldStoreActivity;
import com.jallalor.bid.activity.service.technician.presenter.GoldTechDetailPresenter;
import com.jallalor.bid.adapter.evaluate.GoldStoreEvaAdapter;
import com.jallalor.bid.adapter.wash.GoldStoreCarTypesAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.TechnianGrade;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.bid.utils.CommonUtils;
import com.jallalor.bid.view.FlowLayout;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.view.SelectNavPopupWindow2;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.bid.widget.banner.BannerCreator;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 技师详情
 */
public class GoldTechnicianDetailFragment extends BaseMVPFragment<GoldTechDetailPresenter> implements GoldTechDetailView, View.OnClickListener {
    /**
     * Sent as technicianId in both requests and forwarded when opening the full evaluation screen;
     * it is read from the bundle in onGetBundle.
     */
    private String techId;
    private String shopId;
    private SmartLayout layoutSmartC;
    private RecyclerView recyGoldShopDetailEva;
    private JbtRefreshLayout refreshLayout;
    /**
     * Decides whether a new evaluation page replaces the list or is added to it. Nothing in this
     * class sets it to false, so every reply replaces the list.
     */
    private boolean isRefresh = true;
    /**
     * Reset to 1 on each refresh. Requests take their page number from getTechEvaInfo's parameter,
     * not from this field.
     */
    private int pager = 1;
    private GoldStoreEvaAdapter mAdapter;
    private TextView tvLookMoreEva;
    private LinearLayout linearItemGoldStoreEva;
    private View viewLineGSE, viewLineNGSE;
    /**
     * Backing list of mAdapter. It is cleared and refilled in place so the adapter keeps working
     * on the same instance.
     */
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;
    /**
     * Kept for the store and phone clicks; it stays null until a profile load succeeds.
     */
    private TechnicianInfoBean technicianInfoBean;

    private TextView mTvShopAttris;//技师等级 工龄
    private TextView mTvUserName;//昵称

    private TextView mTvCertifiedState;//认证状态
    private RatingBar mRatingBar;//评价
    private TextView mTvScore;//评价分数
    private TextView mTvOrder;
    private FlowLayout mFlGSD;//维护项目
    private TextView mTvAdress;//服务区域
    private TextView mTvPhone;//手机号码
    private TextView mTvSign;//签名
    ConvenientBanner<String> mIvBanner;//图片
    private LinearLayout mLayoutCarType;//车型
    private LinearLayout mLayoutGoldShopMessage;//店铺信息
    private TextView tvGoToGoldStore;//跳到店铺
    private ImageView ivBack;
    private SelectNavPopupWindow2 menuWindow;
    private IconGridView mGvIconShowGoldShops;//车标
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;
    /**
     * Brand image list shared with mGoldStoreCarTypesAdapter and refilled in place by refreshData.
     */
    private List<String> carTypeLogs = new ArrayList<>();
    private TextView mTvSpeciality;//技师详情擅长
    @Override
    protected GoldTechDetailPresenter createPresenter() {
        return new GoldTechDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_gold_shop_detail_eva;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        if (bundle != null) {
            techId = bundle.getString("techId");
            shopId = bundle.getString("shopId");
        }
    }

    @Override
    public void initUI() {
        layoutSmartC = contentView.findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = contentView.findViewById(R.id.layoutRefresh);
        listResult = new ArrayList<>();
        mAdapter = new GoldStoreEvaAdapter(listResult, activity);
        // The profile widgets live in a header view of the evaluation adapter, so they scroll
        // together with the list.
        View headView = LayoutInflater.from(activity).inflate(R.layout.headview_tech_detail, null);

        mTvShopAttris = headView.findViewById(R.id.tv_shop_attris);//技师等级 工龄
        mTvUserName = headView.findViewById(R.id.tvUserName);//昵称
        mTvCertifiedState = headView.findViewById(R.id.tvCertifiedState);//认证状态
        mRatingBar = headView.findViewById(R.id.ratingBar);//评价
        mTvScore = headView.findViewById(R.id.tv_score);//评价分数
        mTvOrder = headView.findViewById(R.id.tv_order);
        mFlGSD = headView.findViewById(R.id.flGSD);//维护项目
        mTvAdress = headView.findViewById(R.id.tv_adress);//服务区域
        mTvPhone = headView.findViewById(R.id.tvPhone);//手机号码
        mTvPhone.setOnClickListener(this);
        mTvSign = headView.findViewById(R.id.tvSign);//签名
        mIvBanner = headView.findViewById(R.id.ivBanner);//图片
        tvGoToGoldStore = headView.findViewById(R.id.tvGoToGoldStore);
        tvGoToGoldStore.setOnClickListener(this);
        mGvIconShowGoldShops = headView.findViewById(R.id.gvIconShowGoldShops);//车标
        mTvSpeciality = headView.findViewById(R.id.tvSpeciality);
        mLayoutCarType = headView.findViewById(R.id.layoutCarType);//车型
        mLayoutGoldShopMessage = headView.findViewById(R.id.layoutGoldShopMessage);//店铺信息
        ivBack = headView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        mAdapter.addHeaderView(headView);
        // The footer holds the look-more link and two divider lines, whose visibility the
        // evaluation callbacks switch.
        View footView = LayoutInflater.from(activity).inflate(R.layout.footview_gold_store_eva, null);
        tvLookMoreEva = footView.findViewById(R.id.tvLookMoreEva);
        viewLineGSE = footView.findViewById(R.id.viewLineGSE);
        viewLineNGSE = footView.findViewById(R.id.viewLineNGSE);
        tvLookMoreEva.setOnClickListener(this);
        linearItemGoldStoreEva = footView.findViewById(R.id.linearItemGoldStoreEva);
        mAdapter.addFooterView(footView);
        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // Only pull-to-refresh is enabled; this screen shows a single page of evaluations.
        refreshLayout.setEnableLoadMore(false);
        // A refresh through layoutSmartC shows its loading view and restarts the chain at
        // getTechInfo.
        layoutSmartC.setOnRefreshListener(new SmartLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                layoutSmartC.showLoadingView();
                getTechInfo();
            }
        });
        mGoldStoreCarTypesAdapter = new GoldStoreCarTypesAdapter(activity, carTypeLogs);
        mGvIconShowGoldShops.setAdapter(mGoldStoreCarTypesAdapter);
    }

    @Override
    public void initData() {
        // Starts the first load by asking layoutSmartC to refresh, so techId must already be set
        // by onGetBundle.
        layoutSmartC.onRefresh();
    }

    /**
     * 配置刷新回调
     * 传给 refresh 控件调用
     */
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Pull-to-refresh reloads the technician first, because the evaluation request is only
            // sent once the info reply arrives.
            super.onRefresh(refreshlayout);
            isRefresh = true;
            pager = 1;
            getTechInfo();
        }
    };

    /**
     * 获取技师评论
     */
    @Override
    public void getTechEvaInfo(int pager) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.comment.list");
        params.put("parentId", "0");
        params.put("technicianId", techId);
        // The parameter, not the pager field, is sent as the page number.
        params.put("page", pager);
        // Three per page, which is why getTechEvaResultInfo treats a total above three as having
        // more to see.
        params.put("pageSize", "3");

        mvpPresenter.getShopEva(params);
    }

    /**
     * 获取技师详情评价结果
     */
    @Override
    public void getTechEvaResultInfo(boolean isSuccess, String mag, CommentEvaListResponse result) {
        // Loading and refresh indicators are stopped before any branch, so an early return or a
        // failure does not leave them spinning.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isSuccess) {
            // A success with no list keeps the current list and footer as they are.
            if (result == null || result.getData() == null || result.getData().getList() == null) {
                return;
            } else {
                if (isRefresh) {
                    pager = 1;
                    listResult.clear();
                }
                listResult.addAll(result.getData().getList());
                // With three per page, a total under four means everything is already shown. In
                // that case the footer shows the no-reviews text if the list is empty, and is
                // hidden otherwise.
                if (result.getData().getTotal() < 4) {
                    if (listResult.size() == 0) {
                        viewLineGSE.setVisibility(View.GONE);
                        viewLineNGSE.setVisibility(View.VISIBLE);
                        linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                        tvLookMoreEva.setText("暂无评价");
                    } else {
                        linearItemGoldStoreEva.setVisibility(View.GONE);
                    }
                } else {
                    // Otherwise the link counts the evaluations not shown here; for example, a
                    // total of 10 appends 7 in parentheses.
                    String lookMore = "查看更多评价(";
                    linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                    lookMore += (result.getData().getTotal() - 3);
                    lookMore += ")";
                    tvLookMoreEva.setText(lookMore);
                    viewLineGSE.setVisibility(View.VISIBLE);
                    viewLineNGSE.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            showToast(mag);
        }
    }

    /**
     * 技师评论为空时的处理
     */
    @Override
    public void getTechEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Only a refresh updates the footer here. If earlier evaluations are still in the list,
        // the footer is hidden instead of showing the empty text.
        if (isRefresh) {
            layoutSmartC.showNormal();
            if (listResult.size() == 0) {
                viewLineGSE.setVisibility(View.GONE);
                viewLineNGSE.setVisibility(View.VISIBLE);
                linearItemGoldStoreEva.setVisibility(View.VISIBLE);
                tvLookMoreEva.setText("暂无评价!");
            } else {
                viewLineGSE.setVisibility(View.VISIBLE);
                viewLineNGSE.setVisibility(View.GONE);
                linearItemGoldStoreEva.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取技师信息
     */
    @Override
    public void getTechInfo() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.getTechnicianInfo");
        params.put("technicianId", techId);
        mvpPresenter.getTechDetailInfo(params);
    }

    /**
     * 获取技师详情结果
     */
    @Override
    public void getTechInfoResult(boolean isSuccess, String mag, TechnicianInfoBean result) {
        // A failed info load shows the error view and stops the chain. A success always goes on to
        // request evaluation page 1, even when the bean is null.
        if (isSuccess) {
            technicianInfoBean = result;
            if (technicianInfoBean != null) {
                refreshData(result);
            }
            getTechEvaInfo(1);
        } else {
            showToast("数据加载失败");
            layoutSmartC.showErrorView();
        }
    }

    /**
     * 加载技师信息
     */
    private void refreshData(TechnicianInfoBean result) {
        // Rewrites the header widgets from the bean on every successful load.
        String empty_one=getString(R.string.empty_one);
        BannerCreator.setBanner(mIvBanner, R.drawable.auto_detail_shops,
                R.drawable.auto_detail_shops, (ArrayList<String>) result.getPersonalStyle(), null);
        // Joins the grade description from TechnianGrade, the empty_one string resource and the
        // repair age.
        mTvShopAttris.setText(TechnianGrade.GRADE_0.gradeToEum(result.getGrade()).getGradeDesc()+empty_one+result.getRepairAge() + "岁工龄");//技师等级 工龄
        mTvUserName.setText(result.getNickname());//昵称
        // A state of 0 shows the uncertified text; any other value shows the certified text.
        String certifiedState = result.getCertifiedState() == 0 ? "未认证" : "已认证";//认证状态
        mTvCertifiedState.setText(certifiedState);//认证状态
        String evaluateLevel = result.getEvaluateLevel();
        mRatingBar.setStarCount(5);
        // A null or empty rating shows no stars; non-numeric text still throws.
        mRatingBar.setStar(TextUtils.isEmpty(evaluateLevel) ? 0f : Float.parseFloat(evaluateLevel));//评价
        mTvScore.setText(evaluateLevel);//评价分数
        // Cleared first so repeated loads do not stack up duplicate chips.
        mFlGSD.removeAllViews();
        if(!TextUtils.isEmpty(result.getMaintenanceType())) {
            String[] mSelectShopScopes = result.getMaintenanceType().split(",");//维护项目
            int count = mSelectShopScopes.length;
            // More than five items are cut to five, with the fifth replaced by an ellipsis. For
            // example, a,b,c,d,e,f shows a, b, c, d and then the ellipsis; exactly five items are
            // all shown.
            if (mSelectShopScopes.length > 5) {
                mSelectShopScopes[4] = "······";
                count = 5;
            }
            for (int i = 0; i < count; i++) {
                TextView mTvShopScope = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, mFlGSD, false);
                mTvShopScope.setText(mSelectShopScopes[i]);
                mFlGSD.addView(mTvShopScope);
            }
        }
        mTvAdress.setText("服务区域："+result.getServiceArea());//服务区域
        mTvSign.setText("技师签名："+result.getAutograph());//签名
        // The list given to mGoldStoreCarTypesAdapter in initUI is refilled in place, and then the
        // adapter is told to redraw.
        carTypeLogs.clear();
        carTypeLogs.addAll(result.getBrandImages());
        mGoldStoreCarTypesAdapter.notifyDataSetChanged();
        tvGoToGoldStore.setText("店铺名称："+result.getCompany());
        mTvSpeciality.setText(result.getSpecialty());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack://返回关闭
                activity.finish();
                break;
            case R.id.tvLookMoreEva://查看更多评价
                // Opens another GoldTechDetailActivity hosting the evaluation fragment; launch
                // hands the new fragment over through a sticky event.
                GoldTechnicianDetailInfoFragment evaFragment = new GoldTechnicianDetailInfoFragment();
                GoldTechDetailActivity.launch(activity, evaFragment,techId+"");
                break;
            case R.id.tvGoToGoldStore://跳转店铺页面
            // Store and phone actions need the bean from a successful load; before that they only
            // show a toast.
            if(technicianInfoBean!=null){
                GoldStoreActivity.launch(activity, technicianInfoBean.getBusinessId()+"");
            }else{
                showToast("技师信息获取失败");
            }
                break;
            case R.id.tvPhone://手机号码
                if(technicianInfoBean!=null){
                    CommonUtils.phoneRelate(activity, technicianInfoBean.getContact());
                }else{
                    showToast("技师信息获取失败");
                }
                break;
        }
    }
}
