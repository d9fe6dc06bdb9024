/*
 * Serializable bean for one row of the letter-sorted list, holding the display name, num, sort
 * letter and a stored position. It has no logic of its own.
 */
package com.jallalor.bid.sortlistview;

import java.io.Serializable;

/**
 * 按首字母排序的列表项（车辆品牌）：名称、编号、首字母、在排序后列表中的位置
 */
public class SortModel implements Serializable {
    private String name;
    private String num;
    /** 名称拼音的首字母（A-Z），其他为 "#" */
    private String sortLetters;
    /**
     * Holds whatever index a caller sets. Nothing here updates it when the list is re-sorted or
     * filtered.
     */
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
