/*
 * Holds the numeric service codes, kept as strings, that identify each request or screen:
 * registration, fault-code bidding, vehicle and user profile edits, battery and fuel stats,
 * rapid-acceleration checks, phone verification and SN binding, push messages. The fields are
 * plain string constants with no methods or state. Callers compare a code against these fields.
 * Several groups reuse the same values, so the value alone does not show which group a code
 * belongs to.
 */
package com.jallalor.bid.utils;

/**
 * 服务编号utils
 */
public class Service {

    public final static String SERVICE = "1";//服务主页
    public final static String SERVICE_REGISTER = "2";//注册
    /**
     * The fast-registration code sits apart from the ordinary sequence, so codes are not assigned
     * in field order.
     */
    public final static String SERVICE_REGISTER_FAST = "54";//快速注册
    public final static String SERVICE_FALUTCODE = "3";//故障码
    /**
     * "4" is also the value of SERVICE_CAR_BRAND and SERVICE_PUSH_HISTORY_MESSAGE. Because these
     * are compile-time constant strings, a switch on a code cannot list more than one of these
     * fields as separate cases.
     */
    public final static String SERVICE_DTC_BIDDING_REPAIR = "4";//故障码发布维修
    /**
     * "5" also appears as SERVICE_CAR_LINE and SERVICE_PUSH_SET_SETINFO. The fault-code bidding
     * codes 4 to 8 overlap the vehicle and push codes.
     */
    public final static String SERVICE_DTC_BIDDING_RECORD = "5";//故障码发布记录
    public final static String SERVICE_DTC_BIDDING_RECORD_SHOPS = "6";//故障码发布记录店铺
    public final static String SERVICE_DTC_BIDDING_AGREE = "7";//故障码发布同意维修
    public final static String SERVICE_DTC_BIDDING_CANCLE = "8";//故障码发布取消
    public final static String SERVICE_FORGETPASSWORD = "9";

    public final static String SERVICE_SETCARPEOPLEUSER = "45";//车人模块
    public final static String SERVICE_SETCARPEOPLENAME = "46";//更改昵称
    public final static String SERVICE_SETCARPEOPLEPHONE = "47";//修改手机号
    public final static String SERVICE_SETCARPEOPLEADDRESS = "48";//修改用户地址
    public final static String SERVICE_SETCARPEOPLESEX = "52";//修改性别
    public final static String SERVICE_USERINFOR = "32";//用户信息
    public final static String SERVICE_CARPEOPLE = "34";//车人信息
    public final static String SERVICE_FIXCARPEOPLE = "35";//修改车人信息
    public final static String SERVICE_SETCARINFOCARNUM = "43";//绑定车牌
    public final static String SERVICE_SETCARINFOCARCARTYPE = "44";//绑定车型
    public final static String SERVICE_CARPINPAI = "55";//车品牌
    public final static String SERVICE_CARPAILIANG = "56";//车排量

    /**
     * The record and replay codes share the same trailing comment but carry different values, 13
     * and 14.
     */
    public final static String SERVICE_MANAGER_RECORD = "13";//过历史记录
    public final static String SERVICE_MANAGER_REPLAY = "14";//过历史记录
    public final static String SERVICE_MANAGERRECORDQUERY = "41";
    public final static String SERVICE_MANAGERRECORDFADONG = "42";

    public final static String SERVICE_BATTERY = "15";//汽车电池情况
    public final static String SERVICE_BATTERYDAY = "38";//汽车电池天情况
    public final static String SERVICE_OILREMAIN = "16";//汽车剩余油量情况
    public final static String SERVICE_OILREMAINDAY = "39";//汽车剩余油量天情况
    /**
     * "4" and "5" here repeat the fault-code bidding values above, so these only differ from them
     * by where they are used.
     */
    public final static String SERVICE_CAR_BRAND = "4";//车品牌
    public final static String SERVICE_CAR_LINE = "5";//车系别
    public final static String SERVICE_LASTPOSITION = "19";//上次熄火地点
    public final static String SERVICE_SYSTEM_CODE = "27";//故障码
    public final static String SERVICE_BRAND = "20";//品牌

    public final static String SERVICE_SERVICE_SPRICE = "24";
    public final static String SERVICE_SPRICE_RESCORD_RESULT = "93";
    public final static String SERVICE_SERVICE_REPAIR_RECORD = "25";//维修
    public final static String SERVICE_SERVICE_SHOPS_RECORD = "30";//店铺记录
    public final static String SERVICE_SERVICE_SHOPS_DETAIL_INFO = "31";//店铺详情
    public final static String SERVICE_SERVICE_ORDER_TRACK = "40";//订单跟踪
    /**
     * "61" is also SERVICE_GET_PHONECODE. The new order-tracking code and the verification-code
     * request share one value.
     */
    public final static String SERVICE_SERVICE_ORDER_TRACK_NEW = "61";//订单跟踪
    /**
     * "6" is also SERVICE_DTC_BIDDING_RECORD_SHOPS and SERVICE_PUSH_SET_GETINFO.
     */
    public final static String SERVICE_CAR_MODEL = "6";//车型

