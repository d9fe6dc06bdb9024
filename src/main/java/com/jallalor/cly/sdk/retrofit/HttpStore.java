/*
 * Declares the app's remote calls as a Retrofit service interface: Retrofit builds each method
 * into an HTTP request and hands back the parsed response bean through an RxJava Observable. Every
 * annotation carries a full absolute URL, so it replaces the base URL of the Retrofit instance,
 * and the calls are spread over several hosts. Many methods post to or get from the same URL, and
 * the typed overloads send a "method" field, so the server operation is picked by that parameter
 * inside the map or fields, not by the path. POST methods encode their parameters as a form body
 * and GET methods put them in the query string. The interface keeps no state of its own.
 */
package com.jallalor.cly.sdk.retrofit;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jallalor.cly.sdk.bean.BaseBean;
import com.jallalor.cly.sdk.bean.CarBrands;
import com.jallalor.cly.sdk.bean.ChangePwd;
import com.jallalor.cly.sdk.bean.FalutCodeAnalysis;
import com.jallalor.cly.sdk.bean.GrabUploadFileResponse;
import com.jallalor.cly.sdk.bean.MainCareMiles;
import com.jallalor.cly.sdk.bean.OfferListResponse;
import com.jallalor.cly.sdk.bean.OilPrice;
import com.jallalor.cly.sdk.bean.address.GetAddressListResponse;
import com.jallalor.cly.sdk.bean.bulletin.GetBulletinBoardResponse;
import com.jallalor.cly.sdk.bean.carinfo.AddVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.DelVehicleResponse;
import com.jallalor.cly.sdk.bean.carinfo.GetVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateDefaultResponse;
import com.jallalor.cly.sdk.bean.carinfo.UpdateVehicleInfoResponse;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListResponse;
import com.jallalor.cly.sdk.bean.evaluate.CommentDetailResponse;
import com.jallalor.cly.sdk.bean.evaluate.CommentEvaListResponse;
import com.jallalor.cly.sdk.bean.image.UploadImageResp;
import com.jallalor.cly.sdk.bean.insurance.AddBaseInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.AddCarInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceCompanyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetAllInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceItemsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceListResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsuranceOrderResponse;
import com.jallalor.cly.sdk.bean.insurance.GetInsurancePolicyResponse;
import com.jallalor.cly.sdk.bean.insurance.GetSureOrderInfosResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceDetailsResponse;
import com.jallalor.cly.sdk.bean.insurance.QuotedPriceListResponse;
import com.jallalor.cly.sdk.bean.main.CheckUpdateResponse;
import com.jallalor.cly.sdk.bean.maintain.QueryMaintainListResponse;
import com.jallalor.cly.sdk.bean.maintain.detail.QueryMaintainDetailsResponse;
import com.jallalor.cly.sdk.bean.maintain.service.CarParentMaintainInfo;
import com.jallalor.cly.sdk.bean.message.ClyUserMessageSettingsResponse;
import com.jallalor.cly.sdk.bean.message.GetClyUserMessageResponse;
import com.jallalor.cly.sdk.bean.order.GetOrderTrackingResponse;
import com.jallalor.cly.sdk.bean.order.OrderConfimResponse;
import com.jallalor.cly.sdk.bean.order.OrderDetailsResponse;
import com.jallalor.cly.sdk.bean.order.OrderListResponse;
import com.jallalor.cly.sdk.bean.pay.AliPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.pay.WeiXinPayMaintainOrderFormParent;
import com.jallalor.cly.sdk.bean.repair.BiddingCancelResponse;
import com.jallalor.cly.sdk.bean.repair.GetAppointmentInfoResponse;
import com.jallalor.cly.sdk.bean.repair.GetBiddingDetailsResponse;
import com.jallalor.cly.sdk.bean.repair.PublishListResponse;
import com.jallalor.cly.sdk.bean.repair.RepairResp;
import com.jallalor.cly.sdk.bean.report.CheckAllRecords;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.cly.sdk.bean.report.CheckSelfRecords;
import com.jallalor.cly.sdk.bean.report.ReporyDe;
import com.jallalor.cly.sdk.bean.selfreport.GetDetailResponse;
import com.jallalor.cly.sdk.bean.service.ConfirmOrderResponse;
import com.jallalor.cly.sdk.bean.service.CreateOrderResponse;
import com.jallalor.cly.sdk.bean.service.GetOfferDetailsResponse;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.cly.sdk.bean.set.ClyUserPullSettingsResponse;
import com.jallalor.cly.sdk.bean.set.GetAutoBiddingSettingResponse;
import com.jallalor.cly.sdk.bean.set.RealCheckTime;
import com.jallalor.cly.sdk.bean.sign.LoginPhoneInfo;
import com.jallalor.cly.sdk.bean.sign.TokenUpdateResponse;
import com.jallalor.cly.sdk.bean.spray.CreateMetalOrderResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalBusinessListResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderDetailsResp;
import com.jallalor.cly.sdk.bean.spray.MetalOrderListResp;
import com.jallalor.cly.sdk.bean.start.AdvertisementStartPageResponse;
import com.jallalor.cly.sdk.bean.tech.GetTechnicianInfoResponse;
import com.jallalor.cly.sdk.bean.wash.BusinessInfoResponse;
import com.jallalor.cly.sdk.bean.wash.GetOrderResponse;
import com.jallalor.cly.sdk.bean.wash.WashCardOrderComfirmResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderCreateResponse;
import com.jallalor.cly.sdk.bean.wash.WashOrderListResponse;
import com.jallalor.cly.sdk.bean.wash.WashShopListBean;

