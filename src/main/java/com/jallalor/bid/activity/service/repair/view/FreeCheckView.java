/*
 * Declares two callbacks for a vehicle licence: showing it by name, and reporting whether the
 * upload succeeded along with the stored URL.
 */
package com.jallalor.bid.activity.service.repair.view;

import com.jallalor.core.base.view.BaseView;

public interface FreeCheckView extends BaseView {
    /**
     * 显示行驶本UI
     */
    void addlicenseInfos(String realName);

    /**
     * 上传行驶证到服务器
     */
    void addlicenseInfosResult(boolean isSuccess, String realUrl);

}
