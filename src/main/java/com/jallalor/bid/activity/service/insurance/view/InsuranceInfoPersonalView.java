/*
 * Declares the screen side of the policyholder ID step, where each action the screen starts has a
 * result callback carrying a success flag, a message and any data.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.baidu.bean.IDCardBean;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteIDCardInfo;
import com.jallalor.core.base.view.BaseView;

public interface InsuranceInfoPersonalView extends BaseView {


    void upLoadImage(IDCardBean idCard);
    void upLoadImageResult(boolean isSuccess, String msg, IDCardBean idCard, String imgIDCardResult);

    void checkForm(String offerBaseId);
    void checkFormResult(boolean isSuccess, String msg, InsuranceBidQuoteIDCardInfo insuranceBidQuoteIDCardInfo);
    void uploadPapers(InsuranceBidQuoteIDCardInfo idCardBean);
    void uploadPapersResult(boolean isSuccess, String msg);

}
