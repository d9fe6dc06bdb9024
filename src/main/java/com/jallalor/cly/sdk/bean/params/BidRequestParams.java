/*
 * Groups the request beans for an insurance bid. InsuranceBidParams is the root, holding a
 * username and a service module. It also holds one InsuranceServiceInfo with vehicle, owner and
 * document details, and one InsuranceServiceContent with the insurer and a list of quote items.
 * The static get...Instance methods each return a new empty object, and every setter returns its
 * own object, so a caller can fill the nested tree by chaining. The outer class keeps its own
 * plain string fields, which are separate from the nested types.
 */
package com.jallalor.cly.sdk.bean.params;

import com.jallalor.cly.sdk.bean.insurance.CarInsuranceItemsParams;

import java.util.List;

/**
 * Description： 叫价保险化
 */
public class BidRequestParams {
    /**
     * 叫价接口请求参数
     */
    private String userName;
    //服务模板
    private String serviceModule;
    /**
     * Unlike InsuranceBidParams, the outer class holds service info and content as plain strings
     * and exposes no accessors for them.
     */
    private String serviceInfo;
    private String serviceContent;


    /**
     * Static nested, so it can be created with no outer instance; the name field is spelled
     * username here, while the outer class uses userName.
     */
    public static class InsuranceBidParams {
        private String username;
        //服务模板
        private String serviceModule;
        //服务信息
        private InsuranceServiceInfo serviceInfo;
        //报价项目参数
        private InsuranceServiceContent serviceContent;

        public String getUsername() {
            return username;
        }

        public InsuranceBidParams setUsername(String username) {
            this.username = username;
            return this;
        }

        public String getServiceModule() {
            return serviceModule;
        }

        public InsuranceBidParams setServiceModule(String serviceModule) {
            this.serviceModule = serviceModule;
            return this;
        }

        public InsuranceServiceInfo getServiceInfo() {
            return serviceInfo;
        }

        /**
         * Stores the reference itself, so later changes made through that object show up in this
         * request.
         */
        public InsuranceBidParams setServiceInfo(InsuranceServiceInfo serviceInfo) {
            this.serviceInfo = serviceInfo;
            return this;
        }

        public InsuranceServiceContent getServiceContent() {
            return serviceContent;
        }

        public InsuranceBidParams setServiceContent(InsuranceServiceContent serviceContent) {
            this.serviceContent = serviceContent;
            return this;
        }
    }


    /**
     * InsuranceServiceInfo
     */
    public static class InsuranceServiceInfo {

        //创建者Type
        private int customer;
        //客户端
        private int client;
        //车牌號
        private String vehicleNum;
        //联系人
        private String contact;
        //允许安装商联系
        private int allowContact;
        //保险城市
        private String city;
        //报价类型
        private int type;
        private String vin;
        //领证时间
        private String getCarTime;
        //车型
        private String carType;

        /**
         * The carType and brandType accessors sit before the brandType field; declaration order
         * has no effect in Java, so they behave like the others.
         */
        public String getCarType() {
            return carType;
        }

        /**
         * Chainable like the other setters; the returned object is this same instance, not a copy.
         */
        public InsuranceServiceInfo setCarType(String carType) {
            this.carType = carType;
            return this;
        }

        public String getBrandType() {
            return brandType;
        }

        public InsuranceServiceInfo setBrandType(String brandType) {
            this.brandType = brandType;
            return this;
        }

        //品牌Type
        private String brandType;


        //车价
        private String carPrices;
        //身份证正面
        private String fileFront;
        //身份证反面
        private String fileVerso;
        //车牌號
        private String plateNum;
        //車主
        private String ownerName;
        //注册时间
        private String registerTime;
        //使用性质
        private String employType;
        //发动机型号
        private String engineSn;

        /**
         * An int field left unset reads as 0, which cannot be told apart from an explicit 0; the
         * same holds for client, allowContact and type.
         */
        public int getCustomer() {
            return customer;
        }

        public InsuranceServiceInfo setCustomer(int customer) {
            this.customer = customer;
            return this;
        }

        public int getClient() {
            return client;
        }

        public InsuranceServiceInfo setClient(int client) {
            this.client = client;
            return this;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public InsuranceServiceInfo setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
            return this;
        }

