/*
 * Carries the details read from an identity card for an insurance quote, keyed by the quote id.
 * Every field is a string; build() gives an empty instance and each setter returns that instance
 * for chaining.
 */
package com.jallalor.cly.sdk.bean.params;

/**
 * Description： 身份证报价bean
 */
public class InsuranceBidQuoteIDCardInfo {
    //保险保价Id
    private String offerBaseId;
    //身份证正面
    private String cardFront;
    //身份证反面
    private String cardReverse;
    //姓名
    private String name;
    //性别
    private String sex;
    //民族
    private String nation;
    //地址
    private String address;
    //身份证号码
    private String idCardNum;
    //签发机关
    private String issuingAgency;
    //有效日期
    private String indate;

    public String getOfferBaseId() {
        return offerBaseId;
    }

    public InsuranceBidQuoteIDCardInfo setOfferBaseId(String offerBaseId) {
        this.offerBaseId = offerBaseId;
        return this;
    }

    public String getCardFront() {
        return cardFront;
    }

    /**
     * The factory sits between the cardFront accessors; its place in the class has no effect, and
     * it returns a new object each call.
     */
    public static InsuranceBidQuoteIDCardInfo build() {
        return new InsuranceBidQuoteIDCardInfo();
    }

    /**
     * Stores the front image string as given; cardReverse holds the back separately.
     */
    public InsuranceBidQuoteIDCardInfo setCardFront(String cardFront) {
        this.cardFront = cardFront;
        return this;
    }

    public String getCardReverse() {
        return cardReverse;
    }

    public InsuranceBidQuoteIDCardInfo setCardReverse(String cardReverse) {
        this.cardReverse = cardReverse;
        return this;
    }

    public String getName() {
        return name;
    }

    public InsuranceBidQuoteIDCardInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getSex() {
        return sex;
    }

    /**
     * Sex is free text; no set of allowed values is enforced.
     */
    public InsuranceBidQuoteIDCardInfo setSex(String sex) {
        this.sex = sex;
        return this;
    }

    public String getNation() {
        return nation;
    }

    public InsuranceBidQuoteIDCardInfo setNation(String nation) {
        this.nation = nation;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public InsuranceBidQuoteIDCardInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    /**
     * The number is kept as a string, so a final letter or leading zero survives unchanged.
     */
    public InsuranceBidQuoteIDCardInfo setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
        return this;
    }

    public String getIssuingAgency() {
        return issuingAgency;
    }

    public InsuranceBidQuoteIDCardInfo setIssuingAgency(String issuingAgency) {
        this.issuingAgency = issuingAgency;
        return this;
    }

    public String getIndate() {
        return indate;
    }

    /**
     * The validity period is plain text with no date parsing or range check.
     */
    public InsuranceBidQuoteIDCardInfo setIndate(String indate) {
        this.indate = indate;
        return this;
    }
}
