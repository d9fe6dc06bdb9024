/*
 * Response bean wrapping one BusinessCard on top of BaseBean; the card is stored and returned by
 * reference through its accessor pair.
 */
package com.jallalor.cly.sdk.bean.wash;

import com.jallalor.cly.sdk.bean.BaseBean;

public class WashCardOrderComfirmResponse extends BaseBean {

    private BusinessCard businessCard;

    public BusinessCard getBusinessCard() {
        return businessCard;
    }

    public void setBusinessCard(BusinessCard businessCard) {
        this.businessCard = businessCard;
    }
}
