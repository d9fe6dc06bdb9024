/*
 * Holds the problem type and the free-text description of a manual report. The getters return ""
 * in place of null, and clear resets both fields.
 */
package com.jallalor.mds.sdk.feedback;

public class DiagLogProblemInfo {

    private String problemType = "";
    private String problemDescribe = "";

    public String getProblemType() {
        if (problemType == null) {
            return "";
        }
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getProblemDescribe() {
        if (problemDescribe == null) {
            return "";
        }
        return problemDescribe;
    }

    public void setProblemDescribe(String problemDescribe) {
        this.problemDescribe = problemDescribe;
    }

    public void clear() {
        problemType = "";
        problemDescribe = "";
    }
}
