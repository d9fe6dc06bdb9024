/*
 * Response holder with a result code and a list of per-device entries. Each entry holds a serial
 * string, a count and a list of number entries.
 */
package com.jallalor.mds.sdk.httpbean;

import java.util.ArrayList;
import java.util.List;

/**
 * VCI车型授权查询的返回
 */
public class GetVciAuthorBean {

    private String resultcode;
    /**
     * Starts as an empty list, so getData is non-null until setData replaces it.
     */
    private List<VciAuthor> data = new ArrayList<>();


    /**
     * 一台VCI的授权：车型号列表
     */
    public static class VciAuthor {
        private String vcisn;
        private int count;
        private List<VehicleNum> content;

        public String getVcisn() {
            return vcisn;
        }

        public int getCount() {
            return count;
        }

        public List<VehicleNum> getContent() {
            return content;
        }
    }

    /**
     * Nested types have getters only, so only reflection-based mapping can fill them. count is not
     * checked against the size of content.
     */
    public static class VehicleNum {
        private String vehiclenum;

        public String getVehiclenum() {
            return vehiclenum;
        }
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public List<VciAuthor> getData() {
        return data;
    }

    public void setData(List<VciAuthor> data) {
        this.data = data;
    }
}
