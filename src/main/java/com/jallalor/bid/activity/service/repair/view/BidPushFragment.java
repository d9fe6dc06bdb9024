/*
 * Collects the data for a repair bid, a maintenance bid or a fixed-price repair request, then
 * either hands it to the free-check shop page or uploads the photos and publishes it here. Initial
 * values come from the host Bundle and from saved vehicle, address and phone data. Fault details
 * come from a chosen check record or report, and report details are turned into the description
 * text. Publishing is a chain: commitFreeCheck resets the upload list, uploadNext sends one photo
 * per presenter round trip until every photo has an address, then sends the publish request.
 * Success is broadcast as OnBiddingSuccessEvent, which closes the host with RESULT_OK.
 */
package com.jallalor.bid.activity.service.repair.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.common.address.view.AddressHomeActivity;
import com.jallalor.bid.activity.mine.report.view.FaultReportActivity;
import com.jallalor.bid.activity.mine.vehicle.view.VehicleHomeListActivity;
import com.jallalor.bid.activity.service.repair.CheckRecordActivity;
import com.jallalor.bid.activity.service.repair.FreeCheckServiceShopsActivity;
import com.jallalor.bid.activity.service.repair.presenter.BidPushPresenter;
import com.jallalor.bid.activity.set.view.SelfDiagnosisReportActivity;
import com.jallalor.bid.helper.imagepicker.ImagePickerHelper;
import com.jallalor.bid.helper.imagepicker.ImagePickerLocalMedia;
import com.jallalor.bid.utils.GuiglobalService;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.adapter.ImageAdapter;
import com.jallalor.cly.event.OnBiddingSuccessEvent;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.entity.RepairFreeCheck;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.core.appui.BaseMVPFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 发起竞价/定价页（BiddingPushActivity 第 0 页）：车辆、联系电话、服务方式、故障描述、照片；
 * 维修竞价（1001）去选择免费检测门店，保养竞价（1004）与维修定价（2001）上传照片后直接发布。
 */
public class BidPushFragment extends BaseMVPFragment<BidPushPresenter> implements BidPushView {

    /** 与 BiddingPushActivity 的 Bundle 键相同 */
    private static final String SERVICE_MODULE_CODE = "serviceModule";
    /**
     * fromCode is forwarded unchanged to the free-check shop page.
     */
    private static final String FROM_CODE = "fromCode";
    private static final String DESCRIBE = "describe";
    private static final String CHECK_RECORD = "checkRecord";

    /**
     * Photo picker request code; onActivityResult treats any RESULT_OK result with data that is
     * not a vehicle or address result as picked photos.
     */
    private static final int REQ_ALBUM = 1086;

    /**
     * Repair bid (1001) is used both before the Bundle arrives and when it lacks the key.
     */
    private int serviceModule = ServiceModule.SERVICE_1001.getServiceModule();
    private int fromCode;
    private String describe;
    private CheckRecord checkRecord;

    private VehicleListBean carInfo;
    private AddressBean address;
    private String diagnosticId;
    private String faults;
    private String normalSystem;
    /**
     * 0 hides the address row and 1 shows it; it follows the service-mode toggle.
     */
    private int serviceMode = 0;

    private TextView tvCarInfo, tvAddress, tvFaults, tvBuyTime, tvLastTime, tvCheckReport, tvSelfCheckReport;
    private EditText etPhone, etDescribe, etMiles, etLastMiles, etPrice;
    private ToggleButton tbContact, tbServiceMode;
    private LinearLayout layoutMaintain, layoutPrice;
    private GridView gridImage;
    private ImageAdapter mAdapter;

    /** 发布时已上传的图片地址，按上传顺序 */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Set by commitFreeCheck and read once every photo is uploaded; the photo addresses are
     * written into its service content.
     */
    private RepairBiddingRequest pendingRequest;

    @Override
    protected BidPushPresenter createPresenter() {
        return new BidPushPresenter(this, lifecycleSubject);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        super.onGetBundle(bundle);
        // A null Bundle keeps every default, including repair bid as the type.
        if (bundle == null) {
            return;
        }
        serviceModule = bundle.getInt(SERVICE_MODULE_CODE, ServiceModule.SERVICE_1001.getServiceModule());
        fromCode = bundle.getInt(FROM_CODE, 0);
        describe = bundle.getString(DESCRIBE);
        checkRecord = (CheckRecord) bundle.getSerializable(CHECK_RECORD);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_bid_push;
    }