    /**
     * "30" matches SERVICE_SERVICE_SHOPS_RECORD.
     */
    public final static String SERVICE_HUNDRED = "30";//百公里
    public final static String SERVICE_MESSAGE_SET_SENSITIVE = "77";//急变消息提醒设置
    public final static String SERVICE_REPLAY_MORE = "80";//回放历史

    public final static String SERVICE_AVERAGESPEED = "18";//平均速度
    public final static String SERVICE_UPSPEED_HUNDRED = "75";//急加速
    public final static String SERVICE_SEE_UPSPEED_HUNDRED = "76";//查看急加速
    public final static String SERVICE_UPSPEED_CHECK_RESULT = "81";//查看急加速结果
    public final static String SERVICE_UPSPEED_REPORT = "78";//查看急加速报告
    public final static String SERVICE_DELETE_UPSPEED = "84";//删除急加速

    public final static String SERVICE_FIXCARINFO = "33";//修改车辆信息

    public final static String SERVICE_SAFE = "36";//安全
    public final static String SERVICE_STATISTICAL = "37";//比较车辆数

    public final static String SERVICE_ALLMILES = "29";//总共历程

    /**
     * These extend code "29" with an "@" suffix, for example "29@1". They stay distinct strings
     * from SERVICE_ALLMILES while sharing its numeric prefix.
     */
    public final static String SERVICE_ALLMILES1 = "29@1";//总共历程1
    public final static String SERVICE_ALLMILES2 = "29@2";//总共历程2

    public final static String SERVICE_SAFEHISTORY = "26";//查看安全历史监测
    /**
     * "25" is the same value as SERVICE_SERVICE_REPAIR_RECORD.
     */
    public final static String SERVICE_RECORD = "25";
    public final static String SERVICE_ROUTEMANAGER_MONITOR = "23";//路况监控
    public final static String SERVICE_DELETE_ROUTE_RECORD = "82";//删除路况监控记录

    public final static String SERVICE_GET_PHONECODE = "61";//获取验证码
    public final static String SERVICE_VERIFY_PHONECODE = "62";//验证验证码
    public final static String SERVICE_REGEIST_PHONE = "63";//注册用户
    public final static String SERVICE_FORGET_SN = "64";//忘记SN
    public final static String SERVICE_SN_BOUND_RESET = "65";//重新绑定SN

    public final static String SERVICE_PHONE_RESET = "66";//设备绑定手机号
    public final static String SERVICE_FIND_PASSWORD = "67";//找回密码
    public final static String SERVICE_SN_BOUND_FIRST = "68";//首次绑定
    public final static String SERVICE_SET_VIN = "69";//设置vin

    public final static String SERVICE_PHONE_RESET_CODE = "70";

    public final static String SERVICE_CHECK_CARTOTAL_STATE = "71";//获取车身状态

    public final static String SERVICE_CHECK_CARTOTAL_START = "72";//车身健康检测

    public final static String SERVICE_CHECK_CARCUSTOM_START = "73";//自定义

    public final static String SERVICE_CHECK_RESCORD_RESULT = "74";//检测记录结果

    public final static String SERVICE_CANCLE_CHECK = "79";//取消检测


    /**
     * "31" matches SERVICE_SERVICE_SHOPS_DETAIL_INFO.
     */
    public final static String SERVICE_RPM = "31";//转速

    public final static String SERVICE_OILPRICEHISTORY = "51";//历史油价
    public final static String SERVICE_SETCARPEOPLEOILHISTROY = "50";//汽油历史
    public final static String SERVICE_SAFETODAY = "49";//安全行驶
    /**
     * Unlike every other field, this one is a dotted method name rather than a number.
     */
    public final static String SERVICE_SERVICE_GOLDTECHNICIAN = "ims.bid.technicianList";//金牌技师
    public final static String SERVICE_DELETE_CHECK = "83";//删除诊断历史

    //消息推送相关
    public final static String SERVICE_PUSH_HISTORY_MESSAGE_CLEAR = "3";//清空推送历史消息
    public final static String SERVICE_PUSH_HISTORY_MESSAGE = "4";//推送历史消息
    public final static String SERVICE_PUSH_SET_SETINFO = "5";//设置推送信息
    public final static String SERVICE_PUSH_SET_GETINFO = "6";//获取推送设置
    public final static String SERVICE_PUSH_MESSAGE_ID = "7";//我的极光消息ID

}
