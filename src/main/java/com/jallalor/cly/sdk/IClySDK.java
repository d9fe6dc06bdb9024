/*
 * Declares the client surface of the SDK that ClySDK.getInstance hands out. It has three kinds of
 * member. Lifecycle calls are init with an Android Context, unInit, login, visitorLogin, logout
 * and the isInited, isLogin and isVisitor checks. Plain String getters and setters cover user and
 * vehicle values. Remote requests return void and pass their outcome to a Callback typed with
 * their own response bean, so results reach the caller only through that callback. Older requests
 * take typed arguments, while many later ones take a HashMap<String, Object> of parameters whose
 * keys and value types the compiler cannot check.
 */
package com.jallalor.cly.sdk;

import android.content.Context;

import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.Battery;
import com.jallalor.cly.sdk.bean.CarBrand;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.cly.sdk.bean.CarLocation;
import com.jallalor.cly.sdk.bean.CarModelBind;
import com.jallalor.cly.sdk.bean.CarModels;
import com.jallalor.cly.sdk.bean.CarSeries;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.sdk.bean.CheckState;
import com.jallalor.cly.sdk.bean.ClearMessageResult;
import com.jallalor.cly.sdk.bean.CustomSystemList;
import com.jallalor.cly.sdk.bean.DTC;
import com.jallalor.cly.sdk.bean.DeleteCheckRecord;
import com.jallalor.cly.sdk.bean.DeleteRoute;
import com.jallalor.cly.sdk.bean.DeleteSpeedTestRecord;
import com.jallalor.cly.sdk.bean.DrivelLogs;
import com.jallalor.cly.sdk.bean.DtcDetails;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.MainCareRecord;
import com.jallalor.cly.sdk.bean.MainProgram;
import com.jallalor.cly.sdk.bean.MessageSetting;
import com.jallalor.cly.sdk.bean.Models;
import com.jallalor.cly.sdk.bean.Monitor;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.PushHistroyMessage;
import com.jallalor.cly.sdk.bean.RegeistUserResult;
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.sdk.bean.RequestCheckAll;
import com.jallalor.cly.sdk.bean.RequestCheckCustom;
import com.jallalor.cly.sdk.bean.RequestSpeedTest;
import com.jallalor.cly.sdk.bean.ResetPwd;
import com.jallalor.cly.sdk.bean.RouteShare;
import com.jallalor.cly.sdk.bean.SelfDiagnosises;
import com.jallalor.cly.sdk.bean.Serteses;
import com.jallalor.cly.sdk.bean.SetAddressResult;
import com.jallalor.cly.sdk.bean.SetEngResult;
import com.jallalor.cly.sdk.bean.SetGenderResult;
import com.jallalor.cly.sdk.bean.SetMessageSettingResult;
import com.jallalor.cly.sdk.bean.SetNameResult;
import com.jallalor.cly.sdk.bean.SetOilPriceResult;
import com.jallalor.cly.sdk.bean.SetPhoneResult;
import com.jallalor.cly.sdk.bean.SetPlateResult;
import com.jallalor.cly.sdk.bean.SetVinResult;
import com.jallalor.cly.sdk.bean.SnBind;
import com.jallalor.cly.sdk.bean.SnReBind;
import com.jallalor.cly.sdk.bean.SpeedTestRecord;
import com.jallalor.cly.sdk.bean.SpeedTestRecordDetails;
import com.jallalor.cly.sdk.bean.SpeedTestState;
import com.jallalor.cly.sdk.bean.Speeds;
import com.jallalor.cly.sdk.bean.Statistical;
import com.jallalor.cly.sdk.bean.Track;
import com.jallalor.cly.sdk.bean.Tracks;
import com.jallalor.cly.sdk.bean.UserInfo;
import com.jallalor.cly.sdk.bean.VehicleArc;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.GetVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.detection.DetectPileListResponse;
import com.jallalor.cly.sdk.bean.detection.ProgressDetectResponse;
import com.jallalor.cly.sdk.bean.detection.ReservationListResponse;
import com.jallalor.cly.sdk.bean.image.UploadImageResp;
import com.jallalor.cly.sdk.bean.main.AdvertisementResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.MaintianShopsDetailParent;
import com.jallalor.cly.sdk.bean.maintain.order.AddOrderFormResponseParent;
import com.jallalor.cly.sdk.bean.maintain.order.OrderFormListResponseParent;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainShops;
import com.jallalor.cly.sdk.bean.message.ClyUserUnReadMessageResponse;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.AliPayRepairFormParent;
import com.jallalor.cly.sdk.bean.pay.repair.WeiXinPayRepairFormParent;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckRecord;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.service.FreeCheckInfoModelParent;
import com.jallalor.cly.sdk.bean.service.GoldShopsModelParent;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.vehicle.BrandParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.ModelParentResponse;
import com.jallalor.cly.sdk.bean.vehicle.SeriesParentResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;
import com.jallalor.cly.sdk.callback.Callback;