import io.reactivex.Observable;

import java.util.WeakHashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * desc: http请求
 */
public interface HttpStore {


    /***************
     * ------------------------ 上门美容 ---------------------------
     ***************/
    /**
     * 洗车卡订单确认
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<WashCardOrderComfirmResponse> carWashCard(@QueryMap WeakHashMap<String, Object> maps);

    /*****************
     * ------------------ 询价详情  ----------------------------------
     ***************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetOfferDetailsResponse> bidQuotedDetail(@FieldMap WeakHashMap<String, Object> maps);

    /*****************
     * ------------------ 确认订单中心：车辆信息，维保商信息，配件服务信息，价格详情，支付方式
     ***************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<ConfirmOrderResponse> getUserConfirmData(@FieldMap WeakHashMap<String, Object> maps);

    /*****************
     * ------------------ 下单  ----------------------------------
     ***************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<CreateOrderResponse> orderCreate(@FieldMap WeakHashMap<String, Object> maps);

    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<OrderConfimResponse> orderConfim(@FieldMap WeakHashMap<String, Object> maps);

    /*****************
     * ------------------ 下单（用户从车辆报告发起下单）  ----------------------------------
     ***************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<CreateOrderResponse> bidQuoteUserCreate(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 洗车套餐下单
     * 方式：POST
     * 参数：method createCardOrder
     * cardNumber 卡类型
     * userName 下单用户
     * address 区域加地址
     * gps 经纬度
     * orderTime 服务时间
     * vehicleNum 车辆信息
     * tel 联系电话
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<WashOrderCreateResponse> createWashOrder(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 洗车套餐 1 卡取消
     * 方式：GET
     * 参数：method cancelCardOrder
     * cardNumber 洗车卡编号
     * userName 下单用户
     * tel 号码
     * reason 取消订单原因
     * password 洗车密码
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> cancelWashOrder(@QueryMap WeakHashMap<String, Object> maps);


    /**
     * 洗车 5会员重置超时提醒
     * 方式：GET
     * 参数：
     * method            reminderDelay
     * cardNumber        卡号
     * payUser
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> delWashOrderUser(@QueryMap WeakHashMap<String, Object> maps);

    /**
     * 洗车 5返回我的洗车订单
     * 方式：GET
     * 参数：
     * method            searchCardOrder
     * userName
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<WashOrderListResponse> getWashUserOrderList(@QueryMap WeakHashMap<String, Object> maps);


    /**
     * 洗车 5车辆检索附近洗车服务商
     * 方式：GET
     * 参数：
     * method            searchCardCount
     * mileage            歩程
     * level            粘度等级
     * brand            品牌
     * num                数量
     */
    @GET("http://api-bid.carservice.example/v1/")
    Observable<WashShopListBean> getWashServiceShops(@QueryMap WeakHashMap<String, Object> maps);


