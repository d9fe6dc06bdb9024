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

    public static class DataBean implements Serializable {
        private String content;
        private String tel;
        private List<String> attachment;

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

        public List<String> getAttachment() {
            return attachment;
        }

        public void setAttachment(List<String> attachment) {
            this.attachment = attachment;
        }
    }
}
