/*
 * Contract between the gold-store evaluation screen and its presenter: request methods for shop
 * info and evaluations, plus the result methods the presenter calls back.
 */
package com.jallalor.bid.activity.service.goldstore.view;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

public interface GoldStoreEvaView extends BaseView {
    /**
     * 获取评价接口
     */
    void getShopEvaInfo(int page);

    /**
     * 获取评价接口结果
     */
    void getShopEvaResultInfo(boolean isSuccess, String msg, CommentEvaListResponse response);

    /**
     * Result path for an empty evaluation reply; the fragment updates the footer only on a
     * refresh.
     */
    void getShopEvaResultEmpty();

    /**
     * 获取商家信息
     */
    void getBusinessInfo();

    /**
     * 获取商铺信息
     */
    void getBusinessInfoResult(boolean isSuccess, String msg, BusinessInfo mBusinessInfo);
}
