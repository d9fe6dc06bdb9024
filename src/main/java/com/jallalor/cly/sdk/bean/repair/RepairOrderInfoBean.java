/*
 * Holds a repair order's description, a diagnostic id, a list of FalutSystemModel faults, names of
 * normal systems and image strings.
 */
package com.jallalor.cly.sdk.bean.repair;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;

import java.io.Serializable;
import java.util.List;

public class RepairOrderInfoBean implements Serializable {
    private String description;
    private String diagnosticId;
    /**
     * faults and normalSystem are separate lists, and nothing checks that a system appears in only
     * one of them.
     */
    private List<FalutSystemModel> faults;
    private List<String> normalSystem;
    private List<String> images;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDiagnosticId() {
        return diagnosticId;
    }

    public void setDiagnosticId(String diagnosticId) {
        this.diagnosticId = diagnosticId;
    }

    public List<FalutSystemModel> getFaults() {
        return faults;
    }

    /**
     * Keeps the passed list reference, so the caller and this bean share one list; passing null
     * clears it.
     */
    public void setFaults(List<FalutSystemModel> faults) {
        this.faults = faults;
    }

    public List<String> getNormalSystem() {
        return normalSystem;
    }

    public void setNormalSystem(List<String> normalSystem) {
        this.normalSystem = normalSystem;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

}