import java.util.HashMap;
import java.util.List;

/**
 *@描述  车联云SDK接口
 */
public interface IClySDK {

    /**
     * SDK 初始化
     *
     * @param context context
     */
    void init(Context context);

    /**
     * 判断SDK是否初始化
     */
    boolean isInited();

    /**
     * 用户登录
     *
     * @param mobileNumber mobile number
     * @param pwd          password
     * @param callback     callback
     */
    void login(String mobileNumber, String pwd, Callback<LoginInfo> callback);

    /**
     * 用户登出
     */
    void logout();

    /**
     * 游客登录
     *
     * @param callback callback
     */
    void visitorLogin(Callback<LoginInfo> callback);

    /**
     * 检测用户是否登录
     *
     * @return 是否登录
     */
    boolean isLogin();

    /**
     * SDK 释放
     */
    void unInit();

    /**
     * Takes the token as a plain String, and getToken below is its read side, with no callback and
     * no result to check.
     */
    void setToken(String token);//登录返回token设置并缓存

    /* 用户信息设置获取*/
    String getToken();

    /**
     * getUser and setUser form one pair, distinct from getUserName and setUserName and from
     * getName and setName further down.
     */
    String getUser();

    void setUser(String user);

    String getPhone();

    /**
     * This setter takes only the value. The setPhone overload further down also takes a vcode and
     * a Callback<SetPhoneResult>.
     */
    void setPhone(String phone);

    String getPwd();

    void setPwd(String pwd);

    /**
     * The SN kept here is the same kind of value that snBind, snReBind, resetPwdBySn and
     * getPushMessage take as an explicit sn argument.
     */
    String getSn();

    void setSn(String sn);

    String getVin();

    /**
     * Overloaded by setVin(String, Callback<SetVinResult>) in the user-settings group below. This
     * form takes no callback and returns nothing.
     */
    void setVin(String vin);

    String getVehicle();

    void setVehicle(String vehicle);

    String getName();

    /**
     * Overloaded by setName(String, Callback<SetNameResult>) below. Only that form reports a
     * result, so this one gives the caller no outcome to check.
     */
    void setName(String name);

    String getGender();

    /**
     * Overloaded by setGender(String, Callback<SetGenderResult>) below, which is the form that
     * reports a result.
     */
    void setGender(String gender);

    /**
     * 是否游客模式
     */
    boolean isVisitor();

    /*车辆参数获取*/
    String getUserName();

    /**
     * Kept separate from setName and setUser. The three are independent members of this interface,
     * and none takes a callback.
     */
    void setUserName(String name);

    String getRegisrationNum();

    void setRegisrationNum(String reg);

    String getEng();

    /**
     * Overloaded by setEng(String, Callback<SetEngResult>) below, which is the form that reports a
     * result.
     */
    void setEng(String eng);

