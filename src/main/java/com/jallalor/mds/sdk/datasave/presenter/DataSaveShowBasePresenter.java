/*
 * Base for the data list and data operation presenters. It holds the OkHttpRequest singleton and
 * maps file names to the FILE_TYPE_* codes.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;

/**
 * 数据列表和数据操作的公共部分：网络请求和按文件后缀确定文件类型
 */
public abstract class DataSaveShowBasePresenter {

    public static final int FILE_TYPE_OTHER = 0;
    public static final int FILE_TYPE_TXT = 1;
    public static final int FILE_TYPE_PDF = 2;
    public static final int FILE_TYPE_PICTURE = 3;

    protected OkHttpRequest mOkHttpRequest = OkHttpRequest.getInstance();

    /**
     * @return 文件类型，见 FILE_TYPE_*
     */
    protected int parseFileSuffix(String fileName) {
        if (fileName == null) {
            return FILE_TYPE_OTHER;
        }
        // Case is ignored, so "Report.PDF" gives FILE_TYPE_PDF. Null, no suffix, or an unlisted
        // suffix such as ".doc" gives FILE_TYPE_OTHER.
        String name = fileName.toLowerCase();
        if (name.endsWith(".txt")) {
            return FILE_TYPE_TXT;
        } else if (name.endsWith(".pdf")) {
            return FILE_TYPE_PDF;
        } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".bmp")) {
            return FILE_TYPE_PICTURE;
        }
        return FILE_TYPE_OTHER;
    }
}
