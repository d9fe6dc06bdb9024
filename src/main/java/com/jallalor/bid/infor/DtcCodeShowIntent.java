/*
 * Bundles the result of one check into a single Serializable object: a list of String-keyed maps,
 * CheckRealTimeHistory and NORMALDTC history lists, two ReplayInfo lists, one record map and three
 * int counts. Each value is set on its own, so the counts are not derived from the lists and may
 * differ from their sizes unless the caller keeps them in step. The getters return the stored
 * references themselves, so a caller that changes a returned list changes the list this object
 * holds.
 */
package com.jallalor.bid.infor;

import com.jallalor.bid.model.CheckRealTimeHistory;
import com.jallalor.cly.sdk.bean.NORMALDTC;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DtcCodeShowIntent implements Serializable {
	private List<Map<String, Object>> listOk;
	private List<CheckRealTimeHistory> listOkHistory;
	private List<NORMALDTC> listNormalHistory;
	private List<ReplayInfo> listReplayInfo;
	/**
	 * This list is kept apart from listReplayInfo although both hold ReplayInfo, so filling one
	 * leaves the other untouched and possibly null.
	 */
	private List<ReplayInfo> listReplayFaultInfo;
	private Map<String, Object> mapRecord;
	/**
	 * The three counts default to 0, which reads the same as a real count of zero when no setter
	 * was called.
	 */
	private int faultCodeCountTotal;
	private int faultSystemCount;
	private int normalSystemCount;
	
	
	
	public List<ReplayInfo> getListReplayFaultInfo() {
		return listReplayFaultInfo;
	}
	public void setListReplayFaultInfo(List<ReplayInfo> listReplayFaultInfo) {
		this.listReplayFaultInfo = listReplayFaultInfo;
	}
	public int getFaultCodeCountTotal() {
		return faultCodeCountTotal;
	}
	public void setFaultCodeCountTotal(int faultCodeCountTotal) {
		this.faultCodeCountTotal = faultCodeCountTotal;
	}
	public Map<String, Object> getMapRecord() {
		return mapRecord;
	}
	public void setMapRecord(Map<String, Object> mapRecord) {
		this.mapRecord = mapRecord;
	}
	public List<NORMALDTC> getListNormalHistory() {
		return listNormalHistory;
	}
	public void setListNormalHistory(List<NORMALDTC> listNormalHistory) {
		this.listNormalHistory = listNormalHistory;
	}
	public List<Map<String, Object>> getListOk() {
		return listOk;
	}
	public void setListOk(List<Map<String, Object>> listOk) {
		this.listOk = listOk;
	}
	public List<CheckRealTimeHistory> getListOkHistory() {
		return listOkHistory;
	}
	public void setListOkHistory(List<CheckRealTimeHistory> listOkHistory) {
		this.listOkHistory = listOkHistory;
	}
	public List<ReplayInfo> getListReplayInfo() {
		return listReplayInfo;
	}
	public void setListReplayInfo(List<ReplayInfo> listReplayInfo) {
		this.listReplayInfo = listReplayInfo;
	}
	public int getFaultSystemCount() {
		return faultSystemCount;
	}
	public void setFaultSystemCount(int faultSystemCount) {
		this.faultSystemCount = faultSystemCount;
	}
	public int getNormalSystemCount() {
		return normalSystemCount;
	}
	public void setNormalSystemCount(int normalSystemCount) {
		this.normalSystemCount = normalSystemCount;
	}
	
}
