/*
 * Builds the service tab as a RecyclerView. Its first row is a header of service entry buttons,
 * and the rows after it are images of nearby certified shops. initUI inflates the header and shows
 * it alone. initData then requests shops using the saved city and coordinates, and a successful
 * response rebuilds mBusinessList and the adapter together. setListener routes each header entry
 * to onClick, which opens one screen per entry. It also gives every shop row a click handler that
 * maps the row back to mBusinessList and passes that shop to IGetShopValueCallBack.
 */
package com.jallalor.bid.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.jallalor.bid.activity.FragmentSaveActivity;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.IGetShopValueCallBack;
import com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListActivity;
import com.jallalor.bid.activity.service.insurance.view.CarInsuranceActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.repair.RepairHomeActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintActivity;
import com.jallalor.bid.activity.service.technician.TechnicianHomeListActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;
import com.jallalor.bid.adapter.ServiceActsAdapter;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 服务页（主界面第0个tab）：各项服务的入口。
 * 保养、洗车、竞价、一口价、免费检测按 ServiceType 进入对应界面；车险、钣金喷漆、金牌商家、
 * 技师、竞价服务列表、发现页也从这里进入。入口在列表头部，其下是附近认证商家（每家一张图片），
 * 点击商家通过 IGetShopValueCallBack 切换到商城页的该店铺。
 */
public class ServiceFragment extends BaseMVPFragment<BasePresenter> {

    /**
     * 发起竞价 / 一口价 的请求码，与发布菜单(PublishActivity)一致
     */
    private static final int BID_REQUEST_CODE = 100;

    /**
     * 商家选择回调，由 MainActivity 设置，用于切换到商城页的对应商家
     */
    private IGetShopValueCallBack mGetShopValueCallBack;

    public void setGetShopValueCallBack(IGetShopValueCallBack getShopValueCallBack) {
        // Until this is set, clicks on shop rows do nothing.
        this.mGetShopValueCallBack = getShopValueCallBack;
    }

