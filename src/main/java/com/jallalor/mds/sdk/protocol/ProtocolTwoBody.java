/*
 * Both halves start as empty bodies, so the getters return non-null unless a setter was given
 * null. The setters store the given object itself.
 */
package com.jallalor.mds.sdk.protocol;

/**
 * 协议结果中成对的数据：ID 和 状态/值（如故障码和状态、数据流ID和值）
 */
public class ProtocolTwoBody {

    private ProtocolBody IDData = new ProtocolBody();
    private ProtocolBody stateData = new ProtocolBody();

    public ProtocolBody getIDData() {
        return IDData;
    }

    public void setIDData(ProtocolBody IDData) {
        this.IDData = IDData;
    }

    public ProtocolBody getStateData() {
        return stateData;
    }

    public void setStateData(ProtocolBody stateData) {
        this.stateData = stateData;
    }
}
