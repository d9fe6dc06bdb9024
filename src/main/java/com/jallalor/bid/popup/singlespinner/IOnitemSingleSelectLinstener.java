/*
 * Callback for single-choice popup lists. It receives the clicked index, the item's text and a
 * TYPE_ constant naming which list was used.
 */
package com.jallalor.bid.popup.singlespinner;

/**
 * ***************************************
 * 单选spiner的监听者
 *********************************************
 */
public interface IOnitemSingleSelectLinstener {
    //区域类型
    int TYPE_AREA = 0;
    //类型
    int TYPE_CATEGORY = 1;
    //区域和类型的结合
    int TYPE_COMPOSITE = 2;
    //竞价 查询 封装的单选框选择类型
    int TYPE_FILTER = 3;

    void onItemSingleSelectLinstener(int position, String content, int type);
}
