/*
 * Shows the detail of one bid or fixed-price service order and lets the user cancel it. It is
 * opened with an order number and, optionally, a list-item DataBean. onCreate binds views, shows a
 * loading state and asks the presenter for details, and the success callback feeds updateUi.
 * updateUi picks the service type, fills the repair or maintenance section and stores the base
 * record in repairBaseBean; commonUi then fills vehicle, contact and order info and decides
 * whether the cancel button shows. rightClick and cancleAppointResultSuccess both read the state
 * from repairBaseBean, so they depend on a finished detail load; the cancel result is posted on
 * EventBus under cancelBidService.
 */
package com.jallalor.bid.activity.service.common.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.view.CheckRecordDetailActivity;
import com.jallalor.bid.activity.service.common.presenter.BidServiceDetailPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.dialog.CommDialogHelper;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.IconGridView;
import com.jallalor.bid.widget.SmartLayout;
import com.jallalor.cly.adapter.BidImageAdapter;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.MaintainDetailInfo;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.repair.RepairBaseBean;
import com.jallalor.cly.sdk.bean.repair.RepairOrderInfoBean;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.evenbus.EvenTag;
import com.jallalor.common.utils.FileUtil;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.appui.BaseMVPActivity;
import com.jallalor.core.base.AppActivityManager;
import com.jallalor.ui.imagepreview.PhotoActivity;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * desc   : 抢单(报价、竞价)详情页面
 */
