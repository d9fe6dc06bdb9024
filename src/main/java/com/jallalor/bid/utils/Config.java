/*
 * Holds app-wide settings as static fields: server endpoints, timing values, record and share type
 * codes, server return codes, and two methods that map return codes to toast text.
 * setNetReturnToast picks the text for code 9999 from its argument and then adds a fixed set of
 * other codes. setNetReturnToastDtc returns a separate fixed table, so one code can read
 * differently depending on which table a caller uses.
 */
package com.jallalor.bid.utils;

import java.util.HashMap;
import java.util.Map;

public class Config {

    /**
     * Not final, so any code in the process can reassign this base address at runtime.
     */
    public static String CLIENT_SERVER_BASE = "http://ims.vendor.example:8090/ims_new/ClientServlet";
    public final static String APP_ID = "YOUR_WECHAT_APP_ID";// 微信appid
    public static int MDS_SM_QUERY_CLIENT_VERSION_NEW = 37;// 版本更新请求编码
    public static long CLICK_TIME_CONSECUTIVE = 1000;// 防连续点击时间控制
    /**
     * Mutable static, shared by every class that reads or writes Config in the process.
     */
    public static long LastClick = 0;// 按钮防止过快点击

    public static final String SAFE_TODAY_COUNT = "0";// 今日驾驶计数
    public static final String REQUEST_COUNT = "15";
    /**
     * Same value as REQUEST_TIME1 and half of REQUESTTIME, but typed long.
     */
    public static final long REQUEST_TIME = 5000;
    public static final String START_CAR = "0";
    public static final String STOP_CAR = "1";

    public static final int THICKLINE = 7;// 折线图折线粗细
    public static final int CURTIME = 1000;
    public static final int REQUESTTIME = 10000;

    /**
     * Both carry a leading space so that appending them to a date string yields the first and last
     * second of that day.
     */
    public static final String STRINGTIME = " 00:00:00";
    public static final String EDNTIME = " 23:59:59";
    public static final String COUNT = "0";
    public static final String REPLAY_TRACK = "-1";
    public static final String REMBER_PASSWORD = "YES";// 记住密码

    /**
     * saveFileName lies inside savePath, so changing one requires changing the other.
     */
    public static final String saveFileName = "/sdcard/up/cly2.apk";// 下载地址
    public static final String savePath = "/sdcard/up/";// 下载地址
    /**
     * Starts with "&", so it must be appended to a URL that already has a query string.
     */
    public static String appType = "&appType=qxjj";// 渠道标识

    public static final String SERVICE_NORDAVO = "http://cly.brandhost.example/";
    public static final String SERVER_URL = "http://api.tripservice.example:5566";
    /**
     * These addresses end in "customerno=" and are only complete once a customer number is
     * appended.
     */
    public final static String SERVER_SHOPS = "http://umall.vendor.example/emall-portal/index.html?customerno=";
    public final static String SERVER_DEVICE = "http://umall.vendor.example/emall-portal/specific/item/cly.action?customerno=";
    public static String SERVER_SHOPS_DETAIL = "http://umall.vendor.example/emall-portal/bid/item.html?customerno=";
    public static String SERVER_SHOPS_MAIN = "http://umall.vendor.example/emall-portal/bid/home.html";
    public final static String SERVER_MORE_SHARE = "http://cloudhost.example:8080/4s_web/GetKeyServlet"; // 更多分享弹窗
    public final static String SERVER_SYSTEM_SHARE = "http://cloudhost.example:8080/4s_web/CheckSystem.jsp";// 首页系统信息分享
    public final static String SERVER_DTC = "http://203.0.113.21:8080/codeweb/MessageServlet";// 故障码查询
    public static final int REQUEST_TIME1 = 5000;

