/*
 * Models one entry of a maintenance detail result: a minimum price, a maintenance type and a list
 * of packages (DisBean), where each package holds its items (DmsBean). Every price getter, at both
 * the package and the item level, replaces an empty value with "0" and writes it back to the
 * field. Reading a price therefore changes the object's state, and any later read of that field
 * sees "0" instead of its earlier value. getIsElectN converts the integer featured flag into a
 * boolean. The other getters return stored values unchanged.
 */
package com.jallalor.cly.sdk.bean.maintain.detail;

import com.jallalor.common.utils.TextUtils;

import java.util.List;

public class QueryMaintainDetailsBean {
    /**
     * 最低价格
     */
    private String min;
    /**保养类型 1 小保养，2 大保养**/
    private int mit;
    /**
     * 属于某一套餐的中的所有优惠信息，某一套餐（数组）
     */
    private List<DisBean> dis;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public int getMit() {
        return mit;
    }

    public void setMit(int mit) {
        this.mit = mit;
    }

    public List<DisBean> getDis() {
        return dis;
    }

    public void setDis(List<DisBean> dis) {
        this.dis = dis;
    }

    /**
     * One package within an entry. It keeps two lists of the same item type, dms and showCurrent,
     * each with its own getter and setter. Nothing in this class copies or filters one list into
     * the other, so whoever calls setShowCurrent decides what it holds.
     */
    public static class DisBean {
        /**
         * 套餐名称
         */
        private String din;
        /**
         * 套餐下的项目
         */
        private List<DmsBean> dms;
        /**
         * 当前套餐是否为精选
         */
        private int isElect;
        /**
         * 套餐下的项目显示原价
         */
        private String priceOri;
        /**
         * 套餐下的项目显示实际优惠价
         */
        private String price;
        /**
         * 要显示的项目
         */
        private List<DmsBean> showCurrent ;
        /**套餐ID**/
        private int matId;

        /**
         * When TextUtils.isEmpty reports price empty, "0" is stored in the field and returned. A
         * caller that parses the result as a number gets 0 rather than an empty string, and the
         * field stays "0" from then on.
         */
        public String getPrice() {
            if (TextUtils.isEmpty(price)){
                price = "0";
            }
            return price;
        }

        public int getMatId() {
            return matId;
        }

        public void setMatId(int matId) {
            this.matId = matId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Uses the same write-back default as getPrice, but for the original price. The two are
         * defaulted independently, so priceOri can read "0" while price still holds a real value.
         */
        public String getPriceOri() {
            if (TextUtils.isEmpty(priceOri)){
                priceOri = "0";
            }
            return priceOri;
        }

        public void setPriceOri(String priceOri) {
            this.priceOri = priceOri;
        }

        public int getIsElect() {
            return isElect;
        }

        /**
         * Only the value 1 gives true; 0, 2 or any other integer gives false. isElect itself is
         * not changed.
         */
        public boolean getIsElectN() {
            if (isElect == 1){
                return true;
            }else {
                return false;
            }
        }

        public void setIsElect(int isElect) {
            this.isElect = isElect;
        }

        public String getDin() {
            return din;
        }

        public void setDin(String din) {
            this.din = din;
        }

        public List<DmsBean> getDms() {
            return dms;
        }

        public void setDms(List<DmsBean> dms) {
            this.dms = dms;
        }

        public List<DmsBean> getShowCurrent() {
            return showCurrent;
        }

        public void setShowCurrent(List<DmsBean> showCurrent) {
            this.showCurrent = showCurrent;
        }

        /**
         * One item in a package. It has an item part (cdt, cop, cap) and an oil viscosity part
         * (hdt, hop, hap), and each part has its own selection flag and pair of prices. Only the
         * four price getters apply the "0" default; flags and names are returned as stored.
         */
        public static class DmsBean{
            /**
             * 项目ID
             */
            private int id;
            /**
             * 项目名称
             */
            private String dmn;
            /**
             * 类别名称
             */
            private int cct;
            /**
             * 项目选中状态 1 选中 0 不选中
             */
            private int cdt;
            /**
             * 项目原价
             */
            private String cop;
            /**
             *项目当前选中实际价格
             */
            private String cap;
            /**
             * 机油黏度类别名称
             */
            private String hct;
            /**
             * 机油黏度选中状态 1 选中 0 不选中
             */
            private int hdt;
            /**
             *机油黏度原价
             */
            private String hop;
            /**
             *机油黏度当前选中实际价格
             */
            private String hap;
            /**
             * 项目内容描述
             */
            private String dcm;
            /**
             *汽车保养字典类
             */
            private String dci;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getDmn() {
                return dmn;
            }

            public void setDmn(String dmn) {
                this.dmn = dmn;
            }

            public int getCct() {
                return cct;
            }

            public void setCct(int cct) {
                this.cct = cct;
            }

            /**
             * An empty original item price becomes "0" and is written into cop, so later reads of
             * the field see "0" as well.
             */
            public String getCop() {
                if (TextUtils.isEmpty(cop)){
                    cop = "0";
                }
                return cop;
            }

            public void setCop(String cop) {
                this.cop = cop;
            }

            public int getCdt() {
                return cdt;
            }

            public void setCdt(int cdt) {
                this.cdt = cdt;
            }

            /**
             * Uses the same write-back "0" default as getCop, applied to the item's current price.
             */
            public String getCap() {
                if (TextUtils.isEmpty(cap)){
                    cap = "0";
                }
                return cap;
            }

            public void setCap(String cap) {
                this.cap = cap;
            }

            public String getHct() {
                return hct;
            }

            public void setHct(String hct) {
                this.hct = hct;
            }

            /**
             * Uses the write-back "0" default for the viscosity original price, independently of
             * the item prices.
             */
            public String getHop() {
                if (TextUtils.isEmpty(hop)){
                    hop = "0";
                }
                return hop;
            }

            public void setHop(String hop) {
                this.hop = hop;
            }

            public int getHdt() {
                return hdt;
            }

            public void setHdt(int hdt) {
                this.hdt = hdt;
            }

            /**
             * Uses the write-back "0" default for the viscosity current price; hdt is not
             * consulted.
             */
            public String getHap() {
                if (TextUtils.isEmpty(hap)){
                    hap = "0";
                }
                return hap;
            }

            public void setHap(String hap) {
                this.hap = hap;
            }

            public String getDcm() {
                return dcm;
            }

            public void setDcm(String dcm) {
                this.dcm = dcm;
            }

            public String getDci() {
                return dci;
            }

            public void setDci(String dci) {
                this.dci = dci;
            }
        }

    }
}
