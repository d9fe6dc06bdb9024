/*
 * Produces a device identifier string: the telephony device id, or a fixed string when the
 * phone-state permission is missing. An id that is null, empty, "0" or "unknown", or that starts
 * with one of the listed repeated or sequential prefixes, counts as a placeholder. On API level 9
 * and up a placeholder is replaced by the system serial property, read by reflection and checked
 * against the same list. A value that is still a placeholder is swapped for a random UUID that is
 * kept in a static field and shared by every later call.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.TextUtils;
import com.jallalor.permissionutils.JBTPermissionUtils;

import java.lang.reflect.Method;
import java.util.UUID;

public class DeviceUtils {
	/**
	 * Set lazily under the class lock, so concurrent first callers all receive the same UUID.
	 */
	private static String sRandomId;

	/**
	 * The context argument is used only to obtain the TelephonyManager; the permission check uses
	 * the application context from JBT.
	 */
	public static String getIMEI(Context context) {
		 String imeiValue="";
		 boolean isPlaceholderId = false;
		 Context  ct = JBT.getApplicationContext();
		  // Without the permission the method returns at once and skips every fallback, including
		  // the UUID.
		  if  (!JBTPermissionUtils. hasPermission (ct, "android.permission.READ_PHONE_STATE")){
			   return "777777";
		  }
		  TelephonyManager  tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		  // getDeviceId may return null, and the null check below treats that as a placeholder.
		  imeiValue = tm.getDeviceId();
		  Log.i("TAG", ""+imeiValue);
		   // The prefixes are matched with startsWith, so a value such as "123456789" counts as a
		   // placeholder, while "0" and "unknown" only count on an exact match.
		   if (imeiValue == null || imeiValue.length()==0 || 
		   imeiValue.startsWith("000000")||
		   imeiValue.equals("0")||
		   imeiValue.startsWith("111111")||
		   imeiValue.startsWith("222222")||
		   imeiValue.startsWith("333333")||
		   imeiValue.startsWith("333333")||
		   imeiValue.startsWith("444444")||
		   imeiValue.startsWith("555555")||
		   imeiValue.startsWith("666666")||
		   imeiValue.startsWith("777777")||
		   imeiValue.startsWith("888888")||
		   imeiValue.startsWith("999999")||
		   imeiValue.startsWith("123456")||
		   imeiValue.startsWith("abcdef")||
		   imeiValue.equals("unknown")
		   ){
		    isPlaceholderId=true;
		   }
		   // The SDK level is parsed from the legacy string field, so the serial fallback only
		   // runs on level 9 or higher.
		   if (isPlaceholderId && Integer.parseInt(Build.VERSION.SDK) >= 9) {
		    // 设备号无效时改用序列号
		    try {
		     Class<?> c = Class.forName("android.os.SystemProperties");
		     Method get = c.getMethod("get", String.class, String.class);
		     // get is a static method, so the receiver passed to invoke is ignored, and "unknown"
		     // comes back when the property is unset.
		     imeiValue = (String) (get.invoke(c, "ro.serialno", "unknown"));
		    } catch (Exception e) {
		    }
		    Log.i("TAG", imeiValue);
		    // If reflection threw, imeiValue still holds the device id, so this check flags the
		    // same placeholder again.
		    if (imeiValue == null || imeiValue.length()==0 || 
		    imeiValue.startsWith("000000")||
		    imeiValue.equals("0")||
		    imeiValue.startsWith("111111")||
		    imeiValue.startsWith("222222")||
		    imeiValue.startsWith("333333")||
		    imeiValue.startsWith("333333")||
		    imeiValue.startsWith("444444")||
		    imeiValue.startsWith("555555")||
		    imeiValue.startsWith("666666")||
		    imeiValue.startsWith("777777")||
		    imeiValue.startsWith("888888")||
		    imeiValue.startsWith("999999")||
		    imeiValue.startsWith("123456")||
		    imeiValue.startsWith("abcdef")||
		    imeiValue.equals("unknown")
		    ) {
		     isPlaceholderId=true;
		    }else{
		     isPlaceholderId=false;
		    }
		   }
		  
		  if (isPlaceholderId) {
		   String serialnum= "";
		   if (!"".equals(serialnum)) {
		    imeiValue = serialnum;
		   }else{
		    if (imeiValue == null || imeiValue.length()==0 || 
		    imeiValue.startsWith("000000")||
		    imeiValue.equals("0")||
		    imeiValue.startsWith("111111")||
		    imeiValue.startsWith("222222")||
		    imeiValue.startsWith("333333")||
		    imeiValue.startsWith("333333")||
		    imeiValue.startsWith("444444")||
		    imeiValue.startsWith("555555")||
		    imeiValue.startsWith("666666")||
		    imeiValue.startsWith("777777")||
		    imeiValue.startsWith("888888")||
		    imeiValue.startsWith("999999")||
		    imeiValue.startsWith("123456")||
		    imeiValue.startsWith("abcdef")||
		    imeiValue.equals("unknown")
		    ){
		     isPlaceholderId=true;
		    }else{
		     isPlaceholderId=false;
		    }
		   }
		  }
		  if (isPlaceholderId) {
		   // The UUID is created once per process and reused, so an id from this path is stable
		   // across calls but not across process restarts.
		   synchronized (DeviceUtils.class) {
		    // The null check and the assignment sit inside the same lock, so two threads can never
		    // store different UUIDs.
		    if (sRandomId == null) {
		     sRandomId = java.util.UUID.randomUUID().toString();
		    }
		    imeiValue = sRandomId;
		   }
		  }
		  TextUtils.isEmpty(imeiValue);
		  return imeiValue;
		 }
}
