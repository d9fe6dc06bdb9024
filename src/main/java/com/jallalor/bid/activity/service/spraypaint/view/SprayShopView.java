/*
 * Declares the callbacks a spray-shop screen implements: shop-list results for refresh, load-more
 * and errors, the bulletin-board request and its result, and moving on to order confirmation with
 * a shop, qtnCount and vehicle.
 */
package com.jallalor.bid.activity.service.spraypaint.view;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.core.base.view.BaseView;

public interface SprayShopView extends BaseView {
    void onMetalShopRefresh(MetalBusinessListResp response);

    void onMetalShopMore(MetalBusinessListResp response);

    void onMetalShopError(String msg);

    void requestGetBulletinBoard();

    void getBulletinBoardResult(boolean isSuccess, String errorMsg, GetBulletinBoardResponse data);

    void gotoSprayOrderConfirm(MetalBusinessListResp.SprayShop shop, String qtnCount, VehicleListBean carVehicle);
}
