/*
 * The image-upload response, which carries back one url string; url is null until setUrl is
 * called.
 */
package com.jallalor.cly.sdk.bean.image;

import com.jallalor.cly.sdk.bean.BaseBean;

/**
 * 图片上传（ims.bid.base.uploadImage）
 */
public class UploadImageResp extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
