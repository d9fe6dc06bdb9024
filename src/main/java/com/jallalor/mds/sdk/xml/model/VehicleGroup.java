/*
 * Holds one group of vehicle entries for a list screen: a name, icon, path, type string and
 * counters, plus one list of VehicleData items and one of VehicleMenu items. Callers fill it
 * through setters and read it back through getters. The only logic is in getCaption, which prefers
 * the localized StrTable over the plain caption, and in toString. The public String and int
 * constants declared here are not read by any method of this class.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;

import java.util.ArrayList;
import java.util.List;

public class VehicleGroup {

	public static final String TYPE_DIESEL_VEHICLE = "DieselVehicle";
	public static final String TYPE_NEW_ENERGY = "NewEnergy";
	public static final String TYPE_MATCH = "MATCH";
	public static final String TYPE_DIAGNOSIS ="DIAGNOSIS";
	public static final String TYPE_HAWTAI_TRADITION ="HAWTAI_TRADITION";
	public static final String TYPE_HAWTAI_ELECTRIC ="HAWTAI_ELECTRIC";
	public static final String TYPE_LANDWIND ="LANDWIND";
	public static final String TYPE_CFMOTO ="CFMOTO";
	public static final String TYPE_ISUZU_CAR = "ISUZU_CAR";
	public static final String TYPE_YUCHAI = "YUCHAI";
	public static final String TYPE_SDT929_VW = "FAWVW";
	public static final String TYPE_ISUZU_ENG = "ISUZU";
	public static final String TYPE_ISUZU_UINON = "UINON";
	public static final String TYPE_BAIC_ENG = "BAIC";
	public static final String TYPE_BAOYA = "BAOYA";
	public static final String TYPE_REMOTE_ASSISTANCE = "remote";//远程协助
	public static final String TYPE_REPAIR_INFO = "repairInfo";//维修资料
	public static final String TYPE_TECH_MODE = "tech_mode";//技术部界面
	public static final String TYPE_DATA_SAVE = "dataSave";//数据更新界面
	public static final String TYPE_UPDATE_MANAGER = "upgrade";//升级管理界面
	public static final String TYPE_SHOPPING = "shopping";//在线商城


	public static int ITEM_TYPE_TITLE = 0;
	public static int ITEM_TYPE_VCI_DEVICE = 1;
	public static int ITEM_TYPE_VEHICLE =2 ;
	public static int ITEM_TYPE_APP =3 ;
	private String name;
	private String caption;
	private StrTable captionStr;
	private String icon;
	private String path;
	/**
	 * Kept as a String, unlike the two int counters below, and stored without parsing.
	 */
	private String count;
	private String type;
	/**
	 * Both lists start empty rather than null. The getters hand out these same list objects, so
	 * adding to a returned list changes this group; the setters replace the reference, which may
	 * then be null.
	 */
	private List<VehicleData> mVehicleDatas = new ArrayList<VehicleData>();
	private List<VehicleMenu> mVehicleVehicleMenus = new ArrayList<VehicleMenu>();
	private int countNewLoad;
	private int countUpLoad;
	/**
	 * Item kind as a plain int, 0 by default; setGourpItemType stores any value without checking
	 * it against the ITEM_TYPE_ constants.
	 */
	private int gourpItemType;

	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	public int getCountNewLoad() {
		return countNewLoad;
	}
	public void setCountNewLoad(int countNewLoad) {
		this.countNewLoad = countNewLoad;
	}
	public int getCountUpLoad() {
		return countUpLoad;
	}
	public void setCountUpLoad(int countUpLoad) {
		this.countUpLoad = countUpLoad;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * Once captionStr is set it wins over caption, even if setCaption is called later. The
	 * language is read from StrTableParse.strLanguage on every call: "en_US" gives the English
	 * string, while "zh_CN" and every other value give the Chinese one, so for "fr_FR" the Chinese
	 * text comes back.
	 */
	public String getCaption() {

		if (captionStr != null) {

			if (StrTableParse.strLanguage.equals("zh_CN")) {
				return captionStr.getStrChinese();
			} else if (StrTableParse.strLanguage.equals("en_US")) {
				return captionStr.getStrEnglish();
			} else {
				return captionStr.getStrChinese();
			}
		} else {
			return caption;
		}
	}
	public void setCaption(String caption) {
		this.caption = caption;
	}
	public StrTable getCaptionStr() {
		return captionStr;
	}

	public void setCaptionStr(StrTable captionStr) {
		this.captionStr = captionStr;
	}

	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public List<VehicleData> getVehicleDatas() {
		return mVehicleDatas;
	}
	public void setVehicleDatas(List<VehicleData> mVehicleDatas) {
		this.mVehicleDatas = mVehicleDatas;
	}
	public List<VehicleMenu> getVehicleVehicleMenus() {
		return mVehicleVehicleMenus;
	}
	public void setVehicleVehicleMenus(List<VehicleMenu> mVehicleVehicleMenus) {
		this.mVehicleVehicleMenus = mVehicleVehicleMenus;
	}
	
	public int getGourpItemType() {
		return gourpItemType;
	}
	public void setGourpItemType(int gourpItemType) {
		this.gourpItemType = gourpItemType;
	}
	@Override
	public String toString() {
		return "VehicleGroup{" +
				"name='" + name + '\'' +
				", caption='" + caption + '\'' +
				", icon='" + icon + '\'' +
				", path='" + path + '\'' +
				", count='" + count + '\'' +
				", type='" + type + '\'' +
				", listVehicleInfoTables=" + "listVehicleInfoTables" +
				", countNewLoad=" + countNewLoad +
				", countUpLoad=" + countUpLoad +
				'}';
	}
}
