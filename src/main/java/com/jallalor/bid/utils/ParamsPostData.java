/*
 * Builds the parameter sets that the app's HTTP calls send. Each static method takes plain strings
 * or ints and returns a new container holding fixed key names paired with the given values;
 * nothing is sent here. Most methods return a loopj RequestParams. paramsDtcBiddingRepairXutils
 * returns an xUtils RequestParams bound to a fixed service address, and the three
 * paramsSprice/paramsSFprice variants return a HashMap for callers that need a plain map. Older
 * calls use upper-case keys such as SERVICE and USER with a caller-chosen service code, while the
 * repair-bidding, shop and order calls use the lower-case constants below. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.jallalor.bid.utils;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Http请求数据的map集合
 */

public class ParamsPostData {

	/**
	 * Every constant here is sent verbatim as a request key, so changing a value changes each
	 * request that uses it. The constant name does not always match its value, for example
	 * KEY_SEEVER_NUM holds serviceno and KEY_JUID holds guid.
	 */
	private static final String KEY_USERNAME = "username";
	private static final String KEY_CLIENT_NUM = "customerno";
	private static final String KEY_SEEVER_NUM = "serviceno";

	private static final String KEY_JUID = "guid";

	/**
	 * Two different id keys are used below: id (this constant) and rid. Which one a method fills
	 * decides what the request points at, so they must not be swapped.
	 */
	private static final String KEY_DTC_BIDDING_RECORD_ID = "id";
	private static final String KEY_DTC_BIDDING_STATUS = "status";
	private static final String KEY_DTC_BIDDING_RID = "rid";
	private static final String KEY_GPS = "gps";
	private static final String KEY_DTC_BIDDING_VEHICLE = "vehicle_info";
	private static final String KEY_DTC_BIDDING_FAULT_CODE = "faults";
	private static final String KEY_DTC_BIDDING_NORMAL_SYSTEM = "normal_system";
	private static final String KEY_DTC_BIDDING_ALLOW_CONTACTT = "allow_contact";
	private static final String KEY_DTC_BIDDING_REPAIR = "repair_mode";
	private static final String KEY_DTC_BIDDING_ENGINE = "engine_sn";

	private static final String KEY_DTC_BIDDING_FRAME = "frame_sn";
	private static final String KEY_DTC_BIDDING_CARMODEL = "vehicle_num";
	private static final String KEY_DTC_BIDDING_ADRESS = "address";
	private static final String KEY_DTC_BIDDING_SN = "cly_sn";

	private static final String KEY_DTC_BIDDING_NAME = "realname";
	private static final String KEY_DTC_BIDDING_SEX = "sex";
	private static final String KEY_DTC_BIDDING_TEL = "tel";
	private static final String KEY_DTC_BIDDING_RECORD_COUNT = "10";

	/**
	 * bid_id is used when a specific bid is named, as in paramsDtcBiddingAgree and
	 * paramsOrderForm, alongside the plain id key.
	 */
	private static final String KEY_DTC_BIDDING_RECORD_BID_ID = "bid_id";
	private static final String KEY_DTC_BIDDING_PLATE = "plate_sn";
	private static final String KEY_DTC_BIDDING_CITY = "city";
	private static final String KEY_PROVINCE = "province";
	private static final String KEY_REGION = "region";
	private static final String KEY_PRICE_SF = "price";
	private static final String KEY_DESCRIPTION = "description";
	private static final String KEY_FILE = "file";

	private static final String KEY_ORDING = "ordering";
	private static final String KEY_KEYWORD = "keyword";
	private static final String KEY_SERVICE_LEVEL = "level";
	private static final String KEY_SERVICE_CATEGORY = "category";
	private static final String KEY_SERVICE_BRAND = "brand";
	private static final String KEY_SERVICE_CERTIFIED_STATE = "certified_state";

	/**
	 * The key is is_the_price. paramsBiddingRecord fills it from its isThePrice argument.
	 */
	private static final String KEY_SERVICE_REPAIR_PRICE = "is_the_price";

	private static final String KEY_MENU_MARSTVERSION = "masterversion";
	private static final String KEY_MENU_SECONDVERSION = "secondversion";
	private static final String KEY_MENU_UPDATE_ISNEW = "isnew";

