/*
 * Shows the car insurance items from the presenter in a list, lets the user pick a value for an
 * item from a bottom dialog, and returns the chosen items to the caller as JSON plus a readable
 * summary. A fragment opens the screen through launch with a JSON string, which onGetBundle keeps
 * and getAllInsuranceItems forwards to the presenter. The reply arrives in
 * getAllInsuranceItemsResult, which fills mDataBeans. A pick writes selectVal onto the DataBean
 * itself, and tvNext then reads every bean's flags in addCarInsuranceItems to build the result.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.CarInsuranceSelectPresenter;
import com.jallalor.bid.adapter.insurance.CarInsuranceSelectAdapter;
import com.jallalor.bid.helper.GuiHelper;
import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse.DataBean;
import com.jallalor.cly.utils.DialogListItemSelectHelper;
import com.jallalor.core.appui.BaseMVPActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

public class CarInsuranceSelectActivity extends BaseMVPActivity<CarInsuranceSelectPresenter> implements CarInsuranceSelectView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvNext)
    TextView tvNext;
    private CarInsuranceSelectAdapter mCarInsuranceSelectAdapter;

    /**
     * This is the list given to the adapter, and loaded results are appended to it rather than
     * replacing it.
     */
    private List<DataBean> mDataBeans = new ArrayList<>();
    //需要入参的进kv(key:value)
    public static final String INSURANCE_LIST = "insuranceSelect";
    /**
     * Result extra that holds the space-separated summary, while INSURANCE_LIST is reused as the
     * key for the JSON result.
     */
    public static final String INSURANCE_LIST_DESC = "insuranceSelectDesc";
    private String insuranceItems;
    /**
     * The launching fragment receives the result under this request code.
     */
    public static final int REQUEST_CODE = 1009;
    private View emptyView;

    public static void launch(Fragment fragment, String json) {
        Intent intent = new Intent(fragment.getActivity(), CarInsuranceSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(INSURANCE_LIST, json);
        intent.putExtras(bundle);
        // Started from the fragment, not from its activity, so the fragment's own onActivityResult
        // gets the reply.
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected CarInsuranceSelectPresenter createPresenter() {
        return new CarInsuranceSelectPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        super.onGetBundle(savedInstanceState);
        insuranceItems = getIntent().getStringExtra(INSURANCE_LIST);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_car_insurance_select);
        // Binding must come before initUI, which uses the bound views, and initUI must come before
        // setListener, which needs the adapter that initUI creates.
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    @SuppressLint("InflateParams")
    protected void initUI() {
        mTvTitle.setText("车险选择");
        mTvRight.setVisibility(View.GONE);
        mCarInsuranceSelectAdapter = new CarInsuranceSelectAdapter(mDataBeans);
        GuiHelper.getInstance().initRecycleViewWithLineDivider(activity, mRecyclerView, mCarInsuranceSelectAdapter);
        View headerView = getLayoutInflater().inflate(R.layout.item_headerview_space_10dp, null);
        mCarInsuranceSelectAdapter.addHeaderView(headerView);
        // Inflated now but attached only when a load fails with nothing shown.
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mCarInsuranceSelectAdapter.setOnInsuranceItemClickListener(mOnInsuranceItemClickListener);
    }

    @Override
    protected void initData() {
        getAllInsuranceItems();
    }

    @Override
    public void getAllInsuranceItems() {
        // Only the method name goes in the map, and the presenter also gets the string passed in
        // at launch.
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.carInsurance.getAllInsuranceItems");
        mvpPresenter.getAllInsuranceItems(map, insuranceItems);
        // The spinner is hidden again in getAllInsuranceItemsResult.
        showLoading("");
    }

    @Override
    public void addCarInsuranceItems() {
        StringBuilder descBuilder = new StringBuilder();
        List<CarInsuranceItemsParams> paramList = new ArrayList<>();
        // A bean can add up to two entries, one for its own selection and one for its deductible
        // flag. For a bean named A with selectVal 50 and both flags set, the list gets A with its
        // own type and A with type 4, and the summary grows by "A(50) A(50) ".
        for (DataBean dataBean : mDataBeans) {
            if (dataBean.isSelect()) {
                CarInsuranceItemsParams params = new CarInsuranceItemsParams();
                params.setItemId(dataBean.getId());
                params.setItemName(dataBean.getName());
                params.setProperty(dataBean.getSelectVal() + "");
                paramList.add(params);
                descBuilder.append(dataBean.getName());
                // 描述字段拼装
                if (!TextUtils.isEmpty(dataBean.getSelectVal())) {
                    descBuilder.append("("+dataBean.getSelectVal()+")").append(" ");
                } else {
                    descBuilder.append(" ");
                }
                // The type is set after the params object is already in the list, but the list
                // holds that same object, so the change is kept.
                params.setType(dataBean.getType());
            }
            // 不计免赔单独作为一项提交, 类型为4
            if (dataBean.isDeductible()) {
                CarInsuranceItemsParams params = new CarInsuranceItemsParams();
                params.setItemId(dataBean.getId());
                params.setItemName(dataBean.getName());
                params.setProperty(dataBean.getSelectVal() + "");
                paramList.add(params);
                descBuilder.append(dataBean.getName());
                if (!TextUtils.isEmpty(dataBean.getSelectVal())) {
                    descBuilder.append("("+dataBean.getSelectVal()+")").append(" ");
                } else {
                    descBuilder.append(" ");
                }
                params.setType(4);
            }
        }
        // Gson renders an empty list as "[]", which is not empty text, so an empty selection is
        // detected on the list itself.
        String itemsParams = new Gson().toJson(paramList);
        // With nothing selected, the screen stays open and shows a toast.
        if (paramList.isEmpty()) {
            showToast(getString(R.string.insurance_car_items));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(INSURANCE_LIST, itemsParams);
        intent.putExtra(INSURANCE_LIST_DESC, descBuilder.toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void getAllInsuranceItemsResult(boolean success, String msg, List<DataBean> dataBeanList) {
        hideLoading();
        if (success) {
            // Results are appended to mDataBeans, and then the adapter is told to redraw.
            mDataBeans.addAll(dataBeanList);
            mCarInsuranceSelectAdapter.notifyDataSetChanged();
        } else {
            showToast(msg);
            // The empty view appears only when no item has been loaded before.
            if (mDataBeans.size() == 0) {
                mCarInsuranceSelectAdapter.setEmptyView(emptyView);
            }
        }
    }

    @Override
    public void addCarInsuranceItemsResult(boolean success, String msg) {
        hideLoading();
        if (success) {
            // This path returns RESULT_OK without data, unlike addCarInsuranceItems, which
            // attaches both extras.
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(msg);
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void rebackClick() {
        finish();
    }

    @OnClick(R.id.tvNext)
    public void tvNextClick() {
        addCarInsuranceItems();
    }

    /**
     * Created as a field initializer, so it already exists when setListener hands it to the
     * adapter.
     */
    private CarInsuranceSelectAdapter.OnInsuranceItemClickListener mOnInsuranceItemClickListener = new CarInsuranceSelectAdapter.OnInsuranceItemClickListener() {
        @Override
        public void onInsuranceClick(final DataBean dataBean) {
            // The bean's options are one comma-separated string, so "a,b" becomes the choices a
            // and b.
            String[] items = dataBean.getPropertys().split(",");
            DialogListItemSelectHelper.builder()
                    .withActivity(activity)
                    .withTitle(dataBean.getName())
                    .withDescription(dataBean.getDescription())
                    .withItems(Arrays.asList(items))
                    .withConfirmClickListener(new DialogListItemSelectHelper.OnConfirmClickListener() {
                        @Override
                        public void onConfirmClick(int index, String selectVal) {
                            // Only the chosen text is stored and the index is ignored. The
                            // selection lives on the bean, so addCarInsuranceItems sees it later.
                            dataBean.setSelectVal(selectVal);
                            mCarInsuranceSelectAdapter.notifyDataSetChanged();
                        }
                    })
                    .build().showBottonDialog();
        }
    };
}
