/*
 * Carries the request for accepting an insurance quote: the quote id, a papers type code and a
 * JSON string whose layout depends on that code. build() gives an empty instance and each setter
 * returns that same instance, so the fields can be set in one chained expression.
 */
package com.jallalor.cly.sdk.bean.params;

import java.io.Serializable;

/**
 * Description：保险报价 身份证//营业执照接口请求参数
 */
public class BidQuoteInsuranceAcceptParams implements Serializable {
    /**身份证*/
    public static final String TYPE_IDCARD="1";
    /**营业执照*/
    public static final String TYPE_BUSINESS_LICESE="2";

    //保险保价Id
    private String offerBaseId;
    //1身份证2营业执照
    private String papersType;
    //两种类型对应两种数据格式
    private String papersJson;

    public static BidQuoteInsuranceAcceptParams build() {
        return new BidQuoteInsuranceAcceptParams();
    }

    public String getOfferBaseId() {
        return offerBaseId;
    }

    public BidQuoteInsuranceAcceptParams setOfferBaseId(String offerBaseId) {
        this.offerBaseId = offerBaseId;
        return this;
    }

    public String getPapersType() {
        return papersType;
    }

    public BidQuoteInsuranceAcceptParams setPapersType(String papersType) {
        this.papersType = papersType;
        return this;
    }

    public String getPapersJson() {
        return papersJson;
    }

    /**
     * Stores the string as given; nothing here checks that it matches papersType or either type
     * constant.
     */
    public BidQuoteInsuranceAcceptParams setPapersJson(String papersJson) {
        this.papersJson = papersJson;
        return this;
    }
}
