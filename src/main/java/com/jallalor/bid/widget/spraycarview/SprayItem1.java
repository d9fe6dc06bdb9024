/*
 * First level of the spray-paint item tree: a titled group holding its second-level items. The
 * list may be null, and SprayItemData.checkNull skips it then.
 */
package com.jallalor.bid.widget.spraycarview;

import java.util.List;

/**
 * 喷漆项目第一级：车身方向（前、后、左、右…），含该方向的部位列表
 */
public class SprayItem1 {
    private String title;
    private List<SprayItem2> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SprayItem2> getList() {
        return list;
    }

    public void setList(List<SprayItem2> list) {
        this.list = list;
    }
}