    String getCarModel();

    String getCarModelId();

    /**
     * The display name and id are set together in one call, so getCarModel and getCarModelId are
     * updated as a pair.
     */
    void setCarModel(String carModel, String modelId);

    String getAddress();

    /**
     * Overloaded by setAddress(String, Callback<SetAddressResult>) below, which is the form that
     * reports a result.
     */
    void setAddress(String address);

    /**
     * Has no single-argument partner. The only plate setter is setPlate(String,
     * Callback<SetPlateResult>) in the user-settings group.
     */
    String getCarPlate();

    /* 验证码*/
    void getVerificationCode(String mobileNumber, Callback<VerificationCode> callback);

    /**
     * Takes the same mobile number as getVerificationCode plus the code. The answer comes as a
     * VerificationCodeCheck rather than a VerificationCode.
     */
    void checkVerificationCode(String mobileNumber, String code, Callback<VerificationCodeCheck> callback);

    /**
     * Sends a code for the forgotten-password flow; resetPwd then takes that code as its code argument.
     */
    void getVerificationCodeForget(String mobileNumber, Callback<VerificationCode> callback);

    /**
     * Takes the phone number, a user name and a password but no verification code. The result
     * arrives as a RegeistUserResult.
     */
    void regeistUser(String telnumber, String username, String pwdNew, Callback<RegeistUserResult> callback);

    /**
     * Takes only the old and new passwords, with no mobile number or code, unlike resetPwd and
     * resetPwdBySn.
     */
    void changePwd(String oldpwd, String newpwd, Callback<ChangePwd> callback);

    /**
     * code here is the code sent by getVerificationCodeForget.
     */
    void resetPwd(String mobile, String pwdNew, String code, Callback<ResetPwd> callback);

    /* 用户查询车辆主动查询*/
    void getCheckState(String id, Callback<CheckState> callback);

    //车况预览
    void getCarCondition(Callback<CarCondition> callback);

    /**
     * Takes nothing but the callback. requestCheckCustom is the variant that is given a set of
     * systems to check.
     */
    void requestCheckAll(Callback<RequestCheckAll> requestCallback);

    /**
     * The list form takes CustomSystemList.SystemInfo entries, the nested type of
     * CustomSystemList, which getCustomSystemList returns. The String overload below takes the
     * systemIds as one string instead.
     */
    void requestCheckCustom(List<CustomSystemList.SystemInfo> systemInfos, Callback<RequestCheckCustom> requestCallback);

    void requestCheckCustom(String systemIds, Callback<RequestCheckCustom> requestCallback);

    /**
     * startindex is the offset of the first record and count sets the page size; cmdType is
     * stored on each record returned.
     */
    void getCheckRecord(int startindex, int count, String cmdType, Callback<CheckRecords> callback);

    /**
     * Uses the same startindex and count paging as getCheckRecord but has no cmdType. Both answer
     * with CheckRecords.
     */
    void getFalutCheckRecord(int startindex, int count, Callback<CheckRecords> callback);

    /**
     * Takes a whole CheckRecord object, the same type deleteCheckRecord takes in a list, plus a
     * type and date as strings.
     */
    void getFaultCodeAnalysis(CheckRecord record, String type, String date, Callback<FalutCodeAnalysis> resultCallback);

    /**
     * The JSON array is passed as a String, so its shape is not checked here. The answer shares
     * the FalutCodeAnalysis type with getFaultCodeAnalysis.
     */
    void getFalutCodeDetail(String jsonArray, Callback<FalutCodeAnalysis> resultCallback);

    /**
     * Takes a date instead of getFalutCodeDetail's JSON array, with the same callback type.
     */
    void getFalutCodeDetailNew(String date, Callback<FalutCodeAnalysis> resultCallback);

    /**
     * Takes CheckRecord objects rather than ids, unlike deleteSpeedTestRecord and
     * deleteRouteRecord, which each take a single String id.
     */
    void deleteCheckRecord(List<CheckRecord> lsit, Callback<DeleteCheckRecord> callback);

