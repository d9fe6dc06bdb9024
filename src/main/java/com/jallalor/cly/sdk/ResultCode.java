/*
 * Maps server result codes, held as strings, to Chinese messages for the user through a static
 * table filled once at class load. getMessage looks a code up in it.
 */
package com.jallalor.cly.sdk;

import java.util.HashMap;

/**
 *@描述 用于解析http请求返回的错误码
 */
public class ResultCode {
    public static final int DATA_COMMON_FROM_9999 = 1;
    public static final String RESULT_SERVER_ERROR = "9999";//服务器错误
    public static final String RESULT_SUCCESS = "1000";//请求成功
    /**
     * Matches the "24001" key in the table, so getMessage(EMPTY_DATA) returns that entry's text.
     * Likewise RESULT_SERVER_ERROR maps to DATA_COMMON_FROM_9999_MESSAGE.
     */
    public static final String EMPTY_DATA = "24001";//返回数据为空
    public static final String DATA_COMMON_FROM_9999_MESSAGE = "服务器出小差了，重试呼唤一下吧！";

    /**
     * Keys are numeric codes written as strings, so a lookup must pass "1001", not the int 1001.
     */
    private static HashMap<String, String> map = new HashMap<>();

    static {
        map.put("9999", DATA_COMMON_FROM_9999_MESSAGE);
        map.put("1001", "帐号不存在");
        map.put("1002", "密码输入错误");
        map.put("1010", "该用户名已被使用");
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
        map.put("1208", "您输入的旧密码错误");
        map.put("1304", "查询日期内无行驶数据");
        map.put("1404", "修改用户名错误");
        map.put("1405", "更新昵称错误");
        map.put("1406", "更新用户电话错误");
        map.put("1407", "更新用户地址错误");
        map.put("1408", "保存历史油价错误");
        map.put("1500", "手机校验码错误");
        map.put("1501", "手机校验码超时");
        map.put("1601", "重新绑定SN错误");
        map.put("1602", "查询时间内无行驶数据");
        map.put("1603", "修改失败");
        map.put("1604", "无行驶数据");

        /*
        *
        * 通用返回码
        * */
        map.put("53001", "服务器内部错误");
        map.put("53004", "接口方法错误");
        map.put("53005", "请求参数错误");

        map.put("24001", "未获取到数据");

    }
/**
 * Returns the table entry for the key, or null for any code not listed, such as RESULT_SUCCESS
 * "1000" or a null key.
 */
public static String getMessage(String key){
    return map.get(key);
}
}
