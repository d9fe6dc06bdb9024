/*
 * Holds a list of VALUEBean entries, each pairing a SYSTEM string with that system's list of
 * FaultcodeTranslation objects.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class FalutCodeAnalysis extends BaseBean {
    private List<VALUEBean> VALUE;

    public List<VALUEBean> getVALUE() {
        return VALUE;
    }

    public void setVALUE(List<VALUEBean> VALUE) {
        this.VALUE = VALUE;
    }

    /**
     * Holds one entry per system. TRANSLATION is stored as the reference given and stays null when
     * never set.
     */
    public static class VALUEBean {

        private String SYSTEM;
        private List<FaultcodeTranslation> TRANSLATION;

        public String getSYSTEM() {
            return SYSTEM;
        }

        public void setSYSTEM(String SYSTEM) {
            this.SYSTEM = SYSTEM;
        }

        public List<FaultcodeTranslation> getTRANSLATION() {
            return TRANSLATION;
        }

        public void setTRANSLATION(List<FaultcodeTranslation> TRANSLATION) {
            this.TRANSLATION = TRANSLATION;
        }
    }
}
