/*
 * Wraps a list of ItemListBean from the order package; setItemList keeps the reference passed, and
 * getItemList returns it unchanged, or null if it was never set.
 */
package com.jallalor.cly.sdk.bean.repair;
import com.jallalor.cly.sdk.bean.order.ItemListBean;

import java.io.Serializable;
import java.util.List;

public class TypeItemListBean implements Serializable {
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

}
