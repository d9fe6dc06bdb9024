/*
 * Gson target for the vehicle license recognition response, built the same way as the business
 * license one. The top-level fields keep the JSON names. The Chinese keys in words_result map
 * through SerializedName to Words wrappers. A key absent from the JSON leaves its field null.
 */
package com.baidu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 行驶证识别接口的 JSON 应答：words_result 以识别服务的中文字段名为键，值为 {"words": ...}
 */
public class DriverResponse {

    /**
     * Left at its default when the JSON omits log_id. The same holds for words_result_num.
     */
    private long log_id;
    private int words_result_num;
    private WordsResult words_result;

    public long getLog_id() {
        return log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public WordsResult getWords_result() {
        return words_result;
    }

    public static class WordsResult {
        /**
         * Only these seven keys are read. Any other key in words_result is ignored by Gson.
         */
        @SerializedName("号牌号码")
        private Words plateNumber;
        @SerializedName("所有人")
        private Words userBean;
        @SerializedName("注册日期")
        private Words registerDate;
        @SerializedName("品牌型号")
        private Words branch;
        @SerializedName("发动机号码")
        private Words engineNumber;
        @SerializedName("使用性质")
        private Words natureUsage;
        /**
         * The vehicle identification number, kept as recognized text.
         */
        @SerializedName("车辆识别代号")
        private Words vin;

        public Words getPlateNumber() {
            return plateNumber;
        }

        public Words getUserBean() {
            return userBean;
        }

        public Words getRegisterDate() {
            return registerDate;
        }

        public Words getBranch() {
            return branch;
        }

        public Words getEngineNumber() {
            return engineNumber;
        }

        public Words getNatureUsage() {
            return natureUsage;
        }

        public Words getVin() {
            return vin;
        }
    }

    /**
     * Separate from BusinessLicenseBeanResponse.Words although it has the same shape. Each
     * response class therefore stays self-contained.
     */
    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
