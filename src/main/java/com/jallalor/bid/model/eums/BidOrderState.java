/*
 * Lists the bid order states used for filtering, each pairing a string code with a Chinese display
 * label. The setters change the fields of the one shared constant, so a change is seen by every
 * user of that constant in the process.
 */
package com.jallalor.bid.model.eums;

import java.io.Serializable;

public enum BidOrderState implements Serializable {

    STATE_ALL("0", "全部"), STATE_UN_SERVICE("1", "待服务"), STATE_UN_PAY("2", "待支付"), STATE_FAILED("3", "已失效"),
    STATE_FINISH("4", "已完成"), STATE_FINISH_EVA("4", "已评价"), STATE_EVALUATE("5", "待评价"),;

    String stateCode;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    String stateDesc;

    BidOrderState(String stateCode, String stateDesc) {
        this.stateCode = stateCode;
        this.stateDesc = stateDesc;
    }
}
