/*
 * Holds a list of systems, each a SYSTEMID and NAME pair, plus an int count, beside BaseBean's
 * result fields.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CustomSystemList extends BaseBean {

    /**
     * COUNT is not derived from SYSTEM, so the two can disagree; iterate SYSTEM itself.
     */
    private int COUNT;
    private List<SystemInfo> SYSTEM;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<SystemInfo> getSYSTEM() {
        return SYSTEM;
    }

    public void setSYSTEM(List<SystemInfo> SYSTEM) {
        this.SYSTEM = SYSTEM;
    }

    /**
     * Entries do not extend BaseBean and carry no result fields.
     */
    public static class SystemInfo {

        private String SYSTEMID;
        private String NAME;

        public String getSYSTEMID() {
            return SYSTEMID;
        }

        public void setSYSTEMID(String SYSTEMID) {
            this.SYSTEMID = SYSTEMID;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
