/*
 * A page of reviews. Its data gives a total count and the list of ListBean entries, each with an
 * anonymous user name, creation time, star level and content.
 */
package com.jallalor.cly.sdk.bean.evaluate;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class CommentEvaListResponse extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * total is stored separately from list, so it can exceed list.size(); for example, total
         * can be 25 while one page holds 10 entries.
         */
        private int total;
        /**
         * This list is null until setList is called, so check it before iterating.
         */
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {
            private String anonyUserName;
            private long createTime;
            /**
             * Each review carries one star level with no technician attached, unlike the
             * per-technician ratings in CommentDetailResponse. No range is enforced on it.
             */
            private int starLevel;
            private String content;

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
    }
}
