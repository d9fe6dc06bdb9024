/*
 * Shows a single-choice list of insurance companies and returns the chosen one to the screen that
 * launched it. onCreate binds the views, then initUI builds the adapter over mList, setListener
 * adds the item click handler, and initData starts a refresh whose listener passes the request to
 * the presenter; signInSuccess and signInError are the callbacks for its outcome. A load selects
 * the first entry and a click moves the selection to the clicked one. The confirm text in the
 * header sends the selected entry's name and number back with RESULT_CODE.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.InsuranceCompanyPresenter;
import com.jallalor.bid.adapter.insurance.InsuranceCompanyAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 功能描述 投保公司
 */

public class InsuranceCompanyActivity extends BaseMVPActivity<InsuranceCompanyPresenter> implements InsuranceCompanyView {
    //REQUEST_CODE
    public static final int REQUEST_CODE = 1001;
    //RESULT_CODE
    public static final int RESULT_CODE = 200;

    //ivMaintainBack
    @BindView(R.id.ivMaintainBack)
    ImageView ivMaintainBack;
    //tv_title
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    //tv_right
    @BindView(R.id.tv_right)
    TextView mTvRight;
    //layoutSmart
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout mRefreshLayout;
    //datasource
    private List<GetAllInsuranceCompanyResponse.DataBean> mList = new ArrayList<>();
    //mRecyclerView
    @BindView(R.id.pullRefreshMainTainService)
    RecyclerView mRecyclerView;
    //emptyView
    private View emptyView;
    //mAdapter
    private InsuranceCompanyAdapter mAdapter;
    //SimpleMultiPurposeListener
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            // Every pull or autoRefresh reloads the whole list; the spinner is stopped in
            // signInSuccess or signInError.
            super.onRefresh(refreshlayout);
            getAllInsuranceCompany();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // The list is a single page: a load-more attempt is closed at once and marked as
            // having no more data.
            refreshlayout.finishLoadMore();
            refreshlayout.setNoMoreData(true);
        }
    };

    @Override
    //getOnPresenter
    protected InsuranceCompanyPresenter createPresenter() {
        return new InsuranceCompanyPresenter(this, lifecycleSubject);
    }

    /**
     * @param activity:
     * @Description:Called
     */
    public static void launch(Activity activity) {
        // Started for a result with REQUEST_CODE so the caller can read the companyName and
        // companyNum extras set in goChoooseCompany.
        AppActivityManager.getInstance().goFoResult(activity, InsuranceCompanyActivity.class, REQUEST_CODE);
    }
    public static void launch(Fragment fragment) {
        // Starting from the fragment rather than its activity delivers the result to the
        // fragment's own onActivityResult.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), InsuranceCompanyActivity.class), REQUEST_CODE);
    }

    /**
     * @Param savedInstanceState:
     * @return:void
     * @Description:onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_company);
        ButterKnife.bind(this);
        // initUI must run before setListener, which uses the mAdapter created in initUI;
        // initData's autoRefresh then finds the refresh listener already installed.
        initUI();
        setListener();
        initData();
    }

    /**
     * @return:void
     * @Description:initUI
     */
    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        mTvTitle.setText(getString(R.string.title_insurance_company));
        mTvRight.setText(getString(R.string.dialog_yes));
        //set refresh listener
        mRefreshLayout.setOnMultiPurposeListener(mSimpleMultiPurposeListener);
        //adapter
        mAdapter = new InsuranceCompanyAdapter(mList);
        //set adapter
        GuiHelper.getInstance().initRecycleViewWithLineDivider(activity, mRecyclerView, mAdapter);
        //getView
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
    }

    /**
     * @return:void
     * @Description:setListener
     */
    @Override
    protected void setListener() {
        super.setListener();
        //disable auto LoadMore
        mRefreshLayout.setEnableAutoLoadMore(false);
        //choose callback
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //clear selection
                for (GetAllInsuranceCompanyResponse.DataBean bean : mList) {
                    // Clearing every flag before setting the clicked one keeps a single selection;
                    // for example, clicking position 2 after position 0 leaves only 2 selected.
                    bean.setSelect(false);
                }
                //select the clicked item
                mList.get(position).setSelect(true);
                //notify update
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * @return:void
     * @Description:initData
     */
    @Override
    protected void initData() {
        //auto refresh
        mRefreshLayout.autoRefresh();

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
     * @return:void
     * @Description:getAllInsuranceCompany
     */
    @Override
    public void getAllInsuranceCompany() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.carInsurance.getAllInsuranceCompany");
        // mvpPresenter receives these parameters, with the method entry naming the remote call;
        // signInSuccess and signInError on this view are the callbacks for the outcome.
        mvpPresenter.getAllInsuranceCompany(params);
    }

    /**
     * @param list:
     * @return:void
     * @Description:signInSuccess
     */
    @Override
    public void signInSuccess(List<GetAllInsuranceCompanyResponse.DataBean> list) {
        // Ends the refresh started by autoRefresh or a pull and marks no more data, matching the
        // single-page load-more handling.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setNoMoreData(true);
        // The first company is selected by default so confirm works without a click; an empty list
        // leaves nothing selected, and confirm then shows a toast.
        if (list.size() > 0) {
            list.get(0).setSelect(true);
        }
        // Clearing before adding replaces the list instead of appending to it, so repeated
        // refreshes do not duplicate entries and any earlier selection is dropped.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * @param msg:
     * @return:void
     * @Description:signInError
     */
    @Override
    public void signInError(String msg) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setNoMoreData(true);
        //set error view
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * @return:void
     * @Description:goChoooseCompany
     */
    @OnClick(R.id.tv_right)
    public void goChoooseCompany() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        GetAllInsuranceCompanyResponse.DataBean bean = getChooseBean();
        //ensure
        if (bean == null) {
            showToast(getString(R.string.insurance_basic_company));
            return;
        }
        //set bean data
        bundle.putString("companyName", bean.getName());
        bundle.putString("companyNum", bean.getNumber());
        //set bundle
        intent.putExtras(bundle);
        //callback result
        setResult(RESULT_CODE, intent);
        finish();
    }

    /**
     * @return:GetAllInsuranceCompanyResponse.DataBean
     * @Description:getChooseBean
     */
    public GetAllInsuranceCompanyResponse.DataBean getChooseBean() {
        GetAllInsuranceCompanyResponse.DataBean bean = null;
        // Returns the first entry whose select flag is set, or null when mList is empty or no
        // entry is flagged.
        for (GetAllInsuranceCompanyResponse.DataBean cell : mList) {
            if (cell.isSelect()) {
                bean = cell;
                break;
            }
        }
        return bean;
    }
}
