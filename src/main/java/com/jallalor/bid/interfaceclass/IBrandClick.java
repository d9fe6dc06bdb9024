/*
 * Callback that passes a brand id, a brand name and a list position together.
 */
package com.jallalor.bid.interfaceclass;

public interface IBrandClick {
    void getBrandName(String brandId, String brandName, int position);
}
