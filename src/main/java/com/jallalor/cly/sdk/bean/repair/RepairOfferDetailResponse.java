/*
 * Combines RepairBaseBean order fields, a BiddingOfferBaseBean and a list of ItemListBean from the
 * order package; it mirrors MaintainOfferDetailResponse, but with a different item type and field
 * name.
 */
package com.jallalor.cly.sdk.bean.repair;

import com.jallalor.cly.sdk.bean.order.ItemListBean;

import java.util.List;

public class RepairOfferDetailResponse {

    private RepairBaseBean biddingOrderBase;
    private BiddingOfferBaseBean biddingOfferBase;
    /**
     * Null until set, and returned by reference, so callers must handle null as well as empty.
     */
    private List<ItemListBean> offerItem;

    public RepairBaseBean getBiddingOrderBase() {
        return biddingOrderBase;
    }

    public void setBiddingOrderBase(RepairBaseBean biddingOrderBase) {
        this.biddingOrderBase = biddingOrderBase;
    }

    public BiddingOfferBaseBean getBiddingOfferBase() {
        return biddingOfferBase;
    }

    public void setBiddingOfferBase(BiddingOfferBaseBean biddingOfferBase) {
        this.biddingOfferBase = biddingOfferBase;
    }

    public List<ItemListBean> getOfferItem() {
        return offerItem;
    }

    public void setOfferItem(List<ItemListBean> offerItem) {
        this.offerItem = offerItem;
    }

}
