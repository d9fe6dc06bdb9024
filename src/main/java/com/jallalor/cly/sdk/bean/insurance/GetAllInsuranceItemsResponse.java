/*
 * Adds the full list of insurance item entries to BaseBean's common fields. Each DataBean mixes
 * descriptive data (id, type, names, description and two property strings) with int and boolean
 * flags. It also has selection state that a caller can change without affecting the descriptive
 * data. Every member is a plain field with a getter and setter, with no validation and no derived
 * values.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 全部险种
 */
public class GetAllInsuranceItemsResponse extends BaseBean {
    /**
     * Null until setData is called; getData returns the stored reference itself rather than a
     * copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Its id and type are ints, whereas GetInsuranceItemsResponse.ItemsBean uses insuranceItemId
     * and an int type. Converting between the two must be done by hand field by field, because the
     * classes share no type.
     */
    public static class DataBean implements Serializable {
        private int id;
        private int type;
        private String name;
        private String itemName;
        private String description;
        private String property;
        /**
         * Separate from property: both are raw strings, and nothing here parses them or keeps them
         * consistent with each other.
         */
        private String propertys;
        private String selectVal;
        /**
         * Both this and required are stored as int, not boolean, and this class gives their values
         * no meaning, so any comparison belongs to the caller.
         */
        private int excluding;
        private int required;
        private boolean deductible;
        /**
         * Independent of selectVal: setting either one never changes the other, so a caller that
         * uses both must keep them in step.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getPropertys() {
            return propertys;
        }

        public void setPropertys(String propertys) {
            this.propertys = propertys;
        }

        public String getSelectVal() {
            return selectVal;
        }

        public void setSelectVal(String selectVal) {
            this.selectVal = selectVal;
        }

        public int getExcluding() {
            return excluding;
        }

        public void setExcluding(int excluding) {
            this.excluding = excluding;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }

        public boolean isDeductible() {
            return deductible;
        }

        public void setDeductible(boolean deductible) {
            this.deductible = deductible;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
