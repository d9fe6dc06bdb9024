package com.jallalor.mds.sdk.httpbean;

public class VciDevice {
    // GEN-ACC
    private int isauto;
    private int isdefault;
    private int masterstatus;
    private String pairingpwd;
    private String vcisn;
    private String bluetoothadd;

    public int getIsauto() {
        return isauto;
    }

    public void setIsauto(int isauto) {
        this.isauto = isauto;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public int getMasterstatus() {
        return masterstatus;
    }

    public void setMasterstatus(int masterstatus) {
        this.masterstatus = masterstatus;
    }

    public String getPairingpwd() {
        return pairingpwd;
    }

    public void setPairingpwd(String pairingpwd) {
        this.pairingpwd = pairingpwd;
    }

    public String getVcisn() {
        return vcisn;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }

    public String getBluetoothadd() {
        return bluetoothadd;
    }

    public void setBluetoothadd(String bluetoothadd) {
        this.bluetoothadd = bluetoothadd;
    }
}
