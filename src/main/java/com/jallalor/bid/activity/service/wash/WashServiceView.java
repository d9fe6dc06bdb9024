/*
 * Contract for the wash service home screen, which loads the shop list and the bulletin board as
 * two separate requests. Each request reports back through its own result method with a success
 * flag and a message.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

/**
 * 洗车服务首页：洗车商家列表与公告栏
 */
public interface WashServiceView extends BaseView {

    void getWashServiceShops();

    /**
     * shops is null on failure.
     */
    void getWashServiceShopsResult(boolean success, String message, List<WashShopListBean.BusinessListBean> shops);

    void requestGetBulletinBoard();

    void getBulletinBoardResult(boolean success, String message, GetBulletinBoardResponse getBulletinBoardResponse);
}
