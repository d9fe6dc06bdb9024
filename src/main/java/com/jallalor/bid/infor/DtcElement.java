/*
 * Pairs a String dtcContent with an int dtcCount. The count starts at 0 and changes only through
 * its setter.
 */
package com.jallalor.bid.infor;

public class DtcElement {

	private String dtcContent;
	private int dtcCount;

	public int getDtcCount() {
		return dtcCount;
	}

	public void setDtcCount(int dtcCount) {
		this.dtcCount = dtcCount;
	}

	public String getDtcContent() {
		return dtcContent;
	}

	public void setDtcContent(String dtcContent) {
		this.dtcContent = dtcContent;
	}

}
