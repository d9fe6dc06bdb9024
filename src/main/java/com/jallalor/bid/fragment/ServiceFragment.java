package com.jallalor.bid.fragment;

import android.view.View;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.main.view.IGetShopValueCallBack;
import com.jallalor.bid.activity.service.goldstore.GoldStoreHomeListActivity;
import com.jallalor.bid.activity.service.insurance.view.CarInsuranceActivity;
import com.jallalor.bid.activity.service.repair.BiddingPushActivity;
import com.jallalor.bid.activity.service.repair.RepairHomeActivity;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintActivity;
import com.jallalor.bid.activity.service.technician.TechnicianHomeListActivity;
import com.jallalor.bid.activity.service.wash.WashServiceActivity;
import com.jallalor.bid.helper.ServiceType;
import com.jallalor.bid.view.repair.SelectTypeBean;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.core.appui.BaseMVPFragment;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.core.base.presenter.BasePresenter;

/**
 * 服务页（主界面第0个tab）：各项服务的入口。
 * 保养、洗车、竞价、一口价、免费检测按 ServiceType 进入对应界面；车险、钣金喷漆、金牌商家、
 * 技师、竞价服务列表也从这里进入。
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
        this.mGetShopValueCallBack = getShopValueCallBack;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_service;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        int[] ids = {R.id.tvServiceMaintain, R.id.tvServiceWash, R.id.tvServiceBid, R.id.tvServicePrice,
                R.id.tvServiceFreeCheck, R.id.tvServiceInsurance, R.id.tvServiceSpray, R.id.tvServiceGoldStore,
                R.id.tvServiceTechnician, R.id.tvServiceRepairHome};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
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
        }
    }

    /**
     * 进入服务类型对应的界面
     */
    private void gotoService(ServiceType serviceType) {
        AppActivityManager.getInstance().goTo(activity, serviceType.getTargetClass());
    }

    /**
     * 发起竞价或一口价（同发布菜单）
     */
    private void gotoBidding(int serviceModule, int typeNameRes) {
        SelectTypeBean selectTypeBean = new SelectTypeBean();
        selectTypeBean.setTypeName(getString(typeNameRes), activity);
        BiddingPushActivity.launch(activity, serviceModule, selectTypeBean, BID_REQUEST_CODE);
    }
}
