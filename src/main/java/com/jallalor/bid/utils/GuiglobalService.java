/*
 * Holds a process-wide registry of named objects in a static HashMap, where put and get both lock
 * on the map so entries are shared across threads.
 */
package com.jallalor.bid.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 全局服务对象
 * </p>
 */
public class GuiglobalService {
	private static Map<String, Object> services = new HashMap<String, Object>();
	/**
	 * 设置全局服务
	 * @param serviceName 服务名
	 * @param value 值
	 */
	public static void setGlobalGuiService(String serviceName,Object value){
		// Storing under an existing name replaces its value; looking up a name that was never set
		// returns null.
		synchronized(services){
			services.put(serviceName, value);
		}
	}
	
	public static Object getGlobalGuiService(String serviceName){
		synchronized(services){
			return services.get(serviceName);
		}
	}

}
