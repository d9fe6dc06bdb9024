/*
 * Defines the data-layer contract for search and navigation history, messages, accounts, vehicles,
 * diagnosis, maintenance, wash and payment orders, and key-value storage through BaseDb. Because
 * it extends ApiService, any implementation must also supply the two Retrofit calls declared
 * there. Every method returns an rx Observable except removeRedundanciesMessages, saveValue and
 * readValue, so results reach callers through subscription. Many requests take a HashMap<String,
 * Object> whose keys are not typed, so caller and implementation must agree on them. Most of the
 * others take long runs of String arguments that only their position tells apart.
 */
package com.jallalor.cly.model;

import com.jallalor.cly.bean.BluetoothReportUploadResp;
import com.jallalor.cly.bean.JBTMessage;
import com.jallalor.cly.bean.JBTNaviHistroy;
import com.jallalor.cly.bean.JBTSearchHistroy;
import com.jallalor.cly.bean.Position;
import com.jallalor.cly.sdk.bean.AllMiles;
import com.jallalor.cly.sdk.bean.AppUpdateInfo;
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
import com.jallalor.cly.sdk.bean.UpdateInfo;
import com.jallalor.cly.sdk.bean.UserInfo;
import com.jallalor.cly.sdk.bean.VehicleArc;
import com.jallalor.cly.sdk.bean.VerificationCode;
import com.jallalor.cly.sdk.bean.VerificationCodeCheck;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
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
import com.jallalor.common.utils.db.BaseDb;
import com.jallalor.core.mvp.base.IBaseModel;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public interface IModel extends IBaseModel,ApiService {
    /**
     * Emits a Boolean rather than a result bean; what false means is left to the implementation,
     * as it is for the other Boolean history and message operations.
     */
    Observable<Boolean> addSearchHistroy(JBTSearchHistroy histroy);

    Observable<Boolean> addNaviHistroy(JBTNaviHistroy histroy);

    /**
     * Takes no filter, so it applies to every stored navigation entry; clearSearchHistroys does
     * the same for search entries.
     */
    Observable<Boolean> clearNaviHistroys();

    Observable<Boolean> clearSearchHistroys();

    /**
     * Emits Boolean, unlike clearPushMessage, which emits a ClearMessageResult; the two are
     * separate operations.
     */
    Observable<Boolean> clearMessage();

    Observable<List<JBTSearchHistroy>> getSearchHistroys();

    Observable<List<JBTNaviHistroy>> getNaviHistroys();

    /**
     * index and size are paging values for the stored JBTMessage list; getPushMessage pages the
     * same way with index and count.
     */
    Observable<List<JBTMessage>> getMessages(int index, int size);

    /**
     * Returns its List directly instead of an Observable, so it completes before returning on the
     * calling thread; its output type matches what insertMessages accepts.
     */
    List<JBTMessage> removeRedundanciesMessages(List<JBTMessage> messages);

    Observable<Boolean> insertMessages(List<JBTMessage> messages);

    Observable<UserInfo> getUserInfo();

    /**
     * The upload content and its options go in the map, so the keys must match what the
     * implementation reads.
     */
    Observable<UploadImageResp> uploadImage(HashMap<String, Object> hashMap);

    Observable<CarBrand> getCarBrand();

    Observable<CarBrands> getCarBrands();

    Observable<CarSeries> getCarSeries(String brand, String brandId);

    /**
     * Emits Models, while getCarModels emits CarModels and also needs carModelYear; the two are
     * not interchangeable.
     */
    Observable<Models> getCarModel(String brand, String carSeriesId);

    Observable<CarModels> getCarModels(String brand, String carSeriesId, String carModelYear);

    Observable<CarLocation> getCarLoaction();

    Observable<CarCondition> getCarCondition();

    /**
     * date and type are both Strings, and getOIL100KM takes the same pair in the same order.
     */
    Observable<AllMiles> getAllMiles(String date, String type);

    /**
     * Time bounds are passed as Strings, so the caller picks their format; getBattery,
     * getRemainFuel and getRouteRecord take the same start-then-end pair.
     */
    Observable<Statistical> getStatistical(String startTime, String endTime);

    Observable<Battery> getBattery(String startTime, String endTime);

    Observable<Speeds> getSpeeds(String date);

    Observable<OIL100KM> getOIL100KM(String date, String type);

    Observable<RemainFuel> getRemainFuel(String startTime, String endTime);

    /**
     * Takes only brandId and emits Serteses, unlike getCarSeries, which also needs brand and emits
     * CarSeries.
     */
    Observable<Serteses> getCarSerteses(String brandId);

    /**
     * Five String arguments, so swapping any two still compiles; keep the declared order.
     */
    Observable<CarModelBind> carModelBind(String userId, String carType, String carHorsepower, String carImg, String carId);

    /**
     * Emits a single Track for a start and end time, while getTracks emits Tracks chosen by count
     * and times.
     */
    Observable<Track> getTrack(String starttime, String endtime);

    /**
     * The int count comes before the times string.
     */
    Observable<Tracks> getTracks(int count, String times);

    Observable<MainProgram> getMainCareProgarm();

    /**
     * page is a String here, while getCheckRecord and getSpeedTestRecord take an int page.
     */
    Observable<MainCareRecord> getMainCareProgarmRecord(String page);

    /**
     * Takes the same arguments as addProgarmRecord plus id, which picks the record to
     * change.
     */
    Observable<BaseBean> editProgarmRecord(String mileage, String time, String maintainStore, String spend, String program, String id);

    Observable<Monitor> getMonitor();

    Observable<LoginInfo> login(String username, String password);

    /**
     * Emits the same LoginInfo type as login, so one handler can process either result.
     */
    Observable<LoginInfo> vistorLogin();

    Observable<VerificationCode> getVerificationCode(String phone);

    /**
     * Three Strings in the order phone, username, pwd.
     */
    Observable<RegeistUserResult> regeistUser(String phone, String username, String pwd);

    /**
     * Needs a vcode with the new phone number, so a code is requested first, for example via
     * getVerificationCode.
     */
    Observable<SetPhoneResult> setPhone(String phone, String vcode);

    Observable<SetNameResult> setName(String name);

    Observable<SetVinResult> setVin(String vin);

    Observable<SetGenderResult> setGender(String gender);

    Observable<SetEngResult> setEng(String eng);

    Observable<SetAddressResult> setAddress(String address);

    Observable<SetPlateResult> setPlate(String plate);

    /**
     * Both arguments are Strings; passing them reversed compiles but swaps the old and new
     * password.
     */
    Observable<ChangePwd> changePwd(String oldPwd, String newPwd);

    Observable<SnBind> snBind(String sn, String code);

    /**
     * Takes a new sn and code, the same shape as snBind, but emits SnReBind.
     */
    Observable<SnReBind> snReBind(String newSn, String newCode);

    Observable<DTC> getRealDtc(String date);

    /**
     * Takes a whole CheckRecord rather than an id, plus type and date Strings.
     */
    Observable<FalutCodeAnalysis> getFaultCodeAnalysis(CheckRecord record, String type, String date);

    /**
     * Accepts a list, so several CheckRecords can be deleted in one request.
     */
    Observable<DeleteCheckRecord> deleteCheckRecord(List<CheckRecord> checkRecords);

    Observable<CheckState> getCheckState(String id);

    /**
     * type is passed through as a String alongside the paging values.
     */
    Observable<CheckRecords> getCheckRecord(int page, int pageSize, String type);

    /**
     * Takes no arguments, while requestCheckCustom takes a chosen list of systems.
     */
    Observable<RequestCheckAll> requestCheckAll();

    Observable<PushHistroyMessage> getHistroyPushMessage();

    /**
     * Takes the same MessageSetting type that getPushMessageSetting emits, so a read value can be
     * changed and sent back.
     */
    Observable<SetMessageSettingResult> setPushMessageSetting(MessageSetting setting);

    Observable<MessageSetting> getPushMessageSetting();

    /**
     * type is the only int among String identifiers. Keep the argument order.
     */
    Observable<DtcDetails> getDtcDetails(String dtc, String system, String systemName, String time, int type);

    /**
     * Paging takes a start index and a count; sn names the device whose messages are read.
     */
    Observable<PushHistroyMessage> getPushMessage(int index, int count, String sn);

    Observable<ResetPwd> resetPwd(String phone, String pwd, String code);

    /**
     * Same input and result type as getVerificationCode; checkVerificationCode then takes the
     * phone with the code received.
     */
    Observable<VerificationCode> getVerificationCodeForget(String phone);

    Observable<VerificationCodeCheck> checkVerificationCode(String phone, String code);

    /**
     * The element type is nested in CustomSystemList, which getCustomSystemList emits, so the list
     * can be built from that result.
     */
    Observable<RequestCheckCustom> requestCheckCustom(List<CustomSystemList.SystemInfo> list);

    /**
     * Same argument shape as resetPwd, with sn where resetPwd has phone; both emit ResetPwd.
     */
    Observable<ResetPwd> resetPwdBySn(String sn, String pwd, String code);

    Observable<DrivelLogs> getRouteRecord(String startTime, String endTime);

    Observable<RouteShare> routeShare(String detectId);

    Observable<SelfDiagnosises> getSelfDiagnosisRecord(String vin, String pageNumber);

    /**
     * page and pageSize are ints, unlike the String paging of orderFormList and
     * getMainCareProgarmRecord.
     */
    Observable<SpeedTestRecord> getSpeedTestRecord(int page, int pageSize);

    /**
     * ids is one String, so when several records are deleted the caller joins them into a format
     * the implementation accepts.
     */
    Observable<DeleteSpeedTestRecord> deleteSpeedTestRecord(String ids);

    Observable<SpeedTestRecordDetails> getSpeedTestDetail(String detectId);

    /**
     * Takes a single int; getSpeedTestState has no arguments.
     */
    Observable<RequestSpeedTest> requestSpeedTest(int speedparam);

    Observable<SpeedTestState> getSpeedTestState();

    /**
     * price is a double, the only floating-point parameter in the interface.
     */
    Observable<SetOilPriceResult> setOilPrice(String oilType, double price);

    Observable<OilPrice> getOilPrice();

    Observable<ClearMessageResult> clearPushMessage();

    /**
     * Takes a single String id, unlike deleteCheckRecord, which takes a list of objects.
     */
    Observable<DeleteRoute> deleteRouteRecord(String dirveLogsRecordId);

    /**
     * The wash-order calls through cancelOrder all take one parameter map each, so the keys must
     * match what the implementation reads.
     */
    Observable<WashShopListBean> getWashServiceShops(HashMap<String, Object> washServiceShopsparams);

    Observable<BusinessInfoResponse> getBusinessInfo(HashMap<String, Object> businessinfoparams);

    Observable<WashCardOrderComfirmResponse> carWashCard(HashMap<String, Object> carWashCardparams);


    Observable<WashOrderCreateResponse> createOrder(HashMap<String, Object> createOrderparams);


    Observable<WashOrderListResponse> userOrder(HashMap<String, Object> carWashUserOrdersparams);

    Observable<GetOrderResponse> getUserOrder(HashMap<String, Object> carWashUserDetailOrderparams);

    Observable<BaseBean> cancelOrder(HashMap<String, Object> cancelOrderparams);


    Observable<VehicleArc> getVehicleArc();

    Observable<BaseBean> getRevampVin(String vin);

    Observable<BaseBean> getSetCarVehicle(String vehicleNumber);

    /**
     * All four arguments are Strings, so mileage and buyingTime are formatted by the caller.
     */
    Observable<MaintianShopsDetailParent> getMaintainServiceShopsDetail(String shop_id, String schemeNumber, String mileage, String buyingTime);

    /**
     * The gps coordinates and the filters are passed as Strings, so the caller formats them.
     */
    Observable<CarParentMaintainShops> getMaintainServiceShops(String model_num, String city, String region, String gps, String category, String ordering, String level, String certified_state, String status);

    /**
     * status, km and time are all Strings; keep the declared order.
     */
    Observable<BaseBean> setWarnRemind(String status, String km, String time);

    /**
     * The detection calls through collectionPile each take one parameter map; several of them emit
     * only a BaseBean.
     */
    Observable<DetectPileListResponse> detectPileList(HashMap<String, Object> detectPileListParams);

    Observable<ProgressDetectResponse> progressDetect(HashMap<String, Object> params);

    Observable<BaseBean> reschedule(HashMap<String, Object> params);

    Observable<BaseBean> cancelDetect(HashMap<String, Object> params);

    Observable<BaseBean> collectionPile(HashMap<String, Object> params);

    /**
     * Emits CarParentMaintainInfo, the maintenance-side car data; getMaintainServiceSaveCarinfo
     * takes the same username first.
     */
    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(String username);

    Observable<BaseBean> goldStoreFreeChck(HashMap<String, Object> params);

    /**
     * cooperation is the only non-String parameter; it is sent as "1" or "0". Keep the parameter
     * order exactly, since twelve mostly String arguments swap silently.
     */
    Observable<GoldShopsModelParent> getGoldShops(String city, String keyword, String region, String ordering, String gps, String level, String category, String repair_mode, String certified_state, String brand, boolean cooperation, String page);

    Observable<MainCareMiles> getMaintainCareMiles();

    /**
     * Six String arguments in a fixed order; mileage and purchase_time are Strings like the rest.
     */
    Observable<BaseBean> getMaintainServiceSaveCarinfo(String username, String model_name, String model_num, String vehicleNum, String mileage, String purchase_time);

    /**
     * Takes page and size, the same shape as getCheckRecord's page and pageSize, but without type.
     */
    Observable<CheckRecords> getFalutCheckRecord(int page, int size);

    /**
     * old_business_id and new_business_id are adjacent Strings, so swapping them compiles; keep
     * the order.
     */
    Observable<BaseBean> getAgainFreeCheck(String guid, String username, String fault_id, String old_business_id, String new_business_id, String appointment_time);

    Observable<BaseBean> getCancleFreeCheck(String guid, String username, String id);

    /**
     * gps is a String here as in getMaintainServiceShops and getGoldShops, so the caller formats
     * the coordinates.
     */
    Observable<FreeCheckInfoModelParent> getFreeCheckShopsInfo(String guid, String username, String fault_id, String gps);

    Observable<BaseBean> getReadResultToNetShops(String guid, String bid_id);

    Observable<BaseBean> delOrderUser(HashMap<String, Object> params);

    /**
     * Overloads ApiService.reportUpload: this version takes a Position object and no method name,
     * while the Retrofit one takes five Strings including method, so both must be implemented.
     */
    Observable<BluetoothReportUploadResp> reportUpload(String userInfo, String timeConsumption, String systems, Position position);

    /**
     * Overloaded: with no arguments it emits AppUpdateInfo, and with a version String it emits
     * UpdateInfo.
     */
    Observable<AppUpdateInfo> checkUpdate();

    Observable<UpdateInfo> checkUpdate(String version);

    Observable<GetAddressListResponse> getAddressList(HashMap<String, Object> params);

    Observable<AdvertisementResponse> getMainBanner(HashMap<String, Object> params);

    /**
     * Starts a second brand, series and model chain whose response types differ from getCarBrand,
     * getCarSeries and getCarModel.
     */
    Observable<BrandParentResponse> getBrandResponse();

    /**
     * brandId selects the brand whose series are returned; getModelResponse then takes a seriesId.
     */
    Observable<SeriesParentResponse> getSeriesResponse(String brandId);

    Observable<ModelParentResponse> getModelResponse(String seriesId);

    /**
     * Takes the same five Strings in the same order as payWeiXinRepairForm; only the result type
     * differs.
     */
    Observable<AliPayRepairFormParent> payAliRepairForm(String guid, String username, String order_num, String bid_id, String customerno);

    Observable<WeiXinPayRepairFormParent> payWeiXinRepairForm(String guid, String username, String order_num, String bid_id, String customerno);

    /**
     * Six Strings in a fixed order, with arriveTime as a String the caller formats.
     */
    Observable<AddOrderFormResponseParent> addOrderForm(String username, String itemids, String businessid, String vehicleinfo, String arriveTime, String schemeNumber);

    /**
     * page and pageSize are Strings here, not ints.
     */
    Observable<OrderFormListResponseParent> orderFormList(String username,String page, String pageSize,String state);

    /**
     * Needs securityCode with the order id, and emits only a BaseBean.
     */
    Observable<BaseBean> finishOrderForm(String id, String securityCode);

    Observable<BaseBean> cancleOrderForm(String oid, String cancleReason);

    Observable<BaseBean> deleteOrderForm(String serviceOrderId);

    /**
     * Takes an id and a time String, a separate operation from addOrderForm with a much shorter
     * argument list.
     */
    Observable<BaseBean> againAddOrderForm(String id, String time);

    /**
     * Parameter map form of payment, unlike payAliRepairForm with its fixed Strings;
     * weixinOrderForm follows the same pattern.
     */
    Observable<AliPayMaintainOrderFormParent> aliOrderForm(HashMap<String, Object> params);

    Observable<WeiXinPayMaintainOrderFormParent> weixinOrderForm(HashMap<String, Object> params);

    Observable<GetBulletinBoardResponse> requestGetBulletinBoard(HashMap<String, Object> baseParams);

    /**
     * Five Strings in the same order that editProgarmRecord uses before its id.
     */
    Observable<BaseBean> addProgarmRecord(String mileage, String time, String maintainStore, String spend, String program);

    /**
     * Removes a record by its String id and emits only a BaseBean.
     */
    Observable<BaseBean> deleteProgarmRecord(String recordId);

    /**
     * Its nested SystemInfo entries are the input type of requestCheckCustom.
     */
    Observable<CustomSystemList> getCustomSystemList();

    // 指定维修
    Observable<RepairResp> publishBidding(HashMap<String, Object> hashMap);

    // 预约列表
    Observable<ReservationListResponse> reservationList(HashMap<String, Object> hashMap);

    /**
     * Takes a parameter map and emits GetAutoBiddingSettingResponse, a different type from
     * pullAutoBidding's result.
     */
    Observable<GetAutoBiddingSettingResponse> autoBidding(HashMap<String, Object> hashMap);

    // 拉取自动竞价设置信息
    Observable<ClyUserPullSettingsResponse> pullAutoBidding(HashMap<String, Object> hashMap);

    // 获取我的车辆列表
    Observable<VehicleListResponse> getDefCarInfo(HashMap<String, Object> hashMap);

    // 私信数量获取
    Observable<ClyUserUnReadMessageResponse> unreadCount(HashMap<String, Object> hashMap);

    /**
     * Accepts any Object, so nothing at compile time ties a key's stored type to the class later
     * passed to readValue; callers must keep them consistent per key.
     */
    void saveValue(BaseDb baseDb, String key, Object value);

    <T> T readValue(BaseDb baseDb, String key, Class<T> clz, T defVal);
}
