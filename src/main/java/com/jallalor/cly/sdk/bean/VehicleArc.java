/*
 * Holds five vehicle record strings: plate number, engine number, chassis number, models and SN.
 * Each is set and read through plain accessors with no format checks, so empty or null values pass
 * through unchanged to callers.
 */
package com.jallalor.cly.sdk.bean;

/*--------------------------------------------------------- 
 * Summary:车辆档案
 *-----------------------------------------------------------
 */
public class VehicleArc  extends BaseBean{

    private String LICENSEPLATENO;
    private String ENGINENO;
    private String CHASSISNO;
    private String MODELS;
    private String SN;

    public String getLICENSEPLATENO() {
        return LICENSEPLATENO;
    }

    public void setLICENSEPLATENO(String LICENSEPLATENO) {
        this.LICENSEPLATENO = LICENSEPLATENO;
    }

    public String getENGINENO() {
        return ENGINENO;
    }

    public void setENGINENO(String ENGINENO) {
        this.ENGINENO = ENGINENO;
    }

    public String getCHASSISNO() {
        return CHASSISNO;
    }

    public void setCHASSISNO(String CHASSISNO) {
        this.CHASSISNO = CHASSISNO;
    }

    public String getMODELS() {
        return MODELS;
    }

    public void setMODELS(String MODELS) {
        this.MODELS = MODELS;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }
}
