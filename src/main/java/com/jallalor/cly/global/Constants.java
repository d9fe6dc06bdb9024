/*
 * Gathers fixed strings and numbers shared across the app: two server addresses, key names for
 * settings and user data, code-type values and an address extra name. Every member is a
 * compile-time constant, so Java copies its value into each class that uses it.
 */
package com.jallalor.cly.global;

public class Constants {
    public static final String URL_AGREEMENT = "http://docs.example:8080/ce_web/article.html";
    public static final String URL_UPDATE = "http://update.example:8080/4s_web/UserVersionServlet";          //版本更新地址


    public static final String KEY_USERNAME = "username";//用户登录成功后的用户名，默认显示用户手机
    public static final String KEY_PWD = "password";//用户登录成功后的密码，默认显示空
    public static final String KEY_VERSIONCODE = "versioncd";//版本号
    public static final String KEY_VEHICLE = "vehicle";//是否有车
    public static final String KEY_REGISRATIONNUM = "regisrationnum";//车牌号
    public static final String KEY_COMPANY = "company";//公司
    public static final String KEY_SN = "sn";//sn
    public static final String KEY_CARMODEL = "carmodel";
    /**
     * Keys are matched by exact string, so changing one, including this spelling, stops matching
     * anything written under the old value.
     */
    public static final String KEY_FRISTUSE = "frist";
    public static final String KEY_HOME = "home";
    /**
     * 我的位置
     */
    public static final String KEY_MYLOCATION = "mylocation";
    /**
     * 消息推送接收配置
     */
    public static final String KEY_MESSAGE_SETTING = "pushmessage";
    /**
     * 导航配置
     */
    public static final String KEY_NAVI_ROUTE_PLAN = "routeplan";

    public static final String KEY_NAVI_VOICEMODE = "voicemode";

    public static final String KEY_NAVI_DAYNIGHTMODE = "daynightmode";

    /**
     *设置
     */

    public static final String KEY_SETTING_QUESTTODAY = "questtoday";
    /**
     * 数据库版本号
     */
    public static final int DBVERSION = 1;

    /**
     * KEY 获取验证码类型
     */
    public static final String KEY_GET_CODE_TYPE_1 = "REGISTER";
    public static final String KEY_GET_CODE_TYPE_2 = "LOGIN";
    public static final String KEY_GET_CODE_TYPE_3 = "UPDATE_PASSWORD";

    /**
     * 地址
     */
    public static final String EXT_ADDRESS = "address";


}
