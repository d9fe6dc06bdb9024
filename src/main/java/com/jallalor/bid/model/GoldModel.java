/*
 * Bundles two lists for one screen of data, technicians and shops, behind plain getters and
 * setters.
 */
package com.jallalor.bid.model;

import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.io.Serializable;
import java.util.List;

/**
 * 金牌技师数据模型
 */
public class GoldModel implements Serializable {
    /**
     * No getter here replaces null with an empty list, so callers must check both lists before
     * iterating.
     */
    private List<GoldTechnicianModel> listGoldTechnician;//技师
    private List<GoldShopsModel> listGoldShops;//门店

    public List<GoldTechnicianModel> getListGoldTechnician() {
        return listGoldTechnician;
    }

    public void setListGoldTechnician(List<GoldTechnicianModel> listGoldTechnician) {
        this.listGoldTechnician = listGoldTechnician;
    }

    public List<GoldShopsModel> getListGoldShops() {
        return listGoldShops;
    }

    public void setListGoldShops(List<GoldShopsModel> listGoldShops) {
        this.listGoldShops = listGoldShops;
    }
}
