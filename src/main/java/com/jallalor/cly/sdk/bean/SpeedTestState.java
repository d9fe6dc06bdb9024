/*
 * Carries one run's status: an ID, an int STATE, PARAM, RANKING text, a TIME string, a double
 * USEDTIME, a SPEEDCOUNT and a SPEEDS list of SpeedBean samples. All accessors store and return
 * values as given, so SPEEDCOUNT is not derived from the size of SPEEDS.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class SpeedTestState extends BaseBean {

    /**
     * The CHECK_EXCEPTION_* codes are ints of the same type as STATE. No constant has the value 4,
     * so a STATE of 4 matches none of them. Compare STATE against these constants rather than
     * against literal numbers.
     */
    public static final int CHECK_EXCEPTION_START = 0;
    public static final int CHECK_EXCEPTION_CHECKING = 1;
    public static final int CHECK_EXCEPTION_FINISH = 2;
    public static final int CHECK_EXCEPTION_OUTTIME = 3;
    public static final int CHECK_EXCEPTION_DRIVE = 5;
    public static final int CHECK_EXCEPTION_FLAMEOUT = 6;
    public static final int CHECK_EXCEPTION_CANCLE = 7;
    public static final int CHECK_EXCEPTION_FLAMEOUT_CHICKING = 8;
    public static final int CHECK_EXCEPTION_DRIVE_CHECKING = 9;

    private String ID;
    private int SPEEDCOUNT;
    private int STATE;
    private String RANKING;
    private int PARAM;
    private String TIME;
    /**
     * USEDTIME is kept raw here; this class has no counterpart to the divide-by-ten helper in
     * SpeedTestRecord.RESULTSBean.
     */
    private double USEDTIME;
    private List<SpeedBean> SPEEDS;

    public double getUSEDTIME() {
        return USEDTIME;
    }

    public void setUSEDTIME(double USEDTIME) {
        this.USEDTIME = USEDTIME;
    }

    public String getRANKING() {
        return RANKING;
    }

    public void setRANKING(String RANKING) {
        this.RANKING = RANKING;
    }

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getPARAM() {
        return PARAM;
    }

    public void setPARAM(int PARAM) {
        this.PARAM = PARAM;
    }

    public int getSPEEDCOUNT() {
        return SPEEDCOUNT;
    }

    public void setSPEEDCOUNT(int SPEEDCOUNT) {
        this.SPEEDCOUNT = SPEEDCOUNT;
    }

    public List<SpeedBean> getSPEEDS() {
        return SPEEDS;
    }

    public void setSPEEDS(List<SpeedBean> SPEEDS) {
        this.SPEEDS = SPEEDS;
    }
}
