/*
 * Holds shared constant codes only, with no methods or state. The STATE_DTC values are strings and
 * the rest are ints. Values repeat across prefixes, so a number means something only together with
 * the group it is compared against. For example, 3 is ORDER_FORM_SURE_AGREE_FINISH,
 * ORDER_CLEARFAULTCODE and INTENT_CARBOUND at once.
 */
package com.jallalor.bid.utils;

public class JudgeTemp {

    /**
     * These are String codes, so compare them with equals rather than ==. The run goes "0" to "8"
     * and then jumps to the negative "-5" and "-6".
     */
    public static final String STATE_DTC_BIDDING_START ="0" ;
    public static final String STATE_DTC_BIDDING_PAY = "1";
    public static final String STATE_DTC_BIN_FINISH = "2";
    public static final String STATE_DTC_BIDDING_REPAIR = "3";
    public static final String STATE_DTC_BIDDING_TIMEOUT = "4";
    public static final String STATE_DTC_BIDDING_CANCLE = "5";
    public static final String STATE_DTC_BIDDING_FINISH = "6";
    public static final String STATE_DTC_BIDDING_OUT_TIMEOUT = "7";
    public static final String STATE_DTC_BIDDING_EVALUATE = "8";
    public static final String STATE_DTC_FREE_CHECK_FINISH = "-5";
    public static final String STATE_DTC_FREE_CHECK_START = "-6";

    public static final int RECORD_ROUTE = 0;
    public static final int RECORD_ROUTE_EDIT = 1;


    /**
     * JT_SHOPS values run 1 to 4, and JT_DEVICE_SHOPS takes the 0 left free below them.
     */
    public static final int JT_SHOPS_SHOPS = 1 ;
    public static final int JT_SHOPS_OTHER = 2 ;
    public static final int JT_SHOPS_SERVICE_LOCATION = 3;
    public static final int JT_SHOPS_SERVICE_DETAIL = 4;
    public static final int JT_DEVICE_SHOPS = 0;

    /**
     * JT_TITLE and the JT_WEIXIN/JT_APLI pair both reuse 0 and 1, so they are told apart only by
     * where they are read.
     */
    public static final int JT_TITLE_1 = 0 ;
    public static final int JT_TITLE_2 = 1;
    public static final int JT_WEIXIN = 0;
    public static final int JT_APLI = 1;

    /**
     * Unlike most codes here, these hold the literal numbers their names spell, 60, 80 and 100,
     * rather than small indexes.
     */
    public static final int UPSPEED_SIXTY = 60 ;
    public static final int UPSPEED_EIGHTY = 80 ;
    public static final int UPSPEED_HUNDRED = 100 ;

    /**
     * CLEAR and VIETOR share 1, matching NO_CLEAR and NORMAL, which share 0 further down.
     */
    public static final int CLEAR = 1 ;
    public static final int VIETOR = 1 ;

    /**
     * ORDER codes overlap inside the group itself: 1, 2, 3 and 4 each belong to two names, so
     * ORDER_CARTOTAL equals ORDER_FORM_PAY and ORDER_CARCUSTOM equals ORDER_FORM_SURE_PAY_FINISH.
     */
    public static final int ORDER_UPSPEED = 9 ;
    public static final int ORDER_FORM_CANCLE_APPOINT = 5 ;
    public static final int ORDER_FORM_AGAIN_APPOINT = 4 ;
    public static final int ORDER_FORM_SURE_AGREE_FINISH = 3 ;
    public static final int ORDER_CLEARFAULTCODE = 3 ;
    public static final int ORDER_CLEARFAULTCODE_D = 4 ;
    public static final int ORDER_CARCUSTOM = 2 ;
    public static final int ORDER_CARTOTAL = 1 ;
    public static final int ORDER_FORM_DELETE = 0 ;
    public static final int ORDER_FORM_PAY = 1 ;
    public static final int ORDER_FORM_SURE_PAY_FINISH = 2 ;
    public static final int ORDER_FORM_FINISH = 6 ;

    public static final int NO_CLEAR = 0 ;
    public static final int NORMAL = 0 ;
    /**
     * FORGET and DIALOG codes are small values from 0 to 2, and DIALOG_SN_BOUND_LOGIN is the only
     * 2.
     */
    public static final int FORGET_LOGIN = 0 ;
    public static final int FORGET_RESET = 1 ;
    public static final int DIALOG_CANCLE = 1 ;
    public static final int DIALOG_INTENT_FINISH = 0 ;
    public static final int DIALOG_INTENT_NOOPERATE = 1 ;
    public static final int DIALOG_SN_BOUND = 0 ;
    public static final int DIALOG_REGEIST_CANCLE_ROADNAV = 0 ;
    public static final int DIALOG_SN_BOUND_LOGIN = 2 ;
    public static final int DIALOG_MODE_CHOOSE = 1 ;
    /**
     * CHECK_EXCEPTION runs 0 to 9 with 4 left unused.
     */
    public static final int CHECK_EXCEPTION_START = 0 ;
    public static final int CHECK_EXCEPTION_CHECKING = 1 ;
    public static final int CHECK_EXCEPTION_FINISH = 2 ;
    public static final int CHECK_EXCEPTION_OUTTIME = 3 ;
    public static final int CHECK_EXCEPTION_DRIVE = 5 ;
    public static final int CHECK_EXCEPTION_FLAMEOUT = 6 ;
    public static final int CHECK_EXCEPTION_CANCLE = 7 ;
    public static final int CHECK_EXCEPTION_FLAMEOUT_CHICKING = 8 ;
    public static final int CHECK_EXCEPTION_DRIVE_CHECKING = 9 ;

