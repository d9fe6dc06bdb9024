/*
 * Boolean view over the integer switch fields inherited from MessageSetting. Each setter stores 1
 * for true and 0 for false. Each getter reports true only when the stored value is exactly 1, so
 * an inherited value of 2 or -1 reads as false.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.MessageSetting;

public class JBTMessageSetting extends MessageSetting {

    /**
     * Held only in this class rather than in an inherited switch, and true by default.
     */
    private boolean isRecvMessage = true;

    public boolean isRecvMessage() {
        return isRecvMessage;
    }

    public void setRecvMessage(boolean recvMessage) {
        isRecvMessage = recvMessage;
    }

    /**
     * Stored in the TRUBOSWITCH value.
     */
    public void setNotPushNight(boolean isNotPushNight) {
        setTRUBOSWITCH(isNotPushNight ? 1 : 0);
    }

    public boolean isNotPushNight() {
        return getTRUBOSWITCH() == 1;
    }

    public void setPushStart(boolean isStart) {
        setFIREUPSWITCH(isStart ? 1 : 0);
    }

    public boolean isPushStart() {
        return getFIREUPSWITCH() == 1;
    }


    public void setPushStop(boolean isPush) {
        setFIREDOWNSWICH(isPush ? 1 : 0);
    }

    public boolean isPushStop() {
        return getFIREDOWNSWICH() == 1;
    }

    public void setPushAccident(boolean isPush) {
        setACCIDENTSWITCH(isPush ? 1 : 0);
    }

    public boolean isPushAccident() {
        return getACCIDENTSWITCH() == 1;
    }

    public void setPushTrans(boolean isPush) {
        setTRANSSWITCH(isPush ? 1 : 0);
    }

    public boolean isPushTrans() {
        return getTRANSSWITCH() == 1;
    }

    public void setPushVibration(boolean isPush) {
        setVIBRATIONSWITCH(isPush ? 1 : 0);
    }

    public boolean isPushVibration() {
        return getVIBRATIONSWITCH() == 1;
    }

    /**
     * Passes the level through unchanged with no range check, unlike the switches, which are
     * reduced to 0 or 1.
     */
    public void setVibrationLevel(int level) {
        setVIBRATIONLEVEL(level);
    }

    public int getVibrationLevel() {
        return getVIBRATIONLEVEL();
    }

}
