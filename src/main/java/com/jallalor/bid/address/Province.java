/*
 * Top of the address hierarchy: holds a province's number, name and City list. The list starts
 * empty and is replaced wholesale by setAreas; the fields are package-visible.
 */
package com.jallalor.bid.address;

import java.util.ArrayList;

public class Province {
	String area_num;
	String areaname;
	ArrayList<City> areas=new ArrayList<City>();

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

	public ArrayList<City> getAreas() {
		return areas;
	}

	public void setAreas(ArrayList<City> areas) {
		this.areas = areas;
	}
	

	
}