    private RecyclerView rvService;
    /**
     * 各项服务的入口，作为列表头部
     */
    private View headerView;
    /**
     * 附近认证商家，顺序与列表中的图片一致（列表第 0 行是头部）
     */
    private List<AdvertisementResponse.DataBean> mBusinessList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the shop request goes straight to OkttpModel.
        return null;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_service;
    }

    @Override
    public void initUI() {
        rvService = (RecyclerView) findViewById(R.id.rvService);
        rvService.setLayoutManager(new LinearLayoutManager(activity));
        // Inflated with rvService as the parent but not attached, so the header gets the list's
        // layout params while the adapter decides where to place it.
        headerView = LayoutInflater.from(activity).inflate(R.layout.header_service, rvService, false);
        // Showing an empty shop list right away makes the header entries usable before the
        // response arrives, and they remain the only row if the request fails.
        showBusiness(null);
    }

    @Override
    public void initData() {
        getNearbyCertifiedBusiness();
    }

    /**
     * 按保存的城市和位置请求附近认证商家
     */
    private void getNearbyCertifiedBusiness() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", Constants.MAIN_BANNAER);
        String city = SharedFileUtils.getInstance(activity).getMineCity();
        // The city is left out when none is saved, while latitude and longitude are always sent.
        if (!TextUtils.isEmpty(city)) {
            params.put("city", city);
        }
        params.put("latitude", SharedFileUtils.getLatitude());
        params.put("longitude", SharedFileUtils.getLongitude());
        OkttpModel.getInstance().getMainBanner(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AdvertisementResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    // 失败时只显示入口
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AdvertisementResponse response) {
                        // isAdded stops the views from being updated after the fragment has left
                        // its activity while the request was running. A response that is not ok
                        // keeps what is already shown.
                        if (response != null && response.isOk() && isAdded()) {
                            showBusiness(response.getData());
                        }
                    }
                });
    }

    /**
     * 头部入口之后每家商家一张图片；没有商家时只有头部
     */
    private void showBusiness(List<AdvertisementResponse.DataBean> businessList) {
        // mBusinessList and images are filled in the same loop, so index i in both is the same
        // shop. The click handler relies on that.
        mBusinessList.clear();
        List<String> images = new ArrayList<>();
        if (businessList != null) {
            for (AdvertisementResponse.DataBean business : businessList) {
                mBusinessList.add(business);
                images.add(business.getImage());
            }
        }
        // A new adapter is built each time, with the header wrapped in a plain ViewHolder. The
        // adapter only receives image strings, so the shop data for clicks comes from
        // mBusinessList.
        rvService.setAdapter(new ServiceActsAdapter(activity, new RecyclerView.ViewHolder(headerView) {
        }, images));
    }

    @Override
    public void setListener() {
        // These ids are looked up in headerView, so setListener relies on initUI having inflated
        // it first. Every id must exist in the header layout, because the lookup result is used
        // directly.
        int[] ids = {R.id.tvServiceMaintain, R.id.tvServiceWash, R.id.tvServiceBid, R.id.tvServicePrice,
                R.id.tvServiceFreeCheck, R.id.tvServiceInsurance, R.id.tvServiceSpray, R.id.tvServiceGoldStore,
                R.id.tvServiceTechnician, R.id.tvServiceRepairHome, R.id.tvServiceFound};
        for (int id : ids) {
            headerView.findViewById(id).setOnClickListener(this);
        }
        //点击商家图片，切换到商城页的该店铺
        rvService.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The header is skipped so its buttons keep their own listeners. Every other child
                // gets a new listener each time it attaches, which covers recycled rows too.
                if (view == headerView) {
                    return;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Row 0 is the header, so the shop index is position - 1. For example,
                        // position 3 maps to mBusinessList.get(2). Position 0 and NO_POSITION are
                        // both rejected by the > 0 check.
                        int position = rvService.getChildAdapterPosition(v);
                        if (position > 0 && mGetShopValueCallBack != null) {
                            AdvertisementResponse.DataBean business = mBusinessList.get(position - 1);
                            mGetShopValueCallBack.getShopValue(business.getShopKey(), business.getShopValue(), business.getJumpTemp());
                        }
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvServiceMaintain://保养
                gotoService(ServiceType.MAINTAIN);
                break;
            case R.id.tvServiceWash://洗车
                WashServiceActivity.launch(this);
                break;
            case R.id.tvServiceBid://竞价维修
                // Competitive bidding and fixed-price repair share gotoBidding and differ only in
                // the service module and the type name resource.
                gotoBidding(ServiceModule.SERVICE_1001.getServiceModule(), R.string.bid_repair);
                break;
            case R.id.tvServicePrice://一口价维修
                gotoBidding(ServiceModule.SERVICE_2001.getServiceModule(), R.string.bid_repair_fix_price);
                break;
            case R.id.tvServiceFreeCheck://免费检测
                gotoService(ServiceType.FREECHECK);
                break;
            case R.id.tvServiceInsurance://车险
                CarInsuranceActivity.launch(activity);
                break;
            case R.id.tvServiceSpray://钣金喷漆，未选座驾时由该界面先去选座驾
                SprayPaintActivity.start(activity);
                break;
            case R.id.tvServiceGoldStore://金牌商家
                GoldStoreHomeListActivity.launch(activity);
                break;
            case R.id.tvServiceTechnician://技师
                TechnicianHomeListActivity.launch(activity);
                break;
            case R.id.tvServiceRepairHome://竞价服务
                AppActivityManager.getInstance().goTo(activity, RepairHomeActivity.class);
                break;
            case R.id.tvServiceFound://发现：导航、车速测试、蓝牙诊断、养车记录
                Intent intent = new Intent(activity, FragmentSaveActivity.class);
                intent.putExtra("foundFragment", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * 进入服务类型对应的界面
     */
    private void gotoService(ServiceType serviceType) {
        // The target activity comes from the ServiceType value, so maintenance and free inspection
        // differ only in the type passed in.
        AppActivityManager.getInstance().goTo(activity, serviceType.getTargetClass());
    }

    /**
     * 发起竞价或一口价（同发布菜单）
     */
    private void gotoBidding(int serviceModule, int typeNameRes) {
        SelectTypeBean selectTypeBean = new SelectTypeBean();
        // The SelectTypeBean carries only the type name resolved from the resource. serviceModule
        // tells BiddingPushActivity whether this is a bid or a fixed price.
        selectTypeBean.setTypeName(getString(typeNameRes), activity);
        BiddingPushActivity.launch(activity, serviceModule, selectTypeBean, BID_REQUEST_CODE);
    }
}