        public String getContact() {
            return contact;
        }

        public InsuranceServiceInfo setContact(String contact) {
            this.contact = contact;
            return this;
        }

        /**
         * allowContact is an int rather than a boolean, so any value is accepted, not only 0 and
         * 1.
         */
        public int getAllowContact() {
            return allowContact;
        }

        public InsuranceServiceInfo setAllowContact(int allowContact) {
            this.allowContact = allowContact;
            return this;
        }

        public String getCity() {
            return city;
        }

        public InsuranceServiceInfo setCity(String city) {
            this.city = city;
            return this;
        }

        public int getType() {
            return type;
        }

        /**
         * Stores any int; no range of quote types is enforced here.
         */
        public InsuranceServiceInfo setType(int type) {
            this.type = type;
            return this;
        }

        public String getVin() {
            return vin;
        }

        public InsuranceServiceInfo setVin(String vin) {
            this.vin = vin;
            return this;
        }

        /**
         * The doubled get comes from the field name getCarTime, so bean tools see a property named
         * getCarTime.
         */
        public String getGetCarTime() {
            return getCarTime;
        }

        /**
         * Kept as text; no date format is checked, and the same goes for registerTime.
         */
        public InsuranceServiceInfo setGetCarTime(String getCarTime) {
            this.getCarTime = getCarTime;
            return this;
        }

        public String getCarPrices() {
            return carPrices;
        }

        /**
         * The price is a string, so any number format passes through unparsed.
         */
        public InsuranceServiceInfo setCarPrices(String carPrices) {
            this.carPrices = carPrices;
            return this;
        }

        public String getFileFront() {
            return fileFront;
        }

        /**
         * Front and back images are kept as separate strings, each stored as given.
         */
        public InsuranceServiceInfo setFileFront(String fileFront) {
            this.fileFront = fileFront;
            return this;
        }

        public String getFileVerso() {
            return fileVerso;
        }

        public InsuranceServiceInfo setFileVerso(String fileVerso) {
            this.fileVerso = fileVerso;
            return this;
        }

        public String getPlateNum() {
            return plateNum;
        }

        /**
         * A field separate from vehicleNum: setting one leaves the other unchanged.
         */
        public InsuranceServiceInfo setPlateNum(String plateNum) {
            this.plateNum = plateNum;
            return this;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public InsuranceServiceInfo setOwnerName(String ownerName) {
            this.ownerName = ownerName;
            return this;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public InsuranceServiceInfo setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
            return this;
        }

        public String getEmployType() {
            return employType;
        }

        public InsuranceServiceInfo setEmployType(String employType) {
            this.employType = employType;
            return this;
        }

        public String getEngineSn() {
            return engineSn;
        }

        public InsuranceServiceInfo setEngineSn(String engineSn) {
            this.engineSn = engineSn;
            return this;
        }
    }

    /**
     * InsuranceServiceContent
     */
    public static class InsuranceServiceContent {
        private String insuranceCompany;
        private String insuranceNum;
        /**
         * Quote items as a typed list, whereas BidServiceContent keeps its items as one string.
         */
        private List<CarInsuranceItemsParams> items;

        public String getInsuranceCompany() {
            return insuranceCompany;
        }

        public InsuranceServiceContent setInsuranceCompany(String insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
            return this;
        }

        public String getInsuranceNum() {
            return insuranceNum;
        }

        public InsuranceServiceContent setInsuranceNum(String insuranceNum) {
            this.insuranceNum = insuranceNum;
            return this;
        }

        public List<CarInsuranceItemsParams> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list itself, not a copy, so adding to that list later changes this
         * request; null is stored as is.
         */
        public InsuranceServiceContent setItems(List<CarInsuranceItemsParams> items) {
            this.items = items;
            return this;
        }

    }

    /**
     * Each of the three factories returns a fresh empty object on every call; nothing is shared or
     * cached between calls.
     */
    public static InsuranceBidParams getInsuranceBidParamsInstance() {
        return new InsuranceBidParams();
    }

    public static InsuranceServiceInfo getInsuranceServiceInfoInstance() {
        return new InsuranceServiceInfo();
    }

    public static InsuranceServiceContent getInsuranceServiceContentInstance() {
        return new InsuranceServiceContent();
    }
}
