/*
 * Holds six String values for one route record, daisutime, starttime, endtime, averagespeed,
 * jijiansu and jijiasu, as a Serializable object. All of them stay as raw text, so any caller
 * needing numbers or times must parse them and handle malformed values itself.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

public class RecordRouteToReplayInfo implements Serializable {

	/**
	 * Each field stays null until its setter is called, and no ordering is required between
	 * setters.
	 */
	private String daisutime;
	private String starttime;
	private String endtime;
	private String averagespeed;
	private String jijiansu;
	private String jijiasu;
	public String getJijiasu() {
		return jijiasu;
	}
	public void setJijiasu(String jijiasu) {
		this.jijiasu = jijiasu;
	}
	public String getJijiansu() {
		return jijiansu;
	}
	public void setJijiansu(String jijiansu) {
		this.jijiansu = jijiansu;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getDaisutime() {
		return daisutime;
	}
	public void setDaisutime(String daisutime) {
		this.daisutime = daisutime;
	}
	public String getAveragespeed() {
		return averagespeed;
	}
	public void setAveragespeed(String averagespeed) {
		this.averagespeed = averagespeed;
	}
	
	
}
