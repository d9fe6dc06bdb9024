/*
 * One page of the server's saved-data list: a result code, the id of the next page, and the
 * entries. data starts as an empty list, but setData can replace it with null.
 */
package com.jallalor.mds.sdk.datasave.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务器上已保存数据的列表（分页）
 */
public class DataSaveSerivceInfoBean {

    private String resultcode;
    private int nextid;
    private List<DataSaveSerivceInfoListBean> data = new ArrayList<>();

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public int getNextid() {
        return nextid;
    }

    public void setNextid(int nextid) {
        this.nextid = nextid;
    }

    public List<DataSaveSerivceInfoListBean> getData() {
        return data;
    }

    public void setData(List<DataSaveSerivceInfoListBean> data) {
        this.data = data;
    }
}
