/*
 * Callback with one method that receives an int position from its caller.
 */
package com.jallalor.bid.interfaceclass;

//dtc点击维修方案 进入相应维修方案中
public interface DtcEnterOnclickToRepair {
    void onclickDtcEnter(int position);
}
