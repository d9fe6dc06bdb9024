/*
 * Immutable latitude/longitude pair; it is Serializable so it can be put into Intent extras.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

/**
 * 可序列化的经纬度点（路线引导中传递）
 */
public class MapLatLng implements Serializable {
	private double latitude;
	private double longitude;

	public MapLatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