    @Override
    public void initUI() {
        tvCarInfo = (TextView) findViewById(R.id.tvCarInfo);
        tvAddress = (TextView) findViewById(R.id.tvAddress);
        tvFaults = (TextView) findViewById(R.id.tvFaults);
        tvBuyTime = (TextView) findViewById(R.id.tvBuyTime);
        tvLastTime = (TextView) findViewById(R.id.tvLastTime);
        tvCheckReport = (TextView) findViewById(R.id.tvCheckReport);
        tvSelfCheckReport = (TextView) findViewById(R.id.tvSelfCheckReport);
        etPhone = (EditText) findViewById(R.id.etPhone);
        etDescribe = (EditText) findViewById(R.id.etDescribe);
        etMiles = (EditText) findViewById(R.id.etMiles);
        etLastMiles = (EditText) findViewById(R.id.etLastMiles);
        etPrice = (EditText) findViewById(R.id.etPrice);
        tbContact = (ToggleButton) findViewById(R.id.tbContact);
        tbServiceMode = (ToggleButton) findViewById(R.id.tbServiceMode);
        layoutMaintain = (LinearLayout) findViewById(R.id.layoutMaintain);
        layoutPrice = (LinearLayout) findViewById(R.id.layoutPrice);
        gridImage = (GridView) findViewById(R.id.gridImage);
        mAdapter = new ImageAdapter(activity);
        gridImage.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        tvCarInfo.setOnClickListener(this);
        tvAddress.setOnClickListener(this);
        tvFaults.setOnClickListener(this);
        tvCheckReport.setOnClickListener(this);
        tvSelfCheckReport.setOnClickListener(this);
        // Checked maps to mode 1, which shows the address row; unchecked maps to 0.
        tbServiceMode.setOnCheckedChangeListener((buttonView, isChecked) -> showServiceMode(isChecked ? 1 : 0));
        mAdapter.setCallBack(new ImageAdapter.CallBack() {
            @Override
            public void onAdd(int position, String url) {
            }

            @Override
            public void onRemove(int position, String url) {
            }

            @Override
            public void onAddClick() {
                // Caps the grid at 6 photos: with 4 already added, at most 2 more can be picked.
                ImagePickerHelper.builder().withFragment(BidPushFragment.this).withShowCamera(true)
                        .withSelectLimit(6 - mAdapter.getDataCount()).withRequestCode(REQ_ALBUM).build().starPicker();
            }

            @Override
            public void onPreViewClick(int position, ArrayList<com.jallalor.ui.imagepreview.ThumbViewInfo> images) {
                com.jallalor.ui.imagepreview.PhotoActivity.startActivity(activity, images, position, true);
            }
        });
    }

    @Override
    public void initData() {
        // Needed for onEventMainThread; onDestroyView unregisters, so the two must stay paired.
        EventBus.getDefault().register(this);
        showPhone(ClySDK.getInstance().getPhone());
        setContact(true);
        // Starts from the saved vehicle and default address; a null vehicle shows the "choose a
        // car" prompt.
        showCarInfo(SharedFileUtils.getVehicleMessage());
        showAddress(SharedFileUtils.getDefAddress());
        showServiceMode(0);
        if (!TextUtils.isEmpty(describe)) {
            etDescribe.setText(describe);
        }
        if (checkRecord != null) {
            showReportSketchByRecord(checkRecord, describe);
            // 带来的报告没有故障描述时，取报告的故障码填入描述
            if (TextUtils.isEmpty(describe)) {
                // The record's uuid is used as the report number to fetch details, whose fault
                // codes then fill the description.
                getSelftChckPreport(checkRecord.getUuid());
            }
        }
        // Applies the visibility that selectType skipped if it was called before the views
        // existed.
        selectType(serviceModule);
    }

