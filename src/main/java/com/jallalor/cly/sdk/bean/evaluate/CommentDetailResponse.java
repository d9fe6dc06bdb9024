/*
 * The detail of one review. Its data joins the reviewed business (a BusinessOrderInfo), a list of
 * TechnicianInfoBean entries, and a UserInfoBean with the anonymous user name and creation time.
 * Each TechnicianInfoBean has a nickname, a star level and text. Every nested class is
 * Serializable, so the tree can be written out only if BusinessOrderInfo is Serializable too.
 */
package com.jallalor.cly.sdk.bean.evaluate;
import com.jallalor.cly.sdk.bean.order.BusinessOrderInfo;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class CommentDetailResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean implements Serializable {
        private BusinessOrderInfo businessInfo;
        /**
         * Because technicianInfo is a list, one review can cover several technicians, each with
         * its own starLevel and content. It is null until set.
         */
        private List<TechnicianInfoBean> technicianInfo;
        /**
         * userInfo holds only the reviewer's display name and time, with no star level; the
         * ratings live in technicianInfo.
         */
        private UserInfoBean userInfo;

        public BusinessOrderInfo getBusinessInfo() {
            return businessInfo;
        }

        public void setBusinessInfo(BusinessOrderInfo businessInfo) {
            this.businessInfo = businessInfo;
        }

        public List<TechnicianInfoBean> getTechnicianInfo() {
            return technicianInfo;
        }

        public void setTechnicianInfo(List<TechnicianInfoBean> technicianInfo) {
            this.technicianInfo = technicianInfo;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public static class TechnicianInfoBean implements Serializable {
            private String nickname;
            /**
             * starLevel is a raw int, and no range is enforced here.
             */
            private int starLevel;
            private String content;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getStarLevel() {
                return starLevel;
            }

            public void setStarLevel(int starLevel) {
                this.starLevel = starLevel;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }

        public static class UserInfoBean implements Serializable {
            private String anonyUserName;
            /**
             * createTime is a long whose unit is not fixed by this class.
             */
            private long createTime;

            public String getAnonyUserName() {
                return anonyUserName;
            }

            public void setAnonyUserName(String anonyUserName) {
                this.anonyUserName = anonyUserName;
            }

            public long getCreateTime() {
                return createTime;
            }

            public void setCreateTime(long createTime) {
                this.createTime = createTime;
            }
        }
    }
}
