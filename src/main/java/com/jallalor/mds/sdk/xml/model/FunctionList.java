/*
 * Keeps every parsed resource of the current vehicle series in static fields, so there is one
 * shared set per process and no instances. Parsers fill it through the setters or by adding to the
 * returned collections, because the getters hand out the live objects; readers then query those
 * same objects. init() puts every field back to an empty collection, null or false before a new
 * series is loaded. The lookup helpers read the command table and the data stream groups directly,
 * turning an ID into a command index or into a length-prefixed calculation string.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.diagnosis.dtc.Dtc;
import com.jallalor.mds.sdk.model.MaintencePeriodGroup;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前车系已解析的全部诊断资源（Main.xml 及其 include、StrTable.txt）：菜单、功能单元、
 * 故障码库、数据流、ECU信息、命令表和各种配置。由解析器填入，供分析线程和界面读取。
 */
public class FunctionList {

    /**
     * The LinkedHashMap fields (menus, data stream groups, freeze frame groups, ECU information)
     * iterate in the order entries were put, which is parse order. The HashMap fields give no
     * order.
     */
    private static Map<String, MDSMenu> mapMenu = new LinkedHashMap<>();
    private static Map<String, FunctionUnit> mapFunction = new HashMap<>();
    private static Map<String, StrTable> mapStrTable = new HashMap<>();
    private static Map<String, Dtc> mapDTC = new HashMap<>();
    private static Map<String, DataStreamGroup> mapDataStreamGroup = new LinkedHashMap<>();
    private static Map<String, DataStreamGroup> mapFreezeFrameDataStreamGroup = new LinkedHashMap<>();
    private static Map<String, EcuInformationGroup> mapECUInformation = new LinkedHashMap<>();
    private static Map<String, Command> mapCommands = new HashMap<>();
    /**
     * A command's position in this list is its index. GetCommandIndexById uses it when the Command
     * entry has no index of its own.
     */
    private static List<String> arrayCommandIndexToId = new ArrayList<>();
    private static Map<String, ConfigResourceStruct> mapDTCConfigs = new HashMap<>();
    private static Map<String, ConfigResourceStruct> mapFreezeDTCConfigs = new HashMap<>();
    private static Map<String, ConfigResourceStruct> mapFreezeDSConfigs = new HashMap<>();
    private static Map<String, SwitchFormula> mapSwitchFormula = new HashMap<>();
    private static Map<String, MaintencePeriodGroup> mapMaintencePeriodGroup = new HashMap<>();
    private static List<MainScanMenu> mainScanMenuList = new ArrayList<>();
    private static List<ReadDtcFunctionBean> readDtcFunctionBeans = new ArrayList<>();
    private static List<ClearDtcFunctionBean> clearDtcFunctionBeans = new ArrayList<>();
    private static List<ScanDataStreamLib> scanDataStreamLibs = new ArrayList<>();
    private static String scanMenuId;
    private static String specialType;
    private static String vinCfgId;
    /**
     * False after init() until a parser sets it; the three string fields above start as null.
     */
    private static boolean dataStreamValueRange = false;

    /**
     * Private, so the class is used only through its static members.
     */
    private FunctionList() {
    }

    /**
     * 切换车系前清空全部资源
     */
    public static synchronized void init() {
        // Each field gets a new object instead of being cleared. A map or list fetched before
        // init() keeps the old series' data and receives no later additions, so holders of such
        // references must fetch them again.
        mapMenu = new LinkedHashMap<>();
        mapFunction = new HashMap<>();
        mapStrTable = new HashMap<>();
        mapDTC = new HashMap<>();
        mapDataStreamGroup = new LinkedHashMap<>();
        mapFreezeFrameDataStreamGroup = new LinkedHashMap<>();
        mapECUInformation = new LinkedHashMap<>();
        mapCommands = new HashMap<>();
        arrayCommandIndexToId = new ArrayList<>();
        mapDTCConfigs = new HashMap<>();
        mapFreezeDTCConfigs = new HashMap<>();
        mapFreezeDSConfigs = new HashMap<>();
        mapSwitchFormula = new HashMap<>();
        mapMaintencePeriodGroup = new HashMap<>();
        mainScanMenuList = new ArrayList<>();
        readDtcFunctionBeans = new ArrayList<>();
        clearDtcFunctionBeans = new ArrayList<>();
        scanDataStreamLibs = new ArrayList<>();
        scanMenuId = null;
        specialType = null;
        vinCfgId = null;
        dataStreamValueRange = false;
    }

