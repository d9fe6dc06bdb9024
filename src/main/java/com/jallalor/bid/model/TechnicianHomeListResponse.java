/*
 * Holds a technician home list reply. getResult_code and getData read the fields named result and
 * technicianList, so the accessor names differ from the field names.
 */
package com.jallalor.bid.model;

import java.util.List;

public class TechnicianHomeListResponse {
    private String result;
    private List<GoldTechnicianModel> technicianList;

    public String getResult_code() {
        return result;
    }

    public void setResult_code(String result) {
        this.result = result;
    }

    public List<GoldTechnicianModel> getData() {
        return technicianList;
    }

    public void setData(List<GoldTechnicianModel> technicianList) {
        this.technicianList = technicianList;
    }
}
