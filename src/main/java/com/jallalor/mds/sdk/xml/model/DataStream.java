/*
 * Holds one data stream's id, caption, unit, value limits and parameter object, and offers a
 * static search by id over a tree of DataStreamGroup maps.
 */
package com.jallalor.mds.sdk.xml.model;

import java.util.Iterator;
import java.util.Map;

public class DataStream {
	private String nID = "";
	private String strCaption = "";
	private String strUnit = "";
	private String strMinValue = "";
	private String strMaxValue = "";
	private DataStreamParam objDataStreamParam;

	public void setID(String str) {
		nID = str;
	}

	public String getID() {
		return nID;
	}

	public void setCaption(String str) {
		strCaption = str;
	}

	public String getCaption() {
		return strCaption;
	}

	public void setUnit(String str) {
		strUnit = str;
	}

	public String getUnit() {
		return strUnit;
	}

	public void setMinValue(String str) {
		strMinValue = str;
	}

	public String getMinValue() {
		return strMinValue;
	}

	public void setMaxValue(String str) {
		strMaxValue = str;
	}

	public String getMaxValue() {
		return strMaxValue;
	}

	public DataStreamParam getObjDataStreamParam() {
		return objDataStreamParam;
	}

	public void setObjDataStreamParam(DataStreamParam objDataStreamParam) {
		this.objDataStreamParam = objDataStreamParam;
	}

	/**
	 * Searches depth-first: each group's own stream map is checked, then its subgroups
	 * recursively, before the next group is tried. The first match in map iteration order wins,
	 * and null means no group at any depth holds the id.
	 */
	public static DataStream getDataStreamByID(Map<String, DataStreamGroup> map, String id) {
		Iterator iterator = map.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			DataStreamGroup objDSG = (DataStreamGroup) entry.getValue();
			@SuppressWarnings("unchecked")
			Map<String, DataStream> mapTest = objDSG.getMapDataStream();
			if (mapTest != null) {
				DataStream objDataStream = mapTest.get(id);
				if (null != objDataStream) {
					return objDataStream;
				}
			}

			// 分组下存在分组
			if (objDSG.getMapSubDataStreamGroup() != null) {
				Map<String, DataStreamGroup> subMap = objDSG.getMapSubDataStreamGroup();
				DataStream data = getDataStreamByID(subMap, id);
				if (data != null) {
					return data;
				}
			}
		}
		return null;
	}

}