    /**
     * @return 功能单元，不存在时为 null
     */
    public static FunctionUnit GetFunctionUnitById(String id) {
        // A null ID returns null without touching the map; an unknown ID also gives null.
        if (id == null || mapFunction == null) {
            return null;
        }
        return mapFunction.get(id);
    }

    /**
     * 命令ID换成它在命令表中的序号（十进制串）；表中没有时原样返回
     */
    public static String GetCommandIndexById(String id) {
        // A null ID gives an empty string rather than null, so callers can concatenate the result
        // directly.
        if (id == null) {
            return "";
        }
        // The ID is trimmed before lookup, so " 12 " and "12" find the same Command. A Command
        // whose index is null falls through to the list search below.
        Command command = mapCommands == null ? null : mapCommands.get(id.trim());
        if (command != null && command.getStrIndex() != null) {
            return command.getStrIndex();
        }
        // The fallback is the position of the trimmed ID in arrayCommandIndexToId, first match
        // only. For example, list [A, B, C] and ID " B " give 1, returned as "1".
        int index = arrayCommandIndexToId == null ? -1 : arrayCommandIndexToId.indexOf(id.trim());
        // An ID found in neither place comes back exactly as passed in, including any surrounding
        // spaces.
        return index >= 0 ? String.valueOf(index) : id;
    }

    /**
     * 数据流读取时附在ID后的计算描述：4位十六进制长度 + 内容，
     * 内容为 "命令序号,有效字节偏移,有效字节数,公式"；找不到数据流时为长度0
     */
    public static String GetDataStreamFormatStr(String id) {
        // The stream is searched across all data stream groups through
        // DataStream.getDataStreamByID. A missing stream, or one without parameters, leaves the
        // content empty.
        DataStream dataStream = mapDataStreamGroup == null ? null : DataStream.getDataStreamByID(mapDataStreamGroup, id);
        String str = "";
        if (dataStream != null && dataStream.getObjDataStreamParam() != null) {
            DataStreamParam param = dataStream.getObjDataStreamParam();
            // Null fields become empty strings, so the four comma-separated slots are always
            // present. For example, command "3", offset null, count "2" and formula "x" give
            // "3,,2,x".
            str = nvl(param.getStrCommand()) + "," + nvl(param.getStrValidByteOffset()) + ","
                    + nvl(param.getStrValidByteNumber()) + "," + nvl(param.getStrFormula());
        }
        // The prefix is the content length in chars as uppercase hex, padded to four digits:
        // "3,,2,x" is 6 chars, giving "00063,,2,x". A missing stream gives "0000". %04X pads but
        // does not truncate, so a length above 65535 yields more than four digits.
        return String.format("%04X", str.length()) + str;
    }

    /**
     * Maps null to an empty string for building the format string above.
     */
    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    public static Map<String, MDSMenu> getMapMenu() {
        return mapMenu;
    }

    public static Map<String, FunctionUnit> getMapFunction() {
        return mapFunction;
    }

    public static Map<String, StrTable> getMapStrTable() {
        return mapStrTable;
    }

    /**
     * Setters swap the whole reference; the old collection's contents are dropped, not merged.
     */
    public static void setMapStrTable(Map<String, StrTable> map) {
        mapStrTable = map;
    }

    public static Map<String, Dtc> getMapDTC() {
        return mapDTC;
    }

    public static void setMapDTC(Map<String, Dtc> map) {
        mapDTC = map;
    }

    public static Map<String, DataStreamGroup> getMapDataStreamGroup() {
        return mapDataStreamGroup;
    }

