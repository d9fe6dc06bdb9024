/*
 * Callback reporting a checkbox's new checked state together with its position.
 */
package com.jallalor.bid.interfaceclass;

public interface IsingleCheckboxSelect {
    void checkboxSelect(boolean isChecked,int position);    //多选回调
}
