/*
 * Contract between the technician detail fragment and its presenter: two request methods the view
 * triggers, and three callbacks for the info result, the evaluation-list result and the empty-list
 * case.
 */
package com.jallalor.bid.activity.service.technician.view;

import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.tech.TechnicianInfoBean;
import com.jallalor.core.base.view.BaseView;

public interface GoldTechDetailView extends BaseView {
    public void getTechInfo();

    public void getTechEvaInfo(int page);

    public void getTechInfoResult(boolean isSuccess, String mag, TechnicianInfoBean result);

    public void getTechEvaResultInfo(boolean isSuccess, String mag, CommentEvaListResponse result);

    public void getTechEvaResultEmpty();
}
