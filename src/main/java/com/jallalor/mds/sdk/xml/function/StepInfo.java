/*
 * Base for all function steps: a label and an int step type. The fields are protected, so
 * subclasses' process methods read them directly.
 */
package com.jallalor.mds.sdk.xml.function;

/**
 * 步骤公共信息：标签和类型（0 dlg, 1 call_protocol, 2 close, 3 judge_tip_jump, 4 show, 5 return,
 * 6 call_function, 7 show_list, 8 update_ui, 9 stop, 10 SET_CONTROL_STATE, 12 begin_read_ds,
 * 13 end_read_ds, 14 update_vin, 15 change_data_channel）
 */
public class StepInfo {

    protected String strLabel;
    /**
     * Defaults to 0 when never set.
     */
    protected int nStepType;

    public String getStepLabel() {
        return strLabel;
    }

    public void setStepLabel(String strLabel) {
        this.strLabel = strLabel;
    }

    public int getStepType() {
        return nStepType;
    }

    public void setStepType(int nStepType) {
        this.nStepType = nStepType;
    }
}
