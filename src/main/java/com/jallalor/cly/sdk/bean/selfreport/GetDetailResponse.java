/*
 * Holds a detail response as a tree of plain getter/setter beans. The response carries one
 * ReportDetailBean, which holds report-level counts and a list of SystemsBean. Each system holds
 * four lists of leaf records: grouped fault codes, datastreams, ecuinfos and freeze datastreams.
 * No method computes anything: every value is whatever a caller or deserializer sets, and unset
 * fields keep Java defaults (0 for numbers, null for strings and lists). Count fields sit beside
 * the lists they appear to describe, but nothing ties one to the other, so a count can differ from
 * the matching list size.
 */
package com.jallalor.cly.sdk.bean.selfreport;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

/**
 * Adds only the reportDetail field to BaseBean; anything else a response carries comes from
 * BaseBean.
 */
public class GetDetailResponse extends BaseBean {

    /**
     * Null until set, so code walking the tree must check it before calling getSystems.
     */
    private ReportDetailBean reportDetail;

    public ReportDetailBean getReportDetail() {
        return reportDetail;
    }

    public void setReportDetail(ReportDetailBean reportDetail) {
        this.reportDetail = reportDetail;
    }

    /**
     * Static nested, so it can be created on its own without an enclosing GetDetailResponse
     * instance. It holds report-level identifiers, counts and the systems list.
     */
    public static class ReportDetailBean {

        private int id;
        /**
         * sequence is a long while id is an int, so sequence values beyond the int range still fit
         * here but would not fit in id.
         */
        private long sequence;
        private String sn;
        private int sourceType;
        private String sourceDeviceSn;
        private String vin;
        private int timeConsumption;
        /**
         * systemCount, normalCount and faultCount are independent ints; no code checks that
         * normalCount plus faultCount equals systemCount, or that systemCount matches
         * systems.size().
         */
        private int systemCount;
        private int normalCount;
        private int faultCount;
        private String attachment;
        /**
         * createTime and createTimeStr are stored separately and neither is derived from the
         * other, so setting one leaves the other unchanged.
         */
        private long createTime;
        private String createTimeStr;
        private String vehicleNum;
        private String sourceTypeDesc;
        /**
         * These four report-level counts are not summed from the per-system counts of the same
         * names; each keeps whatever was set, 0 by default.
         */
        private int freezedatastreamCount;
        private int faultcodeCount;
        private int datastreamCount;
        private int ecuinfoCount;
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

        /**
         * Declared after the accessors above it; Java field order has no effect here. Null until
         * set.
         */
        private List<SystemsBean> systems;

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

