/*
 * Lets the presenter report back on an evaluation: getEvaInfo starts a load and getEvaInfoResult
 * receives its outcome.
 */
package com.jallalor.bid.activity.mine.evaluate.view;

import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.core.base.view.BaseView;

public interface EvaluateLookView extends BaseView {
    void getEvaInfo();

    void getEvaInfoResult(boolean result, String message, CommentDetailResponse.DataBean data);
}
