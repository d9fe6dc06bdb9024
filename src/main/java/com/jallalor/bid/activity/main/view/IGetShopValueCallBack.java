package com.jallalor.bid.activity.main.view;

/**
 * Callback that hands back a store selection: the shop parameter's key and value, and the page to
 * jump to (as in ShopsFragment.getLocationShops).
 */
public interface IGetShopValueCallBack {
    void getShopValue(String shopKey, String shopValue, int jumpTemp);
}
