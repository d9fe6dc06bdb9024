/*
 * Pairs a place String with a Baidu map LatLng point as one Serializable object, and reads and
 * writes both through plain accessors.
 */
package com.jallalor.bid.infor;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class MapPointSerializable implements Serializable {

	private String pointplace;
	private LatLng latLng;
	
	public String getPointplace() {
		return pointplace;
	}
	public void setPointplace(String pointplace) {
		this.pointplace = pointplace;
	}
	public LatLng getLatLng() {
		return latLng;
	}
	public void setLatLng(LatLng latLng) {
		this.latLng = latLng;
	}
	
	
	
	
	
}
