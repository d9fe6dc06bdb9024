/*
 * Screen contract for the bulletin notice: one method starts the board request, and the other
 * receives its success flag, message and response.
 */
package com.jallalor.bid.activity.hot.view;

import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.core.base.view.BaseView;

public interface HotNotifyView extends BaseView {

    void requestGetBulletinBoard();

    void getBulletinBoardResult(boolean successResult, String errorMsg,
                            GetBulletinBoardResponse bulletinBoardResponse);
}
