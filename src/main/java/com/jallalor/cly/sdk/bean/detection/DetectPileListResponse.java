/*
 * Response for the self-service detection pile list, carrying SelfDetectPileBean entries in
 * detectPileList. The list is null until set, so check it before iterating.
 */
package com.jallalor.cly.sdk.bean.detection;

import com.jallalor.cly.sdk.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**@Notes 自助检测，获取桩列表
 **/
public class DetectPileListResponse extends BaseBean implements Serializable{
    private List<SelfDetectPileBean> detectPileList;

    public List<SelfDetectPileBean> getDetectPileList() {
        return detectPileList;
    }

    public void setDetectPileList(List<SelfDetectPileBean> detectPileList) {
        this.detectPileList = detectPileList;
    }
}
