/*
 * Wraps maintenance mileage data in a nested DataBean: current, last and next mileage, the gap
 * mileage, an alarm status, and last and next time with the gap between them. Values are held as
 * set and none is computed here.
 */
package com.jallalor.cly.sdk.bean;

public class MainCareMiles extends BaseBean {


    /**
     * alarmStatus : 1
     * currentMileage : 5436
     * gapMileage : 2036
     * gapTime : 995
     * lastMileage : 3300
     * lastTime : 17850
     * nextMileage : 7400
     * nextTime : 18845
     */

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All fields are primitives, so any value never set reads as 0 rather than null.
     */
    public static class DataBean {
        private int alarmStatus;
        private int currentMileage;
        private int gapMileage;
        private int gapTime;
        private int lastMileage;
        /**
         * lastTime and nextTime are long while the other fields are int, so only these two can
         * hold values past the int range.
         */
        private long lastTime;
        private int nextMileage;
        private long nextTime;

        public int getAlarmStatus() {
            return alarmStatus;
        }

        public void setAlarmStatus(int alarmStatus) {
            this.alarmStatus = alarmStatus;
        }

        public int getCurrentMileage() {
            return currentMileage;
        }

        public void setCurrentMileage(int currentMileage) {
            this.currentMileage = currentMileage;
        }

        public int getGapMileage() {
            return gapMileage;
        }

        public void setGapMileage(int gapMileage) {
            this.gapMileage = gapMileage;
        }

        /**
         * In the sample above, gapTime 995 equals nextTime 18845 minus lastTime 17850. Even so,
         * getGapTime only returns the stored field and never derives it.
         */
        public int getGapTime() {
            return gapTime;
        }

        public void setGapTime(int gapTime) {
            this.gapTime = gapTime;
        }

        public int getLastMileage() {
            return lastMileage;
        }

        public void setLastMileage(int lastMileage) {
            this.lastMileage = lastMileage;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }

        public int getNextMileage() {
            return nextMileage;
        }

        public void setNextMileage(int nextMileage) {
            this.nextMileage = nextMileage;
        }

        public long getNextTime() {
            return nextTime;
        }

        public void setNextTime(long nextTime) {
            this.nextTime = nextTime;
        }
    }
}