    /**
     * 洗车 4获取订单支付方式
     * 方式：GET
     * 参数：method            wxPayPreOrder
     * activityType            121
     * orderId            订单编号
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<GetOrderResponse> getWashUserOrder(@QueryMap WeakHashMap<String, Object> maps);


    /*************************
     * ------------------ 车机端控制：绑定账号
     **************************/
    @GET("http://careye-web.vehiclecloud.example/careye/user/login")
    Observable<LoginPhoneInfo> phoneBindUserName(@QueryMap WeakHashMap<String, Object> maps);

    @GET("http://passport.vehiclecloud.example/user/regist/passport")
    Observable<LoginPhoneInfo> userNameBindPhone(@QueryMap WeakHashMap<String, Object> maps);


    /*****************
     * ----------------------检车  --------------------------------
     **************/

    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> chearUnReadMessage(@FieldMap WeakHashMap<String,Object> maps);


    /**
     * 发布竞价
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<RepairResp> publishBidding(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 发布竞价
     *
     * @param method         api名称
     * @param username
     * @param tel
     * @param serviceInfo
     * @param serviceContent
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<RepairResp> publishBidding(@Field("method") @NonNull String method, @Field("username") @NonNull String username,
                                          @Field("tel") @NonNull String tel, @Field("serviceInfo") @NonNull String serviceInfo,
                                          @Field("serviceContent") @NonNull String serviceContent);

    @FormUrlEncoded
    @POST("http://www.faultcode.example:8080/codeweb/MessageServlet")
    Observable<FalutCodeAnalysis> getFalutCodeDetail(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 上传司机行驶证
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> uploadPapers(@FieldMap WeakHashMap<String, Object> map);


    /**
     * 更新行驶证
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> updateVin(@FieldMap WeakHashMap<String, Object> maps);


    /*************
     * -------------------------- 上传图片
     **************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GrabUploadFileResponse> uploadImage(@FieldMap WeakHashMap<String, Object> maps);

    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<UploadImageResp> uploadImage(@Field("method") @NonNull String method,
                                            @Field("base64Image") @NonNull String base64Image);


    /**************
     * ----------------------------美容之订单跟踪
     ******************/


