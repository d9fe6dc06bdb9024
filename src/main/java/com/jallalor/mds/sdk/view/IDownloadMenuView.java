package com.jallalor.mds.sdk.view;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.httpbean.DownloadMenuBean;

/**
 * 下载车型菜单的界面
 */
public interface IDownloadMenuView extends IBaseView {

    /**
     * @return 网络请求时进度框的提示文字
     */
    String getHttpRequestProgress();

    void downloadMenuResult(int result, DownloadMenuBean downloadMenuBean);
}
