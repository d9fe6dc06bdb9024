/*
 * Holds the names used for a diagnostic log: a date directory, a time point, the log file and the
 * operation log. Each getter returns "" in place of null.
 */
package com.jallalor.mds.sdk.feedback;

public class DiagLogModel {

    private String nameDateDir = "";
    private String nameTimePoint = "";
    private String nameDiagLog = "";
    private String nameDiagOperaLog = "";

    public void setNameDateDir(String nameDateDir) {
        this.nameDateDir = nameDateDir;
    }

    public void setNameDiagLog(String nameDiagLog) {
        this.nameDiagLog = nameDiagLog;
    }

    public void setNameDiagOperaLog(String nameDiagOperaLog) {
        this.nameDiagOperaLog = nameDiagOperaLog;
    }

    public String getNameTimePoint() {

        if (nameTimePoint == null)
            return "";
        return nameTimePoint;
    }

    public void setNameTimePoint(String nameTimePoint) {
        this.nameTimePoint = nameTimePoint;
    }

    public String getNameDateDir() {

        if (nameDateDir == null)
            return "";
        return nameDateDir;
    }

    public String getNameDiagLog() {

        if (nameDiagLog == null)
            return "";
        return nameDiagLog;
    }

    public String getNameDiagOperaLog() {

        if (nameDiagOperaLog == null)
            return "";
        return nameDiagOperaLog;
    }

    /**
     * Resets three of the four names. nameTimePoint is not cleared, so its value survives
     * AbsDiagManager.initDataForAuto.
     */
    public void clear() {
        nameDateDir = "";
        nameDiagLog = "";
        nameDiagOperaLog = "";
    }

}
