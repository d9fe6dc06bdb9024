/*
 * Leaf of the address hierarchy: holds one county's number and name, both null until set.
 */
package com.jallalor.bid.address;

public class County {
	private String area_num;
	private String areaname;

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
