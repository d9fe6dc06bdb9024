/*
 * Serves as a node that can hold a reference to another ReplayInfo, a level number and two flags,
 * isHasChild and isExpanded, along with a system name, an analysis name, a list of maps, a single
 * map and fault time and code strings. Callers set these links and flags themselves, since no
 * method here computes them. toString follows the nested reference, so printing one node also
 * prints the nodes chained beneath it.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 历史分析
 */
public class ReplayInfo implements Serializable {
    private String systemName;
    private String analyName;
    private List<Map<String, Object>> list_replay;
    private Map<String, Object> map_replay;
    /**
     * The field shares its name with the class. In expression position Java resolves the bare name
     * to this field, while in type positions such as return types it still means the class.
     */
    private ReplayInfo ReplayInfo;
    /**
     * Both flags start false, so a fresh node reports no child and a collapsed state until a
     * setter changes them.
     */
    private boolean isHasChild = false;
    private boolean isExpanded = false;
    private String faultTime;
    private String faultCode;
    /**
     * level defaults to 0; nothing here bounds it or derives it from how deep the node sits in the
     * chain.
     */
    private int level;

    public String getFaultTime() {
        return faultTime;
    }

    public void setFaultTime(String faultTime) {
        this.faultTime = faultTime;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public void setFaultCode(String faultCode) {
        this.faultCode = faultCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * With this getter and setExpanded, JavaBeans tools see a property named expanded; isHasChild
     * and setHasChild give one named hasChild.
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    public String getAnalyName() {
        return analyName;
    }

    public void setAnalyName(String analyName) {
        this.analyName = analyName;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public ReplayInfo getReplayInfo() {
        return ReplayInfo;
    }

    public void setReplayInfo(ReplayInfo replayInfo) {
        this.ReplayInfo = replayInfo;
    }

    public boolean isHasChild() {
        return isHasChild;
    }

    public void setHasChild(boolean isHasChild) {
        this.isHasChild = isHasChild;
    }

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public List<Map<String, Object>> getList_replay() {
        return list_replay;
    }

    public void setList_replay(List<Map<String, Object>> list_replay) {
        this.list_replay = list_replay;
    }

    public Map<String, Object> getMap_replay() {
        return map_replay;
    }

    public void setMap_replay(Map<String, Object> map_replay) {
        this.map_replay = map_replay;
    }

    @Override
    public String toString() {
        // Builds the text from six fields, calling the nested ReplayInfo's own toString, so a
        // chain of n nodes nests n levels deep. faultTime, faultCode and level are left out of the
        // text.
        return "ReplayInfo [systemName=" + systemName + ", analyName="
                + analyName + ", list_replay=" + list_replay + ", map_replay="
                + map_replay + ", ReplayInfo=" + ReplayInfo + ", isHasChild="
                + isHasChild + ", isExpanded=" + isExpanded + "]";
    }

}
