/*
 * Empty view contract for the basic-info screen; it adds nothing to BaseView.
 */
package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

public interface InsuranceBasicInfoView extends BaseView {
}
