package com.jallalor.mds.sdk.vin.bean;

/**
 * 激活路径的附加条件：系统ID、功能ID和值
 */
public class AttachmentBean {

    private String systemIdAttachmentFunctionId;
    private String systemIdAttachmentItemId;
    private String value;

    public String getSystemIdAttachmentFunctionId() {
        return systemIdAttachmentFunctionId;
    }

    public void setSystemIdAttachmentFunctionId(String systemIdAttachmentFunctionId) {
        this.systemIdAttachmentFunctionId = systemIdAttachmentFunctionId;
    }

    public String getSystemIdAttachmentItemId() {
        return systemIdAttachmentItemId;
    }

    public void setSystemIdAttachmentItemId(String systemIdAttachmentItemId) {
        this.systemIdAttachmentItemId = systemIdAttachmentItemId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
