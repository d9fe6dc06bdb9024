/*
 * Callback through which an int update result is passed to a listener.
 */
package com.jallalor.mds.sdk.ecu;

public interface IUpdateVciResult {
    public void updateResult(int result);

}
