/*
 * Lists the per-item actions of a bid service list, such as delete, direct bid, pay, follow and
 * opening details; each receives the DataBean of the affected item.
 */
package com.jallalor.bid.activity.service.common.view;

import com.jallalor.cly.sdk.bean.repair.PublishListResponse.DataBean;

public interface IBidServiceListItemViewClickListener {
    void delBidServiceItem(DataBean data);

    void directBid(DataBean data);

    void orderFinishCode(DataBean data);

    void seePolicy(DataBean data);

    void orderDetail(DataBean data);

    void toPay(DataBean data);

    void refundCancle(DataBean data);

    void follow(DataBean data);

    void appointInfo(DataBean data);

    void offerInfo(DataBean data);

    void itemClick(DataBean data);
}
