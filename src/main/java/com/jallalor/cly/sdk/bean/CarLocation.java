/*
 * Holds latitude and longitude as strings, with double accessors that parse on every call.
 */
package com.jallalor.cly.sdk.bean;

public class CarLocation  extends BaseBean{
    private String LATITUDE;
    private String LONGITUDE;

    public String getLATITUDE() {
        return LATITUDE;
    }

    public void setLATITUDE(String LATITUDE) {
        this.LATITUDE = LATITUDE;
    }

    public String getLONGITUDE() {
        return LONGITUDE;
    }

    public void setLONGITUDE(String LONGITUDE) {
        this.LONGITUDE = LONGITUDE;
    }

    /**
     * Throws NumberFormatException for text like "abc"; for a null field Double.parseDouble throws
     * NullPointerException instead, which a catch of NumberFormatException alone does not handle.
     */
    public double getLatDouble() throws NumberFormatException{
        return Double.parseDouble(getLATITUDE());
    }

    public double getLngDouble() throws NumberFormatException{
        return Double.parseDouble(getLONGITUDE());
    }
}
