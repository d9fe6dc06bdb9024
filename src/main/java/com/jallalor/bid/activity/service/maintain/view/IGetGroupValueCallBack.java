/*
 * Single-method callback that hands a group number over as an int.
 */
package com.jallalor.bid.activity.service.maintain.view;

public interface IGetGroupValueCallBack {
    void getGroupValue(int groupNo);
}