    /**
     * 切换竞价类型：1001 维修竞价、1004 保养竞价、2001 维修定价
     */
    public void selectType(int serviceModule) {
        this.serviceModule = serviceModule;
        // The host may call this before initUI; the value is kept and initData applies it again.
        if (layoutMaintain == null) {
            return;
        }
        layoutMaintain.setVisibility(serviceModule == ServiceModule.SERVICE_1004.getServiceModule() ? View.VISIBLE : View.GONE);
        layoutPrice.setVisibility(serviceModule == ServiceModule.SERVICE_2001.getServiceModule() ? View.VISIBLE : View.GONE);
    }

    /**
     * 提交：检查表单，维修竞价去选免费检测门店，其余类型直接发布
     */
    public void gotoFreeCheck() {
        String userName = SharedFileUtils.getInstance(activity).getUserName();
        // Fixed-price requests (2001) use the price customer code; both bid types use the bid
        // code.
        int customer = serviceModule == ServiceModule.SERVICE_2001.getServiceModule()
                ? ServiceModule.SERVICE_PRICE_02.getServiceModule() : ServiceModule.SERVICE_BID_01.getServiceModule();
        RepairBiddingRequest request = mvpPresenter.checkRepairParams(activity, userName, String.valueOf(serviceModule),
                customer, 1, serviceModule, etPrice.getText().toString().trim(), ClySDK.getInstance().getSn());
        // A null request means the form check failed, so nothing is submitted or uploaded.
        if (request == null) {
            return;
        }
        if (serviceModule == ServiceModule.SERVICE_1001.getServiceModule()) {
            RepairFreeCheck freeCheck = new RepairFreeCheck();
            freeCheck.setRepairBiddingRequest(request);
            // Repair bids pass local photo paths on unchanged; no upload happens on this page for
            // that type.
            freeCheck.setDrr(new ArrayList<>(mAdapter.getImages()));
            FreeCheckServiceShopsActivity.launch(activity, fromCode, serviceModule, freeCheck);
        } else {
            commitFreeCheck(request);
        }
    }

    @Override
    public void commitFreeCheck(RepairBiddingRequest request) {
        pendingRequest = request;
        // Clearing first matters because imageUrls.size() picks the next photo, so a retry starts
        // from the first photo again.
        imageUrls.clear();
        showLoading("");
        uploadNext();
    }

    /** 逐张上传照片（Base64），全部上传后发布 */
    private void uploadNext() {
        List<String> images = mAdapter.getImages();
        // The count of uploaded addresses is the index of the next photo: with 3 photos and 2
        // done, photo 2 is sent with index 2 and total 3.
        if (imageUrls.size() < images.size()) {
            String base64 = toBase64(images.get(imageUrls.size()));
            // An unreadable file stops the chain with a toast; imageUrls keeps the earlier
            // addresses until the next commit clears them.
            if (base64 == null) {
                hideLoading();
                showToast("读取照片失败");
                return;
            }
            mvpPresenter.upLoadImage(base64, imageUrls.size(), images.size());
            // Returns here and waits; upLoadImageResult calls uploadNext again when the server
            // replies.
            return;
        }
        // With no photos the request's image list is left as it is.
        if (!imageUrls.isEmpty()) {
            pendingRequest.getServiceContent().setImage(new ArrayList<>(imageUrls));
        }
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        params.put("method", "ims.bid.bidding.publish.base");
        params.put("username", pendingRequest.getUserName());
        params.put("serviceModule", pendingRequest.getServiceModule());
        // Service info and content go as JSON strings built from the checked request.
        params.put("serviceInfo", GsonUtils.toJsonStr(pendingRequest.getServiceInfo()));
        params.put("serviceContent", GsonUtils.toJsonStr(pendingRequest.getServiceContent()));
        mvpPresenter.publishBidding(params);
    }

    private static String toBase64(String path) {
        File file = new File(path);
        // The buffer is sized to the file length, read in one piece, and limited to what an int
        // can hold.
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int off = 0;
            // Keeps reading until the buffer is full, since one read may return fewer bytes; end
            // of stream stops the loop early.
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } catch (IOException e) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    @Override
    public void upLoadImage(String filePath, int imageSpaceType, int sendType) {
        mvpPresenter.upLoadImage(filePath, imageSpaceType, sendType);
    }

