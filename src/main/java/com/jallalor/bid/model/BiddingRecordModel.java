/*
 * Serializable holder for one bidding record, with no logic beyond accessors: vehicle and device
 * identifiers, location, fault and normal systems, photos, repair mode, price and order numbers.
 * Several int fields are 0/1 flags read through boolean getters, while their setters still take
 * the raw int, so writing true means passing 1. Accessor names often differ from the fields they
 * touch, and a few getters replace null with text.
 */
package com.jallalor.bid.model;

import com.jallalor.cly.sdk.bean.check.FalutSystemModel;

import java.io.Serializable;
import java.util.List;

// 竞价记录
public class BiddingRecordModel implements Serializable {

    private String id;//vihleId

    private String address;//地址
    private String cly_sn;//  设备序列号
    private String engine_sn;//  发动机号
    private String expiration_time; //距离竞价结束时间
    private String gps; //定位
    private String plate_sn; //车牌号
    private String state; //竞价记录状态信息
    private String tel;//电话号码
    private String vehicle_info; //汽车型号
    private String time; //竞价记录绑定时间
    /**
     * Raw 0/1 flag; isPhoneContact reads it as true for exactly 1.
     */
    private int allow_contact; //车主是否选择 接受电话沟通维修方案
    /**
     * Holds FalutSystemModel objects from the SDK package; only getListFaultSystem and
     * setListFaultSystem touch this field.
     */
    private List<FalutSystemModel> faults;//跟系统有关的
    private List<String> normal_system; //正常模块
    private List<String> image; //车主拍照照片
    private int isCly; //订单来源    1 cly       0其他
    private String bid_id; //订单号
    private int isPlaceContactRepair;//是否是上门维修
    private String city;//所在城市
    private String partner_num; // 自助检测Passport Id
    private String order_num; //下单编号
    private int isThePrice;//是否竞价
    private String description;//竞价描述
    /**
     * Kept as the raw int; getRepair_mode returns it unchanged, so mapping codes to modes happens
     * in callers.
     */
    private int repair_mode;//0 其他方式 1 到店维修 2预约上门服务 3 用户联系方式 4 竞价查询 5.8字头重定向地址
    private String service_type;//维修服务类型
    private String price;//价格
    private String diagnostic_id;//诊断报告编号
    private String maintenance_project;//维修项目
    /**
     * Because these two default to "", a freshly built record returns an empty string from them
     * instead of null, unless a setter passes null.
     */
    private String orderPayNum = "";//付款订单number
    private String checkCode = "";//自助检测类型
    /**
     * A real boolean, unlike the int flags above, so it defaults to false.
     */
    private boolean isAcceptPrice; //用户是否接受报价

    public String getPartner_num() {
        return partner_num;
    }

    public void setPartner_num(String partner_num) {
        this.partner_num = partner_num;
    }

    public String getDiagnostic_id() {
        return diagnostic_id;
    }

    public void setDiagnostic_id(String diagnostic_id) {
        this.diagnostic_id = diagnostic_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads maintenance_project, although the accessor name is spelled differently.
     */
    public String getMaintenenceProject() {
        return maintenance_project;
    }

    public void setMaintenenceProject(String maintenance_project) {
        this.maintenance_project = maintenance_project;
    }

    public String getOrderNum() {
        return order_num;
    }

    public void setOrderNum(String order_num) {
        this.order_num = order_num;
    }

    /**
     * 1 gives true; 0, 2, a negative value or an unset field (0) all give false.
     */
    public boolean isThePrice() {
        return isThePrice == 1;
    }

    public void setIsThePrice(int isThePrice) {
        this.isThePrice = isThePrice;
    }

    /**
     * True only for 1; per the field comment other sources use 0, and any other number also counts
     * as false.
     */
    public boolean isCly() {
        return isCly == 1;
    }

    public void setIsCly(int isCly) {
        this.isCly = isCly;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes reach this record; the other
     * list getters do the same.
     */
    public List<String> getListImages() {
        return image;
    }

    public void setListImages(List<String> image) {
        this.image = image;
    }

    public boolean isPlaceContactRepair() {
        return isPlaceContactRepair == 1;
    }

    public void setIsPlaceContactRepair(int isPlaceContactRepair) {
        this.isPlaceContactRepair = isPlaceContactRepair;
    }

    /**
     * Null becomes "" here, so callers can show the address without a null check; a stored empty
     * string comes back unchanged.
     */
    public String getAddress() {
        if (address==null){
           return "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isPhoneContact() {
        return allow_contact == 1;
    }

    public void setIsPhoneContact(int allow_contact) {
        this.allow_contact = allow_contact;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Accessor names differ from the field names here and below (sn, engine, timeOut, carNum), so
     * look at the field, not the accessor, to see what is stored.
     */
    public String getSn() {
        return cly_sn;
    }

    public void setSn(String sn) {
        this.cly_sn = sn;
    }

    public String getEngine() {
        return engine_sn;
    }

    public void setEngine(String engine) {
        this.engine_sn = engine;
    }

    public String getTimeOut() {
        return expiration_time;
    }

    public void setTimeOut(String timeOut) {
        this.expiration_time = timeOut;
    }

    /**
     * frame_sn is declared after these accessors; where a field sits in the class body has no
     * effect on access.
     */
    public String getFrame() {
        return frame_sn;
    }

    public void setFrame(String frame) {
        this.frame_sn = frame;
    }
    private String frame_sn; //车辆的VIN码

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCarNum() {
        return plate_sn;
    }

    public void setCarNum(String carNum) {
        this.plate_sn = carNum;
    }

    /**
     * Concatenation turns a null state into the text "null", unlike getAddress and getCarType,
     * which give "" for null.
     */
    public String getState() {
        return state + "";
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    /**
     * Same null-to-"" rule as getAddress, here for the vehicle model text.
     */
    public String getCarType() {
        if (vehicle_info==null){
            return "";
        }
        return vehicle_info;
    }

    public void setCarType(String carType) {
        this.vehicle_info = carType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<FalutSystemModel> getListFaultSystem() {
        return faults;
    }

    public void setListFaultSystem(List<FalutSystemModel> listFaultSystem) {
        this.faults = listFaultSystem;
    }

    public List<String> getListOkSystem() {
        return normal_system;
    }

    public String getBid_id() {
        return bid_id;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public void setListOkSystem(List<String> listOkSystem) {
        this.normal_system = listOkSystem;
    }

    public String getOrderPayNum() {
        return orderPayNum;
    }

    public void setOrderPayNum(String orderPayNum) {
        this.orderPayNum = orderPayNum;
    }

    public int getRepair_mode() {
        return repair_mode;
    }

    public void setRepair_mode(int repair_mode) {
        this.repair_mode = repair_mode;
    }

    public String getRepairService() {
        return service_type;
    }

    public void setRepairService(String repairService) {
        this.service_type = repairService;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public boolean isAcceptPrice() {
        return isAcceptPrice;
    }

    public void setAcceptPrice(boolean acceptPrice) {
        isAcceptPrice = acceptPrice;
    }
}
