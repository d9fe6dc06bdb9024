/*
 * Screen actions for starting an address save or delete, and for receiving each outcome with its
 * success flag and message.
 */
package com.jallalor.bid.activity.common.address.view;

import com.jallalor.core.base.view.BaseView;

public interface AddressEditView extends BaseView {
    void addressSave();
    
    void addressSaveResult(boolean isSuccess, String msg);
    
    void addressDelete();
    
    void addressDeleteResult(boolean isSuccess, String msg);
}
