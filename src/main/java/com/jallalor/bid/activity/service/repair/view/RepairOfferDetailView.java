/*
 * Contract between the offer detail presenter and its screen: the view builds the request, and
 * results return through quotedPriceDetailsResult.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * 报价单详情
 */

public interface RepairOfferDetailView extends BaseView{

    /**
     * 获取报价单详情
     */
    void quotedPriceDetailsRequest();
    void quotedPriceDetailsResult(boolean isSucess, String msg, GetOfferDetailsResponse response);
}
