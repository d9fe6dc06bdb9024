/*
 * Holds the parsed VCICfg.xml: the protocol library's path and name, the activation function units
 * in file order, and raw config text by type. VCICfgXmlParse fills it by writing into the live
 * list and map returned by the getters.
 */
package com.jallalor.mds.sdk.xml.model;

import com.jallalor.mds.sdk.xml.function.FunctionUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 车系目录下 VCICfg.xml 的内容：协议库位置、按顺序尝试的激活方式（每种是一个功能单元，
 * 带 ECUActivate 入口信息），以及交给协议库的各项配置（按类型存放的原文）。
 */
public class VCICfg {

    /**
     * These are keys for mapConfig, matching the type attribute of config tags. The parser stores
     * whatever type it finds, so other keys can appear too.
     */
    public static final String CFG_PROCESS_FUNCTION = "process_function";
    public static final String CFG_VCI_PARAM = "vci_param";
    public static final String CFG_IDLE_LINKS = "idle_links";
    public static final String CFG_ACTIVE_PARAM = "active_param";
    public static final String CFG_PROTOCOL = "protocol";
    public static final String CFG_SECURITY_ACCESS = "security_access";

    private String protocolSoPath;
    private String protocolSoName;
    /**
     * Index 0 is the first function tag in the file; the list starts empty, not null.
     */
    private List<FunctionUnit> functionUintList = new ArrayList<>();
    /**
     * LinkedHashMap keeps config types in file order, and a repeated type overwrites the earlier
     * text while keeping its first position.
     */
    private Map<String, String> mapConfig = new LinkedHashMap<>();

    public String getProtocolSoPath() {
        return protocolSoPath;
    }

    public void setProtocolSoPath(String protocolSoPath) {
        this.protocolSoPath = protocolSoPath;
    }

    public String getProtocolSoName() {
        return protocolSoName;
    }

    public void setProtocolSoName(String protocolSoName) {
        this.protocolSoName = protocolSoName;
    }

    public List<FunctionUnit> getFunctionUintList() {
        return functionUintList;
    }

    public void setFunctionUintList(List<FunctionUnit> functionUintList) {
        this.functionUintList = functionUintList;
    }

    public Map<String, String> getMapConfig() {
        return mapConfig;
    }

    /**
     * @return 某类配置的原文，没有时为空串
     */
    public String getConfig(String type) {
        // A missing type gives an empty string, so callers never receive null from this method.
        String value = mapConfig.get(type);
        return value == null ? "" : value;
    }
}
