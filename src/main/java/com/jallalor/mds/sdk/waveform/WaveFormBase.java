/*
 * Plain holder for one waveform. It stores an id and title, the drawing area's size and integer
 * start positions, two integer x readings, float per-axis values with their unit strings, and the
 * list of sample values. It only keeps what callers set: no method computes, scales or validates
 * anything, so keeping these fields consistent is left to the code that fills them.
 */
package com.jallalor.mds.sdk.waveform;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条数据流波形的画布参数和数据
 */
public class WaveFormBase {

    private String id;
    private String title;
    private int width;
    private int height;
    private int x_startpos;
    private int y_startpos;
    /**
     * x_nowValue and x_oldValue are stored independently; nothing in this class copies the current
     * value into the old one.
     */
    private int x_nowValue;
    private int x_oldValue;
    /**
     * x_pervalue and y_pervalue are float, unlike the int positions, so fractional amounts are
     * kept rather than rounded away.
     */
    private float x_pervalue;
    private float y_pervalue;
    private String x_unit;
    private String y_unit;
    /**
     * Starts as an empty list, so getDataList is not null unless setDataList(null) is used. The
     * getter returns this field itself, so adding to the returned list changes this object's data.
     */
    private List<Float> dataList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getX_startpos() {
        return x_startpos;
    }

    public void setX_startpos(int x_startpos) {
        this.x_startpos = x_startpos;
    }

    public int getY_startpos() {
        return y_startpos;
    }

    public void setY_startpos(int y_startpos) {
        this.y_startpos = y_startpos;
    }

    public int getX_nowValue() {
        return x_nowValue;
    }

    public void setX_nowValue(int x_nowValue) {
        this.x_nowValue = x_nowValue;
    }

    public int getX_oldValue() {
        return x_oldValue;
    }

    public void setX_oldValue(int x_oldValue) {
        this.x_oldValue = x_oldValue;
    }

    public float getX_pervalue() {
        return x_pervalue;
    }

    public void setX_pervalue(float x_pervalue) {
        this.x_pervalue = x_pervalue;
    }

    public float getY_pervalue() {
        return y_pervalue;
    }

    public void setY_pervalue(float y_pervalue) {
        this.y_pervalue = y_pervalue;
    }

    public String getX_unit() {
        return x_unit;
    }

    public void setX_unit(String x_unit) {
        this.x_unit = x_unit;
    }

    public String getY_unit() {
        return y_unit;
    }

    public void setY_unit(String y_unit) {
        this.y_unit = y_unit;
    }

    public List<Float> getDataList() {
        return dataList;
    }

    public void setDataList(List<Float> dataList) {
        this.dataList = dataList;
    }
}
