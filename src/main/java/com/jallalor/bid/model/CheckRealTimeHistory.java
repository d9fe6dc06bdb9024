/*
 * Maps one saved real-time check result to a row of the xUtils table history_checkrealtime, with
 * each field bound to a column by its annotation. The record is Serializable so it can be passed
 * whole. Its public fields and its getters and setters read and write the same values.
 */
package com.jallalor.bid.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "history_checkrealtime")
public class CheckRealTimeHistory implements Serializable {
    /**
     * isId marks this column as the row key; the other columns hold plain values.
     */
    @Column(name = "id", isId = true)
    public int id;

    @Column(name = "systemid")
    public String systemid;

    @Column(name = "systemname")
    public String systemname;

    /**
     * Time and DTC count are kept as text, so a caller that sorts or counts by them must parse
     * them first.
     */
    @Column(name = "time")
    public String time;

    @Column(name = "dtccount")
    public String dtccount;

    @Column(name = "dtcs")
    public String dtcs;

    @Column(name = "judgesystem")
    public String judgesystem;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSystemid() {
        return systemid;
    }

    public void setSystemid(String systemid) {
        this.systemid = systemid;
    }

    public String getSystemname() {
        return systemname;
    }

    public void setSystemname(String systemname) {
        this.systemname = systemname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDtccount() {
        return dtccount;
    }

    public void setDtccount(String dtccount) {
        this.dtccount = dtccount;
    }

    public String getDtcs() {
        return dtcs;
    }

    public void setDtcs(String dtcs) {
        this.dtcs = dtcs;
    }

    public String getJudgesystem() {
        return judgesystem;
    }

    public void setJudgesystem(String judgesystem) {
        this.judgesystem = judgesystem;
    }
}