    /* 车辆基础参数获取*/
    void getAllMiles(String date, String type, Callback<AllMiles> callback);

    /**
     * Unlike the other basic vehicle queries, this one takes a single date and no second argument.
     */
    void getSpeeds(String datetime, Callback<Speeds> callback);

    /**
     * Takes a start and an end time, like getRemainFuel and getStatistical. getAllMiles and
     * getOIL100KM take a date plus a type instead.
     */
    void getBattery(String startTime, String endTime, Callback<Battery> callback);

    /**
     * Shares the date and type argument pair with getAllMiles, both as strings.
     */
    void getOIL100KM(String date, String type, Callback<OIL100KM> callback);

    void getRemainFuel(String startTime, String endTime, Callback<RemainFuel> callback);

    /**
     * Takes a start and end time.
     */
    void getStatistical(String startTime, String endTime, Callback<Statistical> callback);

    /* 测速*/
    void requestSpeedTest(int param, Callback<RequestSpeedTest> callback);

    /**
     * Takes only a callback and carries no id. requestSpeedTest takes an int param, and the later
     * record calls identify entries by a String recordId.
     */
    void getSpeedTestState(Callback<SpeedTestState> callback);

    /**
     * Paging here uses pageIndex and pageSize, while getCheckRecord and getFalutCheckRecord use
     * startindex and count.
     */
    void getSpeedTestRecord(int pageIndex, int pageSize, Callback<SpeedTestRecord> callback);

    /**
     * recordId is a String here and in deleteSpeedTestRecord, so the same value can be used for
     * both calls.
     */
    void getSpeedTestDetail(String recordId, Callback<SpeedTestRecordDetails> callback);

    void deleteSpeedTestRecord(String recordId, Callback<DeleteSpeedTestRecord> callback);

    /**
     * dtc and system name the fault code to look up; systemName and date are copied into the
     * result, and type picks which server answers.
     */
    void getDtcDetails(String dtc, String system, String systemName, String date, int type, Callback<DtcDetails> callback);

    /**
     * 获取车载内存数据参数的百分比
     */
    void getMonitor(Callback<Monitor> callback);

    /*获取用户信息*/
    void getUserInfo(Callback<UserInfo> callback);

    /*获取车辆档案*/
    void getVehicleArc(Callback<VehicleArc> callback);

    /*获取品牌列表*/
    void getCarBrand(Callback<CarBrand> callbackcarBrand);

    /*获取品牌列表返回原始数据*/
    void getCarBrands(Callback<CarBrands> callbackBrands);

    /*根据车型id获取年份列表*/
    void getCarModel(String brandId, String seriesId, Callback<Models> callbackYear);

    /*获取车系列表根据品牌或品牌id*/
    void getCarSeries(String brand, String id, Callback<CarSeries> callbackCarSeries);

    /*查询获取车系*/
    void getCarSerteses(String brandId, Callback<Serteses> callbackSerteses);

    /*获取车型列表根据品牌和车系*/
    void getCarModels(String brand, String series, String vehicle_number, Callback<CarModels> callbackModels);

    /*绑定车型*/
    void carModelBind(String brandId, String seriesId, String year, String modelId, String model, Callback<CarModelBind> callback);

    /*品牌、车系、车型*/
    void getBrandResponse(Callback<BrandParentResponse> callback);

    /**
     * Brand, series and model responses form a chain. The brandId here and the seriesId of
     * getModelResponse each name an entry from the level above.
     */
    void getSeriesResponse(String brandId, Callback<SeriesParentResponse> callback);

    void getModelResponse(String seriesId, Callback<ModelParentResponse> callback);

    /**
     * 查询行车轨迹列表
     */
    void getTracks(int count, String times, Callback<Tracks> callback);

