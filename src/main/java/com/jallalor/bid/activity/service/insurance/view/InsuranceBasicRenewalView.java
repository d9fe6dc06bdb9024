/*
 * Contract for a basic renewal screen, with paired calls: each action (cancelling a quote,
 * uploading a file with DrivingLicenseBean data, adding base car info, checking the form) has a
 * request method and a Result callback that reports success and a message. checkFormResult also
 * hands back the service info and service content for the bid.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.baidu.bean.DrivingLicenseBean;
import com.jallalor.cly.sdk.bean.params.BidRequestParams;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceBasicRenewalView extends BaseView {
    void quoteCancel();

    void quoteCancleResult(boolean success, String msg);

    void upLoadFile(boolean isFont, String path, DrivingLicenseBean drivingLicenseBean);

    void upLoadFileResult(boolean isSuccess, String tag, boolean isFont, String msg, DrivingLicenseBean drivingLicenseBean);

    void addBaseNewCarInfos(final BidRequestParams.InsuranceBidParams insuranceBidParams);

    void addBaseNewCarInfosResult(final boolean isSuccess, final String tag, final String msg);

    void checkForm();

    void checkFormResult(final boolean isSuccess, final String msg, final BidRequestParams.InsuranceServiceInfo serviceInfo, final BidRequestParams.InsuranceServiceContent serviceContent);
}
