/*
 * Groups a list of OneReplayPosition entries with six String values for one line: idTime and five
 * speed fields. The class is not Serializable, and getList returns the stored list itself, so
 * changes made by a caller show up in this object.
 */
package com.jallalor.bid.infor;

import java.util.List;

public class OneReplayLine {
	private List<OneReplayPosition> list;

	private String idTime;
	/**
	 * All speed values are Strings that nothing here parses or checks. maxImumSpeed and topSpeed
	 * are separate fields, each set on its own, so they can hold different values.
	 */
	private String maxImumSpeed;
	private String averageSpeed;
	private String topSpeed;
	private String upSpeed;
	private String downSpeed;

	public List<OneReplayPosition> getList() {
		return list;
	}

	public void setList(List<OneReplayPosition> list) {
		this.list = list;
	}

	public String getIdTime() {
		return idTime;
	}

	public void setIdTime(String idTime) {
		this.idTime = idTime;
	}

	public String getMaxImumSpeed() {
		return maxImumSpeed;
	}

	public void setMaxImumSpeed(String maxImumSpeed) {
		this.maxImumSpeed = maxImumSpeed;
	}

	public String getAverageSpeed() {
		return averageSpeed;
	}

	public void setAverageSpeed(String averageSpeed) {
		this.averageSpeed = averageSpeed;
	}

	public String getTopSpeed() {
		return topSpeed;
	}

	public void setTopSpeed(String topSpeed) {
		this.topSpeed = topSpeed;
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

}
