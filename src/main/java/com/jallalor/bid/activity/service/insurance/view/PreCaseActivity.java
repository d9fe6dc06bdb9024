/*
 * Shows the insurance items proposed for one order, with a header describing the vehicle. launch
 * passes the order number and order state as extras, and onGetBundle reads them. onCreate binds
 * views, registers with EventBus and starts an automatic refresh, whose onRefresh calls
 * getInsuranceItems. The result handler uses orderState to show or hide the modify button, adds
 * and fills the vehicle header once, and replaces the item list. The modify button opens
 * BiddingPushActivity in one of two forms. A result for request code 1009 reloads the list, and
 * the list-update event closes the screen.
 */
package com.jallalor.bid.activity.service.insurance.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.insurance.presenter.PreCasePresenter;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.adapter.insurance.PreCaseAdapter;
import com.jallalor.bid.helper.image.ImageLoader;
import com.jallalor.bid.helper.refresh.JbtRefreshLayout;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class PreCaseActivity extends BaseMVPActivity<PreCasePresenter> implements PreCaseView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.layoutSmart)
    JbtRefreshLayout layoutSmart;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tvModifyCase)
    TextView tvModifyCase;

    private static final String ORDER_NO = "orderNumber";
    private static final String ORDER_STATE = "orderState";
    private String orderNumber;
    private int orderState;

    private List<GetInsuranceItemsResponse.InsuranceItemsBean.ItemsBean> data = new ArrayList<>();

    private PreCaseAdapter adapter;
    private View headerView;
    private View errorView; //错误界面
    private View emptyView; //空界面
    /**
     * Set once the header is attached, so later refreshes neither add a second header nor refill
     * its contents.
     */
    private boolean hasHeaderView;
    private HeaderViewHolder headerViewHolder;

    /**
     * Last successful result, passed to BiddingPushActivity when orderState is 10.
     */
    private GetInsuranceItemsResponse.InsuranceItemsBean insuranceItemsBean;

    public static void launch(Activity activity, String orderNo, int orderState) {
        Intent intent = new Intent(activity, PreCaseActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        intent.putExtra(ORDER_STATE, orderState);
        AppActivityManager.getInstance().goTo(activity, intent);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        orderNumber = getIntent().getStringExtra(ORDER_NO);
        // Defaults to 0 when the extra is absent, which keeps the modify button hidden.
        orderState = getIntent().getIntExtra(ORDER_STATE, 0);
    }

    @Override
    protected PreCasePresenter createPresenter() {
        return new PreCasePresenter(this, lifecycleSubject);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_precase);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initUI();
        setListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initUI() {
        tvTitle.setText("预投方案");
        tvRight.setVisibility(View.GONE);

        errorView = getLayoutInflater().inflate(R.layout.layout_error, null);
        emptyView = getLayoutInflater().inflate(R.layout.layout_empty, null);

        adapter = new PreCaseAdapter(data);

        headerView = getLayoutInflater().inflate(R.layout.header_recase, null);
        headerViewHolder = new HeaderViewHolder(headerView);

        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Hidden until a result arrives; getInsuranceItemsResult then sets its visibility from
        // orderState.
        tvModifyCase.setVisibility(View.GONE);
    }

    @Override
    protected void setListener() {
        super.setListener();
        layoutSmart.setEnableAutoLoadMore(true);
        layoutSmart.setOnMultiPurposeListener(mSimpleMultiPurposeListener);

        errorView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
        emptyView.findViewById(R.id.tv_tip).setOnClickListener(mEmpyRefreshClick);
    }

    @Override
    protected void initData() {
        layoutSmart.autoRefresh();
    }


    @Override
    public void getInsuranceItems() {
        // Only the method name and the order number are sent for this request.
        WeakHashMap<String, Object> params = new WeakHashMap<>(2);
        params.put("method", "ims.carInsurance.getInsuranceItems");
        params.put("orderNumber", orderNumber);
        mvpPresenter.getInsuranceItems(params);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getInsuranceItemsResult(boolean success, String msg, GetInsuranceItemsResponse.InsuranceItemsBean result) {
        layoutSmart.finishLoadMore();
        layoutSmart.finishRefresh();
        // On failure or a null result, the list, header and button stay as they were; only the
        // spinners above are stopped.
        if (success && result != null) {
            insuranceItemsBean = result;
            // States 1, 5 and 10 show the modify button; any other state, such as 2, hides it.
            switch (orderState) {
                case 1:
                case 5:
                case 10:
                    tvModifyCase.setVisibility(View.VISIBLE);
                    break;
                default:
                    tvModifyCase.setVisibility(View.GONE);
                    break;
            }
            layoutSmart.setNoMoreData(true);
            // A result without vehicle details adds no header, and a later result that has them
            // can still add it.
            if (result.getVehicleDetails() != null) {
                if (!hasHeaderView) {
                    adapter.addHeaderView(headerView);
                    hasHeaderView = true;

                    // The logo loads into the header with icon_car_logo as its placeholder.
                    ImageLoader.build().load(result.getVehicleDetails().getLogo() + "")
                            .placeholder(R.drawable.icon_car_logo)
                            .context(activity)
                            .into(headerViewHolder.imgCarLogo);

                    // Type "20" shows the VIN with a label prefix; any other type shows the plate
                    // number.
                    if ("20".equals(result.getType())) { //vin
                        headerViewHolder.tvCarNum.setText("VIN号码:" + result.getVin());
                    } else {
                        headerViewHolder.tvCarNum.setText(result.getPlateNum() + "");
                    }

                    headerViewHolder.tvCarName.setText(result.getVehicleDetails().getBrandName());
                    // Series and model names are joined with no separator.
                    String carDesc = result.getVehicleDetails().getSeriesName() + result.getVehicleDetails().getModelName();
                    headerViewHolder.tvDesc.setText(carDesc);
                }
            }
            data.clear();
            // Precondition: getItems returns a list, since addAll throws NullPointerException on
            // null.
            data.addAll(result.getItems());
            adapter.setNewData(data);
            adapter.notifyDataSetChanged();
        }
    }

    private View.OnClickListener mEmpyRefreshClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            layoutSmart.autoRefresh();
        }
    };

    //smartLayout
    private SimpleMultiPurposeListener mSimpleMultiPurposeListener = new SimpleMultiPurposeListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            getInsuranceItems();
        }

        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
            // There is no paging: load-more ends at once and marks the list complete.
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    };

    /**
     * EventBus calls this on the main thread. A null event or any other tag is ignored, and only
     * the list-update tag closes this screen.
     */
    public void onEventMainThread(EvenTag evenTag) {
        if (evenTag == null) {
            return;
        }
        if ("insuranceBidOrderListUpdate".equals(evenTag.getTag())) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1009 returning RESULT_OK reloads the items; other results are left to
        // the superclass.
        if (requestCode == 1009 && resultCode == RESULT_OK) {
            layoutSmart.autoRefresh();
        }
    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @OnClick(R.id.tvModifyCase)
    public void tvModifyCaseClick() {
        // States other than 10 open BiddingPushActivity with only the code 100. State 10 passes
        // the order number and insuranceItemsBean, which is set by then because the button becomes
        // visible only after a successful result.
        if (orderState != 10) {
            BiddingPushActivity.launch(activity, 100);
        } else {
            BiddingPushActivity.launch(activity, orderNumber, insuranceItemsBean);
        }
    }

    /**
     * Holds the header's views, looked up once from the inflated header so each result can fill
     * them without new lookups.
     */
    class HeaderViewHolder {
        ImageView imgCarLogo;
        TextView tvCarNum, tvCarName, tvDesc;
        View view;

        HeaderViewHolder(View view) {
            this.view = view;
            imgCarLogo = (ImageView) view.findViewById(R.id.img_car_logo);
            tvCarNum = (TextView) view.findViewById(R.id.tvCarNum);
            tvCarName = (TextView) view.findViewById(R.id.tvCarName);
            tvDesc = (TextView) view.findViewById(R.id.tvDesc);
        }
    }
}
