/*
 * Callback with one method taking an int named date and a position.
 */
package com.jallalor.bid.interfaceclass;

public interface IorderFormClickCallBack {
    void orderFormClickCallBack(int date,int position);//点击竞价记录回调
}
