/*
 * Gson target for the business license recognition response. The top-level field names match the
 * JSON keys as written, underscores included. Inside words_result, each Chinese key maps through
 * SerializedName to a Words object. A key missing from the JSON leaves its field null, so both a
 * getter and Words.getWords can return null.
 */
package com.baidu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 营业执照识别接口的 JSON 应答：words_result 以识别服务的中文字段名为键，值为 {"words": ...}
 */
public class BusinessLicenseBeanResponse {

    /**
     * Field names keep the JSON spelling because Gson matches field names to keys when no
     * SerializedName is given. Renaming these fields would stop them from being filled.
     */
    private long log_id;
    private int words_result_num;
    /**
     * Null when the response has no words_result object, for example when recognition failed.
     */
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
         * The annotation strings must match the service's keys exactly. The Java field names are
         * free to differ, for example addressBean for the address key.
         */
        @SerializedName("单位名称")
        private Words companyName;
        @SerializedName("社会信用代码")
        private Words socialCreditCode;
        @SerializedName("地址")
        private Words addressBean;
        @SerializedName("法人")
        private Words legalPerson;
        @SerializedName("类型")
        private Words businessType;
        @SerializedName("注册资本")
        private Words registerCapital;
        @SerializedName("证件编号")
        private Words licenseNum;

        public Words getCompanyName() {
            return companyName;
        }

        public Words getSocialCreditCode() {
            return socialCreditCode;
        }

        public Words getAddressBean() {
            return addressBean;
        }

        public Words getLegalPerson() {
            return legalPerson;
        }

        public Words getBusinessType() {
            return businessType;
        }

        public Words getRegisterCapital() {
            return registerCapital;
        }

        public Words getLicenseNum() {
            return licenseNum;
        }
    }

    /**
     * Each recognized value arrives wrapped as an object with a single "words" string, so callers
     * read it as getXxx().getWords().
     */
    public static class Words {
        private String words;

        public String getWords() {
            return words;
        }
    }
}
