/*
 * Row type for the xUtils table history_carcondition: an int id column marked as the table id plus
 * thirteen text columns of battery, fuel, mileage, speed and warning readings, each with a plain
 * getter and setter. Every reading, numeric or not, is a String, so units, parsing and formatting
 * rest with the code that writes and reads the rows.
 */
package com.jallalor.bid.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

// 汽车状况记录历史
@Table(name = "history_carcondition")
public class CarConditionRecordHistory {
    /**
     * isId = true marks id as the table's key column for xUtils.
     */
    @Column(name = "id", isId = true)
    public int id;
    /**
     * The SQL column name comes from the annotation, not the field, so a field can be renamed
     * without touching stored rows as long as this string is kept.
     */
    @Column(name = "bttery")
    public String bttery;//蓄电池电压值
    /**
     * Text columns sort as text, so ordering rows by datetime or starttime follows time order only
     * if writers use one fixed-width format.
     */
    @Column(name = "datetime")
    public String datetime;//通讯完成时刻
    @Column(name = "starttime")
    public String starttime;//点火以来计时
    @Column(name = "fuelremain")
    public String fuelremain;//剩余油量
    @Column(name = "range")
    public String range;//剩余航程
    @Column(name = "troublewarn")
    public String troublewarn;//故障灯状态
    @Column(name = "allmiles")
    public String allmiles;//累计里程
    @Column(name = "allfuel")
    public String allfuel;//累计燃油消耗
    /**
     * Only the comment fixes the unit; the value itself is unchecked text, e.g. "7.5" and "7.50"
     * are stored as different strings.
     */
    @Column(name = "fuelhundredmiles")
    public String fuelhundredmiles;//百公里油耗 L/100km
    @Column(name = "fuelmoney")
    public String fuelmoney;//百公里油耗费用
    @Column(name = "averagespeed")
    public String averagespeed;//平均时速
    @Column(name = "maxspeed")
    public String maxspeed;//最大时速
    @Column(name = "kilometre")
    public String kilometre;//百公里百分比

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBttery() {
        return bttery;
    }

    public void setBttery(String bttery) {
        this.bttery = bttery;
    }

    public String getTroublewarn() {
        return troublewarn;
    }

    public void setTroublewarn(String troublewarn) {
        this.troublewarn = troublewarn;
    }

    public String getFuelremain() {
        return fuelremain;
    }

    public void setFuelremain(String fuelremain) {
        this.fuelremain = fuelremain;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getAllmiles() {
        return allmiles;
    }

    public void setAllmiles(String allmiles) {
        this.allmiles = allmiles;
    }

    public String getAllfuel() {
        return allfuel;
    }

    public void setAllfuel(String allfuel) {
        this.allfuel = allfuel;
    }

    public String getFuelhundredmiles() {
        return fuelhundredmiles;
    }

    public void setFuelhundredmiles(String fuelhundredmiles) {
        this.fuelhundredmiles = fuelhundredmiles;
    }

    public String getFuelmoney() {
        return fuelmoney;
    }

    public void setFuelmoney(String fuelmoney) {
        this.fuelmoney = fuelmoney;
    }

    public String getAveragespeed() {
        return averagespeed;
    }

    public void setAveragespeed(String averagespeed) {
        this.averagespeed = averagespeed;
    }

    public String getMaxspeed() {
        return maxspeed;
    }

    public void setMaxspeed(String maxspeed) {
        this.maxspeed = maxspeed;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }
}