    public static String ClientNUM = "0190213";// 版本号
    /**
     * 接口请求返回值配置
     */
    public static final String SUCCESS = "1000"; // 请求成功
    public static final String FAIL_NO_GPS_DATA = "1604";
    public static final String FAILURE_USER = "1001";
    public static final String FAILURE_USER2 = "1202";
    public static final String FAILURE_USER3 = "1102";
    public final static String QUERYSTATISTICS = "1304";
    public final static String SET_SAFE = "1208";// 设置修改防盗
    public static final String FAIL_OTHER = "9999"; // 其他错误
    /**
     * Same value as the success entry of setNetReturnToastDtc, separate from SUCCESS.
     */
    public static final String SUCCESS_DTC = "0000";
    /**
     * 发送广播
     */
    public final static String MBROADCAST = "com.jpt.mds.fragment.RequestBroadcast";
    public static final int SHAREPOSITION = 1;
    public static final int SHAREOTHER = 2;
    /**
     * Record indices skip 7 and 9 in the first run, while the _ANIMATION codes count densely from
     * 0, so the two differ from ALLMILES on, e.g. RECORD_ALLMILES is 4 but
     * RECORD_ALLMILES_ANIMATION is 3.
     */
    public static final int RECORD_BATTERY = 0;
    public static final int RECORD_OILREMAIN = 1;
    public static final int RECORD_TROUBLEWARN = 2;
    public static final int RECORD_RANAGE = 3;
    public static final int RECORD_ALLMILES = 4;
    public static final int RECORD_ALLFUEL = 5;
    public static final int RECORD_HUNDREDMILES = 6;
    public static final int RECORD_AVERAGESPEED = 8;
    public static final int RECORD_BATTERY_ANIMATION = 0;
    public static final int RECORD_OILREMAIN_ANIMATION = 1;
    public static final int RECORD_TROUBLEWARN_ANIMATION = 2;
    public static final int RECORD_ALLMILES_ANIMATION = 3;
    public static final int RECORD_ALLFUEL_ANIMATION = 4;
    public static final int RECORD_HUNDREDMILES_ANIMATION = 5;
    public static final int RECORD_AVERAGESPEED_ANIMATION = 6;
    public static final int RECORD_FUELMONEY = 7;
    public static final int RECORD_MAXSPEED = 9;

    /**
     * 返回值的映射， key为返回码，value为提示文字
     */
    public static final Map<String, String> setNetReturnToast(int i) {
        // A new HashMap is built on every call. Argument 3 and any value outside 0..4 both give
        // the timeout text for 9999.
        Map<String, String> map = new HashMap<>();
        // 根据i设置9999的提示文字
        if (i == 0) {
            map.put(Config.FAIL_OTHER, "查询时间内无行驶数据");
        } else if (i == 1) {
            map.put(Config.FAIL_OTHER, "无行驶数据");
        } else if (i == 2) {
            map.put(Config.FAIL_OTHER, "");
        } else if (i == 3) {
            map.put(Config.FAIL_OTHER, "请求超时");
        } else if (i == 4) {
            map.put(Config.FAIL_OTHER, "服务器错误");
        } else {
            map.put(Config.FAIL_OTHER, "请求超时");
        }
        // 网络请求返回码
        map.put(Config.FAILURE_USER, "账号不存在");
        // Most keys are literal strings, and only a few go through the constants above, so
        // renumbering a constant does not update these entries.
        map.put("1002", "密码输入错误");
        map.put("1010", "账号已被禁用");
        map.put("1011", "该SN已被注册");
        map.put("1012", "字段不能为空");
        map.put("1013", "设备校验码错误");
        map.put("1014", "手机号错误");
        map.put("1015", "运维服务器不可用");
        map.put("1016", "SN不存在");
        map.put("1017", "设备校验码和SN不匹配");
        map.put("1018", "手机号不能为空");
        map.put("1019", "设备校验码错误");
        map.put("1021", "该手机号已经被注册");
        map.put(Config.FAILURE_USER2, "查询的用户名为空，请重新登录尝试");
        // QUERYSTATISTICS (1304) and 1602 show the same text, and 1604 repeats the text of 9999
        // for i = 1.
        map.put(Config.QUERYSTATISTICS, "查询日期内无行驶数据");
        map.put("1404", "修改用户名错误");
        map.put("1405", "更新昵称错误");
        map.put("1406", "更新用户电话错误");
        map.put("1407", "更新用户地址错误");
        map.put("1408", "保存历史油价错误");
        map.put("1500", "手机校验码错误");
        map.put("1501", "手机校验码超时");
        map.put("1601", "重新绑定SN错误");
        map.put(Config.FAIL_NO_GPS_DATA, "无行驶数据");
        map.put("1602", "查询日期内无行驶数据");
        // A lookup with an empty code string gets the timeout text.
        map.put("", "请求超时");
        return map;
    }

