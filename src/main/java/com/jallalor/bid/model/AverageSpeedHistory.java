/*
 * xUtils database entity for the history_averagespeed table: an id column marked as the key, plus
 * speed and time stored as text. The fields are public and also exposed through getters and
 * setters.
 */
package com.jallalor.bid.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

// 记录平均速度历史数据

@Table(name = "history_averagespeed")
public class AverageSpeedHistory {
    @Column(name = "id", isId = true)
    public int id;
    @Column(name = "speed")
    public String speed;//平均速度
    @Column(name = "time")
    public String time;//时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
