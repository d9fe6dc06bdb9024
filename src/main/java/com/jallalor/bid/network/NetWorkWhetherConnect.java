/*
 * Reads connectivity through the system ConnectivityManager. isNetworkAvailable reports whether
 * the active network is connected, and getNetworkType sorts the first connected Wi-Fi or mobile
 * network into a small int code.
 */
package com.jallalor.bid.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkWhetherConnect {

	/**
	 * 检测网络是否可用
	 * @param context 上下文
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			// 当前网络不可用
			return false;
		} else {
			// When there is no active network this returns null, which is treated as offline.
			NetworkInfo networkInfo = cm.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				// 当前网络是连接的
				return true;
			}else{
				return false;
			}
		}
	}

	/**
	 * Returns 0 when nothing matches, 1 for Wi-Fi, 2 for mobile on a cmwap APN and 3 for any other
	 * mobile network. The first connected entry of either type, in array order, decides the
	 * result.
	 */
	private int getNetworkType(Context pContext) {
		// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
		ConnectivityManager connectivity = (ConnectivityManager) pContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) { // 当前网络不可用
			return 0;
		} else { // 获取网络状态
			// 获取所有网络连接的信息
			NetworkInfo[] networkInfos = connectivity.getAllNetworkInfo();
			if (networkInfos != null) {
				// 循环遍历
				for (int i = 0; i < networkInfos.length; i++) {
					// 判断当前网络是否已经连接
					if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
						if (networkInfos[i].getType() == ConnectivityManager.TYPE_WIFI) {
							// 当前网络可用
							return 1;
						} else if (networkInfos[i].getType() == ConnectivityManager.TYPE_MOBILE) {
							// A null extra info fails both comparisons, so the result falls
							// through to 3.
							String apn = networkInfos[i].getExtraInfo();
							// 当前网络可用
							if ("cmwap".equalsIgnoreCase(apn)
									|| "cmwap:gsm".equalsIgnoreCase(apn)) {
								return 2;
							}
							return 3;
						}
					}
				}
			}
		}
		return 0;
	}
}
