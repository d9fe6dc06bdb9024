/*
 * Callback with one method receiving a record number and a list position.
 */
package com.jallalor.bid.interfaceclass;

//dtc点击找商家 进入相应竞价记录中
public interface DtcEnterOnclickToBiddingRecord {
    void onclickDtcBiddingRecord(int recordNum,int position);
}
