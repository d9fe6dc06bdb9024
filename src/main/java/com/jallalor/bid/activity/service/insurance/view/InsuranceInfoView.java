package com.jallalor.bid.activity.service.insurance.view;

import com.jallalor.core.base.view.BaseView;

/**
 * Marker contract for the insurance info screen; it adds nothing to `BaseView`.
 */
public interface InsuranceInfoView extends BaseView {

}
