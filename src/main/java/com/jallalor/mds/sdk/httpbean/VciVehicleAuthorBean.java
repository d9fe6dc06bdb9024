/*
 * Keeps one VCI's vehicle authorization on the device: its serial, a count and a list of strings.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一台VCI的车型授权（本地保存）
 */
public class VciVehicleAuthorBean {

    private String vcisn;
    private int count;
    /**
     * Starts as an empty list, so getContent is non-null unless setContent is given null. Nothing
     * here keeps count equal to the list size.
     */
    private List<String> content = new ArrayList<>();

    public String getVcisn() {
        return vcisn;
    }

    public void setVcisn(String vcisn) {
        this.vcisn = vcisn;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<String> getContent() {
        return content;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }
}
