/*
 * xUtils database entity for the history_hundredmiles table: an id key column plus the consumption
 * value and the date. Both are kept as text with no parsing, and the fields are public as well as
 * having getters and setters.
 */
package com.jallalor.bid.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

// 记录百公里油耗历史数据

@Table(name = "history_hundredmiles")
public class HundredMilesHistory {
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "oilhundred")
    public String oilhundred;//百公里油耗
    @Column(name = "date")
    public String date;//日期

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOilhundred() {
        return oilhundred;
    }

    public void setOilhundred(String oilhundred) {
        this.oilhundred = oilhundred;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
