/*
 * Combines RepairBaseBean order fields, a BiddingOfferBaseBean and a TypeItemListBean list; it
 * does not extend BaseBean, so it carries just these three fields.
 */
package com.jallalor.cly.sdk.bean.repair;

import java.util.List;

public class MaintainOfferDetailResponse {

    private RepairBaseBean biddingOrderBase;
    private BiddingOfferBaseBean biddingOfferBase;
    /**
     * The getter hands back the stored list itself, so changes a caller makes to it show up in
     * this object.
     */
    private List<TypeItemListBean> maintainItemList;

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

    public List<TypeItemListBean> getMaintainItemList() {
        return maintainItemList;
    }

    public void setMaintainItemList(List<TypeItemListBean> maintainItemList) {
        this.maintainItemList = maintainItemList;
    }
}
