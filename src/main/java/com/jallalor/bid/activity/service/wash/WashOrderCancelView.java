/*
 * The contract between the cancel screen and its presenter.
 */
package com.jallalor.bid.activity.service.wash;

import com.jallalor.core.base.view.BaseView;

public interface WashOrderCancelView extends BaseView {
    void washOrderCancel();

    void washOrderCancelResult(boolean success, String messege);

}
