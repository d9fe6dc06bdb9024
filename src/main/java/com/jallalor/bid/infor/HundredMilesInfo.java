/*
 * Holds a list of String-keyed maps and a single map of the same shape side by side. The two are
 * set independently, so the single map need not be one of the list's entries.
 */
package com.jallalor.bid.infor;

import java.util.List;
import java.util.Map;

/**
 * 百公里油耗信息
 *
 */
public class HundredMilesInfo {
	private List<Map<String, Object>> list_hundred;
	private Map<String, Object> map_hundred;
	public List<Map<String, Object>> getList_hundred() {
		return list_hundred;
	}
	public void setList_hundred(List<Map<String, Object>> list_hundred) {
		this.list_hundred = list_hundred;
	}
	public Map<String, Object> getMap_hundred() {
		return map_hundred;
	}
	public void setMap_hundred(Map<String, Object> map_hundred) {
		this.map_hundred = map_hundred;
	}
	
	

	
	
}
