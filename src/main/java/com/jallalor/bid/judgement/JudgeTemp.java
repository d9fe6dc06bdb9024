/*
 * Holds int codes in four small groups whose values overlap (0, 1 and 2 each recur), with no
 * methods or state, so a code has meaning only inside its own group.
 */
package com.jallalor.bid.judgement;

public class JudgeTemp {
    public static final int REGEIST_PHONE = 0;//手机号输入
    public static final int REGEIST_PHONE_CODE = 1;//重新获取手机验证码
    public static final int REGEIST_RESETPHONE = 2;//获取手机号

    public final static int ROADNAV_START_NAV_SAVE = 0;//设为常用
    public final static int ROADNAV_START_NAV_HISTORY = 1;//历史设为常用


    public final static int ROADNAV_HISTORY_ADAPTER_INCONSHOW = 0;//显示历史记录图标
    public final static int ROADNAV_HISTORY_ADAPTER_INCONHIDE = 1;//隐藏历史记录图标

    public final static int ROADNAV_ICON_CHOOSE_COMMON = 1;//选择图标请求码 1
    public final static int ROADNAV_ICON_CHOOSE_DAOHANG = 2;//选择图标请求码 2
}
