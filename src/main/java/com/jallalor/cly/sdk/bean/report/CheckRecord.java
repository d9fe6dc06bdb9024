/*
 * Models one vehicle check report and derives summaries from two independent sources. The first is
 * the upper-case SYSTEMS list of SystemBean, which is split by DTC count into normal and fault
 * systems. The second is the normalSystem and faults lists, which the methods ending in Order turn
 * into new SystemBean objects. Each view has matching counting methods. faults() and normals()
 * serialize the SYSTEMS view to JSON through GsonUtils, and CmdType tells a full check from a
 * single-system check.
 */
package com.jallalor.cly.sdk.bean.report;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckRecord extends BaseBean {

    private String brand;
    private int faultLevel;
    private String levelDescription;
    private boolean isAnalysed = false;

    private String diagnose_type;
    private String uuid;

    private String ID;
    private String SN;
    private String TIME;
    private String TYPE;
    private int STATE;
    private int SYSTEMCOUNT;
    /**
     * Starts at -1 rather than 0, so an unset score reads as -1.
     */
    private int SCORE = -1;
    private List<SystemBean> SYSTEMS;
    private String CmdType = "1"; //1:全项检测，2：单系统检测
    private boolean payment;

    private int errorCount;
    private int normalCount;
    /**
     * normalSystem and faults feed only the methods whose names end in Order; SYSTEMS feeds the
     * rest, and nothing keeps the two sources in step.
     */
    private List<String> normalSystem;
    private List<FalutSystemModel> faults;

    private String time;
    private String faultMessage; //故障信息


    public String getFaultMessage() {
        return faultMessage;
    }

    public void setFaultMessage(String faultMessage) {
        this.faultMessage = faultMessage;
    }

    public String getTYPE() {
        // Falls back to "1" when TextUtils.isEmpty reports TYPE empty, so callers always get a
        // value; setTYPE still stores the raw value.
        return TextUtils.isEmpty(TYPE)?"1":TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public List<FalutSystemModel> getFaults() {
        return faults;
    }

    public void setFaults(List<FalutSystemModel> faults) {
        this.faults = faults;
    }

    public List<String> getNormalSystem() {
        return normalSystem;
    }

    public void setNormalSystem(List<String> normalSystem) {
        this.normalSystem = normalSystem;
    }
    /**
     * 是否选中
     */
    private boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDiagnose_type() {
        return diagnose_type;
    }

    public void setDiagnose_type(String diagnose_type) {
        this.diagnose_type = diagnose_type;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }

    public int getNormalCount() {
        return normalCount;
    }

    public void setNormalCount(int normalCount) {
        this.normalCount = normalCount;
    }

    public boolean isPayment() {
        return payment;
    }

    public void setPayment(boolean payment) {
        this.payment = payment;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getFaultLevel() {
        return faultLevel;
    }

    public void setFaultLevel(int faultLevel) {
        this.faultLevel = faultLevel;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public boolean isAnalysed() {
        return isAnalysed;
    }

    public void setAnalysed(boolean analysed) {
        isAnalysed = analysed;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getTIME() {
        return TIME;
    }

    public void setTIME(String TIME) {
        this.TIME = TIME;
    }

    public int getSTATE() {
        return STATE;
    }

    public void setSTATE(int STATE) {
        this.STATE = STATE;
    }

    public int getSYSTEMCOUNT() {
        return SYSTEMCOUNT;
    }

    public void setSYSTEMCOUNT(int SYSTEMCOUNT) {
        this.SYSTEMCOUNT = SYSTEMCOUNT;
    }

    public int getSCORE() {
        return SCORE;
    }

    public void setSCORE(int SCORE) {
        this.SCORE = SCORE;
    }

    public List<SystemBean> getSYSTEMS() {
        return SYSTEMS;
    }

    public void setSYSTEMS(List<SystemBean> SYSTEMS) {
        this.SYSTEMS = SYSTEMS;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    /**
     * Builds a fresh list on each call holding the SYSTEMS entries whose DTC count is exactly 0,
     * and gives an empty list when SYSTEMS is null. With counts 0, 3, 0 the first and third are
     * returned; a negative count lands in neither this list nor getFaultSystems.
     */
    public List<SystemBean> getNormalSystems() {
        List<SystemBean> systems = new ArrayList<>();
        if (getSYSTEMS() != null)
            for (SystemBean bean : getSYSTEMS()) {
                if (bean.getDTCCOUNT() == 0) {
                    systems.add(bean);
                }
            }
        return systems;
    }

    /**
     * Creates one new SystemBean per name in normalSystem with only SYSTEMNAME set, so all other
     * fields keep SystemBean defaults; SYSTEMS is not consulted.
     */
    public List<SystemBean> getNormalSystemsOrder() {
        List<SystemBean> systems = new ArrayList<>();
        if (getNormalSystem() != null)
            for (String falutSystemModel : getNormalSystem()) {
                SystemBean bean = new SystemBean();
                bean.setSYSTEMNAME(falutSystemModel);
                systems.add(bean);
            }
        return systems;
    }

    /**
     * getNormalSystems always returns a list, so this is the size of that filtered list.
     */
    public int getNormalSystemsCount() {
        List<SystemBean> model = getNormalSystems();
        return model != null ? model.size() : 0;
    }

    /**
     * Uses the same filter as getNormalSystems but keeps counts above 0, preserving SYSTEMS order.
     */
    public List<SystemBean> getFaultSystems() {
        List<SystemBean> systems = new ArrayList<>();
        if (getSYSTEMS() != null)
            for (SystemBean bean : getSYSTEMS()) {
                if (bean.getDTCCOUNT() > 0) {
                    systems.add(bean);
                }
            }
        return systems;
    }

    /**
     * Converts each faults entry into a SystemBean. The name comes from getFalutsystem and the DTC
     * count from the size of its data list, with a null list giving 0. Each data entry becomes one
     * FaultcodeTranslation with FAULTCODE and TEXT copied. An entry whose data holds three items
     * yields DTCCOUNT 3 and three translations.
     */
    public List<SystemBean> getFaultSystemsOrder() {
        List<SystemBean> systems = new ArrayList<>();
        if (getFaults() != null)
            for (FalutSystemModel falutSystemModel : getFaults()) {
                SystemBean bean = new SystemBean();
                bean.setSYSTEMNAME(falutSystemModel.getFalutsystem());
                bean.setDTCCOUNT(falutSystemModel.getData() != null ? falutSystemModel.getData().size() : 0);
                List<FaultcodeTranslation> orders = new ArrayList<>();
                if (falutSystemModel.getData() != null) {
                    for (FalutSystemModel faultCodeModel : falutSystemModel.getData()) {
                        FaultcodeTranslation o = new FaultcodeTranslation();
                        o.setFAULTCODE(faultCodeModel.getFalutcode());
                        o.setTEXT(faultCodeModel.getFalutcodedescribe());
                        orders.add(o);
                    }
                }
                bean.setFalutcodeTranslations(orders);
                systems.add(bean);
            }
        return systems;
    }

    public int getFaultSystemsCount() {
        List<SystemBean> model = getFaultSystems();
        return model != null ? model.size() : 0;
    }


    /**
     * Counts faults entries directly, so an entry with empty or null data is still counted.
     * getFaultSystemsCount differs: it skips systems whose count is 0.
     */
    public int getFaultSystemsCountOrder() {
        List<FalutSystemModel> model = getFaults();
        return model != null ? model.size() : 0;
    }

    /**
     * Totals DTC counts over SYSTEMS; with counts 2, 0 and 5 the result is 7, and a null list
     * gives 0.
     */
    public int getDtcCount() {
        int count = 0;
        if (getSYSTEMS() != null) {
            for (SystemBean bean : getSYSTEMS()) {
                count += bean.getDTCCOUNT();
            }
        }

        return count;
    }

    /**
     * Sums the data sizes across faults. Like getFaultSystemsOrder, it counts a null data list as 0.
     */
    public int getDtcCountOrder() {
        // With data sizes 2, null and 3 the total is 5.
        int count = 0;
        if (getFaults() != null) {
            for (FalutSystemModel bean : getFaults()) {
                count += bean.getData() != null ? bean.getData().size() : 0;
            }
        }
        return count;
    }

    /**
     * CmdType defaults to "1", so a new record reports a full check; any value other than "1" or
     * "2" makes both this and isCustomCheck false.
     */
    public boolean isAllCheck() {
        return "1".equals(CmdType);
    }

    public boolean isCustomCheck() {
        return "2".equals(CmdType);
    }

    public String getCmdType() {
        return CmdType;
    }

    public void setCmdType(String cmdType) {
        CmdType = cmdType;
    }


    /**
     * Builds its JSON from getFaultSystems, the SYSTEMS view, not from the faults field. Each code
     * takes its value from getCHECKCODE and its text from getTEXT. When a system has no
     * translations, its data is left unset but the system is still added. With no fault systems,
     * an empty list is serialized.
     */
    public String faults() {
        List<SystemBean> list = getFaultSystems();
        List<FaultSystem> faultSystems = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SystemBean systemBean : list) {
                FaultSystem faultSystem = new FaultSystem();
                faultSystem.setFalutsystem(systemBean.getSYSTEMNAME());
                List<FaultSystem.FaultCode> codes = new ArrayList<>();
                List<FaultcodeTranslation> translations = systemBean.getFalutcodeTranslations();
                if (translations != null && translations.size() > 0) {
                    for (FaultcodeTranslation f : translations) {
                        FaultSystem.FaultCode code = new FaultSystem.FaultCode();
                        code.setFalutcode(f.getCHECKCODE());
                        code.setFalutcodedescribe(f.getTEXT());
                        codes.add(code);
                    }
                    faultSystem.setData(codes);
                }
                faultSystems.add(faultSystem);
            }
        }
        return GsonUtils.toJsonStr(faultSystems);
    }


    /**
     * Serializes the names from getNormalSystems as a list of strings, in SYSTEMS order; a null
     * name is added as is.
     */
    public String normals() {
        List<SystemBean> list = getNormalSystems();
        List<String> normals = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (SystemBean systemBean : list) {
                normals.add(systemBean.getSYSTEMNAME());
            }
        }

        return GsonUtils.toJsonStr(normals);
    }


    /**
     * Serializable, so instances can go through Java serialization; its field names match the keys
     * in the sample below, and faults() fills it from SystemBean data.
     */
    public static class FaultSystem implements Serializable{
        /**
         * data : [{"falutcode":"U0415","falutcodedescribe":"继电器触点。"},{"falutcode":"U0415","falutcodedescribe":"继电器触点。"},{"falutcode":"U0415","falutcodedescribe":"继电器触点。"},{"falutcode":"U0415","falutcodedescribe":"继电器触点。"},{"falutcode":"U0415","falutcodedescribe":"继电器触点。"}]
         * falutsystem : 高压中央配电箱
         */

        private String falutsystem;
        private List<FaultCode> data;

        public String getFalutsystem() {
            return falutsystem;
        }

        public void setFalutsystem(String falutsystem) {
            this.falutsystem = falutsystem;
        }

        public List<FaultCode> getData() {
            return data;
        }

        public void setData(List<FaultCode> data) {
            this.data = data;
        }

        public static class FaultCode implements Serializable{
            /**
             * falutcode : U0415
             * falutcodedescribe : 继电器触点。
             */

            private String falutcode;
            private String falutcodedescribe;

            public String getFalutcode() {
                return falutcode;
            }

            public void setFalutcode(String falutcode) {
                this.falutcode = falutcode;
            }

            public String getFalutcodedescribe() {
                return falutcodedescribe;
            }

            public void setFalutcodedescribe(String falutcodedescribe) {
                this.falutcodedescribe = falutcodedescribe;
            }
        }
    }
}