        public List<SystemsBean> getSystems() {
            // Returns the stored list reference itself, so adding to or removing from the result
            // changes this bean.
            return systems;
        }
        public void setSystems(List<SystemsBean> systems) {
            this.systems = systems;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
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


        /**
         * One entry of the systems list. Its own freezedatastreamCount, faultcodeCount,
         * datastreamCount and ecuinfoCount mirror the report-level fields, but no code adds them
         * up into ReportDetailBean.
         */
        public static class SystemsBean {

            private int id;
            private long sequence;
            private String systemName;
            /**
             * activeSequence is a long like the report's sequence; nothing here compares or links
             * the two values.
             */
            private long activeSequence;
            private String activePath;
            /**
             * Kept apart from freezeDatastreams, so it need not equal that list's size.
             */
            private int freezedatastreamCount;
            /**
             * Each of these four lists is null when never set. Callers must guard against null
             * before iterating, since an empty list and a missing one look different.
             */
            private List<FaultcodesBeanX> faultcodes;
            private List<DatastreamsBean> datastreams;
            private List<EcuinfosBean> ecuinfos;
            private List<FreezeDatastreamsBean> freezeDatastreams;
            /**
             * Like freezedatastreamCount, these three counts are plain fields with no link to
             * faultcodes, datastreams or ecuinfos sizes.
             */
            private int faultcodeCount;
            private int datastreamCount;
            private int ecuinfoCount;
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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getSequence() {
                return sequence;
            }

            public void setSequence(long sequence) {
                this.sequence = sequence;
            }

            public long getActiveSequence() {
                return activeSequence;
            }

            public void setActiveSequence(long activeSequence) {
                this.activeSequence = activeSequence;
            }

            public String getActivePath() {
                return activePath;
            }

            public void setActivePath(String activePath) {
                this.activePath = activePath;
            }

            public String getSystemName() {
                return systemName;
            }

            public void setSystemName(String systemName) {
                this.systemName = systemName;
            }

            public int getFreezedatastreamCount() {
                return freezedatastreamCount;
            }

            public void setFreezedatastreamCount(int freezedatastreamCount) {
                this.freezedatastreamCount = freezedatastreamCount;
            }

            public List<FaultcodesBeanX> getFaultcodes() {
                // Hands back the stored list of groups, not a copy, so changes made through it are
                // seen by every holder of this bean.
                return faultcodes;
            }

            public void setFaultcodes(List<FaultcodesBeanX> faultcodes) {
                this.faultcodes = faultcodes;
            }



            public List<DatastreamsBean> getDatastreams() {
                return datastreams;
            }

            public void setDatastreams(List<DatastreamsBean> datastreams) {
                this.datastreams = datastreams;
            }

            public List<EcuinfosBean> getEcuinfos() {
                return ecuinfos;
            }

            public void setEcuinfos(List<EcuinfosBean> ecuinfos) {
                this.ecuinfos = ecuinfos;
            }

            public List<FreezeDatastreamsBean> getFreezeDatastreams() {
                return freezeDatastreams;
            }

            public void setFreezeDatastreams(List<FreezeDatastreamsBean> freezeDatastreams) {
                this.freezeDatastreams = freezeDatastreams;
            }


            /**
             * Groups fault codes under one catagory label, with a count and the list of
             * FaultcodesBean entries in that group. count is set separately and is not derived
             * from faultcodes.size().
             */
            public static class FaultcodesBeanX {

                /**
                 * A String here, while FaultcodesBean.catagory is an int; no code converts between
                 * them or checks that a group's entries match its label.
                 */
                private String catagory;
                private int count;
                private List<FaultcodesBean> faultcodes;

                public String getCatagory() {
                    return catagory;
                }

                public void setCatagory(String catagory) {
                    this.catagory = catagory;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public List<FaultcodesBean> getFaultcodes() {
                    return faultcodes;
                }

                public void setFaultcodes(List<FaultcodesBean> faultcodes) {
                    this.faultcodes = faultcodes;
                }

                /**
                 * Leaf record for a single fault code inside a FaultcodesBeanX group.
                 */
                public static class FaultcodesBean {

                    private long activeSequence;
                    /**
                     * Typed int, unlike the String catagory of the enclosing group, so the two
                     * cannot be compared directly without a conversion.
                     */
                    private int catagory;
                    /**
                     * codeType and codeTypeStr are independent strings; setting one does not
                     * update the other.
                     */
                    private String codeType;
                    private String codeTypeStr;
                    private int id;
                    private String displayCode;
                    /**
                     * Two explanation strings are kept side by side, and no method here picks one
                     * over the other.
                     */
                    private String explainCn;
                    private String explainEn;
                    private String sourceId;

                    /**
                     * The reportSequence accessors sit above the field they use; declaration order
                     * has no effect in Java.
                     */
                    public long getReportSequence() {
                        return reportSequence;
                    }

                    public void setReportSequence(long reportSequence) {
                        this.reportSequence = reportSequence;
                    }

                    /**
                     * A long, unset value 0, stored separately from activeSequence; nothing here
                     * ties the two together.
                     */
                    private long reportSequence;

                    public long getActiveSequence() {
                        return activeSequence;
                    }

                    public void setActiveSequence(long activeSequence) {
                        this.activeSequence = activeSequence;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getCatagory() {
                        return catagory;
                    }

                    public void setCatagory(int catagory) {
                        this.catagory = catagory;
                    }

                    public String getCodeType() {
                        return codeType;
                    }

                    public void setCodeType(String codeType) {
                        this.codeType = codeType;
                    }

                    public String getCodeTypeStr() {
                        return codeTypeStr;
                    }

                    public void setCodeTypeStr(String codeTypeStr) {
                        this.codeTypeStr = codeTypeStr;
                    }

                    public String getSourceId() {
                        return sourceId;
                    }

                    public void setSourceId(String sourceId) {
                        this.sourceId = sourceId;
                    }

                    public String getDisplayCode() {
                        return displayCode;
                    }

                    public void setDisplayCode(String displayCode) {
                        this.displayCode = displayCode;
                    }

                    public String getExplainCn() {
                        return explainCn;
                    }

                    public void setExplainCn(String explainCn) {
                        this.explainCn = explainCn;
                    }

                    public String getExplainEn() {
                        return explainEn;
                    }

                    public void setExplainEn(String explainEn) {
                        this.explainEn = explainEn;
                    }


                }
            }

            /**
             * Leaf record for one datastream reading, with caption strings, a unit, max, min and
             * current values, and a valueState code.
             */
            public static class DatastreamsBean {

                private long activeSequence;
                private int id;
                private String groupId;
                private String sourceId;
                private String captionCn;
                private String captionEn;
                private String unit;
                /**
                 * Max, min and current values are Strings, so nothing parses them or checks
                 * current against the bounds. Compared as text they sort wrongly, for example "9"
                 * after "10", so parse them before any numeric test.
                 */
                private String maxValue;
                private String minValue;
                private String currentValue;
                /**
                 * A plain int, 0 when unset; no codes for it are defined in this class.
                 */
                private int valueState;

                public long getReportSequence() {
                    return reportSequence;
                }
                public void setReportSequence(long reportSequence) {
                    this.reportSequence = reportSequence;
                }
                /**
                 * Declared after its accessors, like reportSequence in the other leaf beans.
                 */
                private long reportSequence;


                public long getActiveSequence() {
                    return activeSequence;
                }
                public void setActiveSequence(long activeSequence) {
                    this.activeSequence = activeSequence;
                }
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public void setSourceId(String sourceId) {
                    this.sourceId = sourceId;
                }

                public String getCaptionCn() {
                    return captionCn;
                }

                public void setCaptionCn(String captionCn) {
                    this.captionCn = captionCn;
                }

                public String getCaptionEn() {
                    return captionEn;
                }

                public void setCaptionEn(String captionEn) {
                    this.captionEn = captionEn;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getMaxValue() {
                    return maxValue;
                }

                public void setMaxValue(String maxValue) {
                    this.maxValue = maxValue;
                }

                public String getMinValue() {
                    return minValue;
                }

                public void setMinValue(String minValue) {
                    this.minValue = minValue;
                }

                public String getCurrentValue() {
                    return currentValue;
                }

                public void setCurrentValue(String currentValue) {
                    // Stores the string exactly as given, with no trimming or numeric check.
                    this.currentValue = currentValue;

                }

                public int getValueState() {
                    return valueState;
                }

                public void setValueState(int valueState) {
                    this.valueState = valueState;
                }
            }

            /**
             * Same id, group, source and caption shape as DatastreamsBean, but with a single
             * free-text info field instead of a unit and values.
             */
            public static class EcuinfosBean {

                private long activeSequence;
                private int id;
                private String groupId;
                private String sourceId;
                private String captionCn;
                private String captionEn;
                /**
                 * Free text with no parsing; null when never set.
                 */
                private String info;

                public long getReportSequence() {
                    return reportSequence;
                }
                public void setReportSequence(long reportSequence) {
                    this.reportSequence = reportSequence;
                }
                /**
                 * Present in every leaf bean of this file with the same long type, but nothing
                 * here fills it from the enclosing report's sequence.
                 */
                private long reportSequence;


                public long getActiveSequence() {
                    return activeSequence;
                }
                public void setActiveSequence(long activeSequence) {
                    this.activeSequence = activeSequence;
                }
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public void setSourceId(String sourceId) {
                    this.sourceId = sourceId;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public String getCaptionCn() {
                    return captionCn;
                }

                public void setCaptionCn(String captionCn) {
                    this.captionCn = captionCn;
                }

                public String getCaptionEn() {
                    return captionEn;
                }

                public void setCaptionEn(String captionEn) {
                    this.captionEn = captionEn;
                }

                public String getInfo() {
                    return info;
                }

                public void setInfo(String info) {
                    this.info = info;
                }
            }

            /**
             * 冻结帧
             */
            public static class FreezeDatastreamsBean {

                /**
                 * Has the same twelve fields with the same types as DatastreamsBean. The two
                 * classes share no supertype, so code that handles both must duplicate its logic
                 * or copy fields across.
                 */
                private long activeSequence;
                private int id;
                private String groupId;
                private String sourceId;
                private String captionCn;
               private String captionEn;

                private String unit;
               /**
                * Kept as Strings, like in DatastreamsBean, so range checks against currentValue
                * need parsing first.
                */
               private String maxValue;
                private String minValue;
                private String currentValue;
                private int valueState;
                public long getReportSequence() {
                    return reportSequence;
                }
                public void setReportSequence(long reportSequence) {
                    this.reportSequence = reportSequence;
                }
                /**
                 * Declared after its accessors; the default is 0 until set.
                 */
                private long reportSequence;


                public long getActiveSequence() {
                    return activeSequence;
                }
                public void setActiveSequence(long activeSequence) {
                    this.activeSequence = activeSequence;
                }
                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getGroupId() {
                    return groupId;
                }

                public void setGroupId(String groupId) {
                    this.groupId = groupId;
                }

                public String getSourceId() {
                    return sourceId;
                }

                public void setSourceId(String sourceId) {
                    this.sourceId = sourceId;
                }

                public String getCaptionCn() {
                    return captionCn;
                }

                public void setCaptionCn(String captionCn) {
                    this.captionCn = captionCn;
                }

                public String getCaptionEn() {
                    return captionEn;
                }

                public void setCaptionEn(String captionEn) {
                    this.captionEn = captionEn;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }

                public String getMaxValue() {
                    return maxValue;
                }

                public void setMaxValue(String maxValue) {
                    this.maxValue = maxValue;
                }

                public String getMinValue() {
                    return minValue;
                }

                public void setMinValue(String minValue) {
                    this.minValue = minValue;
                }

                public String getCurrentValue() {
                    return currentValue;
                }

                public void setCurrentValue(String currentValue) {
                    // Stored as given; no conversion to a number and no comparison with minValue
                    // or maxValue happens here.
                    this.currentValue = currentValue;
                }

                public int getValueState() {
                    return valueState;
                }

                /**
                 * Accepts any int; the class defines no valid range for valueState.
                 */
                public void setValueState(int valueState) {
                    this.valueState = valueState;
                }
            }
        }
    }
}
