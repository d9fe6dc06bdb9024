/*
 * Single-method callback that receives an int position from its caller.
 */
package com.jallalor.bid.activity.mine.report.presenter;

public interface IGetChangeCheckBox {
    void chargePosition(int position);
}
