/*
 * Presenter behind the personal ID-card form of a bid quote. It uploads an ID-card image as Base64
 * through BidQuoteCommonModule, checks the form locally, and submits it with uploadPapers. Image
 * results come back to the view together with the original IDCardBean, and form results come back
 * with the form object. Every asynchronous reply is dropped while mView is null.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import com.baidu.bean.IDCardBean;
import com.jallalor.bid.activity.service.common.module.BidQuoteCommonModule;
import com.jallalor.bid.activity.service.insurance.view.InsuranceInfoPersonalView;
import com.jallalor.bid.utils.CheckUtils;
import com.jallalor.cly.sdk.bean.params.InsuranceBidQuoteIDCardInfo;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.utils.BitmapUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceInfoPersonalPresenter extends BasePresenter<InsuranceInfoPersonalView, BidQuoteCommonModule> {
    public InsuranceInfoPersonalPresenter(InsuranceInfoPersonalView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        super(view, lifeCycleEventSubject);
    }

    @Override
    public BidQuoteCommonModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleEventSubject) {
        return new BidQuoteCommonModule(lifeCycleEventSubject);
    }

    /**
     * 上传图片
     */
    public void upLoadImage(IDCardBean idCardBean) {
        // The image file at the bean's path is encoded to Base64, and that string is what the
        // model sends.
        String base64Str = BitmapUtils.bitmap2StrByBase64(idCardBean.getImagePath());
        mModel.upLoadImage(base64Str, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String filePath) {
                if (mView != null) {
                    // The original bean comes back beside the stored file path, so the view can
                    // tell which image this reply belongs to.
                    mView.upLoadImageResult(true, "", idCardBean, filePath);
                }
            }

            @Override
            public void onErrors(String code, String message) {
                if (mView != null) {
                    mView.upLoadImageResult(false, message, idCardBean, null);
                }
            }
        });
    }

    /**
     * 验证表单
     */
    public void checkForm(InsuranceBidQuoteIDCardInfo insuranceBidQuoteIDCardInfo) {
        // The first failing check decides the message. For example, if the front photo is present
        // but the back photo is empty, the view gets the back-photo message and false.
        if (TextUtils.isEmpty(insuranceBidQuoteIDCardInfo.getOfferBaseId())) {
            mView.checkFormResult(false, "获取报价单号失败", insuranceBidQuoteIDCardInfo);
        } else if (TextUtils.isEmpty(insuranceBidQuoteIDCardInfo.getCardFront())) {
            mView.checkFormResult(false, "请上传被保人身份证正面照", insuranceBidQuoteIDCardInfo);
        } else if (TextUtils.isEmpty(insuranceBidQuoteIDCardInfo.getCardReverse())) {
            mView.checkFormResult(false, "请上传被保人身份证背面照", insuranceBidQuoteIDCardInfo);
        } else if (TextUtils.isEmpty(insuranceBidQuoteIDCardInfo.getName())) {
            mView.checkFormResult(false, "请填写被保人姓名", insuranceBidQuoteIDCardInfo);
        } else if (!CheckUtils.checkIDcard(insuranceBidQuoteIDCardInfo.getIdCardNum())) {
            mView.checkFormResult(false, "请输入正确的身份证号", insuranceBidQuoteIDCardInfo);
        } else {
            mView.checkFormResult(true, "表单校验成功", insuranceBidQuoteIDCardInfo);
        }
    }

    /**
     * 验证
     *
     * @param params
     */
    public void uploadPapers(WeakHashMap<String, Object> params) {
        // The params are forwarded unchanged and the server's string or the error message goes to
        // the view.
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
