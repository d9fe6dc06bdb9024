/*
 * Works out a car's production year from the model-year character of a VIN, with two-digit output
 * available.
 */
package com.jallalor.mds.sdk.vin;

import java.util.Calendar;

/**
 * VIN解析类
 */
public class VinParser {

    // 当前最低支持的生产日期是01年
    public final static int CAR_START_PRODUCTION_DATE = 2001;
    public static final int CAR_PRODUCTION_DATE_INDEX = 10;
    public static final String YEAR_FLAG = "123456789ABCDEFGHJKLMNPRSTVWXY";

    /**
     * Reads the character at index 9, so a VIN shorter than ten characters throws. Example: if the
     * current year is 2035, (2035-2001)/30 = 1, and code '1' (index 0) gives 30+0+2001 = 2031.
     */
    public static int getCarProductionDate(String vin) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // 年份代码每30年循环一次, 结果超过明年则退回上一个周期
        int year = (currentYear - CAR_START_PRODUCTION_DATE) / 30
                * YEAR_FLAG.length()
                + YEAR_FLAG.indexOf(vin.substring(9, 10))
                + CAR_START_PRODUCTION_DATE;
        // Example: if the current year is 2024, 'Y' gives 2030; 2029 > 2024, so the result is
        // 2000.
        return (year - 1) > currentYear ? (year - YEAR_FLAG.length()) : year;
    }

    public static String getCarProductionDateSub(String vin) {
        // A four-digit year keeps its last two digits, e.g. 2010 becomes "10".
        String stringDate = getCarProductionDate(vin) + "";
        return stringDate.length() == 4 ? stringDate.substring(2,
                stringDate.length()) : stringDate;
    }
}
