/*
 * Holds a check run's int STATE code, last command and time, a result id and a list of SystemBean
 * entries, plus uuid, a description and three int counts that only their setters fill. The
 * constants name STATE and LASTCMD values; this class compares against none of them.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CheckState extends BaseBean {
    /**
     * STATE codes are ints, so compare with ==; the declared values are 0, 1, 2, 3, 5, 6, 7, 8 and
     * 9, with no constant for 4.
     */
    public static final int STATE_EXCEPTION_START = 0;

    private int STATE;
    private String LASTCMD;
    private String LASTTIME;
    /**
     * COUNT is a String while systemCount is an int; nothing copies one into the other or derives
     * either from SYSTEMS.
     */
    private String COUNT;
    private String DIAGNOSERESULTID;
    private List<SystemBean> SYSTEMS;

    private String uuid;
    private String levelDescription;//诊断结果文字描述

    /**
     * Nothing here checks that errorCount plus normalCount matches systemCount; whoever sets them
     * keeps them consistent.
     */
    private int systemCount;//诊断系统总个数
    private int errorCount;//诊断系统异常数量
    private int normalCount;//诊断系统正常个数

    /**
     * LASTCMD codes are Strings, unlike the int STATE codes, so match them with equals.
     */
    public static final String LASTCMD_CHECKALL = "1";//全面检测
    public static final String LASTCMD_CUSTOM = "2";//自定义检测
    public static final String LASTCMD_SPEEDTEST = "9";//提速测试









    //诊断进度
    public static final int STATE_EXCEPTION_CHECKING = 1;
    //诊断完成
    public static final int STATE_EXCEPTION_FINISH = 2;
    //诊断超时
    public static final int STATE_EXCEPTION_OUTTIME = 3;
    //车辆行驶
    public static final int STATE_EXCEPTION_DRIVE = 5;
    //车辆熄火
    public static final int STATE_EXCEPTION_FLAMEOUT = 6;
    //取消诊断
    public static final int STATE_EXCEPTION_CANCLE = 7;
    //车辆熄火，诊断中
    public static final int STATE_EXCEPTION_FLAMEOUT_CHICKING = 8;
    //车辆行驶，诊断中
    public static final int STATE_EXCEPTION_DRIVE_CHECKING = 9;


    public int getSystemCount() {
        return systemCount;
    }

    public void setSystemCount(int systemCount) {
        this.systemCount = systemCount;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    /**
     * The parameter named level is stored into levelDescription; there is no separate level field.
     */
    public void setLevelDescription(String level) {
        this.levelDescription = level;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public String getLASTCMD() {
        return LASTCMD;
    }

    public void setLASTCMD(String LASTCMD) {
        this.LASTCMD = LASTCMD;
    }

    public String getLASTTIME() {
        return LASTTIME;
    }

    public void setLASTTIME(String LASTTIME) {
        this.LASTTIME = LASTTIME;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public List<SystemBean> getSYSTEMS() {
        return SYSTEMS;
    }

    public void setSYSTEMS(List<SystemBean> SYSTEMS) {
        this.SYSTEMS = SYSTEMS;
    }

    public String getDIAGNOSERESULTID() {
        return DIAGNOSERESULTID;
    }

    public void setDIAGNOSERESULTID(String DIAGNOSERESULTID) {
        this.DIAGNOSERESULTID = DIAGNOSERESULTID;
    }
}
