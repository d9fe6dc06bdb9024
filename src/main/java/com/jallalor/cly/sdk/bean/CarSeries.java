/*
 * Lists series entries, each a SERIES name with a VEHICLE_NUMBER, plus an int count, beside
 * BaseBean's result fields.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarSeries extends BaseBean {

    /**
     * COUNT is not derived from SERIESES, so the two can disagree; iterate the list itself.
     */
    private int COUNT;
    private List<SERIESESBean> SERIESES;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<SERIESESBean> getSERIESES() {
        return SERIESES;
    }

    public void setSERIESES(List<SERIESESBean> SERIESES) {
        this.SERIESES = SERIESES;
    }

    /**
     * Entries do not extend BaseBean and carry no result fields.
     */
    public static class SERIESESBean {

        private String VEHICLE_NUMBER;
        private String SERIES;

        public String getSERIES() {
            return SERIES;
        }

        public void setSERIES(String SERIES) {
            this.SERIES = SERIES;
        }

        public String getVEHICLE_NUMBER() {
            return VEHICLE_NUMBER;
        }

        public void setVEHICLE_NUMBER(String VEHICLE_NUMBER) {
            this.VEHICLE_NUMBER = VEHICLE_NUMBER;
        }
    }
}