    /**
     * The ROADNAV pairs reuse 0/1 and 1/2. LOAD_FRAGMENT 0 to 3 together with
     * LOAD_ACTIVITY_BLUETOOTH_BOX at 4 give five distinct values.
     */
    public static final int ROADNAV_START_NAV_SAVE = 0 ;
    public static final int ROADNAV_START_NAV_HISTORY = 1 ;
    public static final int ROADNAV_HISTORY_ADAPTER_INCONSHOW = 0 ;
    public static final int ROADNAV_HISTORY_ADAPTER_INCONHIDE = 1 ;
    public static final int ROADNAV_ICON_CHOOSE_COMMON = 1 ;
    public static final int ROADNAV_ICON_CHOOSE_DAOHANG = 2 ;
    public static final int LOAD_FRAGMENT_ROADNAV = 0 ;
    public static final int LOAD_FRAGMENT_AHUNDREDTEST = 1 ;
    public static final int LOAD_FRAGMENT_MESSAGE = 2 ;
    public static final int LOAD_FRAGMENT_MAINTENANCE_CARE = 3 ;
    public static final int LOAD_ACTIVITY_BLUETOOTH_BOX = 4 ;
    public static final int INTENT_REPAIR_SPRICE_COMMIT = 4 ;
    public static final int JT_CAR_NUM = 0 ;
    public static final int JT_CANCLE_BIDDING_RECORD = 0 ;
    public static final int JT_RESULT_BIDDING_FREE_CHECK = 4 ;
    public static final int JT_RESULT_BIDDING_RECORD = 1 ;
    public static final int JT_RESULT_BIDDING_PAY = 2 ;
    /**
     * INTENT codes collide heavily: INTENT_SN_LOGIN and INTENT_MAIN_MINE are both 6, and
     * INTENT_MAIN_SHOPS and INTENT_CARMAIN are both 4.
     */
    public static final int INTENT_SN_LOGIN = 6 ;
    public static final int INTENT_CAR_MAINTIANSERVICE = 5 ;
    public static final int INTENT_MAIN_MINE = 6 ;
    public static final int INTENT_MAIN_SHOPS = 4 ;
    public static final int INTENT_MAIN_SERVICE = 3 ;
    public static final int INTENT_MAIN_FOUND = 5 ;
    public static final int INTENT_MESSAGE = 2 ;
    public static final int INTENT_MAIN = 0 ;
    public static final int INTENT_ROADNAV = 1 ;
    public static final int INTENT_CARBOUND = 3 ;
    public static final int INTENT_CARMAIN = 4 ;
    public static final int INTENT_CANCLE = 5 ;
    public static final int INTENT_CARFINISH = 1 ;
    public static final int INTENT_CARMODE = 0 ;
    public static final int INTENT_REPAIR_SPRICE = 7 ;
    public static final int INTENT_REPAIR_SPRICE_REPORT_TOTAL = 5 ;
    public static final int INTENT_REPAIR_SPRICE_REPORT_CUSTOM = 6 ;
    public static final int INTENT_CHECK_CARTOTAL_MAIN = 0 ;
    public static final int INTENT_CHECK_CUSTOM_MAIN = 1 ;
    public static final int INTENT_CHECK_REPORT_CARTOTAL = 0 ;
    public static final int INTENT_CHECK_REPORT_CARCUSTOM = 1 ;
    /**
     * The key and its two values form a set; 40011 and 40012 sit far above the small codes nearby,
     * so they cannot be mistaken for them.
     */
    public static final String INTENT_KEY_SELF_REPORT = "selfreportEnter" ;
    public static final int INTENT_VALUE_SELF_REPORT_FROM_SELFRECORD = 40011 ;
    public static final int INTENT_VALUE_SELF_REPORT_FROM_SREPAIR = 40012 ;

    /**
     * REPORT_DETAIL_BIDDING_KEY pairs with 3001 and REPORT_DETAIL_SREPAIR_BIDDING_KEY with 3002,
     * while REPORT_DETAIL_REPORT_KEY stands alone.
     */
    public static final String REPORT_DETAIL_BIDDING_KEY="reportdetail";
    public static final int REPORT_DETAIL_SPRICE_BIDDING_VALUE=3001;
    public static final String REPORT_DETAIL_SREPAIR_BIDDING_KEY="reportdetailinfo";
    public static final int REPORT_DETAIL_SREPAIR_BIDDING_VALUE=3002;
    public static final String REPORT_DETAIL_REPORT_KEY="reportinfo";
}