    /**
     * DTC返回值的映射， key为返回码，value为提示文字
     */
    public static final Map<String, String> setNetReturnToastDtc() {
        // Keys mix four- and five-digit codes with short ones such as "8", so lookups must use the
        // code string exactly as returned, with no zero padding.
        Map<String, String> map = new HashMap<>();
        map.put("0000", "成功");
        map.put("0001", "参数不全");
        map.put("0002", "GUID过期");
        map.put("0003", "暂无更新");
        map.put("0004", "未查询到结果");
        map.put("0005", "还没有添加商家信息");
        map.put("0006", "此条维修记录状态已不在竞价中");
        map.put("0007", "此条信息不存在");
        map.put("0008", "重复报价");
        map.put("0009", "保存成功，GPS定位失败");
        map.put("0010", "没有查询到此条维修记录");
        map.put("0011", "用户与所查信息不符");
        map.put("0012", "参数错误");
        map.put("0014", "订单不存在或者订单出现异常");
        map.put("0015", "改订单已经支付，请刷新界面再次查看");
        map.put("24017", "此记录的状态不可重新预约");
        map.put("1008", "通行证密码错误");
        map.put("1009", "验证码错误");
        map.put("8", "该手机已注册");
        map.put("1", "未知异常");
        map.put("3", "无效用户");
        map.put("15", "密码错误");
        map.put("12", "注册通行证失败");
        map.put("1001", "账号不存在");
        map.put("5001", "该手机已注册通行证但通行证绑定其他用户");
        map.put("5002", "通行证未绑定旧用户");
        map.put("5003", "该手机已注册通行证但未绑定旧用户");
        map.put("5004", "旧用户还未绑定通行证");
        map.put("5007", "账号不存在");
        map.put("5008", "通行证注册失败");
        map.put("7001", "绑定失败");
        map.put("7002", "同步车辆信息失败");
        map.put("8001", "token创建失败");
        map.put("1111", "设备已下线");
        // Differs from the 1002 text in setNetReturnToast, and 1500 and 1501 also differ between
        // the two tables.
        map.put("1002", "车里眼密码错误");
        map.put("9002", "请输入11位数字的手机号码");
        map.put("1200", "修改性别失败");
        map.put("1211", "设置通行证密码错误");
        map.put("1502", "请输入11位数字的手机号码");
        map.put("1503", "验证码为空");
        map.put("1504", "密码为空");
        map.put("1500", "验证验证码错误");
        map.put("1501", "验证验证码超时");
        map.put("1210", "修改密码错误");
        map.put("53002", "签名无效");
        map.put("53005", "请求参数错误");
        map.put("9001", "请输入11位数字的手机号码");
        map.put("9003", "验证码发送太频繁");
        map.put("9004", "无效手机号");
        map.put("9005", "该手机已注册");
        map.put("9006", "该手机还未注册");
        map.put("9007", "该用户状态为禁用");
        map.put("9008", "请求验证类型还未定义");
        map.put("9998", "请求参数不对");
        // Fixed text here, unlike setNetReturnToast, where 9999 depends on the argument.
        map.put("9999", "服务器错误");
        map.put("8999", "登录状态异常");
        return map;
    }


}
