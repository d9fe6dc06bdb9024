/*
 * Serializable fault-code record that can also act as a container. Its data and listFalutCode
 * lists hold further instances of the same type, so one object may be a single fault entry, a
 * group with nested codes, or a wrapper around a list. Every member is a plain getter or setter
 * with no validation.
 */
package com.jallalor.cly.sdk.bean.check;

import java.io.Serializable;
import java.util.List;

public class FalutSystemModel implements Serializable {

    /**
     * falutsystem : 车身控制
     * falutcode : U199816
     * falutcodedescribe : 车身控制模块子状态（PEPS功能）
     */

    private String falutsystem;
    private String falutcode;
    private String falutcodedescribe;
    /**
     * falutSystem and falutCodeDescribe are separate fields from falutsystem and
     * falutcodedescribe. Setting one never updates the other, so read the spelling that was
     * actually filled.
     */
    private String falutSystem;
    private String falutCodeDescribe;
    /**
     * Both lists are null until set, and they may nest to any depth because their elements are
     * FalutSystemModel too.
     */
    private List<FalutSystemModel> listFalutCode;
    private List<FalutSystemModel> data;

    public String getFalutsystem() {
        return falutsystem;
    }

    public void setFalutsystem(String falutsystem) {
        this.falutsystem = falutsystem;
    }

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


    public String getFalutSystem() {
        return falutSystem;
    }

    public void setFalutSystem(String falutSystem) {
        this.falutSystem = falutSystem;
    }

    public String getFalutCodeDescribe() {
        return falutCodeDescribe;
    }

    public void setFalutCodeDescribe(String falutCodeDescribe) {
        this.falutCodeDescribe = falutCodeDescribe;
    }

    public List<FalutSystemModel> getListFalutCode() {
        return listFalutCode;
    }

    public void setListFalutCode(List<FalutSystemModel> listFalutCode) {
        this.listFalutCode = listFalutCode;
    }

    public List<FalutSystemModel> getData() {
        return data;
    }

    public void setData(List<FalutSystemModel> data) {
        this.data = data;
    }
}
