/*
 * Holds a place string and an int pointWhere together as one Serializable object.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

public class CommonPlaceSetSerialzable implements Serializable {
	
	private String placeinfo;
	/**
	 * As an unset int, pointWhere reads 0, so 0 cannot be told apart from "never set".
	 */
	private int pointWhere;
	public String getPlaceinfo() {
		return placeinfo;
	}
	public void setPlaceinfo(String placeinfo) {
		this.placeinfo = placeinfo;
	}
	public int getPointWhere() {
		return pointWhere;
	}
	public void setPointWhere(int pointWhere) {
		this.pointWhere = pointWhere;
	}
	
	
}
