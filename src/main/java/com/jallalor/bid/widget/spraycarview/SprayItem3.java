/*
 * Leaf of the spray-paint item tree: one option with a display title and an id, which SprayItem2
 * records in selectedId when the option is chosen.
 */
package com.jallalor.bid.widget.spraycarview;

/**
 * 喷漆项目第三级：做法（喷漆 / 钣金喷漆）
 */
public class SprayItem3 {
    private String id;
    private String title;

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
}