    /**
     * 订单跟踪
     * userName
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetOrderTrackingResponse> getOrderTrackingInfo(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 维修-订单跟踪
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetAppointmentInfoResponse> getAppointmentinfo(@FieldMap WeakHashMap<String, Object> maps);

    /*********************
     * --------------------保养
     *************************/
    /**
     * 附近服务商列表
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<QueryMaintainListResponse> getMaintainServiceShops(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 服务商明细
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<QueryMaintainDetailsResponse> getMaintainServiceDetailShops(@FieldMap WeakHashMap<String, Object> maps);

    @GET("http://api-online-test.carservice.example/v1/")
    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(@Query("method") String method, @Query("username") String username);

    /**
     * The same request as the typed overload above, but its parameters come from the map. Java
     * chooses between the two by argument list: two Strings select the typed version, and one
     * WeakHashMap selects this one. Here a null value in the map makes Retrofit throw, while the
     * typed version silently omits a null argument.
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<CarParentMaintainInfo> getMaintainServiceCarnum(@QueryMap WeakHashMap<String, Object> maps);


    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<OrderPriceResponse> getOrderPriceInfo(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 普通订单支付宝支付调用
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<AliPayMaintainOrderFormParent> payAli(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 普通订单微信支付调用
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<WeiXinPayMaintainOrderFormParent> payWeChat(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 普通订单调到支付前
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<WeiXinPayMaintainOrderFormParent> orderDetail(@FieldMap WeakHashMap<String, Object> maps);


    /************************
     * -----------------------车联网
     *****************/
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> verifyCode(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Returns a TokenUpdateResponse from the platform host. Since this is a GET, every map entry
     * ends up in the request URL rather than a body. The values are URL-encoded, so characters
     * such as spaces or '&' are escaped and do not split the query.
     */
    @GET("http://app-curr-platform.vehiclecloud.example/")
    Observable<TokenUpdateResponse> reSignIn(@QueryMap WeakHashMap<String, Object> maps);

    /**
     * Sends its parameters as query pairs on a GET, so they appear in the request URL line. The
     * response is parsed only as BaseBean, which means the caller gets just the fields BaseBean
     * declares and nothing specific to this operation.
     */
    @GET("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> setTrafficPermitPwd(@QueryMap WeakHashMap<String, Object> maps);


    /**
     * Shares the platform URL with reSignIn and setTrafficPermitPwd, so the map decides which
     * operation runs. The reply is parsed as LoginPhoneInfo, the same type that phoneBindUserName
     * and getBoundUser return. The parameter is named map here but behaves like the maps parameter
     * elsewhere.
     */
    @GET("http://app-curr-platform.vehiclecloud.example/")
    Observable<LoginPhoneInfo> signIn(@QueryMap WeakHashMap<String, Object> map);

    /**
     * Form-encoded POST to the platform host that returns only BaseBean. It goes to the same URL
     * as unBoundClyDevice further down, and only the map's entries separate binding from
     * unbinding.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> boundClyDevice(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Near twin of sendVeryCodeByUpdatePwd: both post a form map to the same platform URL and
     * parse BaseBean. Any difference between the two lies in the map the caller builds, not in
     * this declaration.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> sendVeryCodeCLYByUpdatePwd(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * Parses into ChangePwd, the same as pwdUpdate below, with the same URL and encoding. The two
     * declarations are interchangeable at the HTTP level, so which password change runs depends
     * only on the map entries the caller supplies.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<ChangePwd> pwdOldUpdate(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Same request shape and response type as pwdOldUpdate. Retrofit form-encodes each key and
     * value, so a password with '&' or '=' is escaped and reaches the server intact.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<ChangePwd> pwdUpdate(@FieldMap WeakHashMap<String, Object> maps);

    /*************
     * 元素之车型选择
     *************/
    @GET("http://app-curr-platform.vehiclecloud.example/")
    Observable<CarBrands> getCarModel(@QueryMap WeakHashMap<String, Object> maps);

    /************
     * 报告
     **************/
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<CheckRecords> getTypeFaultReport(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Returns every fault record as CheckAllRecords, unlike getTypeFaultReport, which returns
     * CheckRecords. The URL and parsed type match getALLFaultReportOld exactly, so the map alone
     * tells the server which variant to serve.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<CheckAllRecords> getALLFaultReport(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * A declaration that is byte-for-byte the same as getALLFaultReport except for its Java name.
     * Both parse CheckAllRecords from the same URL, so any change to one response type affects
     * both calls.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<CheckAllRecords> getALLFaultReportOld(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Unlike the other report calls, this posts to the online-test host and parses
     * CheckSelfRecords. Because the annotation holds a full URL, switching hosts needs an edit
     * here; changing the base URL of the Retrofit builder has no effect.
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<CheckSelfRecords> jxzFaultReport(@FieldMap WeakHashMap<String, Object> maps);

    /********
     * 主保养
     *******/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<MainCareMiles> getMainTainCareInfo(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * Same URL and result type as sendVeryCodeCLYByUpdatePwd. A BaseBean result carries no
     * operation-specific payload, so callers can only check its common fields for success or
     * failure.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> sendVeryCodeByUpdatePwd(@FieldMap WeakHashMap<String, Object> maps);

    /***********
     * 个推
     ***************/
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> unBoundClyDevice(@FieldMap WeakHashMap<String, Object> maps);

    /************
     *油价
     ***************/
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<OilPrice> getOilPrice(@FieldMap WeakHashMap<String, Object> maps);

    /*********
     * 实时检测时间
     **********/
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<RealCheckTime> getRealCheckTime(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Write counterpart of getRealCheckTime: same URL and form encoding, but it returns only
     * BaseBean instead of a RealCheckTime. A caller that needs the stored value after setting it
     * has to call getRealCheckTime again.
     */
    @FormUrlEncoded
    @POST("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> setRealCheckTime(@FieldMap WeakHashMap<String, Object> maps);

    /***********
     * 故障码解释
     ***********/
    @GET("http://203.0.113.10:21002/report/getDetail")
    Observable<ReporyDe> getFalutDe(@QueryMap WeakHashMap<String, Object> maps);

    /***********
     * 保险首页params
     ***********/
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> addlicenseInfos(@FieldMap WeakHashMap<String, Object> maps,
                                         @Field("fileFront") String fileFront,
                                         @Field("fileVerso") String fileVerso);


    /**
     * 新车添加车牌信息
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<AddBaseInfosResponse> addBaseNewCarInfos(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 获取保险报价列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<QuotedPriceListResponse> quotedPriceList(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 获取保险报价详情
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<QuotedPriceDetailsResponse> quotedPriceDetails(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 取消保险报价
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> quotedCancel(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 保险竞价列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetInsuranceListResponse> getInsuranceListResponse(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 获取保险竞价详情
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetInsuranceOrderResponse> insuranceOrderDetail(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 保险个人资料错误重新填写
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> addlicenseInfosNewCar(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 获取竞价报价列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<OfferListResponse> bidQuotedList(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Posts to the shared bid URL and returns BaseBean. With Retrofit's RxJava adapter, each
     * subscription to the returned Observable sends a new request. Subscribing twice therefore
     * confirms twice unless the caller shares the stream.
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> confirmQuoted(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 新车竞价获取保险项目名称列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetAllInsuranceItemsResponse> getAllInsuranceItems(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * One of the few GET calls on the bid host. The map becomes query pairs, and the list of
     * insurers is parsed into GetAllInsuranceCompanyResponse. An empty map is accepted and sends
     * the bare URL with no query string.
     */
    @GET("http://api-bid.carservice.example/v1/")
    Observable<GetAllInsuranceCompanyResponse> getAllInsuranceCompany(@QueryMap WeakHashMap<String, Object> maps);

    /**
     * Takes three separate form fields instead of a map. The item list goes as one String field,
     * so callers must turn the collection into text themselves before the call, for example as a
     * single joined or JSON string. A null orderNumber or items is dropped from the body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<AddCarInsuranceItemsResponse> addCarInsuranceItems(@Field("method") String method, @Field("orderNumber") String orderNumber,
                                                                  @Field("items") String items);

    /**
     * 获取车队列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<VehicleListResponse> getVehicleList(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 获取车辆信息
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetVehicleInfoResponse> getVehicleInfo(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 添加车辆信息
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<AddVehicleInfoResponse> addVehicleInfo(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 修改车辆信息
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<UpdateVehicleInfoResponse> updateVehicleInfo(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 删除车辆信息
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<DelVehicleResponse> delVehicleInfo(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 更新默认车辆
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<UpdateDefaultResponse> updateDefaultVehicle(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 保险竞价获取可以竞价内容
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> insuranceCancel(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 获取保险竞价产品列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetInsuranceItemsResponse> getInsuranceItems(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 获取保险竞价可以投报用户
     *
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<PublishListResponse> bidPublishList(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 竞价取消
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BiddingCancelResponse> cancleBidding(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 维保介绍 getInsuranceOfferDetail
     *
     * @param mhMaps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetInsuranceOfferDetailsResponse> insuranceQuotedPriceDetails(@FieldMap WeakHashMap<String, Object> mhMaps);

    /**
     * 获取保险竞价披露计算款
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetInsurancePolicyResponse> getInsurancePolicy(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 获取保险竞价意向报价详情确定续保订单内容
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetSureOrderInfosResponse> getSureOrderInfos(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 获取保险竞价产品保险
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> completeOrder(@FieldMap WeakHashMap<String, Object> maps);


    /**************************************维修竞价************************************************/

    /**
     * 竞价详情
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetBiddingDetailsResponse> getPublishDetails(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * Uses the same URL and response type as getPublishDetails, so the two differ only in the map
     * the caller passes. Both parse GetBiddingDetailsResponse, so changing that bean affects
     * repair and insurance bidding details alike.
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetBiddingDetailsResponse> insuranceBidDetail(@FieldMap WeakHashMap<String, Object> maps);


    /**************************************个人中心/系统消息************************************************/

    /**
     * 个人中心消息列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetClyUserMessageResponse> messageList(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 已读操作
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> readMessage(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 删除操作
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> pullMessageSetting(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 获取自动竞价设置
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetAutoBiddingSettingResponse> getAutoSetBidding(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * The setter for auto-bidding, paired with getAutoSetBidding. It returns
     * ClyUserPullSettingsResponse rather than the GetAutoBiddingSettingResponse that the getter
     * gives, so the reply cannot be read back as the getter's type.
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<ClyUserPullSettingsResponse> setAutoSetBidding(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 消息显示设置列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<ClyUserMessageSettingsResponse> getMessageSetting(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 改变消息显示状态
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> pullMessageSettings(@FieldMap WeakHashMap<String, Object> maps);


    /******************************寻车***********************************************/
    //查询有无绑定用户
    @GET("http://app-curr-platform.vehiclecloud.example/")
    Observable<LoginPhoneInfo> getBoundUser(@QueryMap WeakHashMap<String, Object> maps);

    //添加车辆
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> vehicleList(@QueryMap WeakHashMap<String, Object> maps);

    /**
     * GET to the platform host that returns BaseBean. Its parameters travel in the URL like those
     * of the other platform GET calls, and the server action is picked by the map, not by this
     * method's name.
     */
    @GET("http://app-curr-platform.vehiclecloud.example/")
    Observable<BaseBean> getPhoneCode(@QueryMap WeakHashMap<String, Object> maps);

    /**************
     * 轨迹
     **********************/
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<GetDetailResponse> getReportDetail(@FieldMap WeakHashMap<String, Object> maps);

    /************公告栏*****************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetBulletinBoardResponse> getBulletinBoard(@FieldMap WeakHashMap<String, Object> maps);

    /**************
     * 维保底部tag
     ***************/
    @GET("http://api-bid.carservice.example/v1/")
    Observable<BusinessInfoResponse> getBusinessInfo(@QueryMap WeakHashMap<String, Object> maps);

    /**
     * GET on the bid host that parses GetTechnicianInfoResponse. It shares the URL and query style
     * of getBusinessInfo just above it, so only the map's entries tell them apart.
     */
    @GET("http://api-bid.carservice.example/v1/")
    Observable<GetTechnicianInfoResponse> getTechDetailInfo(@QueryMap WeakHashMap<String, Object> maps);

    /****************
     * 获取电子地址列表
     ********************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<GetAddressListResponse> getAddressList(@FieldMap WeakHashMap<String, Object> maps);


    /****************
     * 新增或修改收获地址
     ********************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> addressSave(@FieldMap WeakHashMap<String, Object> maps);


    /****************
     * 删除收获地址列表
     ********************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> addressDelete(@FieldMap WeakHashMap<String, Object> Maps);


    /**
     * 落地页
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<AdvertisementStartPageResponse> getStartBanner(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 版本更新
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<CheckUpdateResponse> checkUpdate(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 保险竞价订单取消
     *
     * @param maps
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> bidQuoteOrderCancel(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 保险竞价订单删除
     *
     * @param maps
     * @return BaseBean
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> bidQuoteOrderDelete(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * 竞价订单详情
     *
     * @param maps
     * @return OrderDetailsResponse
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<OrderDetailsResponse> bidQuoteOrderDetail(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 竞价订单详情
     *
     * @param maps
     * @return OrderDetailsResponse
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<OrderDetailsResponse> bidQuotedOrderDetail(@FieldMap WeakHashMap<String, Object> maps);

    /**
     * 竞价订单列表
     *
     * @param maps
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<OrderListResponse> bidQuoteOrderList(@FieldMap WeakHashMap<String, Object> maps);


    /**
     * Fetches a shop's evaluation list as CommentEvaListResponse. Unlike most methods, its map
     * parameter is named params, but it is handled the same way: form-encoded into the POST body,
     * with null keys or values rejected.
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<CommentEvaListResponse> getShopEva(@FieldMap WeakHashMap<String, Object> params);


    /****************************评价*****************************************/
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> publishEva(@FieldMap WeakHashMap<String, Object> params);

    /**
     * Reads one evaluation back as CommentDetailResponse from the same URL that publishEva posts
     * to. The request shape is identical, so only the map entries separate publishing from
     * viewing.
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<CommentDetailResponse> evaLook(@FieldMap WeakHashMap<String, Object> params);


    /***************************************快修下单拼团******************/

    /**
     * 竞价取消
     *
     * @return
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<BaseBean> wrongOrder(@FieldMap WeakHashMap<String, Object> params);

    /**
     * Publishes a bid quote but parses the reply as AddBaseInfosResponse, the same type that
     * addBaseNewCarInfos returns on the online-test host. This call instead goes to the bid host,
     * and as with the other form calls, WeakHashMap gives the body's fields no fixed order.
     */
    @FormUrlEncoded
    @POST("http://api-bid.carservice.example/v1/")
    Observable<AddBaseInfosResponse> bidQuotePublish(@FieldMap WeakHashMap<String, Object> params);

    /**
     * 维保快修2.0
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<CreateMetalOrderResp> createMetalOrder(@Field("method") @NonNull String method, @Field("schemeNumber") @NonNull String schemeNumber,
                                                      @Field("itemPriceIds") @NonNull String itemPriceIds, @Field("businessId") String businessId,
                                                      @Field("userName") @NonNull String userName, @Field("tel") @NonNull String tel,
                                                      @Field("arriveTime") String arriveTime, @Field("vehicleInfo") @NonNull String vehicleInfo);

    /**
     * 维保快修2.0
     * 商家列表
     */
    @GET("http://api-bid.carservice.example/v1/")
    Observable<MetalBusinessListResp> metalBusinessList(@Query("method") @NonNull String method,
                                                        @Query("vehicleNum") @NonNull String vehicleNum,
                                                        @Query("items") @NonNull String items,
                                                        @Query("city") @NonNull String city,
                                                        @Query("gps") @Nullable String gps,
                                                        @Query("region") @Nullable String region,
                                                        @Query("level") @Nullable String level,
                                                        @Query("category") @Nullable String category,
                                                        @Query("certified_state") @Nullable String certifiedState,
                                                        @Query("ordering") @Nullable String ordering,
                                                        @Query("page") @Nullable int page,
                                                        @Query("pageSize") @Nullable int pageSize);

    /**
     * 维保快修2.0
     * 商家详情
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<MetalBusinessDetailsResp> metalBusinessDetails(@Query("method") @NonNull String method,
                                                              @Query("schemeNumber") @NonNull String schemeNumber,
                                                              @Query("items") @NonNull String items,
                                                              @Query("businessId") @NonNull String businessId,
                                                              @Query("gps") @Nullable String gps);
    /**
     * 维保快修2.0
     * 订单列表
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<MetalOrderListResp> metalOrderList( @Query("method") @NonNull String method,
                                                   @Query("userName") @NonNull String userName,
                                                   @Query("state") @Nullable String state,
                                                   @Query("page") @Nullable int page,
                                                   @Query("pageSize") @Nullable int pageSize);
    /**
     * 维保快修2.0
     * 订单详情
     */
    @GET("http://api-online-test.carservice.example/v1/")
    Observable<MetalOrderDetailsResp> metalOrderDetails( @Query("method") @NonNull String method,
                                                         @Query("userName") @NonNull String userName,
                                                         @Query("orderNum") @NonNull String orderNum);

    /**
     * 维保快修2.0,取消订单
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> metalOrderCancel(@Field("method") @NonNull String method,
                                           @Field("userName") @NonNull String userName,
                                           @Field("orderNum") @NonNull String orderNum,
                                           @Field("reason") @NonNull String reason);

    /**
     * 维保快修2.0,删除订单
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> metalOrderDelete(@Field("method") @NonNull String method,
                                           @Field("userName") @NonNull String userName,
                                           @Field("orderNum") @NonNull String orderNum);
    /**
     * 维保快修2.0,修改订单时间
     */
    @FormUrlEncoded
    @POST("http://api-online-test.carservice.example/v1/")
    Observable<BaseBean> metalReschedule( @Field("method") @NonNull String method,
                                          @Field("userName") @NonNull String userName,
                                          @Field("orderNum") @NonNull String orderNum,
                                          @Field("newTime") @NonNull String newTime);

}
