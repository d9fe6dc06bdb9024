/*
 * Callbacks a banner screen implements to receive the start-banner response or its error, and the
 * outcome of the re-sign-in check.
 */
package com.jallalor.bid.activity.main.view;

import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.core.base.view.BaseView;

public interface BannerView extends BaseView {

    void addlicenseInfosResultSuccess(AdvertisementStartPageResponse todayJobInfo);

    void addlicenseInfosResultFail(String errorMsg);

    void reSignInCheckResult(boolean isSuccess, String message);
}
