/*
 * Holds three Strings, key, direct and city, as one Serializable item; SuggestionInfoSerialzable
 * carries a list of these.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

public class GetSuggestionInfo implements Serializable {
	private String key;
	private String direct;
	private String city;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getDirect() {
		return direct;
	}
	public void setDirect(String direct) {
		this.direct = direct;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	
	
}
