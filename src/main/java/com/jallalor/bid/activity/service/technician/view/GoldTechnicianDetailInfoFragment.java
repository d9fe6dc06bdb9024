/*
 * Shows one technician's profile header above a paged list of their reviews. Loading takes two
 * steps. getTechInfo asks the presenter for the profile, then getTechInfoResult fills the header
 * through refreshData and requests review page 1. getTechEvaResultInfo or getTechEvaResultEmpty
 * then ends the refresh and load-more animations. The pull-to-refresh and load-more callbacks
 * share isRefresh and pager, which decide whether a result replaces listResult or extends it. The
 * techId read from the arguments goes with every request. Header taps pass the contact to
 * CommonUtils.phoneRelate or open GoldStoreActivity with the business id.
 */
package com.jallalor.bid.activity.service.technician.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.core.appui.BaseMVPFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class GoldTechnicianDetailInfoFragment extends BaseMVPFragment<GoldTechDetailPresenter> implements GoldTechDetailView,View.OnClickListener {

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    private RecyclerView recyGoldShopDetailEva;//评价
    private JbtRefreshLayout refreshLayout;
    private LinearLayout mLayoutCarType;
    private LinearLayout mLayoutGoldShopMessage;
    ConvenientBanner<String> mIvBanner;
    private SmartLayout layoutSmartC;

    private String techId;
    private TechnicianInfoBean technicianInfoBean;


    /**
     * isRefresh picks replace-or-append for the next review result, and pager holds the next page
     * to request. The first successful load leaves pager at 2.
     */
    private boolean isRefresh = true;
    private int pager = 1;

    // ► ---------------------------------------维修技师头部数据--------------------------------------------
    private TextView mTvShopAttris, //技师等级、年龄等信息
            mTvUserName, //个人昵称
            mTvCertifiedState,  //认证状态
            mTvScore, //评分
            mTvOrder, // 接单数量
            mTvSpeciality,      //擅长车系
            mTvAdress,              //服务区域
            mTvPhone,           //联系电话
            mTvSign,// 技师签名
            tvGoToGoldStore;// 技师店铺信息
    private RatingBar mRatingBar;
    private FlowLayout mFlGSD; //配置的服务类型
    private IconGridView mGvIconShowGoldShops;
    private GoldStoreEvaAdapter mAdapter;//评价
    private GoldStoreCarTypesAdapter mGoldStoreCarTypesAdapter;

    private List<String> carTypeLogs = new ArrayList<>();
    private ImageView ivBack;
    private FrameLayout flGraTechDetail;
    private View viewTechD;
    // ► ---------------------------------------维修技师头部数据--------------------------------------------

    @Override
    protected GoldTechDetailPresenter createPresenter() {
        // The presenter gets this view for the result callbacks, along with the base class's
        // lifecycleSubject.
        return new GoldTechDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        return R.layout.common_recycler_with_title;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // Without arguments, techId stays null and is still sent with each request.
        if (bundle != null) {
            this.techId = bundle.getString("techId");
        }
    }

    @Override
    public void initUI() {
        // This must run before mTvRight and mTvTitle are used below, because it assigns them and
        // the ivMaintainBack click.
        ButterKnife.bind(this, contentView);
        mTvRight.setVisibility(View.GONE);
        mTvTitle.setText("全部评价");

        layoutSmartC = (SmartLayout) contentView.findViewById(R.id.layoutSmartC);
        recyGoldShopDetailEva = (RecyclerView) contentView.findViewById(R.id.recyGoldShopDetailEva);
        refreshLayout = (JbtRefreshLayout) contentView.findViewById(R.id.layoutRefresh);

        // listResult must exist before the adapter is built from it. Later results clear and
        // refill this same list, then call notifyDataSetChanged.
        listResult = new ArrayList<>();

        mAdapter = new GoldStoreEvaAdapter(listResult, activity);
        // The header is inflated with no parent, so its views are looked up on it rather than on
        // contentView.
        View view = LayoutInflater.from(activity).inflate(R.layout.headview_tech_detail, null);
        mTvShopAttris = (TextView) view.findViewById(R.id.tv_shop_attris);
        mTvUserName = (TextView) view.findViewById(R.id.tvUserName);
        mTvCertifiedState = (TextView) view.findViewById(R.id.tvCertifiedState);
        mRatingBar = (RatingBar) view.findViewById(R.id.ratingBar);
        mTvScore = (TextView) view.findViewById(R.id.tv_score);
        mTvOrder = (TextView) view.findViewById(R.id.tv_order);
        mFlGSD = (FlowLayout) view.findViewById(R.id.flGSD);
        mTvAdress = (TextView) view.findViewById(R.id.tv_adress);
        mTvPhone = (TextView) view.findViewById(R.id.tvPhone);
        mTvPhone.setOnClickListener(this);
        mTvSign = (TextView) view.findViewById(R.id.tvSign);
        mIvBanner = (ConvenientBanner<String>) view.findViewById(R.id.ivBanner);
        mIvBanner.setVisibility(View.GONE);
        tvGoToGoldStore = (TextView) view.findViewById(R.id.tvGoToGoldStore);
        tvGoToGoldStore.setOnClickListener(this);
        mGvIconShowGoldShops = (IconGridView) view.findViewById(R.id.gvIconShowGoldShops);
        mTvSpeciality = (TextView) view.findViewById(R.id.tvSpeciality);
        mLayoutCarType = (LinearLayout) view.findViewById(R.id.layoutCarType);
        mLayoutCarType.setVisibility(View.GONE);
        mLayoutGoldShopMessage = (LinearLayout) view.findViewById(R.id.layoutGoldShopMessage);
        mLayoutGoldShopMessage.setVisibility(View.GONE);

        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.GONE);
        flGraTechDetail = (FrameLayout) view.findViewById(R.id.flGraTechDetail);
        viewTechD = view.findViewById(R.id.viewTechD);
        viewTechD.setVisibility(View.VISIBLE);
        flGraTechDetail.setVisibility(View.GONE);

        // The header goes into the adapter, so it scrolls with the reviews and the RecyclerView
        // shows it as row zero.
        mAdapter.addHeaderView(view);
        GuiHelper.getInstance().initRecycleView(activity, recyGoldShopDetailEva, mAdapter, R.color.white, 0);
        refreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        // This SmartLayout refresh shows the loading view and reloads the profile. Unlike the
        // pull-to-refresh below, it does not reset pager or isRefresh.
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
        // The first load starts through layoutSmartC rather than by calling getTechInfo directly.
        layoutSmartC.onRefresh();
    }

    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // A pull reloads the profile first, and the reviews follow from getTechInfoResult at
            // page 1.
            isRefresh = true;
            pager = 1;
            getTechInfo();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // Load-more asks for the stored pager. After a first page, that is page 2, and each
            // appended page raises it by one.
            isRefresh = false;
            getTechEvaInfo(pager);
        }
    };

    // ► ---------------------------------------获取评价信息--------------------------------------------

    @Override
    public void getTechEvaInfo(int page) {
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method", "ims.bid.comment.list");
        param.put("parentId", "0");
        param.put("technicianId", techId);
        // page goes in as an int, while pageSize and parentId go in as strings.
        param.put("page", page);
        param.put("pageSize", "10");
        mvpPresenter.getShopEva(param);
    }

    @Override
    public void getTechEvaResultInfo(boolean isSuccess, String msg, CommentEvaListResponse response) {
        // The loading view and both animations are cleared on success and on failure.
        layoutSmartC.showNormal();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (isSuccess) {
            if (response != null && response.getData() != null && response.getData().getList() != null) {
                // Example: on a refresh, pager is reset to 1 and the list cleared, then ++ makes
                // it 2. A later load-more requests page 2 and leaves pager at 3. A result with a
                // null data or list changes neither pager nor the list.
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
    public void getTechEvaResultEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // On an empty load-more only the animations stop. On an empty refresh the normal view also
        // returns, but listResult is left as it was.
        if (isRefresh) {
            layoutSmartC.showNormal();
        }
    }

    /**
     * Filled only through getTechEvaResultInfo and shown by mAdapter.
     */
    private List<CommentEvaListResponse.DataBean.ListBean> listResult;

    // ► ---------------------------------------获取评价信息--------------------------------------------

    @Override
    public void getTechInfo() {
        WeakHashMap<String, Object> param = new WeakHashMap<>();
        param.put("method", "ims.bid.getTechnicianInfo");
        param.put("technicianId", techId);
        mvpPresenter.getTechDetailInfo(param);
    }

    @Override
    public void getTechInfoResult(boolean isSuccess, String msg, TechnicianInfoBean technicianInfoBean) {
        if (isSuccess) {
            // The bean is kept even when null. onClick checks it before using the contact or
            // business id.
            this.technicianInfoBean = technicianInfoBean;
            if (technicianInfoBean != null) {
                refreshData(technicianInfoBean);
            }
            // Reviews load only after the profile succeeds, and always from page 1, even when the
            // bean is null and the header was not updated.
            getTechEvaInfo(1);
        } else {
            showToast("数据加载失败");
            // On failure no review request is made, so the list keeps its earlier contents behind
            // the error view.
            layoutSmartC.showErrorView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhone:
                if (technicianInfoBean != null) {
                    CommonUtils.phoneRelate(activity,technicianInfoBean.getContact());
                }
                break;
            case R.id.tvGoToGoldStore:
                if (technicianInfoBean != null) {
                    // The business id is joined with an empty string to make the String that
                    // launch takes.
                    GoldStoreActivity.launch(activity, technicianInfoBean.getBusinessId() + "");
                }
                break;
            case R.id.tvLookMoreEva:
                break;
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reBack() {
        // Called through the ViewBinder's debounced click on ivMaintainBack. It closes the hosting
        // activity.
        activity.finish();
    }
    /**
     * 刷新头部数据
     */
    private void refreshData(TechnicianInfoBean technicianInfoBean) {
        // sep is a string resource placed between the grade description and the years of repair
        // experience.
        String sep = getString(R.string.empty_one);
        // Maps the bean's grade to a TechnianGrade, whose description starts the title line.
        TechnianGrade techGrade = TechnianGrade.GRADE_0.gradeToEum(technicianInfoBean.getGrade());
        //技师头衔
        mTvShopAttris.setText(techGrade.getGradeDesc() + sep + technicianInfoBean.getRepairAge() + "岁工龄");
        //纯文本昵称
        mTvUserName.setText(technicianInfoBean.getNickname());
        //技师认证状态
        String isTechAuth = 0 == technicianInfoBean.getCertifiedState() ? "未认证" : "已认证";
        mTvCertifiedState.setText(isTechAuth);
        //设置评分
        String startStr = technicianInfoBean.getEvaluateLevel();
        mRatingBar.setStarCount(5);
        // A null or empty evaluateLevel shows no stars; Float.parseFloat throws on a non-numeric
        // one, which would abort the rest of this header update.
        mRatingBar.setStar(TextUtils.isEmpty(startStr) ? 0f : Float.parseFloat(startStr));
        // The score text shows the raw evaluateLevel string, not the parsed float.
        mTvScore.setText(startStr);
        // The old chips are cleared so a repeated refresh does not stack a second set.
        mFlGSD.removeAllViews();
        //技师维修范围
        if (!TextUtils.isEmpty(technicianInfoBean.getMaintenanceType())) {
            String[] maintenanceTypes = technicianInfoBean.getMaintenanceType().split(",");
            int shownCount = maintenanceTypes.length;
            // Example: "a,b,c,d,e,f,g" splits into 7 items, more than 5. Item 4 is replaced by the
            // dotted placeholder and shownCount becomes 5, so a, b, c, d and the placeholder are
            // shown. Exactly 5 items are all shown as they are.
            if (maintenanceTypes.length > 5) {
                maintenanceTypes[4] = "······";
                shownCount = 5;
            }
            for (int i = 0; i < shownCount; i++) {
                // The chip is inflated against mFlGSD without attaching, so it gets that parent's
                // layout params before addView.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_wash_shop_scope, mFlGSD, false);
                textView.setText(maintenanceTypes[i]);
                mFlGSD.addView(textView);
            }
        }
        // Values are joined as they are, so a null service area, signature or company shows as the
        // text "null".
        mTvAdress.setText("服务区域：" + technicianInfoBean.getServiceArea());
        //技师签名
        mTvSign.setText("技师签名：" + technicianInfoBean.getAutograph());
        tvGoToGoldStore.setText("店铺名称：" + technicianInfoBean.getCompany());
    }
}
