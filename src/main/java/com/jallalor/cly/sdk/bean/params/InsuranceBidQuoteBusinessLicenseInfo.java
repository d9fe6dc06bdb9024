/*
 * Carries the details read from a business licence for an insurance quote, keyed by the quote id.
 * All fields are strings. build() returns an empty instance and each setter returns that same
 * instance, so the fields can be set in one chain.
 */
package com.jallalor.cly.sdk.bean.params;

/**
 * Description： 营业执照报价bean
 */
public class InsuranceBidQuoteBusinessLicenseInfo {
    //保险保价Id
    private String offerBaseId;
    //营业执照图片
    private String licenseImage;
    //名称
    private String name;
    //统一信用代码
    private String registerNum;
    //注册号
    private String licenseNum;
    //地址
    private String address;
    //法人代表
    private String legalPerson;
    //注册资金
    private String registerCapital;
    //公司类型
    private String companyType;
    //经营范围
    private String businessScope;

    /**
     * Returns a new object on every call; nothing is cached.
     */
    public static InsuranceBidQuoteBusinessLicenseInfo build() {
        return new InsuranceBidQuoteBusinessLicenseInfo();
    }

    public String getOfferBaseId() {
        return offerBaseId;
    }

    /**
     * Links this licence data to a quote; nothing here checks that it is set before the other
     * fields.
     */
    public InsuranceBidQuoteBusinessLicenseInfo setOfferBaseId(String offerBaseId) {
        this.offerBaseId = offerBaseId;
        return this;
    }

    /**
     * The image is a string, stored without any check on its content.
     */
    public String getLicenseImage() {
        return licenseImage;
    }

    public InsuranceBidQuoteBusinessLicenseInfo setLicenseImage(String licenseImage) {
        this.licenseImage = licenseImage;
        return this;
    }

    public String getName() {
        return name;
    }

    public InsuranceBidQuoteBusinessLicenseInfo setName(String name) {
        this.name = name;
        return this;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    /**
     * registerNum and licenseNum are separate fields; setting one leaves the other as it was.
     */
    public InsuranceBidQuoteBusinessLicenseInfo setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
        return this;
    }

    public String getLicenseNum() {
        return licenseNum;
    }

    public InsuranceBidQuoteBusinessLicenseInfo setLicenseNum(String licenseNum) {
        this.licenseNum = licenseNum;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public InsuranceBidQuoteBusinessLicenseInfo setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public InsuranceBidQuoteBusinessLicenseInfo setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
        return this;
    }

    public String getRegisterCapital() {
        return registerCapital;
    }

    /**
     * Capital is text, so an amount and its unit pass through unparsed.
     */
    public InsuranceBidQuoteBusinessLicenseInfo setRegisterCapital(String registerCapital) {
        this.registerCapital = registerCapital;
        return this;
    }

    public String getCompanyType() {
        return companyType;
    }

    public InsuranceBidQuoteBusinessLicenseInfo setCompanyType(String companyType) {
        this.companyType = companyType;
        return this;
    }

    public String getBusinessScope() {
        return businessScope;
    }

    /**
     * Last setter in the chain; since each setter returns this, the order of calls does not
     * matter.
     */
    public InsuranceBidQuoteBusinessLicenseInfo setBusinessScope(String businessScope) {
        this.businessScope = businessScope;
        return this;
    }
}
