/*
 * Shows a shop's maintenance scheme as a list of selected and unselected project items, with the
 * chosen-item count, total price and savings, and a pay button that opens the order confirmation
 * screen. On start it reads the intent extras and builds the views. It then shows any cached
 * result stored under this class name plus shop id plus scheme number, and starts a
 * pull-to-refresh. A successful response is saved to the same cache key and rendered through
 * updateMainCareRecord. The activity registers with EventBus in initView and unregisters in
 * onDestroy, so the event handler only runs while the screen exists.
 */
package com.jallalor.bid.activity.service.maintain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.view.RepairOrderConfirmActivity;
import com.jallalor.bid.activity.service.wash.BaseWashActivity;
import com.jallalor.bid.adapter.maintain.MainTainServiceDetailAdapter;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.AnimationUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.cache.CacheUtils;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianProjectDetail;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianShopsDetailParent;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.subscriber.HttpSubscriber;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Item clicks on a row toggle that project's detail panel; the pay and back clicks go through
 * onClick.
 */
public class MaintainServiceDetailActivity extends BaseWashActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    private ListView mListView;
    private PullToRefreshLayout prlRefresh;
    private MainTainServiceDetailAdapter mMainTainServiceDetailAdapter;

    private TextView tvPriceMSD, tvTitleMSD, tvSaleValueMSD, tvSchemeMSD, tvTotalProjectMSD;
    private Button bnPayMSD;
    /**
     * Filled from the intent extras in initView; shopsId and schemeNumber also form the cache key,
     * and vehicleVin is only passed on to the order confirmation.
     */
    private String buytime;
    private String mileage;
    private String vehicleVin;
    private String schemeNumber;
    private String shopsId;
    private View view;

    /**
     * Holds the last result that had data; updateMainCareRecord sets it.
     */
    private MaintianShopsDetailParent maintianShopsDetailParentResult;
    /**
     * Created in initView and handed to the adapter; updateMainCareRecord refills it in place, and
     * initPayMoney sums its selected entries.
     */
    private List<MaintianProjectDetail> listResult;

    @Override
    public void initView(Bundle savedInstanceState) {
        view = LayoutInflater.from(this.context).inflate(R.layout.activity_maintain_service_detail, null);
        setContentView(view);
        EventBus.getDefault().register(this);
        shopsId = getIntent().getExtras().getString("shopsid");
        schemeNumber = getIntent().getExtras().getString("schemeNumber");
        mileage = getIntent().getExtras().getString("mileage");
        buytime = getIntent().getExtras().getString("buytime");
        vehicleVin = getIntent().getExtras().getString("vehicleVin");
        // Must run before initDataCurrentMaintian, because that path writes to tvSchemeMSD and the
        // total text views and fills listResult, which are all set up here.
        initView();
        initDataCurrentMaintian();
        // Starts the layout's refresh; the onRefresh listener registered in initView is the only
        // caller of getMaintainServiceShopsDetail in this class.
        prlRefresh.refresh();
    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    private void initView() {
        listResult = new ArrayList<>();
        prlRefresh = (PullToRefreshLayout) findViewById(R.id.prlRefresh);
        tvTitleMSD = (TextView) findViewById(R.id.tvTitleMSD);
        tvTitleMSD.setText("保养服务");
        // Pull-up loading is turned off, so the onLoadMore callback below is left empty.
        prlRefresh.setPullUpMore(false);

        prlRefresh.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Passes true for showProgress; onNext applies a response only when this flag is
                // true.
                getMaintainServiceShopsDetail(shopsId, schemeNumber, mileage, buytime, true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        tvTotalProjectMSD = (TextView) findViewById(R.id.tvTotalProjectMSD);
        tvSaleValueMSD = (TextView) findViewById(R.id.tvSaleValueMSD);
        tvPriceMSD = (TextView) findViewById(R.id.tvPriceMSD);
        bnPayMSD = (Button) findViewById(R.id.bnPayMSD);

        mListView = (ListView) findViewById(R.id.pullRefreshMainTainService);
        mListView.setOnScrollListener(this);
        View view;
        // The header row holds tvSchemeMSD, so the scheme summary scrolls with the list.
        view = LayoutInflater.from(context).inflate(R.layout.headview_shops_maintain_service_detail, null);

        tvSchemeMSD = (TextView) view.findViewById(R.id.tvSchemeMSD);
        // Adding a header shifts every data row's list position up by one, which onItemClick
        // undoes with position - 1.
        mListView.addHeaderView(view, null, true);
        // The adapter receives listResult and the three total views.
        mMainTainServiceDetailAdapter = new MainTainServiceDetailAdapter(context, listResult, tvTotalProjectMSD, tvPriceMSD, tvSaleValueMSD);
        mListView.setAdapter(mMainTainServiceDetailAdapter);
    }

    @SuppressLint("SetTextI18n")
    private void updateMainCareRecord(MaintianShopsDetailParent result) {
        if (null == result || null == result.getData()) {
            initPayMoney();
            return;
        }
        maintianShopsDetailParentResult = result;
        if (maintianShopsDetailParentResult.getData().getSelectedItems() != null) {
            // The scheme line is scheme2 text plus the selected count plus scheme3 text, for
            // example 3 selected items gives the count 3 between the two strings.
            tvSchemeMSD.setText(getString(R.string.maintain_service_detail_scheme2) + maintianShopsDetailParentResult.getData().getSelectedItems().size() + getString(R.string.maintain_service_detail_scheme3));
        } else {
            tvSchemeMSD.setText(getString(R.string.maintain_service_detail_scheme2) + "0" + getString(R.string.maintain_service_detail_scheme3));
        }
        // Cleared before refilling so that repeated refreshes do not append duplicate rows;
        // selected items are added first, then unselected ones.
        listResult.clear();
        if (maintianShopsDetailParentResult.getData().getSelectedItems() != null && maintianShopsDetailParentResult.getData().getSelectedItems().size() != 0) {
            for (int i = 0; i < maintianShopsDetailParentResult.getData().getSelectedItems().size(); i++) {
                MaintianProjectDetail maintianShopsDetailBody = maintianShopsDetailParentResult.getData().getSelectedItems().get(i);
                // Selected items start checked and expanded, while unselected items below start
                // unchecked and collapsed.
                maintianShopsDetailBody.setSelect(true);
                maintianShopsDetailBody.setExpand(true);
                listResult.add(maintianShopsDetailBody);
            }
        }
        if (maintianShopsDetailParentResult.getData() != null && maintianShopsDetailParentResult.getData().getUnselectedItems() != null && maintianShopsDetailParentResult.getData().getUnselectedItems().size() != 0) {
            for (int i = 0; i < maintianShopsDetailParentResult.getData().getUnselectedItems().size(); i++) {
                MaintianProjectDetail maintianShopsDetailBody = maintianShopsDetailParentResult.getData().getUnselectedItems().get(i);
                maintianShopsDetailBody.setSelect(false);
                maintianShopsDetailBody.setExpand(false);
                listResult.add(maintianShopsDetailBody);
            }
        }
        if (mMainTainServiceDetailAdapter != null) {
            // Called on every rebuild, ahead of the redraw.
            mMainTainServiceDetailAdapter.configCheckMap();
            mMainTainServiceDetailAdapter.notifyDataSetChanged();
        }
        // Totals are recomputed from the select flags just set, so they match the rebuilt list.
        initPayMoney();
    }

    private void initDataCurrentMaintian() {
        // The cached copy is read under this class's name, shop and scheme and shown first, so the
        // screen has content before the network refresh started in initView returns.
        MaintianShopsDetailParent result = CacheUtils.getInstance().readGson(getContext(), MaintainServiceDetailActivity.class.getName() + shopsId + schemeNumber, MaintianShopsDetailParent.class);
        updateMainCareRecord(result);
    }

    /**
     * The request runs on the io scheduler and its callbacks on the main thread. onError ends the
     * refresh with status 1 and onNext with status 0. Only a result code of "10000" with
     * showProgress true is applied. Data that is present is cached and rendered. Null data only
     * redraws the adapter and leaves the old rows in place.
     */
    public void getMaintainServiceShopsDetail(String shopId, String schemeNumber, String mileage, String buyTime, boolean showProgress) {
        getModel().getMaintainServiceShopsDetail(shopId, schemeNumber, mileage, buyTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<MaintianShopsDetailParent>(this) {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                prlRefresh.refreshFinish(1);
            }

            @Override
            public void onNext(MaintianShopsDetailParent result) {
                super.onNext(result);
                prlRefresh.refreshFinish(0);

                if ("10000".equals(result.getResult()) && showProgress) {
                    if (result.getData() != null) {
                        // The key uses the shopsId field rather than the shopId parameter, the
                        // same key initDataCurrentMaintian reads.
                        CacheUtils.getInstance().saveGson(getContext(), MaintainServiceDetailActivity.class.getName() + shopsId + schemeNumber, result);
                        updateMainCareRecord(result);
                    } else {
                        if (mMainTainServiceDetailAdapter != null) {
                            mMainTainServiceDetailAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setListener() {
        // The activity itself handles the pay button, row clicks and the back arrow.
        bnPayMSD.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        findViewById(R.id.ivBackMSD).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both back-arrow ids lead to the same back navigation.
            case R.id.ivBackDetailGShops:
            case R.id.ivBackMSD:
                onBackPressed();
                break;
            case R.id.bnPayMSD:
                // Paying requires at least one chosen project; with none, or no adapter, a toast
                // is shown and nothing is launched.
                if (mMainTainServiceDetailAdapter == null || mMainTainServiceDetailAdapter.getChooseData() == 0) {
                    ToastView.setToast(context, getString(R.string.toast_choose_project));
                    return;
                }
                // Opens the confirmation screen with the SERVICE_3004 module code, the shop and
                // scheme, the adapter's project ids and the vehicle VIN.
                RepairOrderConfirmActivity.launch(activity, ServiceModule.SERVICE_3004.getServiceModule(), shopsId, schemeNumber, mMainTainServiceDetailAdapter.getProjectId(), vehicleVin);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header row's view carries no ViewHolder tag here, so clicks on it fail this check
        // and are ignored.
        if (view.getTag() instanceof MainTainServiceDetailAdapter.ViewHolder) {
            MainTainServiceDetailAdapter.ViewHolder holder = (MainTainServiceDetailAdapter.ViewHolder) view.getTag();
            List<MaintianProjectDetail> list = mMainTainServiceDetailAdapter.getListData();
            // position - 1 skips the list header view
            if (list.get(position - 1).isExpand()) {
                // Collapsing clears the item's expand flag, then animates and hides its detail
                // panel; expanding below does the reverse.
                mMainTainServiceDetailAdapter.getListData().get(position - 1).setExpand(false);
                holder.rlDetailProjectMSD.setAnimation(AnimationUtils.moveToViewLocation());
                holder.rlDetailProjectMSD.setVisibility(View.GONE);
            } else {
                holder.rlDetailProjectMSD.setAnimation(AnimationUtils.moveToViewBottom());
                holder.rlDetailProjectMSD.setVisibility(View.VISIBLE);
                mMainTainServiceDetailAdapter.getListData().get(position - 1).setExpand(true);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @SuppressLint("SetTextI18n")
    private void initPayMoney() {
        double price = 0;
        double saleValue = 0;
        int chooseNum = 0;
        if (listResult != null && listResult.size() > 0) {
            for (MaintianProjectDetail data : listResult) {
                if (data.isSelect()) {
                    chooseNum++;
                    price = price + Double.parseDouble(data.getTotalPrice());
                    saleValue = saleValue + (Double.parseDouble(data.getTotalOriginalPrice()) - Double.parseDouble(data.getTotalPrice()));
                }
            }
        }
        tvTotalProjectMSD.setText(context.getString(R.string.maintain_service_detail_info_1) + chooseNum + context.getString(R.string.maintain_service_detail_info_2));
        // Both amounts are prefixed with the money unit string.
        tvPriceMSD.setText(context.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(price));
        tvSaleValueMSD.setText(context.getString(R.string.unit_money_eng) + DateNow.formatTwoDecimals(saleValue));
    }


    /**
     * EventBus delivers this on the main thread. A null event or any other tag is ignored, and the
     * tag "bidQuoteOrderDetail" closes this screen.
     */
    public void onEventMainThread(EvenTag rCarChooseBid) {
        if (rCarChooseBid == null) return;
        if ("bidQuoteOrderDetail".equals(rCarChooseBid.getTag())) {
            finish();
        }
    }
}
