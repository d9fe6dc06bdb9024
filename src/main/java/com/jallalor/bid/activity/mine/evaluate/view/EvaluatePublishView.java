package com.jallalor.bid.activity.mine.evaluate.view;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.wash.BusinessInfo;
import com.jallalor.core.base.view.BaseView;

/**
 * 发表评价页面与 EvaluatePublishPresenter 之间的约定
 */
public interface EvaluatePublishView extends BaseView {

    /**
     * 商家信息（名称）返回；失败时 bean 为 null
     */
    void getBusinessInfoResult(boolean isSuccess, String message, BusinessInfo bean);

    /**
     * 发表评价结果
     */
    void publishResult(boolean isSuccess, String message, BaseBean response);

    /**
     * 一张图片上传结果：url 为服务器地址，index/length 为发送时的序号与总数
     */
    void upLoadImageResult(boolean isSuccess, String message, String url, int index, int length);
}
