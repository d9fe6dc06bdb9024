package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.CarInsuranceOfferInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * p层对应的view
 */
public interface OfferDetailView extends BaseView {

    /**
     * 保险报价详情
     */
    void insuranceQuotedPriceDetails();

    /**
     * 报价详情-回调
     *
     * @param isSuccess              是否成功
     * @param msg                    错误信息
     * @param carInsuranceOfferInfo 保险报价数据
     */
    void insuranceQuotedPriceDetailsResult(boolean isSuccess, String msg, CarInsuranceOfferInfo carInsuranceOfferInfo);
}
