/*
 * Holds three parallel lists for one set of places: Double distances, place Strings and MapLatLng
 * points. Nothing ties their lengths or orders together, so index i matches across them only if
 * the caller builds them that way.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;
import java.util.List;

public class FromPlaceToGuide implements Serializable {
	/**
	 * The list holds boxed Double values, so an entry may be null, and unboxing that entry into a
	 * double would throw.
	 */
	private List<Double> distance;
	private List<String> list_place;
	private List<MapLatLng> list_latlng;
	public List<Double> getDistance() {
		return distance;
	}
	public void setDistance(List<Double> distance) {
		this.distance = distance;
	}
	public List<String> getList_place() {
		return list_place;
	}
	public void setList_place(List<String> list_place) {
		this.list_place = list_place;
	}
	public List<MapLatLng> getList_latlng() {
		return list_latlng;
	}
	public void setList_latlng(List<MapLatLng> list_latlng) {
		this.list_latlng = list_latlng;
	}
	
	
}
