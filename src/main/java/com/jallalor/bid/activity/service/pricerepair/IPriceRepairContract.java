/*
 * Declares the contract between the price-repair bidding screen and its presenter. IView both
 * shows and reads back the form fields (phone, plate, vehicle, service mode, description, faults,
 * normal system, diagnostic id, address, contact permission), opens the place and report screens,
 * and receives paged report lists and report details through success or error calls. IPresenter
 * turns form values into a RepairBiddingRequest.
 */
package com.jallalor.bid.activity.service.pricerepair;

import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

import java.util.List;

public interface IPriceRepairContract {
    interface IView extends IBaseView{
        void showPhone(String phone);
        void showPlate(String plate);
        void showCarInfo(VehicleListBean vehicleListBean);
        void showServiceMode(int serviceMode);
        void showDescribeContent(String describeContent);
        void showNormalSystem(String normalSystem);
        void showFaults(String faults);
        void showDiagnosticId(String diagnosticId);
        /**
         * A report sketch can be shown from a uuid alone or from a CheckRecord together with an
         * autoSelect string.
         */
        void showReportSketchByUUID(String uuid);
        void showReportSketchByRecord(CheckRecord checkRecord, String autoSelect);

        String getPhone();
        String getServiceModule();
        int getServiceMode();
        VehicleListBean getCarInfo();
        String getDescribeContent();
        String getDiagnosticId();
        CheckRecord getCheckRecord();
        String getFaults();
        String getFaultsReport();
        String getNormalSystem();
        boolean isAllowContact();
        void setContact(boolean contact);
        //挂载地址
        void showAddress(AddressBean bean);
        AddressBean getAddress();

        void gotoPlaceSelect();
        void gotoCheckReport();
        void gotoCheckRecord();
        void gotoSelfCheckReport();
        void getJXZFaultReportResultErrors(String msg);
        void getJXZFaultReportResultSuccess(List<CheckRecord> recordList);
        /**
         * Report lists are requested by page number and answered through the success or error pair
         * above; a detail request carries the uuid and its CheckRecord, and the detail success
         * call hands that CheckRecord back with the detail.
         */
        void getJXZFaultReportRequest(int pageNo);
        void getJXZFaultReportDetailRequest(String uuid,CheckRecord checkRecord);
        void getSelftChckPreport(String selftReportId);
        void getJXZFaultReportDetailResultErrors(String msg);
        void getJXZFaultReportDetailResultSuccess(GetDetailResponse detailInfo,CheckRecord checkRecord);
    }

    interface IPresenter extends IBasePresenter{
        /**
         * Takes the form values as arguments, with contact and vehicle as ints, and returns the
         * request to send.
         */
        RepairBiddingRequest checkRepairParams(String phone, String serviceModule, int serviceMode, int contact,
                                        int vehicle, String normalSystem, String faults);
    }
}