    /**
     * 获取单个轨迹点详情
     */
    void getTrack(String starttime, String endtime, Callback<Track> callback);

    /*获取车辆位置*/
    void getCarLoaction(Callback<CarLocation> callback);

    /**
     * 阅读报告，同步至门店
     * @param guid guid
     * @param bidId 竞价ID
     * @param callback 请求结果
     */
    void getReadResultToNetShops(String guid, String bidId, Callback<BaseBean> callback);


    /** 故障码实时查询*/
    void getRealDtc(String datetime, Callback<DTC> callback);

    /* 油价*/
    void getOilPrice(Callback<OilPrice> callback);

    /**
     * The unit price is passed as a String while totalPrice is a double, so callers supply the two
     * in different forms.
     */
    void setOilPrice(String consumptionUnitPrice, double totalPrice, Callback<SetOilPriceResult> callback);

    /*保存设置用户信息*/
    void setName(String name, Callback<SetNameResult> callback);

    /**
     * Like setName just above, each setter in this group takes the new value and a callback typed
     * with its own result bean. setPhone is the only one that also needs a verification code.
     */
    void setGender(String gender, Callback<SetGenderResult> callback);

    void setAddress(String address, Callback<SetAddressResult> callback);

    void setPhone(String phone, String vcode, Callback<SetPhoneResult> callback);

    void setPlate(String plate, Callback<SetPlateResult> callback);

    void setEng(String eng, Callback<SetEngResult> callback);

    void setVin(String vin, Callback<SetVinResult> callback);

    /*路线*/
    void getRouteRecord(String startTime, String endTime, Callback<DrivelLogs> callback);

    /**
     * Takes a single String id, and routeShare takes its tripId in the same String form.
     */
    void deleteRouteRecord(String id, Callback<DeleteRoute> callback);

    void routeShare(String tripId, Callback<RouteShare> callback);

    /*自主诊断记录*/
    void getSelfDiagnosisRecord(String vin, String pageNumber, Callback<SelfDiagnosises> callback);

    /*维护记录*/
    void getMainCareProgarm(Callback<MainProgram> callback);

    /**
     * Takes only a callback, like getMainCareProgarm above it.
     */
    void getMaintainCareMiles(Callback<MainCareMiles> callback);

    /**
     * page is the page number to load.
     */
    void getMainCareProgarmRecord(String page, Callback<MainCareRecord> callback);

    /**
     * All values, including mileage, date and cost, are passed as strings.
     */
    void addProgarmRecord(String mileage, String date, String maintianShops, String cost, String program, Callback<BaseBean> callback);

    /**
     * Takes the same values as addProgarmRecord, plus the id of the entry to edit.
     */
    void editProgarmRecord(String mileage, String date, String maintianShops, String cost, String program, String id, Callback<BaseBean> callback);

    /**
     * Answers with the plain BaseBean, as addProgarmRecord and editProgarmRecord do, so there is
     * no record-specific result type.
     */
    void deleteProgarmRecord(String recordId, Callback<BaseBean> callback);


    // 消息类
    // 自定义系统配置
    void getCustomSystemList(Callback<CustomSystemList> callback);

    // 获取历史消息记录
    void getHistroyPushMessage(Callback<PushHistroyMessage> callback);

    // 清除消息
    void clearPushMessage(Callback<ClearMessageResult> callback);

    /**
     * 获取推送消息
     *
     * @param sn  设备SN
     */
    void getPushMessage(int index, int pageSize, String sn, Callback<PushHistroyMessage> callback);

    //msg设置
    void setPushMessageSetting(MessageSetting messageSetting, Callback<SetMessageSettingResult> callback);

    /**
     * Its answer is a MessageSetting, the same type setPushMessageSetting takes, so a value read
     * here can be changed and passed back.
     */
    void getPushMessageSetting(Callback<MessageSetting> callback);

    //检测
    // 检测报名
    void progressDetect(HashMap<String, Object> params, Callback<ProgressDetectResponse> callback);

