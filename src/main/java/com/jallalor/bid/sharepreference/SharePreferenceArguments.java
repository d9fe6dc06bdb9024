/*
 * Holds the int codes, the SharedPreferences file names and the key names used for navigation
 * places and the fragment choice. Names ending in _PRE are file names, and the _EDI, _LAT and _LON
 * names are keys inside those files.
 */
package com.jallalor.bid.sharepreference;

/**
 * 类的描述：SharedPreferrnces参数
 */
public class SharePreferenceArguments {


    /**
     * Int codes 0 and 1 for which fragment to show.
     */
    public static final int SHOW_FRAGMENT_MAIN=0;
    public static final int SHOW_FRAGMENT_ROADNAV=1;


    public static final String ROADNAV_COMMON_HISTORY="";
    public static final String ROADNAV_COMMON_HISTORY_STRING="";
    //公共WorkPlace
    public static final String ROADNAV_COMMON_COMPANY_PLACE_PRE ="companyplace";
    public static final String ROADNAV_COMMON_COMPANY_PLACE_EDI="companyplace_info";
    public static final String ROADNAV_COMMON_COMPANY_PLACE_LAT="companyplace_lat";
    public static final String ROADNAV_COMMON_COMPANY_PLACE_LON="companyplace_lon";
    //公共MyPlace
    public static final String ROADNAV_COMMON_ME_PLACE_PRE="meplace";
    public static final String ROADNAV_COMMON_ME_PLACE_EDI="meplace_info";
    public static final String ROADNAV_COMMON_ME_PLACE_LAT="meplace_lat";
    public static final String ROADNAV_COMMON_ME_PLACE_LON="meplace_lon";
    //正在导航的起点
    public static final String ROADNAV_START_PLACE_PRE="startplace";
    public static final String ROADNAV_START_PLACE_EDI="startplace_info";
    public static final String ROADNAV_START_PLACE_LAT="startplace_lat";
    public static final String ROADNAV_START_PLACE_LON="startplace_lon";

    /**
     * Key name whose value is the text "username".
     */
    public static final String SAVE_STRING="username";
}
