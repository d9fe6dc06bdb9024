/*
 * Holds one message: its text, a time string, a type code and a message id, all as strings.
 */
package com.jallalor.cly.sdk.bean;

public class Message extends BaseBean {
    /**
     * TYPE is a string, so compare it to these codes with equals. The class itself never checks
     * that TYPE matches one of them.
     */
    public final static String TYPE_STARTCAR = "1001";
    public final static String TYPE_STOPTCAR = "1005";
    public final static String TYPE_SHOCK = "2001";//震动报警
    public final static String TYPE_CRASH = "2002";//碰撞报警
    public final static String TYPE_TURNOVER = "2003";//侧翻报警
    public final static String TYPE_UPSPEED = "2004";//超速报警
    public final static String TYPE_DOWNSPEED = "2005";//低启速度报警

    /**
     * MESSAGE : 203.0.113.10
     * TIME : 2016-09-10 12:65:10
     * TYPE : 0
     */
    private String MESSAGE;
    private String TIME;
    private String TYPE;
    /**
     * MSGID is not in the sample above, and like the other fields it stays null until set.
     */
    private String MSGID;
    public String getMESSAGE() {
        return MESSAGE;
    }

    public void setMESSAGE(String value) {
        this.MESSAGE = value;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String value) {
        this.TIME = value;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String value) {
        this.TYPE = value;
    }

    public String getMSGID() {
        return MSGID;
    }

    public void setMSGID(String value) {
        this.MSGID = value;
    }
}
