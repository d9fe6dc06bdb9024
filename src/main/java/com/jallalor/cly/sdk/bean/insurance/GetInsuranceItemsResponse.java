/*
 * Describes one insurance request in a single InsuranceItemsBean: vehicle and owner details, the
 * chosen company and the selected item list. All the data is flat strings, with two nested beans
 * and a list. VehicleDetailsBean and InsuranceCompanyBean are nested directly in the response
 * class, not inside InsuranceItemsBean, so other responses can refer to them.
 * GetInsuranceListResponse reuses VehicleDetailsBean that way. There is no logic, only fields with
 * accessors, so null checks are left to callers.
 */
package com.jallalor.cly.sdk.bean.insurance;

import com.jallalor.cly.sdk.bean.BaseBean;
import java.io.Serializable;
import java.util.List;

public class GetInsuranceItemsResponse extends BaseBean {
    /**
     * The only payload of this response; it stays null until it is set, and every nested read
     * below goes through it.
     */
    private InsuranceItemsBean insuranceItems;

    public InsuranceItemsBean getInsuranceItems() {
        return insuranceItems;
    }

    public void setInsuranceItems(InsuranceItemsBean insuranceItems) {
        this.insuranceItems = insuranceItems;
    }

    /**
     * Every scalar field here is a String, including prices and times, so any number or date
     * arithmetic requires the caller to parse first.
     */
    public static class InsuranceItemsBean implements Serializable {
        /**
         * Held as text, not a number: comparing two values as strings orders them by character,
         * not by amount.
         */
        private String carPrices;
        private String city;
        /**
         * Together with fileVerso, it holds a string reference per side. Nothing here checks that
         * they are set together.
         */
        private String fileFront;
        private String fileVerso;
        /**
         * A string like registerTime below; this class applies no format, so the data source
         * decides how dates appear.
         */
        private String getCarTime;
        /**
         * Uses the InsuranceCompanyBean nested in this response, which has name and number. It is
         * a different type from the same-named class in QuotedPriceListResponse, which has only
         * name.
         */
        private InsuranceCompanyBean insuranceCompany;
        /**
         * The same list reference is stored and returned, so a caller that edits it changes this
         * bean.
         */
        private List<ItemsBean> items;
        private String ownerName;
        private String plateNum;
        private String registerTime;
        private String tel;
        /**
         * A String here, while ItemsBean.type and many other beans in this package use int for
         * their type fields, so values cannot be compared without converting them.
         */
        private String type;
        /**
         * Points at the top-level VehicleDetailsBean of this response class, the same type that
         * GetInsuranceListResponse.DataBean holds.
         */
        private VehicleDetailsBean vehicleDetails;
        private String vehicleInfo;
        private String vin;

        public String getCarPrices() {
            return carPrices;
        }

        public void setCarPrices(String carPrices) {
            this.carPrices = carPrices;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getFileFront() {
            return fileFront;
        }

        public void setFileFront(String fileFront) {
            this.fileFront = fileFront;
        }

        public String getFileVerso() {
            return fileVerso;
        }

        public void setFileVerso(String fileVerso) {
            this.fileVerso = fileVerso;
        }

        public String getGetCarTime() {
            return getCarTime;
        }

        public void setGetCarTime(String getCarTime) {
            this.getCarTime = getCarTime;
        }

        public InsuranceCompanyBean getInsuranceCompany() {
            return insuranceCompany;
        }

        public void setInsuranceCompany(InsuranceCompanyBean insuranceCompany) {
            this.insuranceCompany = insuranceCompany;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public String getPlateNum() {
            return plateNum;
        }

        public void setPlateNum(String plateNum) {
            this.plateNum = plateNum;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public void setRegisterTime(String registerTime) {
            this.registerTime = registerTime;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public VehicleDetailsBean getVehicleDetails() {
            return vehicleDetails;
        }

        public void setVehicleDetails(VehicleDetailsBean vehicleDetails) {
            this.vehicleDetails = vehicleDetails;
        }

        public String getVehicleInfo() {
            return vehicleInfo;
        }

        public void setVehicleInfo(String vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        /**
         * One chosen insurance item: a name, an int id, a property string and an int type. It
         * mirrors InsuranceOrder.ItemListBean except that it has an id and no price.
         */
        public static class ItemsBean implements Serializable {
            private String insuranceItem;
            private int insuranceItemId;
            private String property;
            /**
             * This class gives no meaning to its values; callers compare it against what the data
             * source sends.
             */
            private int type;

            public String getInsuranceItem() {
                return insuranceItem;
            }

            public void setInsuranceItem(String insuranceItem) {
                this.insuranceItem = insuranceItem;
            }

            public int getInsuranceItemId() {
                return insuranceItemId;
            }

            public void setInsuranceItemId(int insuranceItemId) {
                this.insuranceItemId = insuranceItemId;
            }

            public String getProperty() {
                return property;
            }

            public void setProperty(String property) {
                this.property = property;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }

    /** 车辆信息 */
    public static class VehicleDetailsBean implements Serializable {
        /**
         * VehicleDetailsBean is a static member of GetInsuranceItemsResponse, so other classes
         * refer to it as GetInsuranceItemsResponse.VehicleDetailsBean. A change to its fields also
         * changes the vehicle data inside GetInsuranceListResponse entries.
         */
        private String vehicleNum;
        private String logo;
        private String brandName;
        private String seriesName;
        private String modelName;

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public void setSeriesName(String seriesName) {
            this.seriesName = seriesName;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }
    }

    /** 保险公司 */
    public static class InsuranceCompanyBean implements Serializable {
        /**
         * This company bean carries a number alongside the name. It differs from
         * QuotedPriceListResponse's nested InsuranceCompanyBean, so the two cannot be assigned to
         * each other.
         */
        private String name;
        private String number;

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
    }
}
