/*
 * Second-level node of the spray-paint item tree. It holds one part's id, title and direction
 * index, the third-level options it offers, and the id of the option currently chosen. selectedId
 * is null when nothing is chosen. checkNull resets it, and SprayItemData.checkNull applies that
 * reset to every part at once.
 */
package com.jallalor.bid.widget.spraycarview;

import java.util.List;

/**
 * 喷漆项目第二级：部位（id 见 Constant），含可选的做法（喷漆 / 钣金喷漆）与当前选中的做法 id
 */
public class SprayItem2 {
    private String id;
    private String title;
    /** 所在的车身方向序号（SprayPaintCarView 的方向） */
    private int direction;
    private List<SprayItem3> list;
    private String selectedId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public List<SprayItem3> getList() {
        return list;
    }

    public void setList(List<SprayItem3> list) {
        this.list = list;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    /** 清除该部位的选择 */
    public void checkNull() {
        this.selectedId = null;
    }
}
