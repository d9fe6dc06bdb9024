/*
 * Lists car models, each with a name, an id and a VEHICLE_NUMBER, along with a count, beside
 * BaseBean's result fields.
 */
package com.jallalor.cly.sdk.bean;

import java.util.List;

public class CarModels extends BaseBean {

    /**
     * COUNT is set independently and is not checked against the size of MODELS, which may be null
     * if never set.
     */
    private int COUNT;
    private List<MODELSBean> MODELS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<MODELSBean> getMODELS() {
        return MODELS;
    }

    public void setMODELS(List<MODELSBean> MODELS) {
        this.MODELS = MODELS;
    }

    /**
     * Nested entries are plain holders that do not extend BaseBean, so they have no result fields
     * of their own.
     */
    public static class MODELSBean {

        private String VEHICLE_NUMBER;
        private String MODEL;
        private String MODELID;

        public String getMODELID() {
            return MODELID;
        }

        public void setMODELID(String MODELID) {
            this.MODELID = MODELID;
        }

        public String getMODEL() {
            return MODEL;
        }

        public void setMODEL(String MODEL) {
            this.MODEL = MODEL;
        }

        public String getVEHICLE_NUMBER() {
            return VEHICLE_NUMBER;
        }

        public void setVEHICLE_NUMBER(String VEHICLE_NUMBER) {
            this.VEHICLE_NUMBER = VEHICLE_NUMBER;
        }
    }
}
