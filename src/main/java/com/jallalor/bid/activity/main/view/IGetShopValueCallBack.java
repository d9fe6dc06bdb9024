package com.jallalor.bid.activity.main.view;

/**
 * Callback that hands back a store selection: company id, store job id and part type.
 */
public interface IGetShopValueCallBack {
    void getShopValue(String companyId, String storeJobId, int partType);
}
