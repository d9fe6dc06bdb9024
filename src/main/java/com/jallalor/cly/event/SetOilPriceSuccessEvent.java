/*
 * Immutable event that keeps the price exactly as the text given to the constructor, without
 * parsing or validating it.
 */
package com.jallalor.cly.event;

/**
 * 油价设置成功，带新的油价
 */
public class SetOilPriceSuccessEvent extends BaseEvent {
    private String price;

    public SetOilPriceSuccessEvent(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
