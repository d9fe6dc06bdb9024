/*
 * Contract for a gold store view: it requests business info and receives the result as a success
 * flag, JSON and a parsed BusinessInfo.
 */
package com.jallalor.bid.activity.service.goldstore;

import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

public interface GoldStoreView extends BaseView {

    void getBusinessInfo();

    /**
     * 店铺详情回调
     */
    void getBusinessInfoResult(boolean success, String json, BusinessInfo reamk);
}
