/*
 * Holds the values for one trip entry as a Serializable object: eleven Strings plus a count, a
 * flag and an id string. Each value is set independently through its setter, so nothing keeps
 * related values in step; for example, averdSpeed, oil and hundredOil are not recomputed from one
 * another. toString gives a one-line text of every field except id.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

public class ToReplaySerializable implements Serializable {

	private String drive;
	private String userTime;
	private String idTime;
	private String averdSpeed;
	private String oil;
	private String oilMoney;
	private String hundredOil;
	private String startTime;
	private String endTime;
	/**
	 * The time data stays in one String, and timeCount is a separate int. Nothing here parses the
	 * String or checks that the count matches its contents.
	 */
	private String timeArrayjson;
	/**
	 * timeCount defaults to 0 until set, the same value a real count of zero would give.
	 */
	private int timeCount;
	/**
	 * oneReplay defaults to false, so an object built without setOneReplay reads as false.
	 */
	private boolean oneReplay;
	private String upSpeed;
	private String downSpeed;
	/**
	 * id is the only field that toString omits, so two objects that differ only in id print the
	 * same text.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUpSpeed() {
		return upSpeed;
	}

	public void setUpSpeed(String upSpeed) {
		this.upSpeed = upSpeed;
	}

	public String getDownSpeed() {
		return downSpeed;
	}

	public void setDownSpeed(String downSpeed) {
		this.downSpeed = downSpeed;
	}

	public String getTimeArrayjson() {
		return timeArrayjson;
	}

	public void setTimeArrayjson(String timeArrayjson) {
		this.timeArrayjson = timeArrayjson;
	}

	public int getTimeCount() {
		return timeCount;
	}

	public void setTimeCount(int timeCount) {
		this.timeCount = timeCount;
	}

	public boolean isOneReplay() {
		return oneReplay;
	}

	public void setOneReplay(boolean oneReplay) {
		this.oneReplay = oneReplay;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDrive() {
		return drive;
	}

	public void setDrive(String drive) {
		this.drive = drive;
	}

	public String getUserTime() {
		return userTime;
	}

	public void setUserTime(String userTime) {
		this.userTime = userTime;
	}

	public String getIdTime() {
		return idTime;
	}

	public void setIdTime(String idTime) {
		this.idTime = idTime;
	}

	public String getAverdSpeed() {
		return averdSpeed;
	}

	public void setAverdSpeed(String averdSpeed) {
		this.averdSpeed = averdSpeed;
	}

	public String getOil() {
		return oil;
	}

	public void setOil(String oil) {
		this.oil = oil;
	}

	public String getOilMoney() {
		return oilMoney;
	}

	public void setOilMoney(String oilMoney) {
		this.oilMoney = oilMoney;
	}

	public String getHundredOil() {
		return hundredOil;
	}

	public void setHundredOil(String hundredOil) {
		this.hundredOil = hundredOil;
	}

	@Override
	public String toString() {
		// Joins fourteen fields in declaration order. Null Strings appear as the text "null", and
		// the int and boolean fields print their plain values.
		return "ToReplaySerializable [drive=" + drive + ", userTime="
				+ userTime + ", idTime=" + idTime + ", averdSpeed="
				+ averdSpeed + ", oil=" + oil + ", oilMoney=" + oilMoney
				+ ", hundredOil=" + hundredOil + ", startTime=" + startTime
				+ ", endTime=" + endTime + ", timeArrayjson=" + timeArrayjson
				+ ", timeCount=" + timeCount + ", oneReplay=" + oneReplay
				+ ", upSpeed=" + upSpeed + ", downSpeed=" + downSpeed + "]";
	}

}