	private static final String KEY_SERVICE_GOLD_TECHNICIAN = "grade";
	private static final String KEY_TECHNICIAN_USERNAME = "technicianname";
	private static final String KEY_MD5 = "md5";
	private static final String KEY_DATA = "data";
	private static final String KEY_SERVICE_TYPE = "service_type";
	private static final String KEY_SERVICE_ORDER_NUM = "order_num";

	/**
	 * The service code comes from the caller and the account goes under USERNAME. Some later
	 * methods use USER for the same kind of value, so each method's key must be kept exactly as
	 * written.
	 */
	public static RequestParams paramsPush(String service, String userName) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USERNAME", userName);
		return params;
	}

	public static RequestParams paramsRecord(String service, String user) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		return params;
	}

	/**
	 * The service code is fixed at 34 here instead of being passed in, so only the user varies
	 * between calls.
	 */
	public static RequestParams paramsPeopleInfo(String user) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", "34");
		params.add("USER", user);
		return params;
	}

	/**
	 * Each int switch becomes its decimal text by concatenation with an empty string; for example,
	 * a turboSwitch of 1 is sent as "1". The key spelling TRUBOSWITCH is what goes on the wire, so
	 * it must stay as written.
	 */
	public static RequestParams paramsSetPush(String service, String userName, int turboSwitch, int fireUpSwitch, int fireDownSwitch,
			int accidentSwitch, int transSwitch, int vibrationSwitch, int vibrationLevel) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USERNAME", userName);
		params.add("TRUBOSWITCH", turboSwitch + "");
		params.add("FIREUPSWITCH", fireUpSwitch + "");
		params.add("FIREDOWNSWITCH", fireDownSwitch + "");
		params.add("ACCIDENTSWITCH", accidentSwitch + "");
		params.add("TRANSSWITCH", transSwitch + "");
		params.add("VIBRATIONSWITCH", vibrationSwitch + "");
		params.add("VIBRATIONLEVEL", vibrationLevel + "");
		return params;
	}

	/**
	 * The password is added exactly as it is passed in. Any encoding or hashing has to happen
	 * before this call.
	 */
	public static RequestParams paramsLogin(String service, String user, String password) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("PWD", password);
		return params;
	}

	public static RequestParams paramsCheck(String service, String user) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		return params;
	}

	public static RequestParams paramsCheckCarTotal(String service, String user, String carId) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("ID", carId);
		return params;
	}

	/**
	 * The ints id and count are turned into text under MSGID and COUNT; for example, id 0 and
	 * count 20 become "0" and "20".
	 */
	public static RequestParams paramsMessage(String service, String user, int id, int count) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USERNAME", user);
		params.add("MSGID", id + "");
		params.add("COUNT", count + "");
		return params;
	}

	public static RequestParams paramsCheckCustom(String serviceNo, String userName, String systemArray) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", serviceNo);
		params.add("USER", userName);
		// Concatenating with an empty string turns a null systemArray into the four-letter text
		// null instead of leaving the value null.
		params.add("SYSTEMARRAY", systemArray + "");
		return params;
	}

	/**
	 * This is one of two overloads sharing the name. Three string arguments reach this version,
	 * which sends PARAM. Four reach the next one, which sends ID and COUNT instead.
	 */
	public static RequestParams paramsUpspeed(String serviceNo, String userName, String param) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", serviceNo);
		params.add("USER", userName);
		params.add("PARAM", param);
		return params;
	}

	public static RequestParams paramsUpspeed(String serviceNo, String userName, String id, String count) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", serviceNo);
		params.add("USER", userName);
		params.add("ID", id);
		params.add("COUNT", count);
		return params;
	}

	/**
	 * Same key set as the four-argument paramsUpspeed, minus COUNT.
	 */
	public static RequestParams paramsUpspeedById(String serviceNo, String userName, String id) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", serviceNo);
		params.add("USER", userName);
		params.add("ID", id);
		return params;
	}

	/**
	 * Widens two day strings into a whole-day range by appending clock times. A start day D is
	 * sent as "D 00:00:00" and an end day E as "E 23:59:59". The day strings therefore must not
	 * already contain a time.
	 */
	public static RequestParams paramsSta(String service, String user, String start_day, String end_day) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("STARTTIME", start_day + " 00:00:00");
		params.add("ENDTIME", end_day + " 23:59:59");
		return params;
	}

	/**
	 * DATE and TYPE are passed through unchanged. The caller decides their format.
	 */
	public static RequestParams paramsHundredSta(String service, String user, String date, String type) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("DATE", date);
		params.add("TYPE", type);
		return params;
	}

	public static RequestParams paramsAverageSpeedSta(String service, String user, String day) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("DATE", day);
		return params;
	}

	/**
	 * Unlike paramsSta, the start and end times are sent exactly as given. The caller must supply
	 * full timestamps.
	 */
	public static RequestParams paramsOneReplay(String service, String user, String startTime, String endTime) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("STARTTIME", startTime);
		params.add("ENDTIME", endTime);
		return params;
	}

	/**
	 * COUNT and TIMES are strings here, so no number conversion happens in this method.
	 */
	public static RequestParams paramsMoreReplay(String service, String user, String count, String times) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("COUNT", count);
		params.add("TIMES", times);
		return params;
	}

	/**
	 * Looks up one fault code for a vehicle model. The model goes under CARMODELID, the system
	 * name under SYSTEM and the code under DTC.
	 */
	public static RequestParams paramsFalutCode(String service, String carId, String system, String code) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("CARMODELID", carId);
		params.add("SYSTEM", system);
		params.add("DTC", code);
		return params;
	}

	/**
	 * Instead of single SYSTEM and DTC values, a caller-built JSON array string is sent under
	 * JSONARRAY.
	 */
	public static RequestParams paramsFalutCodeArray(String service, String carId, String code) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("CARMODELID", carId);
		params.add("JSONARRAY", code);
		return params;
	}

	/**
	 * Uses lower-case keys user and timeArry and sends no SERVICE key. The spelling timeArry is
	 * what is sent, so it must not be corrected here alone.
	 */
	public static RequestParams paramsMoreShare(String userName, String timeArray) {
		RequestParams params = new RequestParams();
		params.add("user", userName);
		params.add("timeArry", timeArray);
		return params;
	}

	public static RequestParams paramsTodayCheck(String service, String user, String date) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("DATE", date);
		return params;
	}

	/**
	 * idArray is a single string, so the caller must already have joined the route ids into the
	 * format the request expects.
	 */
	public static RequestParams paramsDeleteRoute(String service, String userName, String idArray) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", userName);
		params.add("IDARRAY", idArray);
		return params;
	}

	/**
	 * This five-argument overload adds CMDTYPE. The four-argument version below sends the same
	 * keys without it.
	 */
	public static RequestParams paramsCheckRecord(String service, String user, String id, String count, String type) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("ID", id);
		params.add("COUNT", count);
		params.add("CMDTYPE", type);
		return params;

	}

	public static RequestParams paramsCheckRecord(String service, String user, String id, String count) {
		RequestParams params = new RequestParams();
		params.add("SERVICE", service);
		params.add("USER", user);
		params.add("ID", id);
		params.add("COUNT", count);
		return params;
	}

	/**
	 * 获取竞价历史(0:待维修，1:竞价中，2:维修中，3:已完成)
	 * 
	 * @param serviceNo
	 * @param userName
	 * @param jUId
	 * @param id
	 * @param status
	 * @return
	 */
	public static RequestParams paramsDtcBiddingRecord(String serviceNo, String userName, String jUId, String id, String status) {
		// The id argument is sent under rid, not id. paramsDtcBiddingRecordShops, by contrast,
		// sends its id under id.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, userName);
		params.add(KEY_JUID, jUId);
		params.add(KEY_DTC_BIDDING_RID, id);
		params.add(KEY_DTC_BIDDING_STATUS, status);
		return params;
	}

	/**
	 * 获取竞价其中的平台商家
	 * 
	 * @param serviceNo
	 * @param userName
	 * @param jUId
	 * @param id
	 * @param gps
	 * @return
	 */
	public static RequestParams paramsDtcBiddingRecordShops(String serviceNo, String userName, String jUId, String id, String gps) {
		// gps is a single preformatted string. No coordinate parsing or formatting happens here.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, userName);
		params.add(KEY_JUID, jUId);
		params.add(KEY_DTC_BIDDING_RECORD_ID, id);
		params.add(KEY_GPS, gps);
		return params;
	}

	/**
	 * 车辆维修信息登记
	 * 
	 * @return
	 */
	public static RequestParams paramsDtcBiddingRepair(String serviceNo, String userName, String jUId, String vehicleInfo, String faultscode, String normalSystem, String allowContact,
			String repair, String clySn, String frameSn, String plateSn, String engineSn, String realName, String sex, String tel, String address, String city, String carModel) {
		// All eighteen arguments are strings, so the compiler cannot catch a swapped pair; the
		// parameter order is the whole contract. Each argument maps to one key, and carModel goes
		// under vehicle_num.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, userName);
		params.add(KEY_JUID, jUId);
		params.add(KEY_DTC_BIDDING_VEHICLE, vehicleInfo);
		params.add(KEY_DTC_BIDDING_FAULT_CODE, faultscode);
		params.add(KEY_DTC_BIDDING_NORMAL_SYSTEM, normalSystem);
		params.add(KEY_DTC_BIDDING_ALLOW_CONTACTT, allowContact);
		params.add(KEY_DTC_BIDDING_REPAIR, repair);
		params.add(KEY_DTC_BIDDING_SN, clySn);
		params.add(KEY_DTC_BIDDING_FRAME, frameSn);
		params.add(KEY_DTC_BIDDING_PLATE, plateSn);
		params.add(KEY_DTC_BIDDING_ENGINE, engineSn);
		params.add(KEY_DTC_BIDDING_NAME, realName);
		params.add(KEY_DTC_BIDDING_SEX, sex);
		params.add(KEY_DTC_BIDDING_TEL, tel);
		params.add(KEY_DTC_BIDDING_ADRESS, address);
		params.add(KEY_DTC_BIDDING_CITY, city);
		params.add(KEY_DTC_BIDDING_CARMODEL, carModel);
		return params;
	}

	public static org.xutils.http.RequestParams paramsDtcBiddingRepairXutils(String serviceNo, String userName, String jUId, String vehicleInfo, String faultscode, String normalSystem,
			String allowContact, String repair, String clySn, String frameSn, String plateSn, String engineSn, String realName, String sex, String tel, String address, String city) {
		// The request address is fixed when the object is built, and every value goes into the
		// body via addBodyParameter. The arguments match paramsDtcBiddingRepair except that
		// carModel is absent, so vehicle_num is not sent.
		org.xutils.http.RequestParams params = new org.xutils.http.RequestParams("http://ims.example:8080/bid/Service/");
		params.addBodyParameter(KEY_SEEVER_NUM, serviceNo);
		params.addBodyParameter(KEY_USERNAME, userName);
		params.addBodyParameter(KEY_JUID, jUId);
		params.addBodyParameter(KEY_DTC_BIDDING_VEHICLE, vehicleInfo);
		params.addBodyParameter(KEY_DTC_BIDDING_FAULT_CODE, faultscode);
		params.addBodyParameter(KEY_DTC_BIDDING_NORMAL_SYSTEM, normalSystem);
		params.addBodyParameter(KEY_DTC_BIDDING_ALLOW_CONTACTT, allowContact);
		params.addBodyParameter(KEY_DTC_BIDDING_REPAIR, repair);
		params.addBodyParameter(KEY_DTC_BIDDING_SN, clySn);
		params.addBodyParameter(KEY_DTC_BIDDING_FRAME, frameSn);
		params.addBodyParameter(KEY_DTC_BIDDING_PLATE, plateSn);
		params.addBodyParameter(KEY_DTC_BIDDING_ENGINE, engineSn);
		params.addBodyParameter(KEY_DTC_BIDDING_NAME, realName);
		params.addBodyParameter(KEY_DTC_BIDDING_SEX, sex);
		params.addBodyParameter(KEY_DTC_BIDDING_TEL, tel);
		params.addBodyParameter(KEY_DTC_BIDDING_ADRESS, address);
		params.addBodyParameter(KEY_DTC_BIDDING_CITY, city);
		return params;
	}

	/**
	 * 车主选定接单的竞价人
	 * 
	 * @param serviceNo
	 * @param userName
	 * @param jUId
	 * @param rId
	 * @param id
	 * @return
	 */
	public static RequestParams paramsDtcBiddingAgree(String serviceNo, String userName, String jUId, String rId, String id) {
		// The chosen bidder's rId goes under bid_id, and the record id goes under the plain id
		// key.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, userName);
		params.add(KEY_JUID, jUId);
		params.add(KEY_DTC_BIDDING_RECORD_BID_ID, rId);
		params.add(KEY_DTC_BIDDING_RECORD_ID, id);
		return params;
	}

	/**
	 * 取消订单
	 * 
	 * @param serviceNo
	 * @param userName
	 * @param juId
	 * @param id
	 * @return
	 */
	public static RequestParams paramsCancleDtcBidding(String serviceNo, String userName, String juId, String id) {
		// Only the record id plus the usual serviceno, username and guid are sent to identify the
		// order.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, userName);
		params.add(KEY_JUID, juId);
		params.add(KEY_DTC_BIDDING_RECORD_ID, id);
		return params;
	}

	/**
	 * 
	 * 可以参照竞价的参数
	 * 
	 * @param 图片上传的参数
	 * @return
	 */
	public static RequestParams paramsUploadIcon(String serviceNo, String username, String juid, String vehicleInfo,

			String allow_contact, String repair_model,

			String cly_sn, String plate_sn,

			String reslName, String sex, String tel,

			String province, String city, String region, String address,

			String bidPrice, String recordRerferece, String imgBase64) {
		// The image arrives as a Base64 string and is added under file as an ordinary text field,
		// not as a file part. bidPrice goes under price and recordRerferece under description.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, username);
		params.add(KEY_JUID, juid);
		params.add(KEY_DTC_BIDDING_VEHICLE, vehicleInfo);

		params.add(KEY_DTC_BIDDING_ALLOW_CONTACTT, allow_contact);
		params.add(KEY_DTC_BIDDING_REPAIR, repair_model);
		params.add(KEY_DTC_BIDDING_SN, cly_sn);
		params.add(KEY_DTC_BIDDING_PLATE, plate_sn);

		params.add(KEY_DTC_BIDDING_NAME, reslName);
		params.add(KEY_DTC_BIDDING_SEX, sex);
		params.add(KEY_DTC_BIDDING_TEL, tel);

		params.add(KEY_PROVINCE, province);
		params.add(KEY_DTC_BIDDING_CITY, city);
		params.add(KEY_REGION, region);
		params.add(KEY_DTC_BIDDING_ADRESS, address);

		params.add(KEY_REGION, region);
		params.add(KEY_PRICE_SF, bidPrice);
		params.add(KEY_DESCRIPTION, recordRerferece);
		params.add(KEY_FILE, imgBase64);

		return params;
	}

	/**
	 * 金牌技师的店铺的数据
	 * 
	 * @param methed
	 * @param city
	 * @param page
	 * @param keyWord
	 * @param region
	 * @param ordering
	 * @param gps
	 * @param level
	 * @param category
	 * @param repairmode
	 * @param certifiedState
	 * @param brand
	 */
	public static RequestParams paramsGoldShops(String methed, String city, String page, String keyWord, String region, String ordering, String gps, String level, String category, String repairmode, String certifiedState, String brand) {
		// pageSize is fixed at 10 rather than taken from the caller. repairMode and certifiedState
		// are written as literals because the constants hold the differently spelled repair_mode
		// and certified_state.
		RequestParams params = new RequestParams();
		params.add("method", methed);
		params.add(KEY_DTC_BIDDING_CITY, city);
		params.add("page", page);
		params.add("pageSize", "10");
		params.add(KEY_KEYWORD, keyWord);
		params.add(KEY_REGION, region);
		params.add(KEY_ORDING, ordering);
		params.add(KEY_GPS, gps);
		params.add(KEY_SERVICE_LEVEL, level);
		params.add(KEY_SERVICE_CATEGORY, category);
		params.add("repairMode", repairmode);
		params.add("certifiedState", certifiedState);
		params.add(KEY_SERVICE_BRAND, brand);
		return params;
	}

	public static RequestParams paramsGoldTechnichian(String methed, String city, String page, String keyWord, String region, String ordering, String gps, String grade, String certifiedState,
			String brand, String repairMode) {
		// Shares the paging and filter keys with paramsGoldShops. It sends grade instead of level
		// and category, and again fixes pageSize at 10.
		RequestParams params = new RequestParams();
		params.add("method", methed);
		params.add(KEY_DTC_BIDDING_CITY, city);
		params.add("page", page);
		params.add("pageSize", "10");
		params.add(KEY_KEYWORD, keyWord);
		params.add(KEY_REGION, region);
		params.add(KEY_ORDING, ordering);
		params.add(KEY_GPS, gps);
		params.add(KEY_SERVICE_GOLD_TECHNICIAN, grade);
		params.add("certifiedState", certifiedState);
		params.add(KEY_SERVICE_BRAND, brand);
		params.add("repairMode", repairMode);
		return params;
	}

	/**
	 * 固定价格维修项目上传（fixedprice
	 * 
	 * @param serviceno
	 * @param username
	 * @param userguid
	 * @param vehicle_info
	 * @param allow_contact
	 * @param repair_mode
	 * @param cly_sn
	 * @param plate_sn
	 * @param realname
	 * @param sex
	 * @param tel
	 * @param province
	 * @param city
	 * @param region
	 * @param address
	 * @param description
	 */
	public static Map<String, Object> paramsSprice(String serviceno, String username, String userguid, String vehicle_info,

			String allow_contact, String repair_mode,

			String cly_sn, String plate_sn,

			String realname, String sex, String tel,

			String province, String city, String region, String address,
			String description) {
		// Returns a plain map instead of RequestParams; the HashMap starts with capacity 1 and
		// resizes as the sixteen entries are put. The keys are literals with the same text as the
		// constants, so a constant change would not reach this map.
		Map<String, Object> params = new HashMap<>(1);
		params.put("serviceno", serviceno);
		params.put("guid", userguid);
		params.put("username", username);
		params.put("vehicle_info", vehicle_info);
		params.put("allow_contact", allow_contact);

		params.put("repair_mode", repair_mode);
		params.put("cly_sn", cly_sn);
		params.put("plate_sn", plate_sn);
		params.put("realname", realname);
		params.put("sex", sex);
		params.put("tel", tel);
		params.put("province", province);
		params.put("city", city);
		params.put("region", region);
		params.put("address", address);

		params.put("description", description);

		return params;

	}

	public static Map<String, Object> paramsSpriceService(String serviceno, String username, String userguid, String vehicle_info,

			String allow_contact, String repair_mode,

			String cly_sn, String plate_sn,

			String realname, String sex, String tel,

			String province, String city, String region, String address,
			String description, String serviceType, String faults, String normalSystem, String diagnosticId) {
		// Extends the paramsSprice key set with service_type, faults, normal_system and
		// diagnostic_id. Only service_type comes from a constant.
		Map<String, Object> params = new HashMap<>(1);
		params.put("serviceno", serviceno);
		params.put("guid", userguid);
		params.put("username", username);
		params.put("vehicle_info", vehicle_info);
		params.put("allow_contact", allow_contact);

		params.put("repair_mode", repair_mode);
		params.put("cly_sn", cly_sn);
		params.put("plate_sn", plate_sn);
		params.put("realname", realname);
		params.put("sex", sex);
		params.put("tel", tel);
		params.put("province", province);
		params.put("city", city);
		params.put("region", region);
		params.put("address", address);

		params.put("description", description);
		params.put(KEY_SERVICE_TYPE, serviceType);
		params.put("faults", faults);
		params.put("normal_system", normalSystem);
		params.put("diagnostic_id", diagnosticId);

		return params;

	}

	/**
	 * 固定值提交
	 * 
	 * @param serviceno
	 * @param username
	 * @param userguid
	 * @param vehicle_info
	 * @param allow_contact
	 * @param repair_mode
	 * @param cly_sn
	 * @param plate_sn
	 * @param realname
	 * @param sex
	 * @param tel
	 * @param province
	 * @param city
	 * @param region
	 * @param address
	 * @param description
	 * @param price
	 * @return
	 */
	public static Map<String, Object> paramsSFprice(String serviceno, String username, String userguid, String vehicle_info,

			String allow_contact, String repair_mode,

			String cly_sn, String plate_sn,

			String realname, String sex, String tel,

			String province, String city, String region, String address,
			String description, String price) {
		// Same sixteen entries as paramsSprice, plus the price under the price constant, giving
		// seventeen entries.
		Map<String, Object> params = new HashMap<>(1);
		params.put("serviceno", serviceno);
		params.put("guid", userguid);
		params.put("username", username);
		params.put("vehicle_info", vehicle_info);
		params.put("allow_contact", allow_contact);

		params.put("repair_mode", repair_mode);
		params.put("cly_sn", cly_sn);
		params.put("plate_sn", plate_sn);
		params.put("realname", realname);
		params.put("sex", sex);
		params.put("tel", tel);
		params.put("province", province);
		params.put("city", city);
		params.put("region", region);
		params.put("address", address);

		params.put("description", description);
		params.put(KEY_PRICE_SF, price);

		return params;

	}

	/**
	 * rid identifies the record, and is_the_price plus status filter the list; all three are
	 * passed as strings without checks.
	 */
	public static RequestParams paramsBiddingRecord(String serviceNo, String username, String juId, String rid, String isThePrice, String status) {
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, username);
		params.add(KEY_JUID, juId);
		params.add(KEY_DTC_BIDDING_RID, rid);
		params.add(KEY_SERVICE_REPAIR_PRICE, isThePrice);
		params.add(KEY_DTC_BIDDING_STATUS, status);
		return params;
	}

	/**
	 * 获取维修商家列表
	 * 
	 * @param serviceNo
	 * @param username
	 * @param juId
	 * @param id
	 * @param ordering
	 * @param gps
	 * @return
	 */
	public static RequestParams paramsBiddingRecordShops(String serviceNo, String username, String juId, String id, String ordering, String gps) {
		// Adds ordering and gps to the record id, so the shop list can be sorted and located by
		// the caller's position string.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_USERNAME, username);
		params.add(KEY_JUID, juId);
		params.add(KEY_DTC_BIDDING_RECORD_ID, id);
		params.add(KEY_ORDING, ordering);
		params.add(KEY_GPS, gps);
		return params;
	}

	/**
	 * 获取商家的个人信息
	 * 
	 * @return
	 */
	public static RequestParams paramsBiddingShopsInfo(String serviceNo, String juId, String technicianname) {
		// Sends no username. The shop is identified only by technicianname together with serviceno
		// and guid.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_JUID, juId);
		params.add(KEY_TECHNICIAN_USERNAME, technicianname);
		return params;
	}

	/**
	 * 经销商
	 * 
	 * @return
	 */
	public static RequestParams paramsBrandInfo(String serviceNo, String juId) {
		// Only serviceno and guid are sent, so the result depends on no per-record argument.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_JUID, juId);
		return params;
	}

	/**
	 * 获取维修进度的数据
	 * 
	 * @return
	 */
	public static RequestParams paramsOrderForm(String serviceNo, String customerno, String juId, String username, String order_num, String bidid) {
		// customerno goes under KEY_CLIENT_NUM, and the order is named by both order_num and
		// bid_id.
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_CLIENT_NUM, customerno);
		params.add(KEY_JUID, juId);
		params.add(KEY_USERNAME, username);
		params.add(KEY_SERVICE_ORDER_NUM, order_num);
		params.add(KEY_DTC_BIDDING_RECORD_BID_ID, bidid);
		return params;
	}

	/**
	 * Same as paramsOrderForm without customerno and bid_id. The order is identified by order_num
	 * alone.
	 */
	public static RequestParams paramsOrderTrack(String serviceNo, String juId, String username, String order) {
		RequestParams params = new RequestParams();
		params.add(KEY_SEEVER_NUM, serviceNo);
		params.add(KEY_JUID, juId);
		params.add(KEY_USERNAME, username);
		params.add(KEY_SERVICE_ORDER_NUM, order);
		return params;
	}

	public static RequestParams paramsCheckReport(String sn) {
		// The method name is fixed, and only sn varies. No serviceno or guid is sent, unlike the
		// bidding calls.
		RequestParams params = new RequestParams();
		params.add("method", "ims.document.report.list.getDetail");
		params.add("sn", sn);
		return params;
	}
}
