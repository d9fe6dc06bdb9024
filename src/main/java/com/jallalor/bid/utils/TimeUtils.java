/*
 * Converts between date strings, epoch milliseconds and zero-padded clock parts, and picks a
 * default time inside an "HH:mm-HH:mm" slot. initAppointTime parses the slot and the current clock
 * into a map, and getAppointTime reads the four bounds back from that map to build its own
 * "HH:mm". Formatting and parsing use SimpleDateFormat with the default locale and time zone.
 * Parse failures are printed and replaced by a fallback: an empty string, 0, true or false
 * depending on the method. getNowTimeLast chains date2LongTime and longToTime to shift the current
 * minute by an offset.
 */
package com.jallalor.bid.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.jallalor.common.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 时间日期转换的工具类
 */
public class TimeUtils {
	/** 年月日 */
	public static final String NORMAL_DATE = "yyyyMMdd";
	/** 年月日时分 */
	public static final String MINUTE = "yyyy-MM-dd HH:mm";

	/**
	 * 初始化预约时间
	 * 
	 * @param timeSlot 形如 "HH:mm-HH:mm" 的时间段
	 */
	public static HashMap<String, Object> initAppointTime(String timeSlot) {
		// The bounds stay 0 unless the slot parses and its start hour is below its end hour;
		// currentSelectTime stays null when a non-empty slot is not two "H:m" parts.
		HashMap<String, Object> map = new HashMap<String, Object>();
		int startHour = 0;
		int endHour = 0;
		int startMinute = 0;
		int endMinute = 0;
		String currentSelectTime = null;

		if (!TextUtils.isEmpty(timeSlot)) { // 不为空
			String[] split = timeSlot.split("-");
			if (split.length == 2) {
				String[] startTime = split[0].split(":");
				String[] endTime = split[1].split(":");
				// The numeric parts are parsed with no catch, so a non-numeric hour or minute
				// throws NumberFormatException.
				if (startTime.length == 2 && endTime.length == 2) {
					if (Integer.parseInt(startTime[0]) < Integer
							.parseInt(endTime[0])) {
						startHour = Integer.parseInt(startTime[0]);
						endHour = Integer.parseInt(endTime[0]);
						startMinute = Integer.parseInt(startTime[1]);
						endMinute = Integer.parseInt(endTime[1]);
					}
					// At or before the start hour the start hour is used, with the start minute if
					// the clock minute is smaller and the clock minute otherwise; e.g. for slot
					// 09:30-18:00, 08:45 gives 09:45 and 08:10 gives 09:30.
					if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= Integer
							.parseInt(startTime[0])) {
						if (Calendar.getInstance().get(Calendar.MINUTE) < Integer
								.parseInt(startTime[1])) {
							currentSelectTime = DateUtils.fillZero(startTime[0])
									+ ":" + DateUtils.fillZero(startTime[1]);
						} else {
							currentSelectTime = DateUtils.fillZero(startTime[0])
									+ ":"
									+ DateUtils
											.fillZero(Calendar.getInstance()
													.get(Calendar.MINUTE));
						}
					} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > Integer
							.parseInt(startTime[0])
							&& Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < Integer
									.parseInt(endTime[0])) {
						currentSelectTime = DateUtils
								.fillZero(Calendar.getInstance().get(
										Calendar.HOUR_OF_DAY))
								+ ":"
								+ DateUtils.fillZero(Calendar.getInstance()
										.get(Calendar.MINUTE));
					} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) > Integer
							.parseInt(endTime[0])) {
						// Past the end hour, the slot end itself is the default.
						currentSelectTime = DateUtils.fillZero(endTime[0]) + ":"
								+ DateUtils.fillZero(endTime[1]);
					} else {
						// Only the end hour itself lands here, and it keeps the clock minute; e.g.
						// 18:20 for a slot ending 18:00.
						currentSelectTime = DateUtils.fillZero(endTime[0]) + ":"
								+ DateUtils.fillZero(Calendar.getInstance().get(
										Calendar.MINUTE));
					}
				}
			}
		} else {
			// A null or empty slot falls back to the current clock time, with all four bounds 0.
			currentSelectTime = DateUtils.fillZero(Calendar.getInstance().get(
					Calendar.HOUR_OF_DAY))
					+ ":"
					+ DateUtils.fillZero(Calendar.getInstance().get(
							Calendar.MINUTE));
		}
		map.put("startHour", startHour); // 最小的小时
		map.put("endHour", endHour);// 最大的小时
		map.put("startMinute", startMinute);// 最小的分钟
		map.put("endMinute", endMinute);// 最大的分钟
		map.put("currentSelectTime", currentSelectTime); // 设置现时的小时分钟

		// [(startHour:startMinute)-(endHour:endMinute)]
		return map;
	}

	/**
	 * 初始化滚轮
	 * 
	 * @param appointTime 形如 "HH:mm-HH:mm" 的时间段
	 * @return "HH:mm" 格式的时间
	 */
	public static String getAppointTime(String appointTime) {
		String resultTime = "";
		// Each call reruns initAppointTime on the same slot just to read one bound; an invalid
		// slot yields 0 for all four.
		int startHour = Integer.parseInt(""
				+ initAppointTime(appointTime).get("startHour"));
		int endHour = Integer.parseInt(""
				+ initAppointTime(appointTime).get("endHour"));
		int startMinute = Integer.parseInt(""
				+ initAppointTime(appointTime).get("startMinute"));
		int endMinute = Integer.parseInt(""
				+ initAppointTime(appointTime).get("endMinute"));
		// The three branches cover every hour, so resultTime never stays empty. With all bounds 0,
		// any hour from 01 on reaches the last branch and returns "00:00", e.g. at 14:25.
		if (startHour < Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
				&& Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < endHour) {
			int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
			int minute = Calendar.getInstance().get(Calendar.MINUTE);
			String sethour = hour + "";
			String setminute = minute + "";
			if (hour < 10) {
				sethour = "0" + sethour;
			}
			if (minute < 10) {
				setminute = "0" + setminute;
			}
			resultTime = sethour + ":" + setminute;

		} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) <= startHour) {
			// The start hour is kept, with the clock minute when it is at least startMinute and
			// with startMinute otherwise.
			if (startMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
				int minute = Calendar.getInstance().get(Calendar.MINUTE);
				String sethour = startHour + "";
				String setminute = minute + "";
				if (startHour < 10) {
					sethour = "0" + sethour;
				}
				if (minute < 10) {
					setminute = "0" + setminute;
				}
				resultTime = sethour + ":" + setminute;
			} else {
				String sethour = startHour + "";
				String setminute = startMinute + "";
				if (startHour < 10) {
					sethour = "0" + sethour;
				}
				if (startMinute < 10) {
					setminute = "0" + setminute;
				}
				resultTime = sethour + ":" + setminute;
			}
		} else if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= endHour) {
			// The end hour is kept, with endMinute once the clock minute has reached it and with
			// the clock minute before that.
			if (endMinute <= Calendar.getInstance().get(Calendar.MINUTE)) {
				String sethour = endHour + "";
				String setminute = endMinute + "";
				if (endHour < 10) {
					sethour = "0" + sethour;
				}
				if (endMinute < 10) {
					setminute = "0" + setminute;
				}
				resultTime = sethour + ":" + setminute;
			} else {
				int minute = Calendar.getInstance().get(Calendar.MINUTE);
				String sethour = endHour + "";
				String setminute = minute + "";
				if (endHour < 10) {
					sethour = "0" + sethour;
				}
				if (minute < 10) {
					setminute = "0" + setminute;
				}
				resultTime = sethour + ":" + setminute;
			}
		}
		return resultTime;
	}

	/**
	 * 用来将时间转换为指定类型的时间
	 * @param time
	 *            long型的时间值
	 * @param type
	 * 			    指定的规定类型
	 * @return String 指定类型的时间
	 */
	@SuppressLint("SimpleDateFormat") 
    public static String longToTime(long time,int type) {
		// Any type without a case keeps this full pattern with seconds; Calendar.MINUTE, passed by
		// getNowTimeLast, is 12 and so selects the minute pattern.
		String format = "yyyy-MM-dd HH:mm:ss";
		switch(type)
		{
			case 1:
				format = "yyyy";
			    break;
			case 2:
				format = "yyyy-MM";
				break;
			case 5: 
				format = "yyyy-MM-dd";
				break;
			case 10: 
				format = "yyyy-MM-dd HH";
				break;
			case 12:
				format = "yyyy-MM-dd HH:mm";
				break;
		}
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // The long is boxed, and DateFormat formats a Number as epoch milliseconds.
        return sdf.format(time);
    }
	
	/**
	 * 将指定格式的时间转换成 yyyy-MM-dd 格式
	 * 
	 * @param time
	 * @param format
	 */
	public static String date2date(String time, String format) {
		// Returns "" when time does not match format; otherwise the parsed instant is printed
		// again with type 5, so e.g. a NORMAL_DATE string gains dashes.
		String realtime = "";
		try {
			 SimpleDateFormat sdf = new SimpleDateFormat(format);
		          Date date = sdf.parse(time);
			realtime = TimeUtils.longToTime(
					Long.parseLong(String.valueOf(date.getTime())), 5);
		} catch (ParseException e) {
			
			e.printStackTrace();
		}
		return realtime;
	}

	/**
	 * 将指定格式的时间转换为毫秒值, 解析失败时返回 0
	 * 
	 * @param time
	 * @param format
	 */
	public static long date2LongTime(String time, String format) {
		// Any exception, including from a null or malformed argument, is printed and yields 0.
		long realtime = 0;
		try {
			 SimpleDateFormat sdf = new SimpleDateFormat(format);
		          realtime = Long.parseLong(String.valueOf(sdf.parse(time).getTime()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return realtime;
	}
	
	/**
	 * 把时间格式“x”转换为指定格式“0x”
	 * 
	 * @param time
	 */
	public static String formateTenCount(int time){
		String realtime = "";
		// Only one zero is prepended, so 7 gives "07" and 12 gives "12".
		if(time < 10){
			realtime = "0" + time;
		}else{
			realtime = time +"";
		}
		
		return realtime;
	}
	
	/**
	 * 根据输入的时间戳 计算出  xx小时 xx分钟   xx秒
	 * 
	 * @param endtime 结束时间
	 * @param nowtime 现在时间
	 */
	 public static HashMap<String, String> timeSlotHoursMinuteSecond(long endtime, long nowtime) {
		 HashMap<String, String> time = new HashMap<String, String>(3);
		 String hourString;
		 String minuteString;
		 String secondString;
		 
		 // An end at or before now gives "00" for all three parts.
		 if (nowtime >= endtime) {
			 	hourString = "00";
			 	minuteString = "00";
			 	secondString = "00";
			 	time.put("hourString", hourString);
				time.put("minuteString", minuteString);
				time.put("secondString", secondString);
		        return time;
		    }
		 
		 // Milliseconds are truncated to whole seconds and hours are not wrapped at 24; e.g.
		 // 3,725,400 ms is 3725 s, so 3725 / 3600 = 1 h, 3725 % 3600 / 60 = 2 min and 3725 % 60 =
		 // 5 s, giving "01", "02" and "05".
		 long  leftsecond = (endtime - nowtime) / 1000;       
		 long hour = leftsecond / 3600; 
		 long minute = leftsecond % 3600 / 60; 
		 long second = leftsecond % 60; 
		 // Values under 10 get one leading zero, so each part has at least two digits.
		 hourString = hour < 10 ? hour == 0 ?  "0" + "0" : "0" + String.valueOf(hour) : String.valueOf(hour);  
		 minuteString = minute < 10 ? minute == 0 ?  "0" + "0" : "0" + String.valueOf(minute) : String.valueOf(minute); 
		 secondString = second < 10 ? second == 0 ? "0" + "0" : "0" +String.valueOf(second) : String.valueOf(second); 
		 time.put("hourString", hourString);
		 time.put("minuteString", minuteString);
		 time.put("secondString", secondString);
		 
		 return time;  
	 }
	 
	 /**
	  * 判断输入的时间跟现在的时间大小
	  * 
	  * @param time  输入的时间
	  * @param format 输入的时间格式
	  */
	  public static boolean isTimeAvalide(String time , String format ) {
		 SimpleDateFormat sdf = new SimpleDateFormat(format);
		  try {
			// True only when the parsed time is strictly after the current time; a string that
			// fails to parse also gives true.
			if(sdf.parse(time).getTime() <= System.currentTimeMillis()){
				  return false;
			  }
		} catch (ParseException e) {
			 e.printStackTrace();
		}
		  return true;
	  } 
	  
	 /**
	  * 根据输入的毫秒偏移量计算出当前时间之后的时间
	  * 
	  * @param hour 偏移量(毫秒)
	  */ 
	  public static HashMap<String, Integer> getNowTimeLast(long hour){
		  HashMap<String, Integer> selTime = new HashMap<String, Integer>(5);
		  // Builds the current minute without zero padding and drops the seconds; parsing with
		  // MINUTE still accepts it because the fields are separated.
		  String time = Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH)+1)+ "-" 
					  + Calendar.getInstance().get(Calendar.DATE) + " " + Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
					  + ":" + Calendar.getInstance().get(Calendar.MINUTE);
		  
		  // longToTime prints type 12 as "yyyy-MM-dd HH:mm"; e.g. at 23:50 an offset of 1,800,000
		  // ms gives 00:20, so the map holds the next day's year, month and day.
		  time = longToTime(date2LongTime(time, MINUTE) + hour, Calendar.MINUTE);
		  String[] split = time.split(" ");
		  String[] date;
		  String[] nowTime;
		  if(split.length >= 1){
			  date = split[0].split("-");
			  	// The month is stored 1-based as printed, not as a Calendar month index.
			  	if(date != null && date.length >= 3){
			  		selTime.put("nowYear", Integer.parseInt(date[0]));
			  		selTime.put("nowMonth", Integer.parseInt(date[1]));
			  		selTime.put("nowDay", Integer.parseInt(date[2]));
			  	}
			  	nowTime = split[1].split(":");
			  	if(nowTime.length >= 2){
			  		selTime.put("nowHour", Integer.parseInt(nowTime[0]));
			  		selTime.put("nowMinute", Integer.parseInt(nowTime[1]));
			  	}
		  }
		  
		return selTime;
	  }
	  
		/**
		 * 比较大小
		 * 
		 * @param starttime
		 * @param endtime
		 * @param type
		 */
		public static boolean compareTimes(String starttime, String endtime,
				int type) {
			// The type codes match longToTime, and Calendar.MINUTE is 12.
			String format = "yyyy-MM-dd HH:mm:ss";
			switch (type) {
			case 1:
				format = "yyyy";
				break;
			case 2:
				format = "yyyy-MM";
				break;
			case 5:
				format = "yyyy-MM-dd";
				break;
			case 10:
				format = "yyyy-MM-dd HH";
				break;
			case Calendar.MINUTE:
				format = "yyyy-MM-dd HH:mm";
				break;
			}
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			try {
				Date startDate = sdf.parse(starttime);
				Date endDate = sdf.parse(endtime);
				// True when starttime equals or follows endtime at the chosen precision; e.g. with
				// type 5, two times on the same day compare equal and give true. Input that fails
				// to parse gives false.
				if (startDate.getTime() - endDate.getTime() >= 0) {
					return true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return false;
		}
}
