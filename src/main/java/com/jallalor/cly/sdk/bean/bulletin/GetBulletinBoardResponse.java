/*
 * The bulletin board response. data is a list of entries, and each entry has text content, a tel
 * string and an AttachmentBean holding an image string.
 */
package com.jallalor.cly.sdk.bean.bulletin;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

/**
 * 公告栏
 */
public class GetBulletinBoardResponse extends BaseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One bulletin entry. attachment is null until set, so check getAttachment() before calling
     * getImage().
     */
    public static class DataBean implements Serializable {
        private String content;
        private String tel;
        private AttachmentBean attachment;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public AttachmentBean getAttachment() {
            return attachment;
        }

        public void setAttachment(AttachmentBean attachment) {
            this.attachment = attachment;
        }
    }

    /**
     * 公告附件（图标）
     */
    public static class AttachmentBean implements Serializable {
        /**
         * A single image string; the class adds nothing beyond it.
         */
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
