/*
 * Declares, on top of BaseView, the view contract for a repair bidding form. Show methods take
 * values to display and get methods return the current inputs. Several actions come as a request
 * paired with success and error callbacks that carry a result object or a message. The final
 * submit takes a RepairBiddingRequest, and its outcome comes back as a RepairResp or as an error
 * and message pair.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface BidPushView extends BaseView {
    void showCarInfo(VehicleListBean bean);
    VehicleListBean getCarInfo();
    /**
     * Takes an int diagnostics type, and its results come back through the next two methods as a
     * CheckRecord list or as an error message.
     */
    void getJXZFaultReportRequest(int diagnosticsType);
    void getJXZFaultReportResultSuccess(List<CheckRecord> checkRecords);
    void getJXZFaultReportResultErrors(String message);
    void showDiagnosticId(String diagnosticId);
    String getPhone();
    void getSelftChckPreport(String filePath);
    String getDiagnosticId();
    void showPhone(String phone);
    void setContact(boolean isContact);
    boolean isAllowContact();
    void showFaults(String faults);
    String getFaults();
    void showNormalSystem(String normalSystem);
    String getNormalSystem();
    void gotoPlaceSelect();
    AddressBean getAddress();
    void showAddress(AddressBean address);
    void gotoSelfCheckReport();
    String getBuyTime();
    String getLastTime();
    String getLastTimeMonth();
    String getMiles();
    String getLastMiles();
    String getServiceModule();
    void showServiceMode(int mode);
    int getServiceMode();
    void commitFreeCheck(RepairBiddingRequest request);
    void commitFreeCheckResultInfo(RepairResp repairResp);
    void commitFreeCheckResultInfoErrors(String error,String message);
    String getDescribeContent();
    void gotoCheckRecord();
    void gotoCheckReport();
    /**
     * The success callback gets the response together with a plate number and vehicle id, the same
     * pair that updateVehicleInfoRequest takes.
     */
    void addVehicleInfoSuccess(AddVehicleInfoResponse response,String plateNumber,int vehicleId);
    void addVehicleInfoErrors(String message);
    void addVehicleInfoPlateExistsErrors(String vin);
    void updateVehicleInfoRequest(String plateNumber,int vehicleId);
    /**
     * 上传照片显示UI
     */
    void upLoadImage(String filePath,int imageSpaceType,int sendType);
    String getFaultsReport();

    /**
     * Carries the same imageSpaceType and sendType ints that upLoadImage takes, along with a
     * success flag, an image name and a message.
     */
    void upLoadImageResult(boolean isSuccess, String imageName,
                           String message, int imageSpaceType, int sendType);

    /**
     * 获取CheckRecord
     */
    CheckRecord getCheckRecord();

    void getJXZFaultReportDetailRequest(String diagnosticId,CheckRecord checkRecord);
    /**
     * Receives the detail response together with a CheckRecord, matching the CheckRecord that the
     * detail request takes.
     */
    void getJXZFaultReportDetailResultSuccess( GetDetailResponse getDetailResponse,CheckRecord checkRecord);
    void getJXZFaultReportDetailResultErrors(String message);

    /**
     * 远程自诊返回结果
     */
    void showReportSketchByUUID(String diagnosticId);

    /**
     * 体检报告返回结果显示
     */
    void showReportSketchByRecord(CheckRecord checkRecord, String faultsDescribe);
}
