/*
 * Row type for the xUtils table history_battery: an int id key plus voltage and time stored as
 * text, with plain accessors and a toString that prints all three fields.
 */
package com.jallalor.bid.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

// 记录电压历史数据

@Table(name = "history_battery")
public class BatteryHistory {
    @Column(name = "id", isId = true)
    public  int id;

    /**
     * The column and the field share the name voliage; the annotation string, not the field name,
     * fixes the stored column name.
     */
    @Column(name = "voliage")
    public String voliage;//电压
    @Column(name = "time")
    public String time;//时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVoliage() {
        return voliage;
    }

    public void setVoliage(String voliage) {
        this.voliage = voliage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
    @Override
    public String toString() {
        return "BatteryHistory{" +
                "id=" + id +
                ", voliage='" + voliage + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
