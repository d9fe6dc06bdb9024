/*
 * Wraps one DataBean holding two parts, insureInfo and insureServer, over BaseBean's fields.
 * Neither nested class declares fields, so a caller can only tell whether each part is present.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;

public class GetSureOrderInfosResponse extends BaseBean {
    /**
     * Null until it is set; reading insureInfo or insureServer requires a null check here first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds its two parts independently: either may be null without the other being null.
     */
    public static class DataBean implements Serializable {
        private InsureInfoBean insureInfo;
        private InsureServerBean insureServer;

        public InsureInfoBean getInsureInfo() {
            return insureInfo;
        }

        public void setInsureInfo(InsureInfoBean insureInfo) {
            this.insureInfo = insureInfo;
        }

        public InsureServerBean getInsureServer() {
            return insureServer;
        }

        public void setInsureServer(InsureServerBean insureServer) {
            this.insureServer = insureServer;
        }

        public static class InsureInfoBean implements Serializable {
        }

        public static class InsureServerBean implements Serializable {
        }
    }
}
