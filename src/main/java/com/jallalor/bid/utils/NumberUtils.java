/*
 * Number helpers: locale-formatted rounding, distance strings in M or KM, addition and subtraction
 * done in BigDecimal from decimal strings, and simple checks for numeric, underscore-only and
 * password strings.
 */
package com.jallalor.bid.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.regex.Pattern;

/**
 * 数字处理工具类
 */
public class NumberUtils {
	/**
	 * Uses the default locale, so grouping and the decimal mark follow it; e.g. 1234.567 with m=2
	 * gives "1,234.57" in an English locale.
	 */
	public static String sacleNumber(double f_result,int m) {

		NumberFormat format_double = NumberFormat.getNumberInstance();
		format_double.setMaximumFractionDigits(m);
		return format_double.format(f_result);
	}
	public static String sacleNumber(String num,int m) {
		double f_result=Double.parseDouble(num);
		NumberFormat format_double = NumberFormat.getNumberInstance();
		format_double.setMaximumFractionDigits(m);
		return format_double.format(f_result);
	}
	public static String sacleNumber(String num) {
		 
		// Always two decimals and no grouping: "5" gives "5.00", "3.14159" gives "3.14".
		DecimalFormat   df=new   DecimalFormat("######0.00");
		double f_result=Double.parseDouble(num);
		return   df.format(f_result);
	}
	public static String formatNumberofDistance(String str){
		double result=Double.parseDouble(str);
		// Below 1000 the value keeps up to one decimal with "M"; otherwise it is divided by 1000,
		// so 2500 gives "2.5KM".
		if (result<1000) {
			return NumberUtils.sacleNumber(result,1)+"M";
		}
		return NumberUtils.sacleNumber(result/1000,2)+"KM";
	}
	public static String formatNumberofDistance(double distance){
		if (distance<1000) {
			return NumberUtils.sacleNumber(distance,1)+"M";
		}
		return NumberUtils.sacleNumber(distance/1000,2)+"KM";
	}
	public static double add(double v1,double v2){
		// Double.toString yields the shortest decimal form, so 0.1 + 0.2 returns 0.3 rather than
		// 0.30000000000000004.
		BigDecimal bd1=new BigDecimal(Double.toString(v1));
		BigDecimal bd2=new BigDecimal(Double.toString(v2));
		return bd1.add(bd2).doubleValue();
	}
	 public static double subtract(double v1,double v2){
	        BigDecimal b1 = new BigDecimal(Double.toString(v1));
	        BigDecimal b2 = new BigDecimal(Double.toString(v2));
	        return b1.subtract(b2).doubleValue();
	    }
	/**
	 * 从第一个数中减去第二个数的差
	 * @param v1
	 * @param v2
	 * @return 差
	 */
	public static double subtract(String v1, String v2) {
		BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
	}
	
	public static String doubleTrans(double d) {
		// Whole values print without decimals (3.0 gives "3"); others round to two places (3.456
		// gives "3.46").
		if (Math.round(d) - d == 0) {
			return String.valueOf((long) d);
		}
		return sacleNumber(d,2);
	}
	public static boolean isNumeric(String str) {
		// Accepts only digits and dots, so the empty string and "1.2.3" both return true.
		if (Pattern.compile("([0-9]|\\.)*").matcher(str).matches()) {
			if (str.startsWith(".")) {
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	//判断输入的密码是否都是下划线
	public static boolean isAllUnline(String str){
		// An empty string returns true.
		for(int i=0;i<str.length();i++){
			if('_'!=str.charAt(i)){
				return false;
			}
		}
		return true;
	}
	
	//判断输入的密码是否是纯数字或者都是下划线字符
	public static boolean isPassword(String str){
		if(isNumeric(str)){
			return false;
		}
		if(isAllUnline(str)){
			return false;
		}
		// The result is true only when some character lies outside A–Z and a–z; "abc" gives false
		// and "abc1" gives true.
		boolean is = true;

		for(int i=0;i<str.length();i++){
			if((str.charAt(i)>'Z'||str.charAt(i)<'A')&&(str.charAt(i)>'z'||str.charAt(i)<'a')){
				is=false;
			}
		}
		return !is;
	}
	
}
