/*
 * Backs the renewal form: it uploads a file, submits base information, cancels quotes and
 * validates the form locally. The three network methods each forward one model call and convert
 * the callback into a view call guarded by a null check on mView. checkForm makes no network call.
 * It walks the form fields in a fixed order and reports the first missing or invalid one, or a
 * pass message, through checkFormResult.
 */
package com.jallalor.bid.activity.service.insurance.presenter;

import android.text.TextUtils;

import com.baidu.bean.DrivingLicenseBean;
import com.jallalor.bid.activity.service.insurance.model.InsuranceBasicRenewalModel;
import com.jallalor.bid.activity.service.insurance.view.InsuranceBasicRenewalView;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.params.BidRequestParams;
import com.jallalor.cly.sdk.retrofit.callback.ModelCallBack;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;
import com.jallalor.mds.sdk.common.utils.PhoneNumUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.WeakHashMap;

public class InsuranceBasicRenewalPresenter extends BasePresenter<InsuranceBasicRenewalView, InsuranceBasicRenewalModel> {

    public InsuranceBasicRenewalPresenter(InsuranceBasicRenewalView view, PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        super(view, lifecycle);
    }

    @Override
    public InsuranceBasicRenewalModel createModel(PublishSubject<ActivityLifeCycleEvent> lifecycle) {
        return new InsuranceBasicRenewalModel(lifecycle);
    }

    /**
     * upLoadFrontImg and bean are final so the anonymous callback can capture them. They are
     * passed back unchanged with the result so the view can match the result to the call that made
     * it. Success sends an empty message and the model's result string. Failure sends the message
     * and a null result.
     */
    public void upLoadFile(final boolean upLoadFrontImg, WeakHashMap<String, Object> map, final DrivingLicenseBean bean) {
        mModel.upLoadFile(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.upLoadFileResult(true, "", upLoadFrontImg, result, bean);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.upLoadFileResult(false, msg, upLoadFrontImg, null, bean);
                }
            }
        });
    }

    /**
     * On success only the order number taken from result.getData() reaches the view, with an empty
     * message. On failure the message goes with a null order number, and the error code is
     * dropped.
     */
    public void addBaseNewCarInfos(WeakHashMap<String, Object> params) {
        mModel.addBaseNewCarInfos(params, new ModelCallBack<AddBaseInfosResponse>() {
            @Override
            public void onSuccess(AddBaseInfosResponse result) {
                if (mView != null) {
                    mView.addBaseNewCarInfosResult(true, "", result.getData().getOrderNumber());
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.addBaseNewCarInfosResult(false, msg, null);
                }
            }
        });
    }

    /**
     * Reports true with the model's result string, or false with the error message, through
     * quoteCancleResult.
     */
    public void quoteCancle(WeakHashMap<String, Object> map) {
        mModel.quoteCancle(map, new ModelCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (mView != null) {
                    mView.quoteCancleResult(true, result);
                }
            }

            @Override
            public void onErrors(String code, String msg) {
                if (mView != null) {
                    mView.quoteCancleResult(false, msg);
                }
            }
        });
    }

    /**
     * Runs checks in order and stops at the first failure, sending false, its prompt text and the
     * same bean and content back to the view. Only when every check for the chosen branch passes
     * does it send true with "订单检测无误" (order check passed). Each path reaches the view exactly
     * once.
     */
    public void checkForm(BidRequestParams.InsuranceServiceInfo bean, BidRequestParams.InsuranceServiceContent content) {
        // A null bean or content fails at once with "表单生成失败" (form generation failed) before any
        // field is read, so the later getters are never called on null.
        if (bean == null || content == null) {
            mView.checkFormResult(false, "表单生成失败", bean, content);
            return;
        }

        // Any type other than 10 takes this branch and needs pick-up time, purchase price and a
        // 17-character VIN. The type-10 branch drops those and instead needs both licence images,
        // plate, owner name and registration date. City, car type, contact, company and items are
        // checked in both.
        if (bean.getType() != 10) {
            if (TextUtils.isEmpty(bean.getCity())) {
                mView.checkFormResult(false, "请选择行驶城市", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getGetCarTime())) {
                mView.checkFormResult(false, "请选择提车时间", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getCarType())) {
                mView.checkFormResult(false, "请选择车型信息", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getCarPrices())) {
                mView.checkFormResult(false, "请输入购车价格", bean, content);
                return;
            } else if(bean.getAllowContact() == 1 && !PhoneNumUtils.isMobilePhone(bean.getContact())){
                mView.checkFormResult(false, "请输入正确的手机号", bean, content);
                return;
            } else if (TextUtils.isEmpty(content.getInsuranceCompany())) {
                mView.checkFormResult(false, "请选择投保公司", bean, content);
                return;
            } else if (content.getItems() == null || content.getItems().size() == 0) {
                mView.checkFormResult(false, "请选择预投车险", bean, content);
                return;
            }

            // The VIN is checked after all other fields, so a form missing both a city and a VIN
            // reports the city first. Only the length is checked: a 16-character entry fails and
            // any 17-character one passes.
            String vin = bean.getVin();
            if (TextUtils.isEmpty(vin) || vin.length() != 17) {
                mView.checkFormResult(false, "请输入17位车架号", bean, content);
                return;
            }

        } else {
            if (TextUtils.isEmpty(bean.getCity())) {
                mView.checkFormResult(false, "请选择行驶城市", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getCarType())) {
                mView.checkFormResult(false, "请选择车型信息", bean, content);
                return;
            } else if(bean.getAllowContact() == 1 && !PhoneNumUtils.isMobilePhone(bean.getContact())){
                mView.checkFormResult(false, "请输入正确的手机号", bean, content);
                return;
            } else if (TextUtils.isEmpty(content.getInsuranceCompany())) {
                mView.checkFormResult(false, "请选择投保公司", bean, content);
                return;
            } else if (content.getItems() == null || content.getItems().size() == 0) {
                mView.checkFormResult(false, "请选择预投车险", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getFileFront())) {
                mView.checkFormResult(false, "请上传行驶证主页", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getFileVerso())) {
                mView.checkFormResult(false, "请上传行驶证副业信息", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getPlateNum())) {
                mView.checkFormResult(false, "请填写车牌信息", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getOwnerName())) {
                mView.checkFormResult(false, "请输入车主姓名", bean, content);
                return;
            } else if (TextUtils.isEmpty(bean.getRegisterTime())) {
                mView.checkFormResult(false, "请选择行驶证注册日期", bean, content);
                return;
            }
        }

        mView.checkFormResult(true, "订单检测无误", bean, content);

    }

}
