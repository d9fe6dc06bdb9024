/*
 * Holds a COUNT and a list of RESULTSBean entries, each with an ID, a TIME string, an int PARAM
 * and a double USEDTIME. Only getUSEDTIMESecond computes anything: it scales USEDTIME down by ten
 * and rounds it to one decimal. COUNT is set separately from RESULTS.
 */
package com.jallalor.cly.sdk.bean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SpeedTestRecord extends BaseBean{

    /**
     * COUNT : 1
     * RESULTS : [{"ID":"AS20160527133750000001","USEDTIME":"127.00","TIME":"20160527133750","PARAM":"0"}]
     */

    private int COUNT;
    /**
     * ID : AS20160527133750000001
     * USEDTIME : 127.00
     * TIME : 20160527133750
     * PARAM : 0
     */

    private List<RESULTSBean> RESULTS;

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public List<RESULTSBean> getRESULTS() {
        return RESULTS;
    }

    public void setRESULTS(List<RESULTSBean> RESULTS) {
        this.RESULTS = RESULTS;
    }

    public static class RESULTSBean {

        public static final int PARAM_100 = 100;
        public static final int PARAM_80 = 80;
        public static final int PARAM_60 = 60;

        private String ID;

        private String TIME;
        private int PARAM;

        private double USEDTIME;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public double getUSEDTIME() {
            return USEDTIME;
        }

        public void setUSEDTIME(double USEDTIME) {
            this.USEDTIME = USEDTIME;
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

        /**
         * Divides USEDTIME by ten and formats the result with pattern 0.0, which keeps at least
         * one integer digit and exactly one fraction digit, rounding half-even by DecimalFormat's
         * default. For example, USEDTIME 127.00 gives 12.7 and 5 gives 0.5. A new DecimalFormat is
         * built on each call.
         */
        public double getUSEDTIMESecond() {
            double temp = (getUSEDTIME()/10.0d);
            // fixed symbols so the formatted text always parses back as a double
            DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

            // Parsing the formatted text instead of returning temp is what applies the one-decimal
            // rounding to the result.
            return Double.parseDouble(df.format(temp));
        }

    }
}
