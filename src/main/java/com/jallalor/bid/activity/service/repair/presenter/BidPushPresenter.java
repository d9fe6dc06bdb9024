/*
 * Presenter between a bid-publishing view and BidPushModel. It forwards image upload, bid
 * publishing, fault report lookup and vehicle registration to the model, each with a ModelCallBack
 * that passes the result or error back to mView and skips it when mView is null. Before
 * publishing, checkRepairParams reads the form from the view, shows a toast and returns null at
 * the first rule that fails, and otherwise builds a RepairBiddingRequest through
 * getRepairRequestContent. The checks must run first, because the builder reads the car info and
 * address that only the checks confirm are present.
 */
package com.jallalor.bid.activity.service.repair.presenter;

import android.content.Context;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.service.repair.model.BidPushModel;
import com.jallalor.bid.activity.service.repair.view.BidPushView;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.repair.RepairServiceContent;
import com.jallalor.cly.sdk.bean.repair.RepairServiceInfo;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class BidPushPresenter extends BasePresenter<BidPushView, BidPushModel> {

    public BidPushPresenter(BidPushView v, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(v, lifecycleSubject);
    }

    @Override
    public BidPushModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        return new BidPushModel(lifecycleSubject);
    }

    /**
     * index and size play no part in the upload; both callbacks hand them back unchanged. On
     * success the message is empty and s is the string the model returned; on failure that string
     * is null and errMsg is passed.
     */
    public void upLoadImage(String filePath, int index, int size) {
        mModel.upLoadImage(filePath, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                if (mView != null) {
                    mView.upLoadImageResult(true, "", s, index, size);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.upLoadImageResult(false, errMsg, null, index, size);
                }
            }
        });
    }
    /**
     * The view hears of a success only when repairResp.isOk() is true, so a response with isOk()
     * false reaches neither view method; errors go to commitFreeCheckResultInfoErrors with code
     * and message.
     */
    public void publishBidding(WeakHashMap<String, Object> params) {
        mModel.publishBidding(params, new ModelCallBack<RepairResp>() {
            @Override
            public void onSuccess(RepairResp repairResp) {
                if (mView != null) {
                    if(repairResp.isOk()) {
                        mView.commitFreeCheckResultInfo(repairResp);
                    }
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.commitFreeCheckResultInfoErrors(code, errMsg);
                }
            }
        });

    }

    /**
     * On success only the data payload of CheckSelfRecords reaches the view; on failure only the
     * error code does, not the message.
     */
    public void jxzFaultReport(WeakHashMap<String, Object> params) {
        mModel.jxzFaultReport(params, new ModelCallBack<CheckSelfRecords>() {
            @Override
            public void onSuccess(CheckSelfRecords faultDatas) {
                if (mView != null) {
                    mView.getJXZFaultReportResultSuccess(faultDatas.getData());
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.getJXZFaultReportResultErrors(code);
                }
            }
        });
    }
    /**
     * checkRecord is not sent to the model; the callback captures it and returns it together with
     * the detail response. Failures pass only the message.
     */
    public void getReportDetail(WeakHashMap<String, Object> params, final CheckRecord checkRecord) {
        mModel.getReportDetail(params, new ModelCallBack<GetDetailResponse>() {
            @Override
            public void onSuccess(GetDetailResponse response) {
                if (mView != null) {
                    mView.getJXZFaultReportDetailResultSuccess(response, checkRecord);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    mView.getJXZFaultReportDetailResultErrors(errMsg);
                }
            }
        });
    }

    /**
     * Validates in a fixed order and returns null after a toast at the first failure, or the built
     * request when every rule passes, so callers must treat null as "do not submit". The general
     * rules come first: a car with a frame number, a phone of at least 11 characters when contact
     * is allowed, and an address with a positive id in service mode 1.
     */
    public RepairBiddingRequest checkRepairParams(Context context,String serviceName,String serviceModuleName,int serviceModule, int serviceTransformId, int serviceModuleId,String moneyStr, String clySN) {
        if (mView.getCarInfo() == null || TextUtils.isEmpty(mView.getCarInfo().getFrameNumber())) {
            ToastView.setToast(context, context.getString(R.string.toast_bid_repair_car));
            return null;
        } else if (mView.isAllowContact() && mView.getPhone().length() < 11) {
            ToastView.setToast(context, context.getString(R.string.toast_set_phoneele));
            return null;
        } else if (mView.getServiceMode() == 1 && (mView.getAddress() == null || mView.getAddress().getId() <= 0)) {
            ToastView.setToast(context, context.getString(R.string.toast_bid_repair_address));
            return null;
        }
        // SERVICE_1004 also requires mileage, purchase time, last service mileage and last service
        // time, and it fails when TimeUtils.compareTimes(buy time, last service month, 2) returns
        // true.
        if (serviceModuleId== ServiceModule.SERVICE_1004.getServiceModule()) {
            if (TextUtils.isEmpty(mView.getMiles())) {
                ToastView.setToast(context, "请输入公里数");
                return null;
            } else if (TextUtils.isEmpty(mView.getBuyTime())) {
                ToastView.setToast(context, "请选择购车时间");
                return null;
            } else if (TextUtils.isEmpty(mView.getLastMiles())) {
                ToastView.setToast(context, "请输入上次保养公里数");
                return null;
            } else if (TextUtils.isEmpty(mView.getLastTime())) {
                ToastView.setToast(context, "请选择上次保养时间");
                return null;
            } else if (TimeUtils.compareTimes(mView.getBuyTime(),mView.getLastTimeMonth(),2)) {
                ToastView.setToast(context, "上次保养时间不能早于购车时间");
                return null;
            }
        }
        // This is one else-if chain, so only the first matching branch shows a toast. Example for
        // SERVICE_1001: a faults report, errorCount 0 and description "abc" fail the third branch.
        // The same form with errorCount 2 and an empty description passes every branch, because
        // the last rule applies only when the faults report is empty.
        if (serviceModuleId== ServiceModule.SERVICE_1001.getServiceModule() && TextUtils.isEmpty(mView.getFaultsReport()) && TextUtils.isEmpty(mView.getDescribeContent())) {
            ToastView.setToast(context, context.getString(R.string.toast_bid_repair_describe));
            return null;
        } else if (serviceModuleId== ServiceModule.SERVICE_1001.getServiceModule() && !TextUtils.isEmpty(mView.getFaultsReport()) && mView.getCheckRecord() != null && mView.getCheckRecord().getErrorCount() == 0 && TextUtils.isEmpty(mView.getDescribeContent())) {
            ToastView.setToast(context, context.getString(R.string.toast_bid_repair_describe2));
            return null;
        } else if (serviceModuleId== ServiceModule.SERVICE_1001.getServiceModule() && !TextUtils.isEmpty(mView.getFaultsReport()) && mView.getCheckRecord() != null && mView.getCheckRecord().getErrorCount() == 0 && (mView.getDescribeContent().length() < 5)) {
            ToastView.setToast(context, context.getString(R.string.toast_bid_repair_describe2));
            return null;
        }
        else if (serviceModuleId== ServiceModule.SERVICE_2001.getServiceModule() && TextUtils.isEmpty(moneyStr)) {
            ToastView.setToast(context, context.getString(R.string.toast_publish_check_price));
            return null;
        }
        else if (serviceModuleId== ServiceModule.SERVICE_2001.getServiceModule() && parsePrice(moneyStr)==0) {
            ToastView.setToast(context, context.getString(R.string.toast_publish_check_price));
            return null;
        }
        else if (TextUtils.isEmpty(mView.getFaultsReport()) && mView.getDescribeContent().length() < 5) {
            ToastView.setToast(context, context.getString(R.string.toast_repair_describe_service));
            return null;
        }
        else {
            return getRepairRequestContent(context,serviceName,serviceModuleName,serviceModule, serviceTransformId, serviceModuleId,moneyStr, clySN);
        }
    }

    private static double parsePrice(String moneyStr) {
        try {
            return Double.parseDouble(moneyStr);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Precondition: checkRepairParams has passed, since this reads the frame number and, in
     * service mode 1, the address without null checks. RepairServiceInfo receives the identifiers,
     * contact and location; RepairServiceContent receives the module-specific and optional fields.
     */
    private RepairBiddingRequest getRepairRequestContent(Context context,String serviceName,String serviceModuleName,int serviceModule, int serviceTransformId, int serviceModuleId,String moneyStr, String clySN) {
        RepairBiddingRequest request = new RepairBiddingRequest();
        request.setUserName(serviceName);
        request.setServiceModule(serviceModuleName);
        RepairServiceInfo info = new RepairServiceInfo();
        info.setCustomer(serviceModule);
        info.setClient(serviceTransformId);
        info.setVehicleInfoId(mView.getCarInfo().getFrameNumber());
        info.setContact(mView.getPhone());
        info.setAllowContact(mView.isAllowContact() ? 1 : 0);
        info.setServiceMode(mView.getServiceMode());
        // Service mode 1 takes the id and city from the chosen address. Any other mode falls back
        // to the city stored in SharedFileUtils.
        if (mView.getServiceMode() == 1) {
            info.setAddressInfoId(mView.getAddress().getId());
            info.setCity(mView.getAddress().getCity());
        } else {
            info.setCity(SharedFileUtils.getInstance(context).getCity());
        }
        request.setServiceInfo(info);
        RepairServiceContent content = new RepairServiceContent();

        if (serviceModuleId== ServiceModule.SERVICE_2001.getServiceModule()) {
            // The price is stored as the raw entered string, not as the parsed number.
            content.setPrice(moneyStr);
            content.setThePrice(1);//1:检测费
        }

        // SERVICE_1004 leaves thePrice unset here. Every module other than 1004 and 2001 gets 0.
        if (serviceModuleId== ServiceModule.SERVICE_1004.getServiceModule()) {
            content.setMileage(mView.getMiles());
            content.setBuyCarTime(mView.getBuyTime());
            content.setLastMileage(mView.getLastMiles());
            content.setLastTime(mView.getLastTime());
        } else if (serviceModuleId != ServiceModule.SERVICE_2001.getServiceModule()) {
            content.setThePrice(0);//0:保养维修费
        }

        // Optional fields are copied only when non-empty, so blank view values leave those request
        // fields unset.
        if (!TextUtils.isEmpty(clySN)) {
            content.setClySn(clySN);
        }
        if (!TextUtils.isEmpty(mView.getDescribeContent())) {
            content.setDescription(mView.getDescribeContent());
        }
        if (!TextUtils.isEmpty(mView.getFaults())) {
            content.setFaults(mView.getFaults());
        }
        if (!TextUtils.isEmpty(mView.getNormalSystem())) {
            content.setNormalSystem(mView.getNormalSystem());
        }
        if (!TextUtils.isEmpty(mView.getDiagnosticId())) {
            content.setDiagnosticId(mView.getDiagnosticId());
        }

        request.setServiceContent(content);
        return request;
    }

    /**
     * 添加车辆信息
     */
    public void addVehicleInfo(WeakHashMap<String, Object> params, final String plate, final int carType) {
        // plate and carType are not sent to the model; the callback captures them and hands them
        // to addVehicleInfoSuccess with the response.
        mModel.addVehicleInfo(params, new ModelCallBack<AddVehicleInfoResponse>() {
            @Override
            public void onSuccess(AddVehicleInfoResponse addVehicleInfoResponse) {
                if (mView != null) {
                    mView.addVehicleInfoSuccess(addVehicleInfoResponse, plate, carType);
                }
            }

            @Override
            public void onErrors(String code, String errMsg) {
                if (mView != null) {
                    // Code "24033" is routed to addVehicleInfoPlateExistsErrors and every other
                    // code to addVehicleInfoErrors; both receive only the message.
                    if (code.equals("24033")) {
                        mView.addVehicleInfoPlateExistsErrors(errMsg);
                    } else {
                        mView.addVehicleInfoErrors(errMsg);
                    }
                }
            }
        });
    }
}
