/*
 * Adds a list of insurance company entries to the common BaseBean fields. Each entry holds an
 * image reference, a display name, a number kept as a string and a selection flag.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GetAllInsuranceCompanyResponse extends BaseBean {
    /**
     * getData returns this same list object, so changes a caller makes to it show through the
     * response. It stays null until setData is called.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String img;
        private String name;
        private String number;
        /**
         * A primitive boolean, so a new entry starts as false. Nothing here links it to the other
         * fields; callers use setSelect to record a choice.
         */
        private boolean select;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