    // 检测点列表
    void detectPileList(HashMap<String, Object> params, Callback<DetectPileListResponse> callback);

    // 取消检测
    void cancelDetect(HashMap<String, Object> params, Callback<BaseBean> callback);

    // 报修
    void publishBidding(HashMap<String, Object> params, Callback<RepairResp> callback);

    // 维修订单支付
    void payWeiXinRepairForm(String guid, String username, String orderNum, String bid, String customerno, Callback<WeiXinPayRepairFormParent> callback);

    /**
     * Takes the same arguments as the WeChat variant.
     */
    void payAliRepairForm(String guid, String username, String orderNum, String bid, String customerno, Callback<AliPayRepairFormParent> callback);

    // 自动竞价设置
    void autoBidding(HashMap<String, Object> params, Callback<GetAutoBiddingSettingResponse> callback);

    /**
     * Takes a raw parameter map like autoBidding, but its answer is a ClyUserPullSettingsResponse
     * rather than a GetAutoBiddingSettingResponse.
     */
    void pullAutoBidding(HashMap<String, Object> params, Callback<ClyUserPullSettingsResponse> callback);

    // 检测订单列表
    void reservationList(HashMap<String, Object> params, Callback<ReservationListResponse> callback);

    // 上传图片
    void uploadImage(HashMap<String, Object> params, Callback<UploadImageResp> callback);

    // 改期
    void reschedule(HashMap<String, Object> params, Callback<BaseBean> callback);

    // 取消订单
    void cancelOrder(HashMap<String, Object> params, Callback<BaseBean> callback);

    //未读消息数
    void unreadCount(HashMap<String, Object> params, Callback<ClyUserUnReadMessageResponse> callback);

    /***************
     * 洗车&保养
     **************/
    // 当前的车辆信息
    void getDefCarInfo(HashMap<String, Object> params, Callback<VehicleListResponse> callback);

    // 车辆列表
    void getVehicleList(HashMap<String, Object> params, Callback<VehicleListResponse> callback);

    // 设置默认车辆信息
    void getSetCarVehicle(String vehicleId, Callback<BaseBean> callback);

    // 设置默认车辆信息
    void updateDefaultVehicle(HashMap<String, Object> params, Callback<GetVehicleInfoResponse> callback);

    // 获取门店信息
    void getBusinessInfo(HashMap<String, Object> params, Callback<BusinessInfoResponse> callback);

    /**
     * 洗车订单创建
     */
    void createOrder(HashMap<String, Object> params, Callback<WashOrderCreateResponse> callback);

    //洗车卡订单支付状态查询
    void carWashCard(HashMap<String, Object> params, Callback<WashCardOrderComfirmResponse> callback);

    // 删除订单
    void delOrderUser(HashMap<String, Object> params, Callback<BaseBean> callback);

    // 洗车订单列表
    void userOrder(HashMap<String, Object> paarms, Callback<WashOrderListResponse> callback);

    //查询车辆信息
    void getVehicleInfo(HashMap<String, Object> params, Callback<GetVehicleInfoResponse> callback);

    //修改车辆信息
    void updateVehicleInfo(HashMap<String, Object> params, Callback<UpdateVehicleInfoResponse> callback);

    //添加车辆信息
    void addVehicleInfo(HashMap<String, Object> params, Callback<AddVehicleInfoResponse> callback);

    //删除车辆信息
    void delVehicleInfo(HashMap<String, Object> params, Callback<DelVehicleResponse> callback);

    //用户订单
    void getUserOrder(HashMap<String, Object> params, Callback<GetOrderResponse> callback);

    //获取周边洗车门店
    void getWashServiceShops(HashMap<String, Object> params, Callback<WashShopListBean> callback);

    /** 其他*/
    // 获取公告
    void getBulletinBoard(HashMap<String, Object> params, Callback<GetBulletinBoardResponse> callback);

