/*
 * LiveData holding the whole spray-paint item tree. Selections are changed in place on the shared
 * SprayItem objects, which LiveData cannot detect, so refresh re-posts the same list to make
 * observers redraw.
 */
package com.jallalor.bid.widget.spraycarview;

import android.arch.lifecycle.MutableLiveData;

import java.util.List;

/**
 * 喷漆项目数据：车身示意图（SprayPaintCarView）与项目列表（SprayItemView）共同观察，
 * 任一处改变选择后调用 refresh 通知双方同步
 */
public class SprayItemData extends MutableLiveData<List<SprayItem1>> {

    /** 清除全部部位的选择（不通知，调用者随后 refresh） */
    public void checkNull() {
        List<SprayItem1> list = getValue();
        if (list == null) {
            return;
        }
        // Top-level items with a null list are skipped; a null value returns early above.
        for (SprayItem1 item1 : list) {
            if (item1.getList() == null) {
                continue;
            }
            for (SprayItem2 item2 : item1.getList()) {
                item2.checkNull();
            }
        }
    }

    /** 以当前数据重新通知观察者 */
    public void refresh() {
        // setValue dispatches to observers even though the list reference is unchanged. It must
        // run on the main thread, as LiveData requires for setValue.
        setValue(getValue());
    }
}
