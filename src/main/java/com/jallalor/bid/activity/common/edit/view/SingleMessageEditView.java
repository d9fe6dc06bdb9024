/*
 * Callbacks for the frame-number edit screen: starting the save request and receiving its success
 * or error outcome.
 */
package com.jallalor.bid.activity.common.edit.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.core.base.view.BaseView;

public interface SingleMessageEditView extends BaseView {
    void getSaveEditRequest();

    void getSaveVinResultSuccess(BaseBean data);

    void getSaveVinResultErrors(String msg);
}
