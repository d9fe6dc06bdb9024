/*
 * Mutable playback point with getters and setters; it is not Serializable, and the time is kept as
 * the string it was given.
 */
package com.jallalor.bid.infor;

/**
 * 轨迹回放中的一个点：经纬度与时间
 */
public class OneReplayPosition {
	private double latitude;
	private double longitude;
	private String time;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