    public static void setMapDataStreamGroup(Map<String, DataStreamGroup> map) {
        mapDataStreamGroup = map;
    }

    public static Map<String, DataStreamGroup> getMapFreezeFrameDataStreamGroup() {
        return mapFreezeFrameDataStreamGroup;
    }

    public static void setMapFreezeFrameDataStreamGroup(Map<String, DataStreamGroup> map) {
        mapFreezeFrameDataStreamGroup = map;
    }

    public static Map<String, EcuInformationGroup> getMapECUInformation() {
        return mapECUInformation;
    }

    public static void setMapECUInformation(Map<String, EcuInformationGroup> map) {
        mapECUInformation = map;
    }

    public static Map<String, Command> getMapCommands() {
        return mapCommands;
    }

    public static void setMapCommands(Map<String, Command> map) {
        mapCommands = map;
    }

    public static List<String> getArrayCommandIndexToId() {
        return arrayCommandIndexToId;
    }

    public static void setArrayCommandIndexToId(List<String> list) {
        arrayCommandIndexToId = list;
    }

    public static Map<String, ConfigResourceStruct> getMapDTCConfigs() {
        return mapDTCConfigs;
    }

    public static void setMapDTCConfigs(Map<String, ConfigResourceStruct> map) {
        mapDTCConfigs = map;
    }

    public static Map<String, ConfigResourceStruct> getMapFreezeDTCConfigs() {
        return mapFreezeDTCConfigs;
    }

    public static void setMapFreezeDTCConfigs(Map<String, ConfigResourceStruct> map) {
        mapFreezeDTCConfigs = map;
    }

    public static Map<String, ConfigResourceStruct> getMapFreezeDSConfigs() {
        return mapFreezeDSConfigs;
    }

    public static void setMapFreezeDSConfigs(Map<String, ConfigResourceStruct> map) {
        mapFreezeDSConfigs = map;
    }

    public static Map<String, SwitchFormula> getMapSwitchFormula() {
        return mapSwitchFormula;
    }

    public static void setMapSwitchFormula(Map<String, SwitchFormula> map) {
        mapSwitchFormula = map;
    }

    public static Map<String, MaintencePeriodGroup> getMapMaintencePeriodGroup() {
        return mapMaintencePeriodGroup;
    }

    public static void setMapMaintencePeriodGroup(Map<String, MaintencePeriodGroup> map) {
        mapMaintencePeriodGroup = map;
    }

    public static List<MainScanMenu> getMainScanMenuList() {
        return mainScanMenuList;
    }

    public static void setMainScanMenuList(List<MainScanMenu> list) {
        mainScanMenuList = list;
    }

    public static List<ReadDtcFunctionBean> getReadDtcFunctionBeans() {
        return readDtcFunctionBeans;
    }

    public static void setReadDtcFunctionBeans(List<ReadDtcFunctionBean> list) {
        readDtcFunctionBeans = list;
    }

    public static List<ClearDtcFunctionBean> getClearDtcFunctionBeans() {
        return clearDtcFunctionBeans;
    }

    public static void setClearDtcFunctionBeans(List<ClearDtcFunctionBean> list) {
        clearDtcFunctionBeans = list;
    }

    public static List<ScanDataStreamLib> getScanDataStreamLibs() {
        return scanDataStreamLibs;
    }

    public static void setScanDataStreamLibs(List<ScanDataStreamLib> list) {
        scanDataStreamLibs = list;
    }

    public static String getScanMenuId() {
        return scanMenuId;
    }

    public static void setScanMenuId(String id) {
        scanMenuId = id;
    }

    public static String getSpecialType() {
        return specialType;
    }

    public static void setSpecialType(String type) {
        specialType = type;
    }

    public static String getVinCfgId() {
        return vinCfgId;
    }

    public static void setVinCfgId(String id) {
        vinCfgId = id;
    }

    public static boolean isDataStreamValueRange() {
        return dataStreamValueRange;
    }

    public static void setDataStreamValueRange(boolean range) {
        dataStreamValueRange = range;
    }
}
