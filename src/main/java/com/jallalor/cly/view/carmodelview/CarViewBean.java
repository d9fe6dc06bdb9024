/*
 * Wraps one item of any type for an alphabetical picker row, keeping the original object together
 * with a display name and an index letter. The letter starts as "#" and changes only through
 * setLetter. createLetter only computes a letter from text, using the spelling returned by
 * CharacterParser, and the caller has to store it with setLetter.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.bid.sortlistview.CharacterParser;

/**
 * 车型选择列表中的一行：显示名称、索引字母，并保留原始数据（品牌、车系或车型）
 *
 * @param <T> 原始数据类型
 */
public class CarViewBean<T> {

    private T data;
    private String name;
    /**
     * "#" is also the last entry in SlideBar's letter list, so rows with no computed letter group
     * under that final index.
     */
    private String letter = "#";

    public CarViewBean(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * 取名称的索引字母：首字（汉字先转拼音）的大写字母，不是 A-Z 时为 "#"
     */
    public String createLetter(String text) {
        if (text == null || text.trim().length() == 0) {
            return "#";
        }
        String pinyin = CharacterParser.getInstance().getSelling(text.trim());
        if (pinyin.length() == 0) {
            return "#";
        }
        // Only the first character of the spelling counts: if getSelling returns "aodi" the letter
        // is "A", and a leading digit or symbol falls back to "#".
        String first = pinyin.substring(0, 1).toUpperCase();
        if (first.matches("[A-Z]")) {
            return first;
        }
        return "#";
    }
}
