/*
 * Carries diagnostic trouble code results: a top-level list of code translations, plus a nested
 * DataBean holding its own list, a system name and a time string.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class DtcDetails extends BaseBean {

    /**
     * This VALUE list and DataBean's VALUE are separate fields, so filling one does not fill the
     * other.
     */
    private List<FaultcodeTranslation> VALUE;

    private DataBean data;

    public List<FaultcodeTranslation> getVALUE() {
        return VALUE;
    }

    public void setVALUE(List<FaultcodeTranslation> VALUE) {
        this.VALUE = VALUE;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups translations with a system name and time string. In the sample below the second entry
     * has no FAULTCODE, so that getter can return null.
     */
    public static class DataBean {
        /**
         * VALUE : [{"CHECKCODE":"P322000","TEXT":"Ignition/distributor engine speed input circuit","FAULTCODE":"53D202"},{"CHECKCODE":"B10CA-00","TEXT":"Motor coil drive abnormal"}]
         * SYSTEM_NAME : Engine control system
         * TIME : 20160705151305
         */

        private List<FaultcodeTranslation> VALUE;

        private String SYSTEM_NAME;
        private String TIME;

        public List<FaultcodeTranslation> getVALUE() {
            return VALUE;
        }

        public void setVALUE(List<FaultcodeTranslation> VALUE) {
            this.VALUE = VALUE;
        }

        public String getSYSTEM_NAME() {
            return SYSTEM_NAME;
        }

        public void setSYSTEM_NAME(String SYSTEM_NAME) {
            this.SYSTEM_NAME = SYSTEM_NAME;
        }

        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }
    }
}
