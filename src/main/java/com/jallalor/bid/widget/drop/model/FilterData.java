/*
 * Serializable holder for the three option lists of a filter bar. Each list may be null until set,
 * and the getters return the stored list itself, so changes made through them show up in this
 * object.
 */
package com.jallalor.bid.widget.drop.model;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选栏数据：城市（区域）、类型、综合排序
 */
public class FilterData implements Serializable {
    private List<String> city;
    private List<String> type;
    private List<String> compre;

    public List<String> getCity() {
        return city;
    }

    public void setCity(List<String> city) {
        this.city = city;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }

    public List<String> getCompre() {
        return compre;
    }

    public void setCompre(List<String> compre) {
        this.compre = compre;
    }
}
