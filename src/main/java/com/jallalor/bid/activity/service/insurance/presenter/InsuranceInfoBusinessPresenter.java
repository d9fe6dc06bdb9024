/*
 * Presenter behind the business-license form of a bid quote. It turns a license image into Base64
 * and uploads it through BidQuoteCommonModule, and it checks the filled-in form locally in a fixed
 * order. It then submits the form params with uploadPapers. Each result goes back to the view as a
 * flag and a message, and the image and form results also carry the object they were about.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.baidu.bean.BusinessLicenseBean;
import com.jallalor.bid.activity.service.common.module.BidQuoteCommonModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoBusinessView;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteBusinessLicenseInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.utils.BitmapUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceInfoBusinessPresenter extends BasePresenter<InsuranceInfoBusinessView, BidQuoteCommonModule> {
    public InsuranceInfoBusinessPresenter(InsuranceInfoBusinessView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public BidQuoteCommonModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new BidQuoteCommonModule(lifeCycleEventSubject);
    }

    /**
     * 上传图片
     *
     * @param businessLicenseBean
     */
    public void upLoadImage(BusinessLicenseBean businessLicenseBean) {
        // A null bean fails at once with a fixed message and null bean and path, and the model is
        // never called.
        if (businessLicenseBean == null) {
            mView.upLoadImageResult(false, "图片识别失败", null, null);
            return;
        }
        // The image at the bean's path is read and Base64-encoded, and that string is the only
        // thing upLoadImage sends.
        String base64Str = BitmapUtils.bitmap2StrByBase64(businessLicenseBean.getImagePath());

        mModel.upLoadImage(base64Str, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String filePath) {
                if (mView != null) {
                    // The same bean the caller passed in comes back with the stored file path, so
                    // the view can match this reply to its request.
                    mView.upLoadImageResult(true, "", businessLicenseBean, filePath);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    // On failure the bean is still returned, but the path is null.
                    mView.upLoadImageResult(false, message, businessLicenseBean, null);
                }
            }
        });
    }

    /**
     * 校验表单
     *
     * @param insuranceBidQuoteBusinessLicenseInfo
     */
    public void checkForm(InsuranceBidQuoteBusinessLicenseInfo insuranceBidQuoteBusinessLicenseInfo) {
        // Checks run top to bottom and the first empty field decides the message. For example,
        // with an offer id set but no license image, the view gets the upload-license message and
        // false. Only when every check passes does it get true.
        if (TextUtils.isEmpty(insuranceBidQuoteBusinessLicenseInfo.getOfferBaseId())) {
            mView.checkFormResult(false, "获取报价单号失败", insuranceBidQuoteBusinessLicenseInfo);
        } else if (TextUtils.isEmpty(insuranceBidQuoteBusinessLicenseInfo.getLicenseImage())) {
            mView.checkFormResult(false, "请上传被保企业营业执照", insuranceBidQuoteBusinessLicenseInfo);
        } else if (TextUtils.isEmpty(insuranceBidQuoteBusinessLicenseInfo.getName())) {
            mView.checkFormResult(false, "请填写被保企业名称", insuranceBidQuoteBusinessLicenseInfo);
        } else if (TextUtils.isEmpty(insuranceBidQuoteBusinessLicenseInfo.getName())) {
            mView.checkFormResult(false, "请填写被保人姓名", insuranceBidQuoteBusinessLicenseInfo);
        } else if (TextUtils.isEmpty(insuranceBidQuoteBusinessLicenseInfo.getLicenseNum())) {
            // The credit-code check only tests that the field is not empty; its format is not
            // checked here.
            mView.checkFormResult(false, "请填写被保险企业统一社会信用代码", insuranceBidQuoteBusinessLicenseInfo);
        } else {
            mView.checkFormResult(true, "表单校验成功", insuranceBidQuoteBusinessLicenseInfo);
        }
    }

    /**
     * 验证
     *
     * @param params
     */
    public void uploadPapers(WeakHashMap<String, Object> params) {
        // The params are forwarded as given and no local checks run here, so checkForm is the step
        // meant to come before this call.
        mModel.uploadPapers(params, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String s) {

                if (mView != null) {
                    mView.uploadPapersResult(true, s);
                }
            }

            @Override
            public void onErrors(String erroCode, String erroMessage) {
                if (mView != null) {
                    mView.uploadPapersResult(false, erroMessage);
                }

            }
        });
    }
}