    // 修改车架号
    void getRevampVin(String vin, Callback<BaseBean> callback);

    // 获取首页Banner
    void getMainBanner(HashMap<String, Object> params, Callback<AdvertisementResponse> callback);

    /**
     * Binds a device SN, with its pin, to the signed-in user; snReBind is the verified rebind.
     */
    void snBind(String sn, String pin, Callback<SnBind> callback);

    /**
     * SN 重新绑定
     *
     * @param sn       sn
     * @param vcode    验证码
     * @param callback 回调
     */
    void snReBind(String sn, String vcode, Callback<SnReBind> callback);

    /**
     * Has the same shape as resetPwd except that an SN takes the mobile number's place. Both
     * answer with ResetPwd.
     */
    void resetPwdBySn(String sn, String pwdNew, String code, Callback<ResetPwd> callback);

    /** 地址相关接口*/
    void getAddressList(HashMap<String, Object> params, Callback<GetAddressListResponse> callback);


    /********服务********/
    // 获取免费检测门店信息
    void getFreeCheckShopsInfo(String guid, String username, String faultId, String gps, Callback<FreeCheckInfoModelParent> callback);

    // 再次发起免费检测
    void getAgainFreeCheck(String guid, String username, String id, String old_business_id, String new_business_id, String appointment_time, Callback<BaseBean> callback);

    // 免费检测订单取消
    void getCancleFreeCheck(String guid, String username, String id, Callback<BaseBean> callback);

    // 金牌门店免费检测预约
    void goldStoreFreeChck(HashMap<String, Object> params, Callback<BaseBean> callback);

    // 获取金牌门店
    void getGoldShops(String city, String keyword, String region, String ordering, String gps, String level, String category, String repairMode, String certifiedState, String brand, boolean cooperation, String page,
                      Callback<GoldShopsModelParent> callback);

    //保养获取门店列表
    void getMaintainServiceShops(String modelNum, String city, String region, String gps, String category, String ordering, String level, String certifiedState, String status, final Callback<CarParentMaintainShops> callback);

    //保养门店详情
    void getMaintainServiceShopsDetail(String shopId, String schemeNumber, String mileage, String buyingTime, final Callback<MaintianShopsDetailParent> callback);

    //保养保存车辆信息
    void getMaintainServiceSaveCarinfo(String username, String modelName, String modelNum, String vehicleNum, String mileage, String buyingTime, Callback<BaseBean> callback);

    //保养服务，选择车辆信息
    void getMaintainServiceCarnum(String username, final Callback<CarParentMaintainInfo> callback);

    // 下订单
    void addOrderForm(String userName, String itemIds, String businessId, String vehicleInfo, String arriveTime, String schemeNumber, Callback<AddOrderFormResponseParent> callback);


    // 支付宝支付
    void aliOrderForm(HashMap<String, Object> params, Callback<AliPayMaintainOrderFormParent> callback);

    // 微信支付
    void weixinOrderForm(HashMap<String, Object> params, Callback<WeiXinPayMaintainOrderFormParent> callback);

    // 订单列表
    void orderFormList(String userName, String page, String pageSize, String state, Callback<OrderFormListResponseParent> callback);

    // 取消订单
    void cancleOrderForm(String oid, String reason, Callback<BaseBean> callback);

    // 完成订单
    void finishOrderForm(String oid, String knotCode, Callback<BaseBean> callback);

    // 重新下单
    void againAddOrderForm(String oid, String newTime, Callback<BaseBean> callback);

    // 删除订单
    void deleteOrderForm(String orderId, Callback<BaseBean> callback);

    // 设置提醒
    void setWarnRemind(String alarmStatus, String mileage, String date, Callback<BaseBean> callback);

    /**
     * Takes a raw parameter map and answers with the plain BaseBean, so the map keys are the only
     * contract.
     */
    void collectionPile(HashMap<String, Object> params, Callback<BaseBean> callback);

}
