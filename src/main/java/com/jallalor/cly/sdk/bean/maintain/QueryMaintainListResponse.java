/*
 * Wraps a list of MaintainServiceBean entries in a BaseBean subclass. The list is stored and
 * returned by reference and stays null until set.
 */
package com.jallalor.cly.sdk.bean.maintain;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.util.List;

/**
 * <pre>
 *     desc   :修养服务列表
 * </pre>
 */
public class QueryMaintainListResponse extends BaseBean {
    private List<MaintainServiceBean> data;

    public List<MaintainServiceBean> getData() {
        return data;
    }

    public void setData(List<MaintainServiceBean> data) {
        this.data = data;
    }
}
