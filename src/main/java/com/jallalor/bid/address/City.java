/*
 * Holds one city's number and name plus its County list, the middle level of a Province, City,
 * County hierarchy. The list starts empty, and setAreas replaces it with the caller's list.
 */
package com.jallalor.bid.address;

import java.util.ArrayList;

public class City {
	private ArrayList<County> areas = new ArrayList<County>();
	private String area_num;
	private String areaname;

	public ArrayList<County> getAreas() {
		return areas;
	}

	public void setAreas(ArrayList<County> areas) {
		this.areas = areas;
	}

	public String getArea_num() {
		return area_num;
	}

	public void setArea_num(String area_num) {
		this.area_num = area_num;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

}
