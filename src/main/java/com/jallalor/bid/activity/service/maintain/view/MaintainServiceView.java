/*
 * Contract for the maintenance list screen: a request hook and a result sink for the shop list,
 * and the same pair for the bulletin board.
 */
package com.jallalor.bid.activity.service.maintain.view;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.core.base.view.BaseView;

public interface MaintainServiceView extends BaseView {
    void requestQueryMaintainServiceShops();
    /**
     * responseData is null whenever an error message is given.
     */
    void getQueryMaintainServiceShopsResult(boolean success, String requestCode, String errorMessage,QueryMaintainListResponse responseData);

    void requestGetBulletinBoard();
    void getBulletinBoardResult(boolean success, String errorMessage,GetBulletinBoardResponse response);
}
