/*
 * Connects the business-license fragment and its presenter. It pairs the upLoadImage, checkForm
 * and uploadPapers steps with Result methods that report a success flag and a message, plus any
 * data the next step needs.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.baidu.bean.BusinessLicenseBean;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteBusinessLicenseInfo;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceInfoBusinessView extends BaseView{
    void upLoadImage(BusinessLicenseBean bean);

    void upLoadImageResult(boolean isOK, String msg, BusinessLicenseBean bean, String drivingLicenseBean);

    void checkForm(String offerBaseId);

    void checkFormResult(boolean isOK, String msg, InsuranceBidQuoteBusinessLicenseInfo info);

    void uploadPapers(InsuranceBidQuoteBusinessLicenseInfo info);

    void uploadPapersResult(boolean isOK, String msg);
}
