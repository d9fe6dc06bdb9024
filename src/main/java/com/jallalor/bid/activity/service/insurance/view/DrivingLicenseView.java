/*
 * Callbacks between the licence screen and its presenter: start a submission and report its
 * outcome.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

public interface DrivingLicenseView extends BaseView {

    void addlicenseInfos(String type);
    void addlicenseInfosResult(boolean isSuccess, String msg);
}
