/*
 * Pairs two lists of String-keyed maps, list_falut and list_normal, in one holder. The class does
 * not implement Serializable, so Java serialization rejects it even though the types around it
 * accept it.
 */
package com.jallalor.bid.infor;

import java.util.List;
import java.util.Map;

public class CheckSerializable {
	private List<Map<String, Object>> list_falut;
	private List<Map<String, Object>> list_normal;
	public List<Map<String, Object>> getList_falut() {
		return list_falut;
	}
	public void setList_falut(List<Map<String, Object>> list_falut) {
		this.list_falut = list_falut;
	}
	public List<Map<String, Object>> getList_normal() {
		return list_normal;
	}
	public void setList_normal(List<Map<String, Object>> list_normal) {
		this.list_normal = list_normal;
	}
	
	
	
}