public class BidServiceDetailActivity extends BaseMVPActivity<BidServiceDetailPresenter> implements BidServiceDetailView {
    /**
     * Intent extra keys; launch writes them and onGetBundle reads them back under the same names.
     */
    private static final String ORDER_NUMBER = "orderNumber";
    private static final String DATA_BEAN = "DataBean";
    private String orderNum;
    /**
     * List item handed in by the caller, edited in place on a successful cancel and posted back;
     * null when opened through the order-number-only launch.
     */
    private PublishListResponse.DataBean dataBean;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.layoutSmartC)
    SmartLayout layoutSmartC;
    @BindView(R.id.noScrollgridview)
    IconGridView gridview;

    private GetBiddingDetailsResponse mGetBiddingDetailsResponse;
    private BidImageAdapter mAdapter;
    /**
     * Base record from the latest detail response; null until one arrives, and rightClick does
     * nothing while it is null.
     */
    private RepairBaseBean repairBaseBean = null;
    /**
     * Only cleared in updateIcon; the preview callback uses the list the adapter passes in.
     */
    private ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
    private TextView tvCarMessage;
    private TextView tvBidOrderMessage;
    private TextView tvIconDescribeKey;
    //车辆信息
    private TextView tvCarNumVal;
    private TextView tvVehicleVal;
    //联系信息
    private TextView tvPhoneDetailVal;
    private TextView tvServiceModeKey;
    private TextView tvPlaceDetailKey;
    private TextView tvServiceModeValue;
    private TextView tvPlaceDetailVal;
    private TextView tvDescribeKey, tvDescrebeDetailVal;
    private TextView tvReportDetailVal;
    private RelativeLayout rlReport;
    //订单信息
    private TextView tvBidOrderNoVal;
    private TextView tvBidOrderTimeVal;
    private TextView tvBidTypeVal;
    /**
     * 保养
     */
    private LinearLayout linearMaintain;
    private TextView tvDetailMiles;
    private TextView tvDetailBuyTime;
    private TextView tvDetailLastMiles;
    private TextView tvDetailLastTime;

    /**
     * Only cleared in updateIcon; nothing else in this class reads it.
     */
    private List<String> mListIcons = new ArrayList<>();

    /**
     * Passes the order number and the list item in the intent for onGetBundle to read back.
     */
    public static void launch(Activity act, String orderNum, PublishListResponse.DataBean dataBean) {
        Intent intent = new Intent(act, BidServiceDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNum);
        intent.putExtra(DATA_BEAN, dataBean);
        AppActivityManager.getInstance().goTo(act, intent);
    }

    /**
     * Opens the page from the order number alone; dataBean stays null, so
     * cancleAppointResultSuccess skips its setters for states 10 and 20.
     */
    public static void launch(Activity act, String orderNum) {
        Intent intent = new Intent(act, BidServiceDetailActivity.class);
        intent.putExtra(ORDER_NUMBER, orderNum);
        AppActivityManager.getInstance().goTo(act, intent);
    }

    @Override
    protected BidServiceDetailPresenter createPresenter() {
        return new BidServiceDetailPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // orderNum is the only data parameter of the detail request, so the request sends whatever
        // this holds.
        orderNum = getIntent().getStringExtra(ORDER_NUMBER);
        // Null when the activity was launched without a DataBean.
        dataBean = (PublishListResponse.DataBean) getIntent().getSerializableExtra(DATA_BEAN);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the layout must be set before ButterKnife.bind, initUI uses the
        // bound fields, and initData sends the request only after the adapter and loading view
        // exist.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_bid_service_detail);
        ButterKnife.bind(this);
        initUI();
        setListener();
        initData();
    }

    @Override
    protected void initUI() {
        // Default title; updateUi replaces it according to the service type.
        mTvTitle.setText("竞价详情");
        mTvRight.setText("取消");
        // The cancel button stays hidden until commonUi sees a cancellable state.
        mTvRight.setVisibility(View.GONE);
        //车辆信息
        tvCarNumVal = (TextView) findViewById(R.id.tvCarNumVal);
        tvVehicleVal = (TextView) findViewById(R.id.tvVehicleVal);
        //故障信息
        rlReport = (RelativeLayout) findViewById(R.id.rlReport);
        // Clicks land in onClick, which opens the report matching the order.
        rlReport.setOnClickListener(this);
        //联系方式
        tvPhoneDetailVal = (TextView) findViewById(R.id.tvPhoneDetailVal);
        tvServiceModeKey = (TextView) findViewById(R.id.tvServiceModeKey);
        tvPlaceDetailVal = (TextView) findViewById(R.id.tvPlaceDetailVal);
        tvPlaceDetailKey = (TextView) findViewById(R.id.tvPlaceDetailKey);
        //维修详情
        tvReportDetailVal = (TextView) findViewById(R.id.tvReportDetailVal);
        tvDescrebeDetailVal = (TextView) findViewById(R.id.tvDescrebeDetailVal);
        tvDescribeKey = (TextView) findViewById(R.id.tvDescribeKey);
        tvServiceModeValue = (TextView) findViewById(R.id.tvServiceModeValue);
        //保养
        linearMaintain = (LinearLayout) findViewById(R.id.linearMaintain);
        //订单信息
        tvBidOrderNoVal = (TextView) findViewById(R.id.tvBidOrderNoVal);
        tvBidOrderTimeVal = (TextView) findViewById(R.id.tvBidOrderTimeVal);
        tvBidTypeVal = (TextView) findViewById(R.id.tvBidTypeVal);
        // 标题
        tvCarMessage = (TextView) findViewById(R.id.tvCarMessage);
        tvBidOrderMessage = (TextView) findViewById(R.id.tvBidOrderMessage);
        tvIconDescribeKey = (TextView) findViewById(R.id.tvIconDescribeKey);
        //保养详情
        tvDetailMiles = (TextView) findViewById(R.id.tvDetailMiles);
        tvDetailBuyTime = (TextView) findViewById(R.id.tvDetailBuyTime);
        tvDetailLastMiles = (TextView) findViewById(R.id.tvDetailLastMiles);
        tvDetailLastTime = (TextView) findViewById(R.id.tvDetailLastTime);
        mAdapter = new BidImageAdapter(activity);
        // Only two callbacks act: onRemove deletes the file at the image path, and onPreViewClick
        // opens PhotoActivity at the tapped position with the list the adapter supplies.
        mAdapter.setCallBack(new BidImageAdapter.CallBack() {
            @Override
            public void onAddClick() {

            }

            @Override
            public void onAdd(int position, String path) {

            }

            @Override
            public void onRemove(int position, String path) {
                FileUtil.delFile(path);
            }

            @Override
            public void onPreViewClick(int position, ArrayList<ThumbViewInfo> mThumbViewInfoList) {
                PhotoActivity.startActivity(activity, mThumbViewInfoList, position, true);
            }
        });
        gridview.setAdapter(mAdapter);
        // The loading view stays up until a detail callback switches to the normal or the error
        // view.
        layoutSmartC.showLoadingView();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void initData() {
        getBiddingDetailsRequest();
    }

    /**
     * 取消预约接口
     *
     * @param state 取消抢单的状态
     */
    @Override
    public void cancleAppointRequest(String state, String orderNum, PublishListResponse.DataBean dataBean) {
        // Sends the API method name, the order number and the mark that rightClick chose; the
        // DataBean rides along so the success callback can update it.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.cancel.base");
        params.put("orderNumber", orderNum);
        params.put("mark", state);
        mvpPresenter.cancleBidding(params, dataBean);
        // Loading is hidden again in both cancel callbacks.
        showLoading("");
    }

    @Override
    public void getBiddingDetailsRequest() {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        //请求抢单详情
        params.put("method", "ims.bid.bidding.details.bidding.base");
        params.put("orderNumber", orderNum);
        mvpPresenter.getPublishDetails(params);
    }

    @Override
    public void getBiddingDetailsResultSuccess(GetBiddingDetailsResponse info) {
        // The normal view is shown even when the response or its data is null, which leaves the
        // layout's default texts.
        layoutSmartC.showNormal();
        if (info != null && info.getData() != null) {
            updateUi(info);
        }
    }


    @Override
    public void getBiddingDetailsResultErrors(String errorCode, String msg) {
        layoutSmartC.showErrorView();
    }


    @Override
    public void cancleAppointResultSuccess(BiddingCancelResponse info, PublishListResponse.DataBean dataBean) {
        hideLoading();
        // Hiding the button leaves no second cancel from this page until the details are loaded
        // again.
        mTvRight.setVisibility(View.GONE);
        // The switch uses the state from the last detail load, not the DataBean's own state.
        int bidingState = repairBaseBean.getBiddingState();
        switch (bidingState) {
            case 10:
                // From state 10 on a successful response, the list item moves to state 20 with a
                // quoting description and reservation flag 0.
                if (info.isOk() && info.isData() && dataBean != null) {
                    dataBean.setStateDescription("商家报价中");
                    dataBean.setBiddingState(20);
                    dataBean.setReservationBusiness(0);
                }
                break;
            case 20:
                //取消抢单...
                if (info.isOk() && info.isData() && dataBean != null) {
                    // From state 20 on a successful response, the list item moves to state 1 with
                    // an expired description.
                    dataBean.setStateDescription("已失效");
                    dataBean.setBiddingState(1);
                }
                break;
        }
        // Posted on every call of this callback, whatever the response said, carrying the DataBean
        // whether it was updated, unchanged or null.
        EventBus.getDefault().post(EvenTag.build("cancelBidService", dataBean));
    }

    @Override
    public void cancleAppointResultErrors(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    /**
     * 根据服务类型动态构造UI与实体类型
     *
     * @param info 需要构造成UI的数据源
     */
    private void updateUi(GetBiddingDetailsResponse info) {
        // Kept for onClick, which reads the repair order info from it.
        mGetBiddingDetailsResponse = info;
        //赋值
        ServiceModule srcService = ServiceModule.SERVICE_1001.stateToObj(info.getData().getServiceModule());
        switch (srcService) {
            // 1001 and 2001 share the repair path and differ only in their labels.
            case SERVICE_1001:
                mTvTitle.setText("竞价详情");
                tvCarMessage.setText("竞价信息");
                tvBidOrderMessage.setText("竞价单信息");
                if (info.getData().getRepairBidingDetailsBase() != null) {
                    repairBaseBean = info.getData().getRepairBidingDetailsBase().getRepairBase();
                    repairUi(info.getData().getRepairBidingDetailsBase().getRepairOrderInfo());
                    if (info.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null)
                        updateIcon(info.getData().getRepairBidingDetailsBase().getRepairOrderInfo().getImages());
                }
                break;
            case SERVICE_2001:
                mTvTitle.setText("定价详情");
                tvCarMessage.setText("定价信息");
                tvBidOrderMessage.setText("定价单信息");
                if (info.getData().getRepairBidingDetailsBase() != null) {
                    repairBaseBean = info.getData().getRepairBidingDetailsBase().getRepairBase();
                    repairUi(info.getData().getRepairBidingDetailsBase().getRepairOrderInfo());
                    if (info.getData().getRepairBidingDetailsBase().getRepairOrderInfo() != null)
                        updateIcon(info.getData().getRepairBidingDetailsBase().getRepairOrderInfo().getImages());
                }
                break;
            // 1004 is the maintenance path: the report row is hidden, the maintenance block shown,
            // and the base record comes from getBiddingBase.
            case SERVICE_1004:
                mTvTitle.setText("竞价详情");
                tvCarMessage.setText("竞价信息");
                tvBidOrderMessage.setText("竞价单信息");
                // 隐藏故障信息
                rlReport.setVisibility(View.GONE);
                linearMaintain.setVisibility(View.VISIBLE);
                if (mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase() != null) {
                    repairBaseBean = mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getBiddingBase();
                    // As in the repair cases, getMaintainInfo() is null-checked before
                    // getImages(); refreshMaintain checks it too.
                    if (mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo() != null)
                        updateIcon(mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo().getImages());
                    refreshMaintain(mGetBiddingDetailsResponse.getData().getMaintainBiddingDetailsBase().getMaintainInfo());
                }
                break;
        }
        // Runs for every type; if no branch set repairBaseBean, it keeps an earlier value or null,
        // and commonUi returns early on null.
        commonUi(repairBaseBean);
    }

    /**
     * 刷新图片数据
     *
     * @param images 数据源
     */
    private void updateIcon(List<String> images) {
        // A null list leaves the grid's visibility as it was, while an empty list hides the grid
        // and its label.
        if (images == null) {
            return;
        }
        if (images.size() != 0) {
            // Both local lists are cleared before the images go to the adapter; this method itself
            // does not clear the adapter.
            mListIcons.clear();
            mThumbViewInfoList.clear();
            //更新adapter数据
            mAdapter.addTotal(images);
            tvIconDescribeKey.setVisibility(View.VISIBLE);
            gridview.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
            tvIconDescribeKey.setVisibility(View.GONE);
        }
    }

    /**
     * 更新保养相关
     */
    private void refreshMaintain(MaintainDetailInfo maintainInfo) {
        if (maintainInfo == null) {
            return;
        }
        // Mileages always get a km suffix, e.g. 12000 shows as 12000km; dates and description are
        // set only when non-empty, otherwise the layout text stays.
        tvDetailMiles.setText(maintainInfo.getMileage() + "km");
        if (!TextUtils.isEmpty(maintainInfo.getBuyCarTime())) {
            tvDetailBuyTime.setText(maintainInfo.getBuyCarTime());
        }
        tvDetailLastMiles.setText(maintainInfo.getLastMileage() + "km");
        if (!TextUtils.isEmpty(maintainInfo.getLastTime())) {
            tvDetailLastTime.setText(maintainInfo.getLastTime());
        }
        if (!TextUtils.isEmpty(maintainInfo.getDescription())) {
            tvDescrebeDetailVal.setText(maintainInfo.getDescription());
        }
    }

    /**
     * 刷新故障检测相关
     */
    private void repairUi(RepairOrderInfoBean repairOrderInfo) {
        if (repairOrderInfo == null) {
            return;
        }
        if (!TextUtils.isEmpty(repairOrderInfo.getDescription())) {
            tvDescrebeDetailVal.setText(repairOrderInfo.getDescription());
        }

        // An empty diagnostic id means a scan report: the row hides when both faults and normal
        // systems are null, and otherwise shows the fault count, e.g. 3 faults give 3 plus the
        // system label. With only normal systems, the row keeps its layout text.
        if (TextUtils.isEmpty(repairOrderInfo.getDiagnosticId())) {
            //扫描报告
            if (repairOrderInfo.getFaults() == null && repairOrderInfo.getNormalSystem() == null) {
                rlReport.setVisibility(View.GONE);
            } else if (repairOrderInfo.getFaults() != null) {
                tvReportDetailVal.setText(repairOrderInfo.getFaults().size() + "个故障系统");
            }
        } else {
            // 诊断报告
            tvReportDetailVal.setText(repairOrderInfo.getDiagnosticId() + "(检测报告编号)");
        }

    }

    /**
     * 通用ui展示
     */
    private void commonUi(RepairBaseBean srcBean) {
        if (srcBean == null) {
            return;
        }
        // 这种状态才可以去取消抢单/取消预约
        if (srcBean.getBiddingState() == 20
                || srcBean.getBiddingState() == 30
                || srcBean.getBiddingState() == 35
                || srcBean.getBiddingState() == 10
                || srcBean.getBiddingState() == 11) {
            mTvRight.setVisibility(View.VISIBLE);
        } else {
            mTvRight.setVisibility(View.GONE);
        }
        //车辆信息
        VehicleListBean vehicleInfoDto = srcBean.getVehicleInfoDto();
        if (vehicleInfoDto != null) {
            tvCarNumVal.setText(vehicleInfoDto.getPlateNum());//车牌号
            tvVehicleVal.setText(vehicleInfoDto.getVehicleName());//车型
        }

        // Door service shows the address as province, city, region and street run together, then a
        // space and the detailed address; modes other than door and shop leave these views
        // untouched.
        if (srcBean.getServiceMode() == ServiceModule.SERVICE_TYPE_1_DOOR.getServiceModule()) {
            //上门服务
            tvServiceModeValue.setText(ServiceModule.SERVICE_TYPE_1_DOOR.getServiceModuleDesc());
            //维修地点
            tvPlaceDetailKey.setVisibility(View.VISIBLE);
            tvPlaceDetailVal.setVisibility(View.VISIBLE);
            String placeDetail = srcBean.getUserAddress().getProvince() + srcBean.getUserAddress().getCity()
                    + srcBean.getUserAddress().getRegion() + srcBean.getUserAddress().getStreet() + " " + srcBean.getUserAddress().getAddress();
            tvPlaceDetailVal.setText(placeDetail);

        } else if (srcBean.getServiceMode() == ServiceModule.SERVICE_TYPE_0_SHOPS.getServiceModule()) {
            //到店服务
            tvServiceModeValue.setText(ServiceModule.SERVICE_TYPE_0_SHOPS.getServiceModuleDesc());
            tvPlaceDetailKey.setVisibility(View.GONE);
            tvPlaceDetailVal.setVisibility(View.GONE);
        }
        //联系信息
        if (srcBean.getAllowContact() == 1) {
            tvPhoneDetailVal.setText(srcBean.getContact());
        } else if (!TextUtils.isEmpty(srcBean.getContact())) {
            // Masks the middle four digits of each 11-digit run: 13812345678 becomes 138****5678,
            // and text without such a run passes through unchanged.
            String awardPhone = srcBean.getContact().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            final String hint = "<font color='#999999'>\uff08\u7ade\u4ef7\u6210\u529f\u540e\uff0c\u91d1\u7c89\u5e97\u3001\u91d1\u7c89\u5e08\u624d\u80fd\u770b\u5230\u60a8\u5b8c\u6574\u7684\u624b\u673a\u53f7\u7801\uff09</font>";
            // The masked number, the empty_one string and the hint are parsed as HTML so the
            // hint's gray font color applies.
            CharSequence gender = Html.fromHtml(awardPhone + getString(R.string.empty_one) + hint);
            tvPhoneDetailVal.setText(gender);

        }
        //订单信息
        tvBidTypeVal.setText(srcBean.getModuleDescription());
        tvBidOrderNoVal.setText(srcBean.getOrderNumber());
        tvBidOrderTimeVal.setText(TimeUtils.longToTime(srcBean.getCreateTime(), -1));
    }

    /**
     * 右上角取消抢单/取消预约按钮
     */
    @OnClick(R.id.tv_right)
    public void rightClick() {
        // Nothing to cancel before a detail response has set repairBaseBean.
        if (repairBaseBean == null) {
            //后台没有返回数据
            return;
        }
        // Only state 10 gets the appointment text; every other state, 11 included, keeps the
        // bid-cancel text.
        String hint = getString(R.string.cancle_bid);
        if (repairBaseBean.getBiddingState() == 20) {
            hint = getString(R.string.cancle_bid);
        } else if (repairBaseBean.getBiddingState() == 10) {
            hint = getString(R.string.cancle_appoint);
        }

        CommDialogHelper.builder()
                .withNoticeWords(hint)
                .withRightCallBack(new CommDialogHelper.OnRightClickListener() {
                    @Override
                    public void onRightClick() {
                        // The mark is read from repairBaseBean when the dialog's right button is
                        // tapped: 10 or 11 send 20, and any other state sends 1.
                        String mark = "1";
                        switch (repairBaseBean.getBiddingState()) {
                            case 20:
                            case 30:
                            case 35:
                                mark = "1";
                                break;
                            case 10:
                            case 11:
                                mark = "20";
                                break;
                        }
                        // Uses the order number from the base record, not orderNum from the
                        // intent.
                        cancleAppointRequest(mark, repairBaseBean.getOrderNumber(), dataBean);
                    }
                })
                .build().showDialog(activity);

    }

    @OnClick(R.id.ivMaintainBack)
    public void reback() {
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the report row is handled here; other clicks go to the base class.
        if (v.getId() == R.id.rlReport) {
            // Nothing opens before the detail response arrives or when it has no repair order
            // info.
            if (mGetBiddingDetailsResponse == null || mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo() == null) {
                return;
            }
            RepairOrderInfoBean repairOrderInfo = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairOrderInfo();
            // Same split as repairUi: an empty diagnostic id opens the scan record, otherwise the
            // diagnosis report opens.
            if (TextUtils.isEmpty(repairOrderInfo.getDiagnosticId())) {
                if (repairOrderInfo.getFaults() == null && repairOrderInfo.getNormalSystem() == null) {
                    return;
                }
                //扫描车辆
                CheckRecord checkRecord = new CheckRecord();
                checkRecord.setCmdType("2");
                if (repairOrderInfo.getNormalSystem() != null) {
                    checkRecord.setNormalCount(repairOrderInfo.getNormalSystem().size());
                }
                if (repairOrderInfo.getFaults() != null) {
                    checkRecord.setErrorCount(repairOrderInfo.getFaults().size());
                }
                checkRecord.setFaults(repairOrderInfo.getFaults());
                checkRecord.setNormalSystem(repairOrderInfo.getNormalSystem());
                VehicleListBean vehicleInfoDto = mGetBiddingDetailsResponse.getData().getRepairBidingDetailsBase().getRepairBase().getVehicleInfoDto();
                CheckRecordDetailActivity.launch(activity, checkRecord, vehicleInfoDto, false, false, 1001);
            } else {
                // 诊断报告
                CheckRecord checkRecord = new CheckRecord();
                // The diagnostic id becomes the record's uuid for the report page.
                checkRecord.setUuid(repairOrderInfo.getDiagnosticId());
                SelfDiagnosisReportActivity.launch(activity, 40013, checkRecord);
            }
        }
    }
}
