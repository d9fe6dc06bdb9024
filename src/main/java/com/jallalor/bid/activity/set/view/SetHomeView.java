/*
 * Sets the contract between SetHomePresenter and its screen. Each requestX builds the parameters
 * and asks the presenter, and the presenter answers through the matching result method with a
 * success flag, a message and the response body. There are four such pairs: reading and setting
 * auto-bidding, the oil price, and the check time.
 */
package com.jallalor.bid.activity.set.view;

import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.core.base.view.BaseView;

public interface SetHomeView extends BaseView {

    //自动竞价-->获取设置
    void requestGetAutoSetBidding();
    void getAutoSetBiddingResult(boolean success, String msg, GetAutoBiddingSettingResponse getAutoBiddingSetting);

    //自动竞价设置
    void requestSetAutoSetBidding(String setting);
    void setAutoSetBiddingResult(boolean success, String msg, ClyUserPullSettingsResponse pullSettingsResponse);

    //获取当前的油价
    void requestGetOilPrice();
    void getOilPriceResult(boolean success, String msg, OilPrice oilPrice);

    //获取车辆体检时间
    void requestRealCheckTime();
    void getRealCheckTime(boolean success, String msg, RealCheckTime realCheckTime);

}
