/*
 * Converts JSON text, parsed with org.json, into string arrays, key-value maps and the app's model
 * objects, and builds JSON array strings for upload from lists of fault, system and insurance
 * data. Most readers share one pattern: when the wrapper name is null the text itself is the array
 * or object, otherwise the text is a top-level object whose named member holds it, and only the
 * keys the caller lists in the name array are read. Most readers print and swallow parse errors
 * and return whatever was built before the failure. All methods are static and share no state; the
 * shop and technician parsers reuse the string-list reader and the project reader for nested
 * arrays.
 */
package com.jallalor.bid.helper;

import android.text.TextUtils;

import com.jallalor.bid.infor.ReplayInfo;
import com.jallalor.bid.model.AverageSpeedHistory;
import com.jallalor.bid.model.BatteryHistory;
import com.jallalor.bid.model.CarConditionRecordHistory;
import com.jallalor.bid.model.CheckRealTimeHistory;
import com.jallalor.bid.model.GoldTechnicianModel;
import com.jallalor.bid.model.HundredMilesHistory;
import com.jallalor.bid.model.MainProject;
import com.jallalor.bid.model.OrderTrackModel;
import com.jallalor.bid.share.DateNow;
import com.jallalor.cly.sdk.bean.NORMALDTC;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.service.GoldShopsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holder of static conversion routines only; it keeps no fields, so calls can happen in any order
 * and from any thread without coordination.
 */
