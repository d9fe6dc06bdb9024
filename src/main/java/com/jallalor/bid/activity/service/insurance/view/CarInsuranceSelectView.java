/*
 * Contract of the selection screen: two methods start loading or submitting the items, and two
 * receive the outcome as a success flag, a message and, for loading, the items.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.core.base.view.BaseView;

import java.util.List;

public interface CarInsuranceSelectView extends BaseView {
    void getAllInsuranceItems();
    void addCarInsuranceItems();
    void getAllInsuranceItemsResult(boolean ret, String msg, List<GetAllInsuranceItemsResponse.DataBean> dataBeans);
    void addCarInsuranceItemsResult(boolean ret, String msg);

}