    @Override
    public void upLoadImageResult(boolean isSuccess, String imageName, String message, int imageSpaceType, int sendType) {
        // On failure the second argument is shown as the message and the chain ends; clearing the
        // list makes the next try re-upload every photo.
        if (!isSuccess) {
            hideLoading();
            imageUrls.clear();
            showToast(imageName);
            return;
        }
        // On success the third argument is taken as the uploaded address, which moves the chain on
        // to the next photo or to publishing.
        imageUrls.add(message);
        uploadNext();
    }

    @Override
    public void commitFreeCheckResultInfo(RepairResp repairResp) {
        hideLoading();
        // Cleared so a later submit starts uploading from the first photo.
        imageUrls.clear();
        showToast(getString(R.string.free_check_shops_success));
        // The same fragment is registered for this event, so posting it leads to onEventMainThread
        // closing the host page.
        EventBus.getDefault().post(new OnBiddingSuccessEvent());
    }

    @Override
    public void commitFreeCheckResultInfoErrors(String error, String message) {
        hideLoading();
        imageUrls.clear();
        showToast(message);
    }

    /** 发布成功：关闭发布页并返回成功 */
    public void onEventMainThread(OnBiddingSuccessEvent event) {
        // Skips a host that is already gone or closing, so the result is set and the page closed
        // at most once.
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvCarInfo) {
            VehicleHomeListActivity.launch(this, activity, VehicleHomeListActivity.ENTER_VEHICLLE_CHOOSE);
        } else if (id == R.id.tvAddress) {
            gotoPlaceSelect();
        } else if (id == R.id.tvFaults) {
            gotoCheckRecord();
        } else if (id == R.id.tvCheckReport) {
            gotoCheckReport();
        } else if (id == R.id.tvSelfCheckReport) {
            gotoSelfCheckReport();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选中的体检记录不在 Intent 里, 而在 GuiglobalService 的 REPORT_VAL 下
        if (requestCode == CheckRecordActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // No null check on data is needed here, because the record is read from
            // GuiglobalService and the current description text is passed along.
            showReportSketchByRecord((CheckRecord) GuiglobalService.getGlobalGuiService(CheckRecordActivity.REPORT_VAL), getDescribeContent());
            return;
        }
        // 选中的检测报告：报告与其故障描述
        if (requestCode == FaultReportActivity.REQUEST_CODE_CHOOSE && resultCode == FaultReportActivity.RESULT_CODE_CHOOSE && data != null) {
            String faultsDescribe = data.getStringExtra("describe");
            // An empty description from the report leaves the text the user already typed.
            if (!TextUtils.isEmpty(faultsDescribe)) {
                etDescribe.setText(faultsDescribe);
            }
            showReportSketchByRecord((CheckRecord) data.getSerializableExtra("checkRecord"), faultsDescribe);
            return;
        }
        // Every branch below needs RESULT_OK and a non-null Intent.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == VehicleHomeListActivity.REQUEST_CODE) {
            showCarInfo((VehicleListBean) data.getSerializableExtra("VehicleInfoBean"));
        } else if (requestCode == AddressHomeActivity.REQUEST_CODE) {
            showAddress((AddressBean) data.getSerializableExtra("AddressBean"));
        } else {
            // Any other request code is taken as a picker result; compressed paths are added to
            // the grid in the returned order.
            for (ImagePickerLocalMedia image : ImagePickerHelper.obtainMultipleResult(data)) {
                mAdapter.add(image.getCompressPath());
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, matching the register in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // ---------------- BidPushView ----------------

    @Override
    public void showCarInfo(VehicleListBean bean) {
        carInfo = bean;
        if (bean == null) {
            tvCarInfo.setText(getString(R.string.toast_bid_repair_car));
        } else {
            // With no plate only the vehicle name is shown; otherwise plate, a space, then name.
            tvCarInfo.setText(TextUtils.isEmpty(bean.getPlateNum()) ? bean.getVehicleName() : bean.getPlateNum() + " " + bean.getVehicleName());
        }
    }

    @Override
    public VehicleListBean getCarInfo() {
        return carInfo;
    }

    /**
     * 车辆的检测报告列表（第一页）
     */
    @Override
    public void getJXZFaultReportRequest(int diagnosticsType) {
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.document.report.list.get");
        map.put("pageNumber", 1);
        map.put("pageSize", 15);
        // Without a chosen vehicle an empty VIN is sent; only the first page of 15 reports is
        // asked for.
        map.put("vin", carInfo == null ? "" : carInfo.getFrameNumber());
        mvpPresenter.jxzFaultReport(map);
    }

    /**
     * 最新的一份报告随竞价带上：取其详情
     */
    @Override
    public void getJXZFaultReportResultSuccess(List<CheckRecord> checkRecords) {
        if (checkRecords != null && !checkRecords.isEmpty()) {
            // Only the first entry in the returned list is used: its uuid is the report number and
            // the record travels with the detail request.
            getJXZFaultReportDetailRequest(checkRecords.get(0).getUuid(), checkRecords.get(0));
        }
    }

    @Override
    public void getJXZFaultReportResultErrors(String message) {
        showToast(message);
    }

    @Override
    public void showDiagnosticId(String diagnosticId) {
        this.diagnosticId = diagnosticId;
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString().trim();
    }

    /**
     * 取检测报告的故障码，填入故障描述
     */
    @Override
    public void getSelftChckPreport(String filePath) {
        // The argument is used as the report number, and the current checkRecord is attached to
        // the detail request.
        getJXZFaultReportDetailRequest(filePath, checkRecord);
    }

    @Override
    public String getDiagnosticId() {
        return diagnosticId;
    }

    @Override
    public void showPhone(String phone) {
        etPhone.setText(phone);
    }

    @Override
    public void setContact(boolean isContact) {
        tbContact.setChecked(isContact);
    }

    @Override
    public boolean isAllowContact() {
        return tbContact.isChecked();
    }

    @Override
    public void showFaults(String faults) {
        this.faults = faults;
        tvFaults.setText(faults);
    }

    @Override
    public String getFaults() {
        return faults;
    }

    @Override
    public void showNormalSystem(String normalSystem) {
        this.normalSystem = normalSystem;
    }

    @Override
    public String getNormalSystem() {
        return normalSystem;
    }

    @Override
    public void gotoPlaceSelect() {
        AddressHomeActivity.launch(this, activity, AddressHomeActivity.ENTER_CHOOSE);
    }

    @Override
    public AddressBean getAddress() {
        return address;
    }

    @Override
    public void showAddress(AddressBean address) {
        this.address = address;
        tvAddress.setText(address == null ? "" : address.getCity() + address.getAddress());
    }

    /**
     * 查看带上的检测报告
     */
    @Override
    public void gotoSelfCheckReport() {
        SelfDiagnosisReportActivity.launch(activity, SelfDiagnosisReportActivity.INTENT_VALUE_SELF_REPORT_FROM_SREPAIR, checkRecord);
    }

    @Override
    public String getBuyTime() {
        return tvBuyTime.getText().toString();
    }

    @Override
    public String getLastTime() {
        return tvLastTime.getText().toString();
    }

    @Override
    public String getLastTimeMonth() {
        return tvLastTime.getText().toString();
    }

    @Override
    public String getMiles() {
        return etMiles.getText().toString().trim();
    }

    @Override
    public String getLastMiles() {
        return etLastMiles.getText().toString().trim();
    }

    @Override
    public String getServiceModule() {
        return String.valueOf(serviceModule);
    }

    @Override
    public void showServiceMode(int mode) {
        serviceMode = mode;
        tvAddress.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getServiceMode() {
        return serviceMode;
    }

    @Override
    public String getDescribeContent() {
        return etDescribe.getText().toString().trim();
    }

    @Override
    public void gotoCheckRecord() {
        CheckRecordActivity.launch(this);
    }

    /**
     * 选择一份检测报告，结果见 onActivityResult
     */
    @Override
    public void gotoCheckReport() {
        FaultReportActivity.launch(this, activity, FaultReportActivity.RECORD_BID_SERVICE, FaultReportActivity.REQUEST_CODE_CHOOSE,
                diagnosticId, carInfo == null ? null : carInfo.getFrameNumber());
    }

    @Override
    public void addVehicleInfoSuccess(AddVehicleInfoResponse response, String plateNumber, int vehicleId) {
        hideLoading();
        updateVehicleInfoRequest(plateNumber, vehicleId);
    }

    @Override
    public void addVehicleInfoErrors(String message) {
        showToast(message);
    }

    @Override
    public void addVehicleInfoPlateExistsErrors(String vin) {
        showToast(vin);
    }

    /**
     * 新存的车辆：表单上的车辆带上其车牌与编号
     */
    @Override
    public void updateVehicleInfoRequest(String plateNumber, int vehicleId) {
        // Requires carInfo to be set already; it is updated in place with the new plate and id,
        // then shown again.
        carInfo.setPlateNum(plateNumber);
        carInfo.setId(String.valueOf(vehicleId));
        showCarInfo(carInfo);
    }

    @Override
    public String getFaultsReport() {
        return tvFaults.getText().toString();
    }

    @Override
    public CheckRecord getCheckRecord() {
        return checkRecord;
    }

    @Override
    public void getJXZFaultReportDetailRequest(String diagnosticId, CheckRecord checkRecord) {
        showLoading("");
        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("method", "ims.document.report.list.getDetail");
        map.put("sn", diagnosticId);
        mvpPresenter.getReportDetail(map, checkRecord);
    }

    /**
     * 报告的故障系统与故障码写入故障描述，报告随竞价带上
     */
    @Override
    public void getJXZFaultReportDetailResultSuccess(GetDetailResponse getDetailResponse, CheckRecord checkRecord) {
        hideLoading();
        StringBuilder sb = new StringBuilder();
        // A reply with no detail or no systems builds empty text, which leaves the description as
        // it was.
        if (getDetailResponse.getReportDetail() != null && getDetailResponse.getReportDetail().getSystems() != null) {
            for (GetDetailResponse.ReportDetailBean.SystemsBean system : getDetailResponse.getReportDetail().getSystems()) {
                // Systems without fault codes are skipped, so only failing systems are listed.
                if (system.getFaultcodes() == null || system.getFaultcodes().isEmpty()) {
                    continue;
                }
                sb.append("故障系统：").append(system.getSystemName()).append("\n");
                for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX fx : system.getFaultcodes()) {
                    if (fx.getFaultcodes() != null) {
                        for (GetDetailResponse.ReportDetailBean.SystemsBean.FaultcodesBeanX.FaultcodesBean f : fx.getFaultcodes()) {
                            // Each code adds two lines, for example "故障码：P0300" then its
                            // explanation. A literal backslash-n inside the explanation becomes a
                            // real line break, and a null explanation becomes empty.
                            sb.append("故障码：").append(f.getDisplayCode()).append("\n")
                                    .append("故障解析：").append(f.getExplainCn() == null ? "" : f.getExplainCn().replace("\\n", "\n")).append("\n");
                        }
                    }
                }
            }
        }
        if (sb.length() > 0) {
            etDescribe.setText(sb.toString());
        }
        // The record is attached whether or not any fault text was found.
        showReportSketchByRecord(checkRecord, sb.toString());
    }

    @Override
    public void getJXZFaultReportDetailResultErrors(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void showReportSketchByUUID(String diagnosticId) {
        showDiagnosticId(diagnosticId);
        // Shows the report number as the fault label; the number is also kept as the diagnostic id
        // sent with the bid.
        tvFaults.setText("检测报告编号:" + diagnosticId);
    }

    /**
     * 体检报告：故障与正常系统随请求带上，报告编号作为诊断编号
     */
    @Override
    public void showReportSketchByRecord(CheckRecord checkRecord, String faultsDescribe) {
        this.checkRecord = checkRecord;
        // The record must not be null, since its uuid, normal systems and faults are read
        // directly; the fault label then shows checkRecord.faults().
        showDiagnosticId(checkRecord.getUuid());
        showNormalSystem(checkRecord.normals());
        showFaults(checkRecord.faults());
        tvSelfCheckReport.setVisibility(View.VISIBLE);
    }
}