public class JsonHelper {
    /**
     * Returns the elements of a JSON array as strings, taken either from the whole text or from
     * the member named by jsonobjectName; returns null when parsing or the member lookup fails.
     */
    public static String[] jsonStringToArray(String jsonStr, String jsonobjectName) {
        String[] str = null;
        try {
            JSONArray jsonArray = null;
            // A null name means the text must itself start as a JSON array, for example
            // "[\"a\",\"b\"]" yields {"a","b"}; otherwise a text like {"list":["a"]} with name
            // "list" yields {"a"}.
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            // The array is sized before any element is read, so a failure inside the loop still
            // returns the array, with the slots after the failing index left null.
            str = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                str[i] = jsonArray.getString(i);
            }
        } catch (Exception e) {
            // Every exception, including a missing member or text that is not JSON, ends up here,
            // so callers must check for a null result rather than catch anything.
            e.printStackTrace();
            System.out.println("====>" + e.toString());
        }
        return str;
    }

    /**
     * Same lookup as the array reader, but returns an ArrayList; the shop and technician parsers
     * call it with a null name to turn a nested style array into strings.
     */
    public static List<String> jsonStringToList(String jsonStr, String jsonobjectName) {
        List<String> list = null;
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            // The list is created only after the array is found, so a bad text or missing member
            // yields null, while a failure during the loop yields the elements read so far.
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("====>" + e.toString());
        }
        return list;
    }

    /**
     * Reads the requested keys from one JSON object into a HashMap, either from the whole text or
     * from the named member object.
     */
    public static Map<String, Object> jsonStringToMap(String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        try {
            JSONObject jsonObject = null;
            if (jsonobjectName == null) {
                jsonObject = new JSONObject(jsonStr);
                // Each requested name gets an entry; for text {"RESULT":1,"MSG":"ok"} and names
                // {"RESULT","CODE"} the map holds RESULT=1 and CODE=null, and MSG is not copied.
                for (int i = 0; i < str.length; i++) {
                    if (jsonObject.has(str[i])) {
                        map.put(str[i], jsonObject.get(str[i]));
                    } else {
                        // Storing null keeps the key set equal to the requested names, and get
                        // returns null for an absent field the same way as for a name that was
                        // never requested.
                        map.put(str[i], null);
                    }
                }
            } else {
                JSONObject jobj = new JSONObject(jsonStr);
                jsonObject = jobj.getJSONObject(jsonobjectName);
                for (int i = 0; i < str.length; i++) {
                    if (jsonObject.has(str[i])) {
                        map.put(str[i], jsonObject.get(str[i]));
                    } else {
                        map.put(str[i], null);
                    }
                }
            }
        } catch (Exception e) {
            // Because every exception is caught here, the declared JSONException never reaches
            // callers; on failure they get an empty map, or one filled only for the names handled
            // before the error.
            e.printStackTrace();
        }
        return map;
    }

    /**
     * Reads a JSON array of objects into one map per element, each holding every requested name,
     * with null for fields the element lacks.
     */
    public static List<Map<String, Object>> jsonStringToList(String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws when an element is not an object, which ends the whole
                // loop; maps for earlier elements stay in the returned list.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String, Object> map = new HashMap<>();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        map.put(str[j], jsonObject.get(str[j]));
                    } else {
                        map.put(str[j], null);
                    }
                }
                list.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the text as an object and returns its member object under jsonobjectName; any
     * failure, such as a missing member or a member that is an array, gives null.
     */
    public static JSONObject jsonStringToJSONObject(String str, String jsonobjectName) {
        try {
            JSONObject jobj = new JSONObject(str);
            return jobj.getJSONObject(jsonobjectName);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Works on an already parsed object, reading its named array into one map per element; a null
     * name returns null instead of reading the object itself.
     */
    public static List<Map<String, Object>> jsonObjectToList(JSONObject jsonObject, String[] str, String jsonobjectName) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (jsonobjectName != null) {
            try {
                JSONArray jsonArray = jsonObject.getJSONArray(jsonobjectName);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject element = jsonArray.getJSONObject(i);
                    Map<String, Object> map = new HashMap<>();
                    for (int j = 0; j < str.length; j++) {
                        if (element.has(str[j])) {
                            map.put(str[j], element.get(str[j]));
                        } else {
                            map.put(str[j], null);
                        }
                    }
                    list.add(map);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the string-based readers, a failure on any element discards the elements
                // already read and returns null, so the result is either complete or null.
                return null;
            }
            return list;
        } else {
            return null;
        }
    }

    /**
     * Pulls the top-level "RESULT" field as text. If the field is absent, "" is returned, so
     * callers that compare the code with equals do not throw.
     */
    public static String getMapResult(String json) {
        // A parse failure also produces "" here, since jsonStringToMap swallows errors and returns
        // a map without RESULT; a numeric field is turned into text, so {"RESULT":0} gives "0".
        String result = null;
        try {
            Object value = jsonStringToMap(json, new String[]{"RESULT"}, null).get("RESULT");
            result = value == null ? "" : value.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取dtc返回result
    public static String getMapResultDtc(String json) {
        // Works like getMapResult but reads the "result_code" field; an absent field or unparsable
        // text gives "", so the result is not null in either case.
        String result = null;
        try {
            Object value = jsonStringToMap(json, new String[]{"result_code"}, null).get("result_code");
            result = value == null ? "" : value.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }


    //设置故障码检修的json格式
    public static String setDtcRepair(List<FalutSystemModel> model) {
        // Builds one object per fault system, each holding the system name and a list of its child
        // codes with their descriptions.
        JSONArray jarray = new JSONArray();
        for (int i = 0; i < model.size(); i++) {
            JSONObject json = new JSONObject();
            try {
                json.put("falutsystem", model.get(i).getFalutSystem());
                JSONArray array = new JSONArray();
                // Each child is a FalutSystemModel of its own, and its getFalutSystem value is
                // written out as the fault code, not as a system name.
                List<FalutSystemModel> childDtc = model.get(i).getListFalutCode();
                for (int j = 0; j < childDtc.size(); j++) {
                    JSONObject child = new JSONObject();
                    child.put("falutcode", childDtc.get(j).getFalutSystem());
                    child.put("falutcodedescribe", childDtc.get(j).getFalutCodeDescribe());
                    array.put(child);
                }
                // The child array is stored as its JSON text, so a reader sees "data" as a string
                // that must be parsed again, unlike setDtcFaultRepair, which nests the array.
                json.put("data", array.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is appended even after a JSONException, so an entry may carry only the
            // fields written before the failure.
            jarray.put(json);
        }
        return jarray.toString();
    }

    //设置故障码检修的json格式
    public static String setDtcFaultRepair(List<ReplayInfo> list) {
        // Builds the same fault-system layout from ReplayInfo records, whose children are raw maps
        // holding "FAULTCODE" and "TEXT".
        JSONArray jarray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject json = new JSONObject();
            ReplayInfo replayInfo = list.get(i);
            // A record without a fault code, or with a null or empty replay list, adds nothing, so
            // the output can hold fewer entries than the input list.
            if (replayInfo.getFaultCode() == null || replayInfo.getList_replay() == null || replayInfo.getList_replay().size() == 0) {
                continue;
            }
            try {
                json.put("falutsystem", replayInfo.getSystemName());
                JSONArray array = new JSONArray();
                List childDtc = replayInfo.getList_replay();
                for (int j = 0; j < childDtc.size(); j++) {
                    JSONObject child = new JSONObject();
                    // Each child is cast to Map; a child of another type throws
                    // ClassCastException, which is not caught and leaves the method. A missing
                    // FAULTCODE or TEXT value becomes "".
                    child.put("falutcode", ((Map) childDtc.get(j)).get("FAULTCODE") == null ? "" : ((Map) childDtc.get(j)).get("FAULTCODE").toString());
                    child.put("falutcodedescribe", ((Map) childDtc.get(j)).get("TEXT") == null ? "" : ((Map) childDtc.get(j)).get("TEXT").toString());
                    array.put(child);
                }
                // The child array is nested as a real JSON array here, so "data" reads back as an
                // array, not as a string.
                json.put("data", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jarray.put(json);
        }
        return jarray.toString();
    }

    /**
     * Collects each map's "SYSTEMNAME" value into a JSON array string, in list order; a map
     * without that key contributes a null entry.
     */
    public static String setOkSystem(List<Map<String, Object>> list) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).get("SYSTEMNAME"));
        }
        return array.toString();
    }

    /**
     * Same as setOkSystem but reads "SYSTEM_NAME", the key the real-time records use.
     */
    public static String setOkSystemRealTime(List<Map<String, Object>> list) {
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).get("SYSTEM_NAME"));
        }
        return array.toString();
    }

    //前台展示历史故障
    public static String setOkSystemHisRealTime(List<CheckRealTimeHistory> list) {
        // Emits the system name of each history record; jsonStringToListCheckRealTime fills that
        // name from the "SYSTEM_NAME" field.
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).getSystemname());
        }
        return array.toString();
    }

    /**
     * 健康值（正常）系统名称JSON数组
     */
    public static String setOkSystemNorHisRealTime(List<NORMALDTC> list) {
        // Emits each record's system name as a JSON array string, in list order; an empty input
        // list gives "[]".
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            array.put(list.get(i).getSYSTEM_NAME());
        }
        return array.toString();
    }

    /**
     * 健康值存储集合（正常）
     */
    public static List<String> setOkSystemListStringRealTime(List<NORMALDTC> list) {
        // Gives the same names as setOkSystemNorHisRealTime, but as a Java list of strings instead
        // of JSON text.
        List<String> listName = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            listName.add(list.get(i).getSYSTEM_NAME());
        }
        return listName;
    }

    /**
     * 获取对应的界面实体数据
     */
    public static List<Map<String, Object>> jsonStringToList3(String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Follows the same steps as the three-argument jsonStringToList: one map per array
        // element, every requested name present, null where the element lacks it, and earlier maps
        // kept if a later element fails.
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Map<String, Object> map = new HashMap<>();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        map.put(str[j], jsonObject.get(str[j]));
                    } else {
                        map.put(str[j], null);
                    }
                }
                list.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds one GoldShopsModel per element of the array, setting only the fields whose names the
     * caller lists in str and that the element contains.
     */
    public static List<GoldShopsModel> jsonStringToListGoldShops(String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        List<GoldShopsModel> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                GoldShopsModel goldShops = new GoldShopsModel();
                // Dispatch goes by the requested name, not by the element's own keys, so a listed
                // name the branches do not match is skipped and an unlisted field in the JSON is
                // never read.
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("abbreviation")) {
                            goldShops.setAbbreviation(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("brand")) {
                            goldShops.setBrand(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("category")) {
                            goldShops.setCategory(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("certified_state")) {
                            goldShops.setCertified_state(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("company")) {
                            goldShops.setCompany(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("count")) {
                            goldShops.setCount(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("evaluate_level")) {
                            goldShops.setEvaluate_level(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("fans_age")) {
                            goldShops.setFans_age(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("fraction")) {
                            goldShops.setFraction(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("gps")) {
                            // gps and header_image are the only shop fields whose fallback is null
                            // rather than "", so code reading them must handle null.
                            goldShops.setGps(jsonObject.get(str[j]) == null ? null : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("header_image")) {
                            // An empty header_image string is stored as null, so "" and an absent
                            // image look the same to the model.
                            goldShops.setHeader_image(jsonObject.get(str[j]) == null || jsonObject.get(str[j]).equals("") ? null : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("level")) {
                            goldShops.setLevel(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("repair_mode")) {
                            goldShops.setRepair_mode(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("scope")) {
                            goldShops.setScope(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("shop_hours")) {
                            goldShops.setShop_hours(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("shop_level")) {
                            goldShops.setShop_level(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("tel")) {
                            goldShops.setTel(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("distance")) {
                            goldShops.setDistance(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("address")) {
                            goldShops.setAddress(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("id")) {
                            goldShops.setId(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else {
                            // shop_style holds a nested array; its JSON text is parsed again into
                            // a list of strings, for example ["a","b"] becomes a two-element list.
                            if (str[j].equals("shop_style")) {
                                if (jsonObject.get(str[j]) == null) {
                                    // This continue moves on to the next requested name, not the
                                    // next shop, so the shop is still added.
                                    continue;
                                }
                                goldShops.setListShopsIcon(jsonStringToList(jsonObject.get(str[j]).toString(), null));
                            }
                        }
                    }
                }
                // A shop is added only after all its names are handled, so an exception during one
                // shop drops that shop and every later one.
                list.add(goldShops);
            }
        } catch (Exception e) {
            // After a failure the list holds the shops completed before it; an empty list can mean
            // bad text, a missing member or an empty array.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 返回维修师傅
     */
    public static List<GoldTechnicianModel> jsonStringToListGoldTechnician(String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Builds one GoldTechnicianModel per array element from the requested names, in the same
        // way as the shop list reader, with nested lists for style strings and maintenance
        // projects.
        List<GoldTechnicianModel> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                GoldTechnicianModel goldTechnician = new GoldTechnicianModel();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("evaluate_level")) {
                            goldTechnician.setEcaluateLevel(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("autograph")) {
                            goldTechnician.setAutograph(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("brand")) {
                            goldTechnician.setBrand(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("certified_state")) {
                            goldTechnician.setCertifiedState(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("contact")) {
                            goldTechnician.setContact(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("count")) {
                            goldTechnician.setCount(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("fans_age")) {
                            goldTechnician.setFansAge(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("fraction")) {
                            goldTechnician.setFraction(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("gps")) {
                            goldTechnician.setGps(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("grade")) {
                            // grade falls back to null, while most other text fields fall back to
                            // "".
                            goldTechnician.setGrade(jsonObject.get(str[j]) == null ? null : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("header_image")) {
                            goldTechnician.setHeaderImage(jsonObject.get(str[j]) == null || jsonObject.get(str[j]).equals("") ? null : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("maintenance_type")) {
                            goldTechnician.setMaintenanceType(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("nickname")) {
                            goldTechnician.setNickName(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("repair_age")) {
                            goldTechnician.setRepairAge(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("service_area")) {
                            goldTechnician.setServiceArea(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("specialty")) {
                            goldTechnician.setSpecialty(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("distance")) {
                            // A distance that is empty text is stored as null, so callers can tell
                            // an unknown distance apart from a value.
                            goldTechnician.setDistance(jsonObject.get(str[j]) == null || TextUtils.isEmpty(jsonObject.get(str[j]).toString()) ? null : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("distance")) {
                            goldTechnician.setDistance(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("company")) {
                            goldTechnician.setCompany(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("username")) {
                            goldTechnician.setUername(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("address")) {
                            goldTechnician.setAddress(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("bid_id")) {
                            goldTechnician.setBid_id(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("bid_state")) {
                            goldTechnician.setBid_state(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("level")) {
                            goldTechnician.setLevel(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("price")) {
                            goldTechnician.setPrice(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("id")) {
                            goldTechnician.setId(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("repairs_item")) {
                            goldTechnician.setRepairs_item(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("updatetime")) {
                            goldTechnician.setUpdatetime(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("fault_state")) {
                            goldTechnician.setFault_state(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("personal_style")) {
                            if (jsonObject.get(str[j]) != null) {
                                // personal_style is a nested array of strings, read through the
                                // string-list reader with a null wrapper name.
                                goldTechnician.setListTechnician(jsonStringToList(jsonObject.get(str[j]).toString(), null));
                            }
                        } else if (str[j].equals("maintanence_project")) {
                            if (jsonObject.get(str[j]) != null) {
                                // maintanence_project is a nested array of project objects; the
                                // five field names are fixed here, so the caller's name list does
                                // not control which project fields are read.
                                goldTechnician.setListMainProject(jsonToMainProject(jsonObject.get(str[j]).toString(), new String[]{"material", "materialNum", "materialPrices", "name", "workPrice"}, null));
                            }
                        } else if (str[j].equals("original_price")) {
                            goldTechnician.setOriginal_price(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("discount_type")) {
                            goldTechnician.setDiscount_type(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("read_state")) {
                            goldTechnician.setRead_state(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("istesting")) {
                            goldTechnician.setIstesting(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("business_id")) {
                            goldTechnician.setBusiness_id(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        }

                    }
                }
                // As with shops, a technician is added only after all its names are handled, so
                // the one that fails is left out.
                list.add(goldTechnician);
            }
        } catch (Exception e) {
            // This handler also catches the NumberFormatException that jsonToMainProject lets
            // through, which ends the list at the technicians added before the failing one.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 获取主要项目数据
     */
    private static List<MainProject> jsonToMainProject(String jsonStr, String[] str, String jsonobjectName) {
        // Reads an array of project objects into MainProject models, with text fields for material
        // and name and numeric fields for the two prices.
        List<MainProject> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                MainProject mainProject = new MainProject();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("material")) {
                            mainProject.setMaterial(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("materialNum")) {
                            // An empty materialNum becomes "0", so later numeric parsing of this
                            // field does not meet an empty string.
                            mainProject.setMaterialNum(jsonObject.get(str[j]) == null || TextUtils.isEmpty(jsonObject.get(str[j]).toString()) ? "0" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("materialPrices")) {
                            // An empty price becomes 0.00; otherwise the text is parsed, for
                            // example "12.5" gives 12.5, which then passes through
                            // DateNow.bumberDouble before it is stored.
                            mainProject.setMaterialPrices(jsonObject.get(str[j]) == null || TextUtils.isEmpty(jsonObject.get(str[j]).toString()) ? 0.00d : DateNow.bumberDouble(Double.parseDouble(jsonObject.get(str[j]).toString())));
                        } else if (str[j].equals("name")) {
                            mainProject.setName(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("workPrice")) {
                            mainProject.setWorkPrice(jsonObject.get(str[j]) == null || TextUtils.isEmpty(jsonObject.get(str[j]).toString()) ? 0.00d : DateNow.bumberDouble(Double.parseDouble(jsonObject.get(str[j]).toString())));
                        }
                    }
                }
                list.add(mainProject);
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, so non-numeric price text throws
            // NumberFormatException out of this method to its caller.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 门店详情
     */
    public static GoldShopsModel jsonStringToGoldShops(String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Reads a single shop object, the whole text or the named member, into one GoldShopsModel,
        // with the same per-field rules as the shop list reader.
        GoldShopsModel goldShops = new GoldShopsModel();
        try {
            JSONObject jsonObject = null;
            if (jsonobjectName == null) {
                jsonObject = new JSONObject(jsonStr);
            } else {
                JSONObject jobj = new JSONObject(jsonStr);
                jsonObject = jobj.getJSONObject(jsonobjectName);
            }
            // Each requested name that the object contains sets one field; shop_style is parsed
            // into a list of strings, and other names are ignored.
            for (int i = 0; i < str.length; i++) {
                if (jsonObject.has(str[i])) {
                    if (str[i].equals("abbreviation")) {
                        goldShops.setAbbreviation(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("brand")) {
                        goldShops.setBrand(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("category")) {
                        goldShops.setCategory(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("certified_state")) {
                        goldShops.setCertified_state(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("company")) {
                        goldShops.setCompany(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("count")) {
                        goldShops.setCount(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("evaluate_level")) {
                        goldShops.setEvaluate_level(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("fans_age")) {
                        goldShops.setFans_age(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("fraction")) {
                        goldShops.setFraction(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("gps")) {
                        goldShops.setGps(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("header_image")) {
                        goldShops.setHeader_image(jsonObject.get(str[i]) == null || jsonObject.get(str[i]).equals("") ? null : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("level")) {
                        goldShops.setLevel(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("repair_mode")) {
                        goldShops.setRepair_mode(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("scope")) {
                        goldShops.setScope(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("shop_hours")) {
                        goldShops.setShop_hours(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("shop_level")) {
                        goldShops.setShop_level(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("tel")) {
                        goldShops.setTel(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("distance")) {
                        goldShops.setDistance(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("address")) {
                        goldShops.setAddress(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else if (str[i].equals("id")) {
                        goldShops.setId(jsonObject.get(str[i]) == null ? "" : jsonObject.get(str[i]).toString());
                    } else {
                        if (str[i].equals("shop_style")) {
                            if (jsonObject.get(str[i]) != null) {
                                goldShops.setListShopsIcon(jsonStringToList(jsonObject.get(str[i]).toString(), null));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The model is created before parsing, so this never returns null; after a failure it
        // holds only the fields set before the error.
        return goldShops;
    }

    /**
     * Splits a comma-separated text into parts; null or "" gives null rather than an empty array.
     */
    public static String[] getJsonRepair(String jsonrepair) {
        if (jsonrepair == null || jsonrepair.equals("")) {
            return null;
        }
        // String.split keeps inner empty parts but drops trailing ones, so "a,,b" gives
        // {"a","","b"} and "a,b," gives {"a","b"}.
        return jsonrepair.split(",");
    }

    public static CarConditionRecordHistory jsonStringToCarConditionRecord(
            String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Fills one vehicle-condition record from the requested upper-case field names; the two
        // branches differ both in the names they read and in their fallbacks.
        CarConditionRecordHistory carConditionRecord = new CarConditionRecordHistory();
        try {
            JSONObject jsonObject = null;
            if (jsonobjectName == null) {
                jsonObject = new JSONObject(jsonStr);
                // With no wrapper name, thirteen names are handled, including SUM_KM, SUM_OIL and
                // MILE, which the wrapped branch does not read.
                for (int i = 0; i < str.length; i++) {
                    if (jsonObject.has(str[i])) {
                        if (str[i].equals("KILOMETER")) {
                            // In this branch only KILOMETER falls back to "0"; every other field
                            // falls back to null.
                            carConditionRecord.setKilometre(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("VOLTAGE")) {
                            carConditionRecord.setBttery(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("FAULT")) {
                            carConditionRecord.setTroublewarn(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("OIL")) {
                            carConditionRecord.setFuelremain(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("FUELCONSUMPTION100")) {
                            carConditionRecord.setFuelhundredmiles(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("AVESPEED")) {
                            carConditionRecord.setAveragespeed(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("TOPSPEED")) {
                            carConditionRecord.setMaxspeed(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("FUELCOSTS")) {
                            carConditionRecord.setFuelmoney(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("STARTTIME")) {
                            carConditionRecord.setStarttime(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("DATATIME")) {
                            carConditionRecord.setDatetime(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("SUM_KM")) {
                            carConditionRecord.setAllmiles(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("SUM_OIL")) {
                            carConditionRecord.setAllfuel(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("MILE")) {
                            carConditionRecord.setRange(jsonObject.get(str[i]) == null ? null : jsonObject.get(str[i]).toString());
                        }
                    }
                }
            } else {
                JSONObject jobj = new JSONObject(jsonStr);
                // With a wrapper name, only the first ten names are handled, and every one of them
                // falls back to "0".
                jsonObject = jobj.getJSONObject(jsonobjectName);
                for (int i = 0; i < str.length; i++) {
                    if (jsonObject.has(str[i])) {
                        if (str[i].equals("KILOMETER")) {
                            carConditionRecord.setKilometre(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("VOLTAGE")) {
                            carConditionRecord.setBttery(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("FAULT")) {
                            carConditionRecord.setTroublewarn(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("OIL")) {
                            carConditionRecord.setFuelremain(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("FUELCONSUMPTION100")) {
                            carConditionRecord.setFuelhundredmiles(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("AVESPEED")) {
                            carConditionRecord.setAveragespeed(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("TOPSPEED")) {
                            carConditionRecord.setMaxspeed(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("FUELCOSTS")) {
                            carConditionRecord.setFuelmoney(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("STARTTIME")) {
                            carConditionRecord.setStarttime(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        } else if (str[i].equals("DATATIME")) {
                            carConditionRecord.setDatetime(jsonObject.get(str[i]) == null ? "0" : jsonObject.get(str[i]).toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // On failure the returned record keeps only the fields set before the error; it is
            // never null.
            e.printStackTrace();
        }
        return carConditionRecord;
    }

    public static List<BatteryHistory> jsonStringToListBattery(
            String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Reads battery history points, each setting a voltage from "VOLTAGE" and a time from
        // "TIME" when those names are requested and present.
        List<BatteryHistory> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            // The loop runs over every element; an element lacking both fields still adds a
            // BatteryHistory with nothing set.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                BatteryHistory batteryHistory = new BatteryHistory();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("VOLTAGE")) {
                            batteryHistory.setVoliage(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("TIME")) {
                            batteryHistory.setTime(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        }
                    }
                }
                // An exception on one element drops it and all later ones; points already added
                // are returned.
                list.add(batteryHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Each element yields a HundredMilesHistory from "OIL100KM" and "DATE".
     */
    public static List<HundredMilesHistory> jsonStringToListHundredMiles(
            String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Builds the list with the same wrapper lookup as the other list readers; elements missing
        // both fields still add an empty record.
        List<HundredMilesHistory> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HundredMilesHistory hundredMilesHistory = new HundredMilesHistory();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("OIL100KM")) {
                            hundredMilesHistory.setOilhundred(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("DATE")) {
                            hundredMilesHistory.setDate(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        }
                    }
                }
                list.add(hundredMilesHistory);
            }
        } catch (Exception e) {
            // After an error, the returned list holds only the records finished before it.
            e.printStackTrace();
        }
        return list;
    }

    public static List<AverageSpeedHistory> jsonStringToListAverageSpeed(
            String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Reads average-speed points from "TIME" and "SPEED"; each element adds one record even
        // when neither field is present.
        List<AverageSpeedHistory> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                AverageSpeedHistory averageSpeedHistory = new AverageSpeedHistory();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("TIME")) {
                            averageSpeedHistory.setTime(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("SPEED")) {
                            averageSpeedHistory.setSpeed(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        }
                    }
                }
                list.add(averageSpeedHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<CheckRealTimeHistory> jsonStringToListCheckRealTime(
            String jsonStr, String[] str, String jsonobjectName, boolean whJudge) throws JSONException {
        // Reads real-time check records from the requested names and tags every record with the
        // same judge value taken from whJudge.
        List<CheckRealTimeHistory> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CheckRealTimeHistory checkRealTimeHistory = new CheckRealTimeHistory();
                // true maps to "0" and false to "1", set before the fields are read, so every
                // record in one call shares the same value.
                if (whJudge) {
                    checkRealTimeHistory.setJudgesystem("0");
                } else {
                    checkRealTimeHistory.setJudgesystem("1");
                }
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("TIME")) {
                            checkRealTimeHistory.setTime(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("ID")) {
                            // The "ID" field fills the system id, and "SYSTEM_NAME" fills the name
                            // that setOkSystemHisRealTime later emits.
                            checkRealTimeHistory.setSystemid(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("SYSTEM_NAME")) {
                            checkRealTimeHistory.setSystemname(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("DTCCOUNT")) {
                            checkRealTimeHistory.setDtccount(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("DTCS")) {
                            checkRealTimeHistory.setDtcs(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        }
                    }
                }
                list.add(checkRealTimeHistory);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static List<OrderTrackModel> jsonStringToListOrderTrack(String jsonStr, String[] str, String jsonobjectName) throws JSONException {
        // Reads order-tracking steps, each setting time and type from the lower-case "time" and
        // "type" fields, in array order.
        List<OrderTrackModel> list = new ArrayList<>();
        try {
            JSONArray jsonArray = null;
            if (jsonobjectName == null) {
                jsonArray = new JSONArray(jsonStr);
            } else {
                JSONObject jsonObject = new JSONObject(jsonStr);
                jsonArray = jsonObject.getJSONArray(jsonobjectName);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                OrderTrackModel model = new OrderTrackModel();
                for (int j = 0; j < str.length; j++) {
                    if (jsonObject.has(str[j])) {
                        if (str[j].equals("time")) {
                            model.setTime(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        } else if (str[j].equals("type")) {
                            model.setType(jsonObject.get(str[j]) == null ? "" : jsonObject.get(str[j]).toString());
                        }
                    }
                }
                list.add(model);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 选中的保险项目转为JSON数组字符串
     */
    public static String getJsonArrayInsuranceSelect(List<GetAllInsuranceItemsResponse.DataBean> items) throws JSONException {
        // A null list gives null, while an empty list or one with nothing selected gives "[]".
        if (items == null) {
            return null;
        }
        // JSONException is declared and not caught here, so a failing put leaves the method, with
        // nothing returned.
        JSONArray jsonArray = new JSONArray();
        for (GetAllInsuranceItemsResponse.DataBean itemBean : items) {
            // Unselected items are skipped, so the array holds only the items the user picked, in
            // list order.
            if (itemBean.isSelect()) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("itemId", itemBean.getId());
                jsonObject.put("itemName", itemBean.getName());
                // The selected value goes out under "property", next to the item's id and name,
                // giving entries like {"itemId":..,"itemName":..,"property":..}.
                jsonObject.put("property", itemBean.getSelectVal());
                jsonArray.put(jsonObject);
            }
        }

        // For two selected items out of five, the result is a two-element JSON array string.
        return jsonArray.toString();
    }
}
