/*
 * Immutable city record whose name, pinyin, code and region key are set once by the constructor
 * and read through getters. getFirstLetter derives a capital index letter from the pinyin.
 */
package com.jallalor.ui.citypicker.model;

/**
 * 城市：名称、拼音、编码，以及查区县用的键
 */
public class City {
    private String name;
    private String pinyin;
    private String id;
    private String citysortregion;

    public City(String name, String pinyin, String id, String citysortregion) {
        this.name = name;
        this.pinyin = pinyin;
        this.id = id;
        this.citysortregion = citysortregion;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getId() {
        return id;
    }

    /**
     * 查本市区县（{@code DBManager.getPartRegion}）用的键
     */
    public String getCitysortregion() {
        return citysortregion;
    }

    /**
     * 拼音首字母（大写），没有拼音时为 "#"
     */
    public String getFirstLetter() {
        // Missing or empty pinyin has no first letter, so the city goes into the catch-all group.
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        // Only A to Z counts after upper-casing: pinyin "beijing" gives "B", while one starting
        // with a digit gives "#".
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }
}
