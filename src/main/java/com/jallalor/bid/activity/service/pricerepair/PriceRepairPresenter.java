/*
 * Validates the repair form held by the view and turns it into a bidding request.
 * checkRepairParams runs an ordered chain of checks and stops at the first that fails. It shows
 * that warning as a toast and returns null. When no check fails it builds the request, reading
 * every field back from the view through its getters. Service module 1001 requires a fault summary
 * or a description, module 2001 requires a non-zero price, and the last check, on description
 * length, applies to every module.
 */
package com.jallalor.bid.activity.service.pricerepair;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.bid.view.ToastView;
import com.jallalor.cly.model.IModel;
import com.jallalor.cly.sdk.bean.repair.RepairBiddingRequest;
import com.jallalor.cly.sdk.bean.repair.RepairServiceContent;
import com.jallalor.cly.sdk.bean.repair.RepairServiceInfo;
import com.jallalor.cly.sdk.bean.service.ServiceModule;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.mvp.base.AbsPresenter;

@Deprecated
public class PriceRepairPresenter extends AbsPresenter<IPriceRepairContract.IView,IModel >  implements IPriceRepairContract.IPresenter {

    public PriceRepairPresenter(IModel model) {
        super(model);
    }

    @Override
    public RepairBiddingRequest checkRepairParams(String share_user_name, String title, int serviceMode, int messageType, int serviceModule, String price, String reportNo) {
        String warnContent = null;

        if (getIView().getCarInfo() == null || TextUtils.isEmpty(getIView().getCarInfo().getFrameNumber())) {
            warnContent = getContext().getString(R.string.toast_bid_repair_car);

        } else if (getIView().isAllowContact() && getIView().getPhone().length() < 11) {
            warnContent = getContext().getString(R.string.toast_set_phoneele);

        } else if (getIView().getServiceMode() == 1 && (getIView().getAddress() == null || getIView().getAddress().getId() <= 0)) {
            warnContent = getContext().getString(R.string.toast_bid_repair_address);

        } else if (serviceModule == ServiceModule.SERVICE_1001.getServiceModule()
                && TextUtils.isEmpty(getIView().getFaultsReport())
                && TextUtils.isEmpty(getIView().getDescribeContent())) {
            warnContent = getContext().getString(R.string.toast_bid_repair_describe);

        } else if (serviceModule == ServiceModule.SERVICE_1001.getServiceModule()
                && !TextUtils.isEmpty(getIView().getFaultsReport())
                && getIView().getCheckRecord() != null && getIView().getCheckRecord().getErrorCount() == 0
                && TextUtils.isEmpty(getIView().getDescribeContent())) {
            warnContent = getContext().getString(R.string.toast_bid_repair_describe2);

        } else if (serviceModule == ServiceModule.SERVICE_1001.getServiceModule()
                && !TextUtils.isEmpty(getIView().getFaultsReport())
                && getIView().getCheckRecord() != null && getIView().getCheckRecord().getErrorCount() == 0
                && getIView().getDescribeContent().length() < 5) {
            warnContent = getContext().getString(R.string.toast_bid_repair_describe2);
        }else if (serviceModule == ServiceModule.SERVICE_2001.getServiceModule()
                && TextUtils.isEmpty(price)) {
            warnContent = getContext().getString(R.string.toast_publish_check_price);
        }else if (serviceModule == ServiceModule.SERVICE_2001.getServiceModule()
                && parsePrice(price) == 0) {
            warnContent = getContext().getString(R.string.toast_publish_check_price);
        }else if (TextUtils.isEmpty(getIView().getFaultsReport()) &&
                getIView().getDescribeContent().length() < 5) {
            warnContent = getContext().getString(R.string.toast_repair_describe_service);
        }

        // A null warning means every check passed, and only then is the request built.
        if (!TextUtils.isEmpty(warnContent)) {
            ToastView.setToast(getContext(), warnContent);
        } else {
            return getRepairRequestContent(share_user_name, title, serviceMode, messageType, serviceModule, price, reportNo);
        }
        return null;
    }

    /**
     * Returns 0 for text that is not a number, so it fails the zero-price check; it is called only
     * after the price has been found non-empty.
     */
    private static double parsePrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Called only after every check has passed, so getCarInfo() is non-null, and for home service
     * getAddress() is non-null with a positive id.
     */
    private RepairBiddingRequest getRepairRequestContent(String share_user_name, String title, int serviceMode, int messageType, int serviceModule, String price, String reportNo) {
        RepairBiddingRequest request = new RepairBiddingRequest();
        request.setUserName(share_user_name);
        request.setServiceModule(title);
        RepairServiceInfo serviceInfo = new RepairServiceInfo();
        serviceInfo.setCustomer(serviceMode);
        serviceInfo.setClient(messageType);
        serviceInfo.setVehicleInfoId(getIView().getCarInfo().getFrameNumber());
        serviceInfo.setContact(getIView().getPhone());
        serviceInfo.setAllowContact(getIView().isAllowContact() ? 1 : 0);
        serviceInfo.setServiceMode(getIView().getServiceMode());
        // Home service takes the address id and city from the view's address; otherwise the city
        // stored in shared settings is used and no address id is set.
        if (getIView().getServiceMode() == 1) {
            serviceInfo.setAddressInfoId(getIView().getAddress().getId());
            serviceInfo.setCity(getIView().getAddress().getCity());
        } else {
            String city = SharedFileUtils.getInstance(getContext()).getCity();
            serviceInfo.setCity(city);
        }
        request.setServiceInfo(serviceInfo);

        RepairServiceContent serviceContent = new RepairServiceContent();
        // Module 2001 sends the price with the price flag set to 1; other modules leave the price
        // unset and send the flag as 0.
        if (serviceModule == ServiceModule.SERVICE_2001.getServiceModule()) {
            serviceContent.setPrice(price);
            serviceContent.setThePrice(1);
        }else{
            serviceContent.setThePrice(0);
        }
        // Optional fields are set only when non-empty, so an empty report number, description,
        // faults, normals or diagnostic id leaves that field at its default.
        if (!TextUtils.isEmpty(reportNo)) {
            serviceContent.setClySn(reportNo);
        }
        if (!TextUtils.isEmpty(getIView().getDescribeContent())) {
            serviceContent.setDescription(getIView().getDescribeContent());
        }

        if (!TextUtils.isEmpty(getIView().getFaults())) {
            serviceContent.setFaults(getIView().getFaults());
        }
        if (!TextUtils.isEmpty(getIView().getNormalSystem())) {
            serviceContent.setNormalSystem(getIView().getNormalSystem());
        }
        if (!TextUtils.isEmpty(getIView().getDiagnosticId())) {
            serviceContent.setDiagnosticId(getIView().getDiagnosticId());
        }

        request.setServiceContent(serviceContent);
        return request;
    }
}
