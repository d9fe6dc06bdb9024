package com.jallalor.bid.activity.main.view;

import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.core.base.view.BaseView;

/**
 * Contract between the update presenter and the main screen: each request method has a matching
 * result callback, which is passed the success flag, the error message and the response.
 */
public interface UpdateView extends BaseView {
    /**
     * 请求版本更新
     */
    void requestAppUpdate();

    /**
     * 请求更新结果
     * @param success 是否成功
     * @param errorMsg 错误信息
     * @param updateResponse 结果数据
     */
    void requestAppUpdateResult(boolean success, String errorMsg, CheckUpdateResponse updateResponse);

    /**
     * 请求养车信息
     */
    void requestMainTainCare();

    /**
     * 请求更新养车信息结果
     * @param success 是否成功
     * @param errorMsg 错误信息
     * @param mainCareMiles 结果数据
     */
    void requestMainTainCareResult(boolean success, String errorMsg, MainCareMiles mainCareMiles);
}
