/*
 * Carries a diagnostic report as a tree. The outer object holds one DataBean under data. DataBean
 * holds report-level counts, identifiers, timestamps and a list of SystemsBean, and each
 * SystemsBean holds one system's counts and lists. Every accessor stores or returns values as
 * given, with no derivation or checks. All three classes implement Serializable, so a whole report
 * can pass through Java serialization as long as the objects held in the Object and list fields
 * are serializable too.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ReporyDe extends BaseBean implements Serializable {

    /**
     * Null until set, so callers must check getData before reading report fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer ReporyDe instance.
     */
    public static class DataBean implements Serializable{

        /**
         * These counts are stored as given; nothing here recomputes them from systems, so
         * faultcodeCount need not equal the sum of the per-system faultcodeCount values.
         */
        private int faultcodeCount;
        private int datastreamCount;
        private int ecuinfoCount;
        /**
         * Declared as Object, so it can hold any value type, including null; callers must check
         * its runtime type before casting.
         */
        private Object id;
        /**
         * A primitive long, so it cannot be null and reads 0 until set, unlike the Object-typed
         * sequence in SystemsBean.
         */
        private long sequence;
        private String sn;
        private int sourceType;
        private String sourceDeviceSn;
        private String vin;
        private int timeConsumption;
        /**
         * systemCount, normalCount and faultCount are independent fields; no rule here makes
         * normalCount plus faultCount equal systemCount.
         */
        private int systemCount;
        private int normalCount;
        private int faultCount;
        private String attachment;
        /**
         * createTime and createTimeStr are set separately, and nothing keeps the text in step with
         * the number.
         */
        private long createTime;
        private String createTimeStr;
        private String vehicleNum;
        /**
         * Set on its own and not derived from sourceType.
         */
        private String sourceTypeDesc;
        private int freezedatastreamCount;
        /**
         * getSystems returns the very list that setSystems stored, so changes made through it show
         * up here; it is null until set.
         */
        private List<SystemsBean> systems;

        public int getFaultcodeCount() {
            return faultcodeCount;
        }

        public void setFaultcodeCount(int faultcodeCount) {
            this.faultcodeCount = faultcodeCount;
        }

        public int getDatastreamCount() {
            return datastreamCount;
        }

        public void setDatastreamCount(int datastreamCount) {
            this.datastreamCount = datastreamCount;
        }

        public int getEcuinfoCount() {
            return ecuinfoCount;
        }

        public void setEcuinfoCount(int ecuinfoCount) {
            this.ecuinfoCount = ecuinfoCount;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public long getSequence() {
            return sequence;
        }

        public void setSequence(long sequence) {
            this.sequence = sequence;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getSourceDeviceSn() {
            return sourceDeviceSn;
        }

        public void setSourceDeviceSn(String sourceDeviceSn) {
            this.sourceDeviceSn = sourceDeviceSn;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public int getTimeConsumption() {
            return timeConsumption;
        }

        public void setTimeConsumption(int timeConsumption) {
            this.timeConsumption = timeConsumption;
        }

        public int getSystemCount() {
            return systemCount;
        }

        public void setSystemCount(int systemCount) {
            this.systemCount = systemCount;
        }

        public int getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(int normalCount) {
            this.normalCount = normalCount;
        }

        public int getFaultCount() {
            return faultCount;
        }

        public void setFaultCount(int faultCount) {
            this.faultCount = faultCount;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getSourceTypeDesc() {
            return sourceTypeDesc;
        }

        public void setSourceTypeDesc(String sourceTypeDesc) {
            this.sourceTypeDesc = sourceTypeDesc;
        }

        public int getFreezedatastreamCount() {
            return freezedatastreamCount;
        }

        public void setFreezedatastreamCount(int freezedatastreamCount) {
            this.freezedatastreamCount = freezedatastreamCount;
        }

        public List<SystemsBean> getSystems() {
            return systems;
        }

        public void setSystems(List<SystemsBean> systems) {
            this.systems = systems;
        }

        /**
         * Static nested and serializable; it holds one system's entry, and the sample below shows
         * many fields arriving as null or as empty lists.
         */
        public static class SystemsBean implements Serializable{
            /**
             * faultcodeCount : 0
             * datastreamCount : 0
             * ecuinfoCount : 0
             * id : null
             * sequence : null
             * activeSequence : null
             * activePath : null
             * systemName : 尾气系统
             * freezeDatastreams : null
             * freezedatastreamCount : 0
             * faultcodes : []
             * datastreams : []
             * ecuinfos : []
             */

            private int faultcodeCount;
            private int datastreamCount;
            private int ecuinfoCount;
            private Object id;
            /**
             * These three are typed Object so they can hold the null values the sample shows,
             * which a primitive type could not.
             */
            private Object sequence;
            private Object activeSequence;
            private Object activePath;
            private String systemName;
            /**
             * Typed Object, while its count is a separate int that reads 0 until set and is not
             * computed from it.
             */
            private Object freezeDatastreams;
            private int freezedatastreamCount;
            /**
             * Wildcard lists: elements come out only as Object, and nothing but null can be added
             * through these references, so callers must cast each element.
             */
            private List<?> faultcodes;
            private List<?> datastreams;
            private List<?> ecuinfos;

            /**
             * Returns the stored count, not the size of faultcodes; the two are not kept in step
             * here, and a count never set reads 0.
             */
            public int getFaultcodeCount() {
                return faultcodeCount;
            }

            public void setFaultcodeCount(int faultcodeCount) {
                this.faultcodeCount = faultcodeCount;
            }

            public int getDatastreamCount() {
                return datastreamCount;
            }

            public void setDatastreamCount(int datastreamCount) {
                this.datastreamCount = datastreamCount;
            }

            public int getEcuinfoCount() {
                return ecuinfoCount;
            }

            public void setEcuinfoCount(int ecuinfoCount) {
                this.ecuinfoCount = ecuinfoCount;
            }

            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getSequence() {
                return sequence;
            }

            public void setSequence(Object sequence) {
                this.sequence = sequence;
            }

            public Object getActiveSequence() {
                return activeSequence;
            }

            public void setActiveSequence(Object activeSequence) {
                this.activeSequence = activeSequence;
            }

            public Object getActivePath() {
                return activePath;
            }

            public void setActivePath(Object activePath) {
                this.activePath = activePath;
            }

            public String getSystemName() {
                return systemName;
            }

            public void setSystemName(String systemName) {
                this.systemName = systemName;
            }

            public Object getFreezeDatastreams() {
                return freezeDatastreams;
            }

            public void setFreezeDatastreams(Object freezeDatastreams) {
                this.freezeDatastreams = freezeDatastreams;
            }

            public int getFreezedatastreamCount() {
                return freezedatastreamCount;
            }

            public void setFreezedatastreamCount(int freezedatastreamCount) {
                this.freezedatastreamCount = freezedatastreamCount;
            }

            public List<?> getFaultcodes() {
                return faultcodes;
            }

            public void setFaultcodes(List<?> faultcodes) {
                this.faultcodes = faultcodes;
            }

            public List<?> getDatastreams() {
                return datastreams;
            }

            public void setDatastreams(List<?> datastreams) {
                this.datastreams = datastreams;
            }

            public List<?> getEcuinfos() {
                return ecuinfos;
            }

            public void setEcuinfos(List<?> ecuinfos) {
                this.ecuinfos = ecuinfos;
            }
        }
    }
}
