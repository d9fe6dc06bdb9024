/*
 * Implements the SDK interface as a stateful client: it keeps the signed-in account, device
 * serial, vehicle and profile fields in memory, restores them in init from the saved login cookie
 * or from the app's sign-in store, and reads them back to fill request parameters. Almost every
 * command builds a HashMap of form keys (a SERVICE or serviceno code, or a method name, plus
 * values such as USER) and passes it to doPost or doGet. Those two check connectivity, log the
 * request, send it through OkHttpRequest and parse the JSON reply with Gson into the callback's
 * bean type. Write commands wrap the caller's callback in a ProxyCallback, so an ok reply updates
 * the cached field before the result moves on. init must run first because getContext() supplies
 * the context for the network check; login fills the cache, while logout and unInit clear it.
 */
package com.jallalor.cly.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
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
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.sdk.bean.LoginInfoCookie;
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
import com.jallalor.cly.sdk.bean.SystemBean;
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
import com.jallalor.cly.sdk.callback.ProxyCallback;
import com.jallalor.cly.sdk.constants.Constants;
import com.jallalor.cly.sdk.exception.NetworkErrorException;
import com.jallalor.cly.sdk.exception.PermissionException;
import com.jallalor.cly.sdk.utils.ClySharePrefreshUtils;
import com.jallalor.cly.sdk.utils.CollectionUtils;
import com.jallalor.cly.sdk.utils.MD5Utils;
import com.jallalor.cly.sdk.utils.NetWorkUtils;
import com.jallalor.common.logger.JbtOkHttpLogger;
import com.jallalor.okhttp.HttpConfig;
import com.jallalor.mds.sdk.okhttp.request.BaseOkHttpCallback;
import com.jallalor.mds.sdk.okhttp.request.OkHttpRequest;
import com.nordavo.standard.cryptography.Constant;
import com.nordavo.standard.cryptography.Encryptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK命令接口实现
 */
final public class ClySDKImp implements IClySDK {
    /**
     * Simple class name of this class; none of the methods here reads it.
     */
    public static String TAG = ClySDKImp.class.getSimpleName();
    /**
     * Set by init or setContext and passed by every command, through getContext(), to the
     * connectivity check and to ClySharePrefreshUtils. unInit sets it back to null.
     */
    private Context context;
    /**
     * True only between init and unInit; reported by isInited.
     */
    private boolean isInit = false;
    /**
     * Restored from the saved cookie in init, set from the cookie after a successful name/password
     * login, and cleared by logout and unInit.
     */
    private boolean isLogin = false;

    /**
     * user is the account value that most commands send as USER and that isVisitor compares. pwd
     * holds whatever setPwd last received. mSn is the device serial that the push-history,
     * push-clear and snReBind commands send.
     */
    private String user, pwd, mSn;
    /**
     * The model id and display string are written together by setCarModel; the model id goes out
     * as CARMODELID in the older fault-code lookups.
     */
    private String mCarModelId, mCarModel;
    /**
     * Also written by setRegisrationNum, so it holds whichever of the plate or registration values
     * was set last.
     */
    private String mCarPlate;
    private String mVin;
    private String mEng;
    private String mGender;
    private String mPhone;
    private String mAddress;//住址
    private String mName;//车主姓名
    private String mUserName;//帐号
    /**
     * Registration number from the cookie, the sign-in store or the login reply; setRegisrationNum
     * copies it into mCarPlate as well.
     */
    private String regisrationNum;
    private String vehicle;
    /**
     * Filled only by setToken, which init calls in its sign-in-store branch; logout clears it.
     */
    private String mToken;

    @Override
    public void logout() {
        // Drops the session from memory. regisrationNum, vehicle, context and isInit keep their
        // values.
        isLogin = false;
        user = pwd = mSn = mCarModelId = mCarModel = mCarPlate
                = mVin = mEng = mGender = mAddress = mPhone = mName = mUserName = mToken = null;
        // Writes an empty cookie so the next init restores no user. With a null context (before
        // init or after unInit) the saved cookie is left as it was.
        if (context != null) {
            ClySharePrefreshUtils.getInstance(context).putLoginInfo(new LoginInfoCookie());
        }
    }

    @Override
    public void visitorLogin(Callback<LoginInfo> callback) {
        // Runs the ordinary name/password login with a fixed account value. isVisitor compares
        // against the same literal, so after this login succeeds the write commands guarded by
        // assertVisitor refuse to run.
        login("288320477624025094", "VISITOR_PASSWORD_PLACEHOLDER", callback);
    }

    @Override
    public String getUser() {
        // The account value that most SERVICE commands send under the USER key; it is null before
        // login or after logout.
        return user;
    }

    @Override
    public void setUser(String user) {
        this.user = user;
    }

    @Override
    public String getSn() {
        return mSn;
    }

    @Override
    public void setSn(String sn) {
        this.mSn = sn;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean isInited() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    @Override
    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    @Override
    public String getPwd() {
        return pwd;
    }

    @Override
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    @Override
    public String getCarModelId() {
        return mCarModelId;
    }

    /**
     * Has no interface override; setCarModel also calls it, so the id set here changes whenever
     * setCarModel runs.
     */
    public void setCarModelId(String carModelId) {
        this.mCarModelId = carModelId;
    }

    /**
     * 获取车辆型号
     *
     * @return
     */
    @Override
    public String getCarModel() {
        return mCarModel;
    }

    /**
     * 设置车辆型号
     *
     * @param carModel
     * @param modelId
     */
    @Override
    public void setCarModel(String carModel, String modelId) {
        // Stores the display string and then the id through setCarModelId. Callers decide what the
        // two mean: init passes the vehicle string as the display value, and getVehicleArc passes
        // MODELS for both, which leaves the id equal to the display string.
        this.mCarModel = carModel;
        setCarModelId(modelId);
    }

    @Override
    public String getCarPlate() {
        return mCarPlate;
    }

    public void setCarPlate(String carPlate) {
        this.mCarPlate = carPlate;
    }

    @Override
    public String getVin() {
        return mVin;
    }

    @Override
    public void setVin(String vin) {
        this.mVin = vin;
    }

    @Override
    public String getEng() {
        return mEng;
    }

    @Override
    public void setEng(String eng) {
        this.mEng = eng;
    }

    @Override
    public String getGender() {
        return mGender;
    }

    @Override
    public void setGender(String gender) {
        this.mGender = gender;
    }

    @Override
    public String getPhone() {
        return mPhone;
    }

    @Override
    public void setPhone(String phone) {
        this.mPhone = phone;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public void setName(String name) {
        this.mName = name;
    }

    @Override
    public String getAddress() {
        return mAddress;
    }

    @Override
    public String getToken() {
        return this.mToken;
    }

    @Override
    public void setAddress(String address) {
        this.mAddress = address;
    }

    @Override
    public void setToken(String token) {
        this.mToken = token;
    }

    @Override
    public String getRegisrationNum() {
        return regisrationNum;
    }

    @Override
    public void setRegisrationNum(String regisrationNum) {
        // Copies the value into mCarPlate as well, so one call keeps plate and registration number
        // equal until setCarPlate alone changes the plate.
        mCarPlate = regisrationNum;
        this.regisrationNum = regisrationNum;
    }

    @Override
    public String getVehicle() {
        return vehicle;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }

    @Override
    public void setUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    @Override
    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Convenience overload that passes true as the trailing flag.
     */
    public <T extends BaseBean> void doPost(Context context, String url, HashMap<String, Object> parames, Callback<T> callback) {
        this.doPost(context, url, parames, callback, true);
    }

    public <T extends BaseBean> void doPost(Context context, String url,
                                            HashMap<String, Object> parames, final Callback<T> callback, boolean progressDialog) {
        // Logs before the connectivity check, so requests made while offline are still logged.
        JbtOkHttpLogger.d(url);
        // Only a masked copy reaches the log; the map sent to the server still holds the real
        // values, such as MD5 digests.
        JbtOkHttpLogger.json(new Gson().toJson(maskSecrets(parames)));

        // When the device is offline the callback gets only onErro with a NetworkErrorException;
        // onStart and onComplete never fire for that call.
        if (NetWorkUtils.isHasNetWork(context)) {
            OkHttpRequest.getInstance().post(url, parames,
                    new BaseOkHttpCallback<String>() {
                        // Per-request start time, set in onRequestBefore and read in onSuccess to
                        // time the round trip.
                        private long start;

                        @Override
                        public void onSuccess(Response response, String data) {
                            // Milliseconds since onRequestBefore, so the figure includes the
                            // caller's onStart work as well as the network time. It is printed to
                            // standard output.
                            long elapsed = System.currentTimeMillis() - start;
                            System.out.println("###请求结束耗时：" + elapsed);
                            JbtOkHttpLogger.json(data);
                            if (callback != null) {
                                Gson gson = new Gson();
                                // Gson builds the bean from the class the callback reports, and
                                // the cast to T is unchecked, so a mismatch between that class and
                                // T shows up only where the caller uses the result. Malformed JSON
                                // makes Gson throw out of onSuccess.
                                BaseBean base = (BaseBean) gson
                                        .fromJson(
                                                data,
                                                callback.getTypeArgumentClass());
                                // Every parsed reply is delivered, ok or not; callers must check
                                // isOk themselves.
                                callback.onNext((T) base);
                            }
                        }

                        @Override
                        public void onError(Response response,
                                            int responseCode, Exception exception) {
                            if (callback != null) {
                                // Logs the exception message, or 未知错误 when there is none; the
                                // possibly null exception is still handed to onErro.
                                JbtOkHttpLogger.d(exception == null ? "未知错误"
                                        : "" + exception.getMessage());
                                callback.onErro(exception);
                            }
                        }

                        @Override
                        public void onTokenError(Response response,
                                                 int responseCode) {
                            JbtOkHttpLogger.d("TokenError");
                            if (callback != null) {
                                // A token failure becomes a plain Exception whose message is
                                // TokenError, so callers can tell it apart only by that message.
                                callback.onErro(new Exception("TokenError"));
                            }
                        }

                        @Override
                        public boolean onRequestBefore(Request request) {
                            // The timer starts before onStart so the elapsed figure covers the
                            // whole request.
                            this.start = System.currentTimeMillis();
                            if (callback != null) {
                                callback.onStart();
                            }
                            // Always returns true; neither the callback nor this wrapper can stop
                            // a request at this point.
                            return true;
                        }

                        @Override
                        public void onRequestFailure(Request request, IOException e) {
                            if (callback != null) {
                                // Transport failures reach the callback as the raw IOException.
                                callback.onErro(e);
                            }
                        }

                        @Override
                        public void onRequestComplete(Response response) {
                            if (callback != null) {
                                // The only place onComplete is called; the offline path never
                                // reaches it.
                                callback.onComplete();
                            }
                        }
                    });
        } else {
            if (callback != null) {
                // Offline case: the callback receives a NetworkErrorException asking the user to
                // check the connection.
                callback.onErro(new NetworkErrorException("请检查您的网络是否连接"));
            }
        }
    }

    /**
     * 日志输出前隐藏密码类参数
     *
     * @param params
     * @return
     */
    private HashMap<String, Object> maskSecrets(HashMap<String, Object> params) {
        // A null map gives null, which Gson then logs as null.
        if (params == null) {
            return null;
        }
        // Shallow copy so that the map doPost sends is unchanged; for example {SERVICE=1, USER=u,
        // PWD=d} is logged as {SERVICE=1, USER=u, PWD=***} while d is still sent.
        HashMap<String, Object> masked = new HashMap<>(params);
        // Keys are matched exactly and case-sensitively against these five names.
        for (String key : new String[]{"PWD", "AUTHCODE", "PASSWORD", "OLDPASSWORD", "NEWPASSWORD"}) {
            if (masked.containsKey(key)) {
                // The value is replaced whatever its type, and the key is kept so the log still
                // shows that the field was sent.
                masked.put(key, "***");
            }
        }
        return masked;
    }

    /**
     * Convenience overload that passes true as the trailing flag.
     */
    public <T extends BaseBean> void doGet(Context context, String url, HashMap<String, Object> params, Callback<T> callback) {
        doGet(getContext(), url, params, callback, true);
    }

    public <T extends BaseBean> void doGet(Context context, String url, HashMap<String, Object> parames, final Callback<T> callback, boolean progressDialog) {
        // Same flow as doPost but without the request timer; the reply is logged only when a
        // callback is present.
        JbtOkHttpLogger.d("" + url);
        JbtOkHttpLogger.json(new Gson().toJson(parames));
        // Offline calls skip the request and report only through onErro.
        if (NetWorkUtils.isHasNetWork(context)) {
            OkHttpRequest.getInstance().get(url, parames, new BaseOkHttpCallback<String>() {
                @Override
                public void onSuccess(Response response, String data) {
                    if (callback != null) {
                        JbtOkHttpLogger.json(data);
                        Gson gson = new Gson();
                        // Parses into the callback's reported class with the same unchecked cast
                        // as doPost.
                        BaseBean base = (BaseBean) gson.fromJson(data, callback.getTypeArgumentClass());
                        callback.onNext((T) base);
                    }
                }

                @Override
                public void onError(Response response, int responseCode, Exception exception) {
                    if (callback != null) {
                        // Server-side errors arrive with the exception given by
                        // BaseOkHttpCallback, which may be null.
                        callback.onErro(exception);
                    }
                }

                @Override
                public void onTokenError(Response response, int responseCode) {
                    if (callback != null) {
                        // Token failures become the same TokenError exception that doPost uses.
                        callback.onErro(new Exception("TokenError"));
                    }
                }

                @Override
                public boolean onRequestBefore(Request request) {
                    if (callback != null) {
                        callback.onStart();
                    }
                    // Always lets the request proceed after onStart.
                    return true;
                }

                @Override
                public void onRequestFailure(Request request, IOException e) {
                    if (callback != null) {
                        callback.onErro(e);
                    }
                }

                @Override
                public void onRequestComplete(Response response) {
                    if (callback != null) {
                        // onComplete comes only from the completed request, never from the offline
                        // branch.
                        callback.onComplete();
                    }
                }
            });
        } else {
            if (callback != null) {
                callback.onErro(new NetworkErrorException("请检查您的网络是否连接"));
            }
        }
    }

    /**
     * 初始化SDK
     *
     * @param context
     */
    @Override
    public void init(Context context) {
        // The context must be stored before the cookie is read, because
        // ClySharePrefreshUtils.getInstance needs it and every later request reads it through
        // getContext().
        this.context = context;
        // Reads the cookie that login saved and logout emptied.
        LoginInfoCookie info = ClySharePrefreshUtils.getInstance(context).getLoginInfo();

        // isInit becomes true before the restore, whatever the cookie holds.
        setInit(true);
        setLogin( info.isLogin());
        setUser(info.getUser());
        setPwd(info.getPwd());
        setSn(info.getSN());
        setCarModelId(info.getCarModelId());
        // The vehicle string becomes the display model, and the model id is written a second time
        // through setCarModel.
        setCarModel(info.getVehicle(),info.getCarModelId());
        setVehicle( info.getVehicle());
        // setRegisrationNum already copies the value into mCarPlate, so the plate always matches
        // the cookie's registration number after this call.
        setRegisrationNum(info.getRegisrationNum());
        setCarPlate(info.getRegisrationNum());
        // the app's sign-in (SignInPresenter) keeps its profile in SharedFileUtils, not in the record above
        if (TextUtils.isEmpty(getUser()) && !TextUtils.isEmpty(SharedFileUtils.getToken())) {
            // The account value comes from getName and the display name from getNickname of the
            // stored profile.
            LoginInfo signedIn = SharedFileUtils.getUserInfo();
            setUser(signedIn.getName());
            setName(signedIn.getNickname());
            setUserName(signedIn.getUserName());
            setPhone(signedIn.getTelephone());
            setSn(signedIn.getSN());
            // Here the stored car-model value becomes the model id and the vehicle string becomes
            // the display value.
            setCarModel(signedIn.getVehicle(), signedIn.getCarModel());
            setVehicle(signedIn.getVehicle());
            setRegisrationNum(signedIn.getRegisrationNum());
            setCarPlate(signedIn.getRegisrationNum());
            setVin(signedIn.getChassisno());
            setEng(signedIn.getENGINENO());
            // The only place in this class where a token is loaded from storage.
            setToken(SharedFileUtils.getToken());
        }
    }

    /**
     * Second login path, sent as SERVICE 97. The isTel flag chooses between an auth-code login
     * keyed by telephone and an account login with an MD5 password. Progress is off, and an ok
     * reply also starts getUserInfo.
     */
    public void login(String telephone, String password, boolean isTel,final Callback<LoginInfo> callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("SERVICE", "97");
        // With isTel the first argument goes out as TELPHONE and the second is AES-encrypted into
        // AUTHCODE; otherwise they go out as USER and the MD5 digest PWD. Both secret keys are
        // masked in the doPost log.
        if (isTel){
            params.put("TELPHONE",telephone);
            // Encryptor.AES receives key and salt strings, the AES parameter from BuildConfig and
            // the library's iteration count; the result replaces the plain code in the request.
            params.put("AUTHCODE", Encryptor.AES.encrypt(password,"ENCRYPTION_KEY_PLACEHOLDER","ENCRYPTION_SALT_PLACEHOLDER",com.jallalor.bid.activity.BuildConfig.AES_PARAMETER,Constant.AES.KEY_ITERATION_COUNT));
        }else {
            params.put("USER",telephone);
            params.put("PWD", MD5Utils.encryptionMD5(password));
        }

        // The trailing false passes progressDialog as false for this login.
        doPost(getContext(), Constants.URL_SERVER, params, new Callback<LoginInfo>() {
            @Override
            public void onNext(LoginInfo bean) {
                if (bean.isOk()) {
                    LoginInfoCookie cookie = new LoginInfoCookie();
                    cookie.setLogin(true);
                    // The registration number is read from a newly built cookie, not from the
                    // reply.
                    setRegisrationNum(cookie.getRegisrationNum());
                    // Starts a separate profile request; its ok reply fills name, address, phone
                    // and gender, so those fields arrive after the caller has already received the
                    // login result.
                    getUserInfo(null);
                }
                // The caller receives every parsed reply, including failed logins, and must check
                // isOk.
                callback.onNext(bean);
                super.onNext(bean);
            }

            @Override
            public void onErro(Throwable throwable) {
                // Transport, token and server errors are passed on unchanged.
                if (callback != null) {
                    callback.onErro(throwable);
                }
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        },false);
    }

    /**
     * 登陆
     *
     * @param name     登陆账号
     * @param pwd      登陆密码
     * @param callback
     */
    @Override
    public void login(final String name, final String pwd, final Callback<LoginInfo> callback) {
        // Account login sent as SERVICE 1. On success it saves a cookie and fills the in-memory
        // fields from the cookie and the reply.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("SERVICE", "1");
        params.put("USER", name);
        // Only the MD5 digest of the password is sent, and doPost masks PWD in its log.
        params.put("PWD", MD5Utils.encryptionMD5(pwd));
        doPost(getContext(), Constants.URL_SERVER, params, new Callback<LoginInfo>() {
            @Override
            public void onNext(LoginInfo baseBean) {
                if (baseBean.isOk()) {
                    LoginInfoCookie cookie = new LoginInfoCookie();
                    cookie.setLogin(true);
                    cookie.setUser(name);
                    cookie.setPwd(null);
                    cookie.setTelephone(cookie.getTelephone());
                    cookie.setAddress(cookie.getAddress());
                    // The reply's getCarModel becomes the model id, and getVehicle becomes both
                    // the display model and the vehicle string.
                    cookie.setSN(baseBean.getSN());
                    cookie.setCarModelId(baseBean.getCarModel());
                    cookie.setCarModel(baseBean.getVehicle());
                    cookie.setVehicle(baseBean.getVehicle());
                    cookie.setRegisrationNum(baseBean.getRegisrationNum());
                    // Saved before memory is updated, so a later init restores the same session.
                    ClySharePrefreshUtils.getInstance(context).putLoginInfo(cookie);

                    // The first group of fields comes from the cookie just built; VIN, engine
                    // number, name, phone and gender come straight from the reply because the
                    // cookie does not carry them here.
                    setLogin( cookie.isLogin() );
                    setUser( cookie.getUser() );
                    setPwd( pwd );
                    setSn( cookie.getSN() );
                    setCarModelId( cookie.getCarModelId() );
                    setCarModel( cookie.getVehicle(), cookie.getCarModelId() );
                    setVehicle( cookie.getVehicle() );
                    setRegisrationNum( cookie.getRegisrationNum() );
                    setCarPlate(baseBean.getRegisrationNum());
                    setVin(baseBean.getCHASSISNO());
                    setEng(baseBean.getENGINENO());
                    setName(baseBean.getName());
                    setPhone(baseBean.getTelephone());
                    setGender(baseBean.getGender());
                    setAddress(cookie.getAddress());

                    // Requests the full profile; its ok reply overwrites name, address, phone and
                    // gender again.
                    getUserInfo(null);
                }
                // Failed logins reach the caller too, with isOk false and no state changed.
                callback.onNext(baseBean);
                super.onNext(baseBean);
            }

            @Override
            public void onErro(Throwable throwable) {
                if (callback != null) {
                    callback.onErro(throwable);
                }
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }
        },false);
    }

    /**
     * 销毁
     */
    @Override
    public void unInit() {
        // Resets only the account, context and both flags; the other cached fields keep their
        // values. Commands called after this pass a null context to the connectivity check until
        // init runs again.
        user = null;
        context = null;
        isInit = false;
        isLogin = false;
    }

    /**
     * 获取车辆位置信息
     *
     * @param callback
     */
    @Override
    public void getCarLoaction(final Callback<CarLocation> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Vehicle position query, SERVICE 19, keyed by the cached account; the bean goes to the
        // caller unchanged.
        params.put("SERVICE", "19");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 是否游客
     *
     * @return
     */
    @Override
    public boolean isVisitor() {
        // True only when the cached account equals the fixed visitor value; a null account gives
        // false.
        return "288320477624025094".equals(getUser());
    }

    /**
     * 获取历史推送消息
     *
     * @param callback 回调
     */
    @Override
    public void getHistroyPushMessage(final Callback<PushHistroyMessage> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Push-server history request; unlike most commands it is keyed by the device serial under
        // USERNAME and goes to the push host.
        params.put("SERVICE", "4");
        params.put("USERNAME", getSn());
        doPost(getContext(), "http://push.example:5567", params, callback);
    }

    /**
     * 获取当前车辆状态
     *
     * @param callback
     */
    @Override
    public void getCarCondition(final Callback<CarCondition> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Current vehicle condition, SERVICE 25, keyed by the cached account.
        params.put("SERVICE", "25");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取电池电压
     *
     * @param callback
     */
    @Override
    public void getBattery(String startTime, String endTime, Callback<Battery> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "38");
        params.put("USER", getUser());
        // Widens the two day strings to a full-day window: a start day D becomes D 00:00:00 and an
        // end day E becomes E 23:59:59, so both days are included whole.
        params.put("STARTTIME", startTime + " 00:00:00");
        params.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取剩余燃油
     *
     * @param callback
     */
    @Override
    public void getRemainFuel(String startTime, String endTime, Callback<RemainFuel> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Remaining-fuel query, SERVICE 39, using the same full-day window as getBattery.
        params.put("SERVICE", "39");
        params.put("USER", getUser());
        params.put("STARTTIME", startTime + " 00:00:00");
        params.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 行程统计指标
     *
     * @param callback
     */
    @Override
    public void getAllMiles(String date, String type, Callback<AllMiles> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Trip totals, SERVICE 29; DATE and TYPE are sent exactly as the caller formats them.
        params.put("SERVICE", "29");
        params.put("USER", getUser());
        params.put("DATE", date);
        params.put("TYPE", type);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取每百公里油耗
     *
     * @param callback
     */
    @Override
    public void getOIL100KM(String date, String type, Callback<OIL100KM> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Fuel use per hundred kilometres, SERVICE 30, with the same DATE and TYPE pass-through as
        // getAllMiles.
        params.put("SERVICE", "30");
        params.put("USER", getUser());
        params.put("DATE", date);
        params.put("TYPE", type);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 车速统计
     *
     * @param callback
     */
    @Override
    public void getSpeeds(String datetime, Callback<Speeds> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Speed statistics, SERVICE 18; the datetime argument is sent unchanged as DATE.
        params.put("SERVICE", "18");
        params.put("USER", getUser());
        params.put("DATE", datetime);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 驾驶统计
     *
     * @param callback
     */
    @Override
    public void getStatistical(String startTime, String endTime, Callback<Statistical> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Driving statistics, SERVICE 37, over the same full-day window.
        params.put("SERVICE", "37");
        params.put("USER", getUser());
        params.put("STARTTIME", startTime + " 00:00:00");
        params.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 实时读取
     *
     * @param datetime
     * @param callback
     */
    @Override
    public void getRealDtc(String datetime, final Callback<DTC> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Live fault-code read, SERVICE 49, for the given DATE.
        params.put("SERVICE", "49");
        params.put("USER", getUser());
        params.put("DATE", datetime);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取行车记录
     *
     * @param startTime
     * @param endTime
     * @param callback
     */
    @Override
    public void getRouteRecord(String startTime, String endTime, Callback<DrivelLogs> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Trip log list, SERVICE 41, over the full-day window built from the two day strings.
        params.put("SERVICE", "41");
        params.put("USER", getUser());
        params.put("STARTTIME", startTime + " 00:00:00");
        params.put("ENDTIME", endTime + " 23:59:59");
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 删除行车日志
     *
     * @param array
     * @param callback
     */
    @Override
    public void deleteRouteRecord(String array, Callback<DeleteRoute> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Deletes trips, SERVICE 82; IDARRAY is sent in whatever form the caller built it.
        params.put("SERVICE", "82");
        params.put("USER", getUser());
        params.put("IDARRAY", array);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 行车记录生成分享链接
     *
     * @param array
     * @param callback
     */
    @Override
    public void routeShare(String array, Callback<RouteShare> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The share servlet uses lower-case keys and no SERVICE code, unlike the main server.
        params.put("user", getUser());
        params.put("timeArry", array);
        doPost(getContext(), "http://share.example:8080/4s_web/GetKeyServlet/", params, callback);
    }

    /**
     * 在线修改用户信息 - 发送验证码
     *
     * @param telnumber
     * @param callback
     */
    @Override
    public void getVerificationCode(String telnumber, final Callback<VerificationCode> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // SERVICE 61 sends a verification code to the number; progress is off for all of the
        // verification calls.
        params.put("SERVICE", "61");
        params.put("TELEPHONE", telnumber);
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 在线修改用户信息 - 忘记密码-发送验证码
     * @param telnumber
     * @param callback
     */
    @Override
    public void getVerificationCodeForget(String telnumber, Callback<VerificationCode> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Forgot-password variant, SERVICE 70, with the same single TELEPHONE key.
        params.put("SERVICE", "70");
        params.put("TELEPHONE", telnumber);
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 在线修改用户信息 - 验证验证码
     *
     * @param telnumber
     * @param verCode
     * @param callback
     */
    @Override
    public void checkVerificationCode(String telnumber, String verCode, final Callback<VerificationCodeCheck> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // SERVICE 62 checks the code the user typed against the number it was sent to.
        params.put("SERVICE", "62");
        params.put("TELEPHONE", telnumber);
        params.put("VERIFICATIONCODE", verCode);
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 在线修改用户信息 - 注册用户
     *
     * @param telnumber
     * @param username
     * @param pwdNew
     * @param callback
     */
    @Override
    public void regeistUser(String telnumber, String username,
                            String pwdNew, final Callback<RegeistUserResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Registration, SERVICE 63; the phone number goes out as TEL.
        params.put("SERVICE", "63");
        params.put("TEL", telnumber);
        // The new password is sent only as its MD5 digest, and PWD is masked in the log.
        params.put("PWD", MD5Utils.encryptionMD5(pwdNew));
        params.put("USER", username);
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 获取轨迹数据
     *
     * @param starttime
     * @param endtime
     * @param callback
     */
    @Override
    public void getTrack(String starttime, String endtime, final Callback<Track> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Track points, SERVICE 14. Unlike the day-window methods the times are sent unchanged, so
        // callers pass full timestamps.
        params.put("SERVICE", "14");
        params.put("USER", getUser());
        params.put("STARTTIME", starttime);
        params.put("ENDTIME", endtime);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取多段轨迹数据
     *
     * @param count
     * @param times
     * @param callback
     */
    @Override
    public void getTracks(int count, String times, Callback<Tracks> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "80");
        params.put("USER", getUser());
        // COUNT goes into the map as a boxed Integer, not as text.
        params.put("COUNT", count);
        params.put("TIMES", times);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 重置密码-带验证码
     *
     * @param number
     * @param pwdNew
     * @param code
     * @param callback
     */
    @Override
    public void resetPwd(String number, String pwdNew, String code, final Callback<ResetPwd> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Reset by phone, SERVICE 67: the number goes out as TEL, the new password as its MD5
        // digest (masked in the log), and the code as PIN.
        params.put("SERVICE", "67");
        params.put("TEL", number);
        params.put("NEWPASSWORD", MD5Utils.encryptionMD5(pwdNew));
        params.put("PIN", code);
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 通过SN重置密码
     *
     * @param number
     * @param pwdNew
     * @param code
     * @param callback
     */
    @Override
    public void resetPwdBySn(String number, String pwdNew, String code, final Callback<ResetPwd> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Reset by device serial, SERVICE 64; the first argument is the serial and is sent as SN.
        params.put("SERVICE", "64");
        params.put("SN", number);
        params.put("NEWPASSWORD", MD5Utils.encryptionMD5(pwdNew));
        params.put("PIN", code);
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 硬件绑定
     *
     * @param sn
     * @param pin
     * @param callback
     */
    @Override
    public void snBind(final String sn, String pin, final Callback<SnBind> callback) {
        // A visitor session ends here with a PermissionException sent to the callback.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "68");
        params.put("USER", getUser());
        params.put("SN", sn);
        params.put("PIN", pin);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SnBind>(callback) {
            @Override
            public void onNext(SnBind snBind) {
                if (snBind.isOk()) {
                    // On an ok reply the serial the caller bound becomes the cached serial that
                    // later push calls send.
                    setSn(sn);
                }
                super.onNext(snBind);
            }
        });
    }

    /**
     * 硬件重新绑定接口
     *
     * @param number
     * @param pin
     * @param callback
     */
    @Override
    public void snReBind(final String number, String pin, final Callback<SnReBind> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "65");
        params.put("USER", getUser());
        // OLDSN is the cached serial, so the call depends on init or a login having set it.
        params.put("OLDSN", getSn());
        params.put("NEWSN", number);
        params.put("NEWPIN", pin);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SnReBind>(callback) {
            @Override
            public void onNext(SnReBind snReBind) {
                if (snReBind.isOk()) {
                    // On an ok reply the new serial replaces the cached one.
                    setSn(number);
                }
                super.onNext(snReBind);
            }
        });
    }

    /**
     * 获取车辆品牌
     *
     * @param callback
     */
    @Override
    public void getCarBrands(Callback<CarBrands> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Brand list, SERVICE 4, sent without an account and with progress off; getCarBrand sends
        // the same code but parses into CarBrand.
        params.put("SERVICE", "4");
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 车系查询
     *
     * @param brand
     * @param id
     * @param callback
     */
    @Override
    public void getCarSeries(String brand, String id, final Callback<CarSeries> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "5");
        // HttpConfig.isSign selects the lookup key: the brand id when it is set, the brand name
        // otherwise.
        if (HttpConfig.isSign) {
            params.put("BRAND_ID", id);
        } else {
            params.put("BRAND", brand);
        }
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 车款型号查询
     *
     * @param brand
     * @param series
     * @param vehicle_number
     * @param callback
     */
    @Override
    public void getCarModels(String brand, String series, String vehicle_number, final Callback<CarModels> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Both branches send SERVICE 6. The signed form identifies the series by vehicle_number,
        // and the other form by brand and series names.
        if (HttpConfig.isSign) {
            params.put("SERVICE", "6");
            params.put("VEHICLE_NUMBER", vehicle_number);
        } else {
            params.put("SERVICE", "6");
            params.put("BRAND", brand);
            params.put("SERIES", series);
        }
        doPost(getContext(), Constants.URL_SERVER, params, callback, false);
    }

    /**
     * 车型进行绑定
     *
     * @param brand
     * @param series
     * @param model
     * @param vehicleId
     * @param vehicle_number
     * @param callback
     */
    @Override
    public void carModelBind(final String brand,final String series,final String model,final String vehicleId,String vehicle_number, final Callback<CarModelBind> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        if (HttpConfig.isSign) {
            // Both branches send SERVICE 44 with the account; only the VEHICLENUM source differs,
            // vehicle_number when signing and vehicleId otherwise.
            params.put("SERVICE", "44");
            params.put("VEHICLENUM", vehicle_number);
            params.put("USER", getUser());
        } else {
            params.put("SERVICE", "44");
            params.put("VEHICLENUM", vehicleId);
            params.put("USER", getUser());
        }

        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<CarModelBind>(callback) {
            @Override
            public void onNext(CarModelBind carModelBind) {
                if (carModelBind.isOk()) {
                    // On an ok reply the display model is built as brand-series- model; for
                    // example A, B and C give A-B- C. vehicleId becomes the model id.
                    setCarModel(brand + "-" + series + "- " + model, vehicleId);
                    setCarModelId(vehicleId);
                }
                super.onNext(carModelBind);
            }
        });
    }

    /**
     * 获取新消息提醒
     *
     * @param startindex
     * @param count
     * @param sn
     * @param callback
     */
    @Override
    public void getPushMessage(int startindex, int count, String sn, Callback<PushHistroyMessage> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Push-server message page, SERVICE 7. The serial comes from the argument, not the cache.
        params.put("SERVICE", "7");
        params.put("USERNAME", sn);
        // Start index and count are sent as text; for example 20 becomes 20 as a string, while
        // getSpeedTestRecord sends its numbers as Integers.
        params.put("MSGID", "" + startindex);
        params.put("COUNT", "" + count);
        doPost(getContext(), "http://push.example:5567", params, callback);
    }

    /**
     * 获取推送消息设置
     *
     * @param callback
     */
    @Override
    public void getPushMessageSetting(Callback<MessageSetting> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Push-setting read, keyed by the account value, whereas history and clear are keyed by
        // the device serial.
        params.put("SERVICE", "6");
        params.put("USERNAME", getUser());
        doPost(getContext(), "http://push.example:5567", params, callback);
    }

    /**
     * 设置推送消息
     *
     * @param messageSetting
     * @param callback
     */
    @Override
    public void setPushMessageSetting(MessageSetting messageSetting, Callback<SetMessageSettingResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sends every switch from messageSetting, which must be non-null; each value is copied as
        // its getter returns it.
        params.put("SERVICE", "5");
        params.put("USERNAME", getUser());
        params.put("TRUBOSWITCH", messageSetting.getTRUBOSWITCH());
        params.put("FIREUPSWITCH", messageSetting.getFIREUPSWITCH());
        params.put("FIREDOWNSWITCH", messageSetting.getFIREDOWNSWICH());
        params.put("ACCIDENTSWITCH", messageSetting.getACCIDENTSWITCH());
        params.put("TRANSSWITCH", messageSetting.getTRANSSWITCH());
        params.put("VIBRATIONSWITCH", messageSetting.getVIBRATIONSWITCH());
        params.put("VIBRATIONLEVEL", messageSetting.getVIBRATIONLEVEL());
        doPost(getContext(), "http://push.example:5567", params, callback);
    }

    /**
     * 清空推送消息
     *
     * @param callback
     */
    @Override
    public void clearPushMessage(Callback<ClearMessageResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Push-server clear, SERVICE 3, keyed by the device serial.
        params.put("SERVICE", "3");
        params.put("USERNAME", getSn());
        doPost(getContext(), "http://push.example:5567", params, callback);
    }

    /**
     * 获取油价
     *
     * @param callback
     */
    @Override
    public void getOilPrice(Callback<OilPrice> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Oil price read, SERVICE 50.
        params.put("SERVICE", "50");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 设置油价
     *
     * @param oil
     * @param price
     * @param callback
     */
    @Override
    public void setOilPrice(String oil, double price, Callback<SetOilPriceResult> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // SERVICE 51 sends the price as a boxed Double, and the oil argument goes out under the
        // DATE key.
        params.put("SERVICE", "51");
        params.put("USER", getUser());
        params.put("PRICES", price);
        params.put("DATE", oil);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 主动获取车辆档案
     *
     * @param callback
     */
    @Override
    public void getVehicleArc(final Callback<VehicleArc> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Vehicle record fetch, SERVICE 32; an ok reply refreshes the cached model, plate, engine
        // number and VIN before the caller sees it.
        params.put("SERVICE", "32");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<VehicleArc>(callback) {
            @Override
            public void onNext(VehicleArc vehicleArc) {
                if(vehicleArc.isOk()){
                    // MODELS fills both the display model and the model id.
                    setCarModel(vehicleArc.getMODELS(), vehicleArc.getMODELS());
                    setCarPlate(vehicleArc.getLICENSEPLATENO());
                    setEng(vehicleArc.getENGINENO());
                    setVin(vehicleArc.getCHASSISNO());
                }
                super.onNext(vehicleArc);
            }

            @Override
            public void onComplete() {
                // Only forwards; the record needs no extra work on completion.
                super.onComplete();
            }
        });
    }

    /**
     * 修改底盘号
     *
     * @param vin
     * @param callback
     */
    @Override
    public void setVin(final String vin, final Callback<SetVinResult> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "69");
        params.put("USER", getUser());
        params.put("CHASSISNO", vin);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SetVinResult>(callback) {
            @Override
            public void onNext(SetVinResult result) {
                if (result.isOk()) {
                    // The one-argument setVin is the plain setter, so this updates the cache
                    // without sending a second request.
                    setVin(vin);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 修改车牌号
     *
     * @param plate
     * @param callback
     */
    @Override
    public void setPlate(final String plate, final Callback<SetPlateResult> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "43");
        params.put("USER", getUser());
        params.put("LICENSEPLATENO", plate);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SetPlateResult>(callback) {
            @Override
            public void onNext(SetPlateResult result) {
                if (result.isOk()) {
                    // Only the plate is updated; regisrationNum keeps its old value.
                    setCarPlate(plate);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 修改发动机号
     *
     * @param eng
     * @param callback
     */
    @Override
    public void setEng(final String eng, final Callback<SetEngResult> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "42");
        params.put("USER", getUser());
        params.put("ENGINENO", eng);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SetEngResult>(callback) {
            @Override
            public void onNext(SetEngResult result) {
                if (result.isOk()) {
                    // Resolves to the one-argument setter and caches the engine number the caller
                    // sent.
                    setEng(eng);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 游客没有权限修改信息
     *
     * @param callback
     * @return
     */
    private boolean assertVisitor(Callback<? extends BaseBean> callback) {
        // For the visitor account the callback receives a PermissionException and false is
        // returned, so the caller returns before building its request. For any other account it
        // returns true and sends nothing to the callback. The callback must not be null in the
        // visitor case.
        if (isVisitor()) {
            callback.onErro(new PermissionException("游客没有权限修改信息"));
        }
        return !isVisitor();
    }

    /**
     * 查询个人信息
     *
     * @param callback
     */
    @Override
    public void getUserInfo(Callback<UserInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Profile read, SERVICE 34. Both logins call it with a null callback only to refresh the
        // cache.
        params.put("SERVICE", "34");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<UserInfo>(callback) {
            @Override
            public void onNext(UserInfo userInfo) {
                // On an ok reply name, address, phone and gender are overwritten from the server;
                // other fields stay as they were.
                if (userInfo.isOk()) {
                    setName(userInfo.getNAME());
                    setAddress(userInfo.getADDRESS());
                    setPhone(userInfo.getPHONE());
                    setGender(userInfo.getGENDER());
                }
                super.onNext(userInfo);
            }
        });
    }

    /**
     * 修改性别
     *
     * @param gender
     * @param callback
     */
    @Override
    public void setGender(final String gender, final Callback<SetGenderResult> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "52");
        params.put("USER", getUser());
        params.put("GENDER", gender);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SetGenderResult>(callback) {
            @Override
            public void onNext(SetGenderResult result) {
                if (result.isOk()) {
                    // Resolves to the one-argument setter and caches the gender the caller sent.
                    setGender(gender);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 修改姓名
     *
     * @param name
     * @param callback
     */
    @Override
    public void setName(final String name, final Callback<SetNameResult> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "46");
        params.put("USER", getUser());
        // The name goes out under REALNAME, SERVICE 46.
        params.put("REALNAME", name);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SetNameResult>(callback) {
            @Override
            public void onNext(SetNameResult result) {
                if (result.isOk()) {
                    // Caches the sent name through the one-argument setter.
                    setName(name);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 修改住址
     *
     * @param address
     * @param callback
     */
    @Override
    public void setAddress(final String address, final Callback<SetAddressResult> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "48");
        params.put("USER", getUser());
        params.put("ADDRESS", address);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SetAddressResult>(callback) {
            @Override
            public void onNext(SetAddressResult result) {
                if (result.isOk()) {
                    // Caches the sent address through the one-argument setter.
                    setAddress(address);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 修改电话
     *
     * @param phone
     * @param pin
     * @param callback
     */
    @Override
    public void setPhone(final String phone, String pin, final Callback<SetPhoneResult> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "66");
        params.put("USER", getUser());
        // The new number and its verification code go out as NEWTEL and NEWPIN.
        params.put("NEWTEL", phone);
        params.put("NEWPIN", pin);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<SetPhoneResult>(callback) {
            @Override
            public void onNext(SetPhoneResult result) {
                if (result.isOk()) {
                    // Caches the new number through the one-argument setter only after the server
                    // accepts it.
                    setPhone(phone);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param oldPwd
     * @param newPwd
     * @param callback
     */
    @Override
    public void changePwd(final String oldPwd, final String newPwd, final Callback<ChangePwd> callback) {
        // A visitor session ends here with a PermissionException.
        if (!assertVisitor(callback)) return;
        HashMap<String, Object> params = new HashMap<>();
        // With signing on, SERVICE 98 sends the cached phone and only the new password's MD5
        // digest, and oldPwd is not sent. Otherwise SERVICE 36 sends both digests keyed by the
        // account.
        if (HttpConfig.isSign) {
            params.put("SERVICE", "98");
            params.put("TELPHONE", getPhone());
            params.put("PASSWORD", MD5Utils.encryptionMD5(newPwd));
        } else {
            params.put("SERVICE", "36");
            params.put("USER", getUser());
            params.put("OLDPASSWORD", MD5Utils.encryptionMD5(oldPwd));
            params.put("NEWPASSWORD", MD5Utils.encryptionMD5(newPwd));
        }
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<ChangePwd>(callback) {
            @Override
            public void onNext(ChangePwd result) {
                if (result.isOk()) {
                    // On an ok reply the new password argument, not its digest, becomes the cached
                    // pwd.
                    setPwd(newPwd);
                }
                super.onNext(result);
            }
        });
    }

    /**
     * 请求车辆加速测试
     *
     * @param param    加速测试参数
     * @param callback
     */
    @Override
    public void requestSpeedTest(int param, Callback<RequestSpeedTest> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Starts an acceleration test, SERVICE 75; PARAM is sent as an Integer.
        params.put("SERVICE", "75");
        params.put("USER", getUser());
        params.put("PARAM", param);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 车辆加速测试
     * @param callback
     */
    @Override
    public void getSpeedTestState(Callback<SpeedTestState> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Polls the acceleration test state, SERVICE 81.
        params.put("SERVICE", "81");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取历史加速测试记录
     *
     * @param id
     * @param count
     * @param callback
     */
    @Override
    public void getSpeedTestRecord(int id, int count, Callback<SpeedTestRecord> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Pages test history, SERVICE 76: ID is the starting record and COUNT the page size, both
        // sent as Integers.
        params.put("SERVICE", "76");
        params.put("USER", getUser());
        params.put("ID", id);
        params.put("COUNT", count);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 删除加速记录
     *
     * @param idList
     * @param callback
     */
    @Override
    public void deleteSpeedTestRecord(String idList, Callback<DeleteSpeedTestRecord> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Deletes tests, SERVICE 84, with the caller's IDARRAY text.
        params.put("SERVICE", "84");
        params.put("USER", getUser());
        params.put("IDARRAY", idList);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取加速记录详情
     *
     * @param id
     * @param callback
     */
    @Override
    public void getSpeedTestDetail(String id, Callback<SpeedTestRecordDetails> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Detail for one test, SERVICE 78; the id is sent as text here.
        params.put("SERVICE", "78");
        params.put("USER", getUser());
        params.put("ID", id);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 故障诊断 - 监控
     * @param callback
     */
    @Override
    public void getMonitor(Callback<Monitor> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Fault monitor data, SERVICE 23.
        params.put("SERVICE", "23");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 故障诊断 - 故障码详情
     *
     * @param dtc
     * @param system
     * @param systemName
     * @param date
     * @param type       为0时调用旧故障码查询接口，其他值调用新故障码查询接口
     * @param callback
     */
    @Override
    public void getDtcDetails(String dtc, String system, final String systemName, final String date, int type, Callback<DtcDetails> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // A non-zero type uses the platform server's SERVICE 111 with SYSTEMID and FAULTCODE. Zero
        // uses the code server's SERVICE 3 with SYSTEM, DTC and the cached model id.
        if (type != 0) {
            params.put("SERVICE", "111");
            params.put("USER", getUser());
            params.put("SYSTEMID", system);
            params.put("FAULTCODE", dtc);
            doPost(getContext(), "http://platform.example/", params, new ProxyCallback<DtcDetails>(callback) {
                @Override
                public void onNext(DtcDetails dtcDetails) {
                    // The platform reply already has a data block; the system name and time are
                    // added to it. A reply without data passes through untouched.
                    if (dtcDetails.getData() != null) {
                        dtcDetails.getData().setSYSTEM_NAME(systemName);
                        dtcDetails.getData().setTIME(date);
                    }
                    super.onNext(dtcDetails);
                }
            });
        } else {
            params.put("SERVICE", "3");
            params.put("USER", getUser());
            params.put("SYSTEM", system);
            params.put("DTC", dtc);
            params.put("CARMODELID", getCarModelId());
            // The code server returns VALUE at the top level, so it is moved into a new DataBean
            // together with the name and time; callers can then read getData whichever server
            // answered.
            doPost(getContext(), "http://codes.example:8080/codeweb/MessageServlet", params, new ProxyCallback<DtcDetails>(callback) {
                @Override
                public void onNext(DtcDetails dtcDetails) {
                    // Parsed replies are never null here in practice, but the check keeps a null
                    // bean from failing before it is passed on.
                    if (dtcDetails != null) {
                        DtcDetails.DataBean dataBean = new DtcDetails.DataBean();
                        dataBean.setSYSTEM_NAME(systemName);
                        dataBean.setTIME(date);
                        dataBean.setVALUE(dtcDetails.getVALUE());
                        dtcDetails.setData(dataBean);
                    }
                    super.onNext(dtcDetails);
                }
            });
        }
    }

    /**
     * 查询车辆体检状态
     * @param id
     * @param callback
     */
    @Override
    public void getCheckState(String id, Callback<CheckState> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Check status, SERVICE 71, for the given check id.
        params.put("SERVICE", "71");
        params.put("USER", getUser());
        params.put("ID", id);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 诊断 - 获取全车体检报告
     *
     * @param startindex
     * @param count
     * @param cmdType
     * @param callback
     */
    @Override
    public void getCheckRecord(int startindex, int count, final String cmdType, Callback<CheckRecords> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Full check reports, SERVICE 74: startindex goes out as ID, count as COUNT and cmdType as
        // CMDTYPE.
        params.put("SERVICE", "74");
        params.put("USER", getUser());
        params.put("ID", startindex);
        params.put("COUNT", count);
        params.put("CMDTYPE", cmdType);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<CheckRecords>(callback) {
            @Override
            public void onNext(CheckRecords checkRecords) {
                // Duplicates are handled before the cmdType stamp, and both run before the caller
                // sees the records.
                distinctCheckRecord(checkRecords);
                fixCmdType(checkRecords, cmdType);
                super.onNext(checkRecords);
            }
        });
    }

    /**
     * 修复数据类型
     *
     * @param checkRecords
     * @param cmdType
     */
    private void fixCmdType(CheckRecords checkRecords, String cmdType) {
        // Only ok replies with a result list are touched; each record then carries the cmdType it
        // was requested with.
        if (checkRecords != null && checkRecords.isOk()) {
            List<CheckRecord> list = checkRecords.getRESULTS();
            if (list != null) {
                for (CheckRecord checkRecord : list) {
                    checkRecord.setCmdType(cmdType);
                }
            }
        }
    }

    /**
     * 去重
     *
     * @param checkRecords
     */
    private void distinctCheckRecord(CheckRecords checkRecords) {
        // Works on ok replies only, and skips records without systems.
        if (checkRecords != null && checkRecords.isOk()) {
            List<CheckRecord> list = checkRecords.getRESULTS();
            if (list != null) {
                for (CheckRecord checkRecord : list) {
                    List<SystemBean> systems = checkRecord.getSYSTEMS();
                    if (systems != null) {
                        // The system list goes to CollectionUtils.distinct first, then each
                        // system's DTC list; each processed list is written back with setDTC.
                        CollectionUtils.distinct(systems);
                        for (SystemBean system : systems) {
                            List<String> dtcList = system.getDtcList();
                            CollectionUtils.distinct(dtcList);
                            system.setDTC(dtcList);
                        }
                    }
                }
            }
        }
    }

    /**
     * 诊断 - 删除体检报告
     *
     * @param list
     * @param callback
     */
    @Override
    public void deleteCheckRecord(List<CheckRecord> list, Callback<DeleteCheckRecord> callback) {
        // Builds the JSON array of record ids sent as IDARRAY; an empty list gives [] and the list
        // must not be null.
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            CheckRecord checkRecord = list.get(i);
            array.put(checkRecord.getID());
        }
        String idarray = array.toString();
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "83");
        params.put("USER", getUser());
        params.put("IDARRAY", idarray);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 诊断 - 故障码解析
     *
     * @param jsonArray
     * @param callback
     */
    @Override
    public void getFalutCodeDetail(String jsonArray, Callback<FalutCodeAnalysis> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Older analysis request to the code server, SERVICE 4, carrying the cached model id and
        // the caller's JSON text.
        params.put("SERVICE", "4");
        params.put("USER", getUser());
        params.put("CARMODELID", getCarModelId());
        params.put("JSONARRAY", jsonArray);
        doPost(getContext(), "http://codes.example:8080/codeweb/MessageServlet", params, callback);
    }

    /**
     * 查询当前车辆故障码解析
     *
     * @param date
     * @param callback
     */
    @Override
    public void getFalutCodeDetailNew(String date, Callback<FalutCodeAnalysis> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Newer analysis by date on the platform server, SERVICE 112; no system list is sent.
        params.put("SERVICE", "112");
        params.put("USER", getUser());
        params.put("DATE", date);
        doPost(getContext(), "http://platform.example/", params, callback);
    }

    /**
     * 获取故障码解析
     *
     * @param record 体检报告
     * @param type   报告类型，为空或"1"时按日期查询解析
     * @param date
     * @param callback
     */
    @Override
    public void getFaultCodeAnalysis(final CheckRecord record, String type, String date, final Callback<FalutCodeAnalysis> callback) {
        // JSONObject.put declares JSONException. If it is thrown the trace is printed and no
        // request or callback follows, so the caller hears nothing.
        try {
            // An empty or null type, or 1, asks the platform by date. Any other value sends the
            // record's systems and codes to the code server.
            if (TextUtils.isEmpty(type) || type.equals("1")) {
                getFalutCodeDetailNew(date, new ProxyCallback<FalutCodeAnalysis>(callback) {
                    @Override
                    public void onNext(FalutCodeAnalysis falutCodeAnalysis) {
                        if (falutCodeAnalysis.isOk()) {
                            // The record's fault systems are matched against the analysis; the
                            // list must be non-null or the loop throws.
                            List<SystemBean> datas = record.getFaultSystems();
                            List<FalutCodeAnalysis.VALUEBean> analysises = falutCodeAnalysis.getVALUE();
                            for (SystemBean systemBean : datas) {
                                ArrayList<FaultcodeTranslation> translations = null;
                                if (systemBean.getDTC() != null) {
                                    // A comma list is split into separate codes; for example A1,B2
                                    // gives A1 and B2, each looked up under this system's id.
                                    String[] dtcs = systemBean.getDTC().split(",");
                                    if (dtcs != null) {
                                        translations = new ArrayList<>();
                                        for (String dtc : dtcs) {
                                            FaultcodeTranslation translation = findFalutcodeTranslation(systemBean.getSYSTEMID(), dtc, analysises);
                                            if (translation == null) {
                                                // A code with no translation gets an entry whose
                                                // check code and fault code equal the code and whose
                                                // text is 未定义, so each code always yields one entry.
                                                translation = new FaultcodeTranslation();
                                                translation.setCHECKCODE("" + dtc);
                                                translation.setFAULTCODE(dtc);
                                                translation.setTEXT("未定义");
                                            }
                                            translations.add(translation);
                                        }
                                    }
                                    // Systems whose DTC is null are skipped and keep any
                                    // translations they already had.
                                    systemBean.setFalutcodeTranslations(translations);
                                }
                            }
                            // The record is flagged analysed only after an ok reply; a failed
                            // reply leaves the flag as it was.
                            record.setAnalysed(true);
                        }
                        super.onNext(falutCodeAnalysis);
                    }
                });
            } else {
                // Held in a final local because the callback below walks the same systems when the
                // reply arrives.
                final List<SystemBean> datas = record.getFaultSystems();
                JSONArray array = new JSONArray();
                for (int i = 0; i < datas.size(); i++) {
                    SystemBean systemBean = datas.get(i);
                    JSONObject object = new JSONObject();
                    // One object per system; for example system S with codes A1,B2 becomes
                    // {"SYSTEM":"S","DTC":"A1,B2"}.
                    object.put("SYSTEM", systemBean.getSYSTEMID());
                    object.put("DTC", systemBean.getDTC());
                    array.put(object);
                }
                // Same merge as the date branch, except that the systems come from the list that
                // was sent.
                getFalutCodeDetail(array.toString(), new ProxyCallback<FalutCodeAnalysis>(callback) {
                    @Override
                    public void onNext(FalutCodeAnalysis falutCodeAnalysis) {
                        if (falutCodeAnalysis.isOk()) {
                            List<FalutCodeAnalysis.VALUEBean> analysises = falutCodeAnalysis.getVALUE();

                            for (SystemBean systemBean : datas) {
                                ArrayList<FaultcodeTranslation> translations = null;
                                if (systemBean.getDTC() != null) {
                                    String[] dtcs = systemBean.getDTC().split(",");
                                    if (dtcs != null) {
                                        translations = new ArrayList<>();
                                        for (String dtc : dtcs) {
                                            FaultcodeTranslation translation = findFalutcodeTranslation(systemBean.getSYSTEMID(), dtc, analysises);
                                            if (translation == null) {
                                                translation = new FaultcodeTranslation();
                                                translation.setCHECKCODE("" + dtc);
                                                translation.setFAULTCODE(dtc);
                                                translation.setTEXT("未定义");
                                            }
                                            translations.add(translation);
                                        }
                                    }
                                    systemBean.setFalutcodeTranslations(translations);
                                }
                            }
                            record.setAnalysed(true);
                        }
                        super.onNext(falutCodeAnalysis);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the translation for one code within one system and returns null when none matches;
     * both analysis branches call it for each code.
     */
    private FaultcodeTranslation findFalutcodeTranslation(String id, String
            checkcode, List<FalutCodeAnalysis.VALUEBean> analysises) {
        // A null or empty analysis list gives null straight away, so every code receives the 未定义
        // entry.
        if (analysises != null && analysises.size() != 0) {
            for (FalutCodeAnalysis.VALUEBean valuse : analysises) {
                // Several entries may share a system id, and all of them are searched; id must be
                // non-null.
                if (id.equals(valuse.getSYSTEM())) {
                    List<FaultcodeTranslation> list = valuse.getTRANSLATION();
                    for (FaultcodeTranslation faultcodeTranslation : list) {
                        if (checkcode.equals(faultcodeTranslation.getCHECKCODE())) {
                            // The first matching check code wins, so a later duplicate is never
                            // returned.
                            return faultcodeTranslation;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 体检 - 全体检
     *
     * @param callback
     */
    @Override
    public void requestCheckAll(Callback<RequestCheckAll> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Requests a full vehicle check, SERVICE 72.
        params.put("SERVICE", "72");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 体检 - 自定义体检系统列表
     *
     * @param callback
     */
    @Override
    public void getCustomSystemList(Callback<CustomSystemList> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Lists the systems available for a custom check, SERVICE 27.
        params.put("SERVICE", "27");
        params.put("USER", getUser());
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 体检 - 获取自定义体检
     *
     * @param systemArray
     * @param callback
     */
    @Override
    public void requestCheckCustom(String systemArray, Callback<RequestCheckCustom> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Custom check, SERVICE 73; SYSTEMARRAY is the comma-joined id text.
        params.put("SERVICE", "73");
        params.put("USER", getUser());
        params.put("SYSTEMARRAY", systemArray);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 体检 - 自定义体检
     *
     * @param checkedSystemInfos
     * @param callback
     */
    @Override
    public void requestCheckCustom(List<CustomSystemList.SystemInfo> checkedSystemInfos, Callback<RequestCheckCustom> callback) {
        // Joins the selected system ids with commas and no trailing comma; for example 3, 7 and 12
        // give 3,7,12, and an empty list sends an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < checkedSystemInfos.size(); i++) {
            CustomSystemList.SystemInfo systemInfo = checkedSystemInfos.get(i);
            builder.append(systemInfo.getSYSTEMID());
            if (i != checkedSystemInfos.size() - 1) {
                builder.append(",");
            }
        }
        String systemIds = builder.toString();
        // The joined text goes to the string overload above.
        requestCheckCustom(systemIds, callback);
    }

    /**
     * 获取保养里程
     *
     * @param callback
     */
    @Override
    public void getMaintainCareMiles(Callback<MainCareMiles> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The api-bid host takes a method name and a lower-case username instead of a SERVICE
        // code.
        params.put("method", "ims.bid.clock.maintainClockInfo");
        params.put("username", getUser());
        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 获取保养项目
     *
     * @param callback
     */
    @Override
    public void getMainCareProgarm(Callback<MainProgram> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The maintenance program list needs no account.
        params.put("method", "ims.bid.clock.maintainClockProgram");
        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 获取车辆保养记录
     *
     * @param page     页码
     * @param callback
     */
    @Override
    public void getMainCareProgarmRecord(String page, Callback<MainCareRecord> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("method", "ims.bid.clock.maintainRecord");
        params.put("username", getUser());
        params.put("page", page);
        // The page size is fixed at 10; page is sent as the caller gives it.
        params.put("pageSize", "10");
        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 新增车辆保养记录
     *
     * @param mileage       保养里程
     * @param date          日期
     * @param maintianShops 保养商户
     * @param cost          保养费用
     * @param program       项目
     * @param callback
     */
    @Override
    public void addProgarmRecord(String mileage, String date, String maintianShops, String cost, String program, Callback<BaseBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The arguments go out under the server's names: date as time, shop as maintainStore and
        // cost as spend.
        params.put("method", "ims.bid.clock.addMaintainRecord");
        params.put("username", getUser());
        params.put("mileage", mileage);
        params.put("time", date);
        params.put("maintainStore", maintianShops);
        params.put("spend", cost);
        params.put("program", program);

        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 修改车辆保养记录
     *
     * @param mileage       保养里程
     * @param date          日期
     * @param maintianShops 保养商户
     * @param cost          保养费用
     * @param program       项目
     * @param id            车辆保养记录id
     * @param callback
     */
    @Override
    public void editProgarmRecord(String mileage, String date, String maintianShops, String cost, String program, String id, Callback<BaseBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Same keys as addProgarmRecord plus the record id.
        params.put("method", "ims.bid.clock.maintainRecordUpdate");
        params.put("username", getUser());
        params.put("mileage", mileage);
        params.put("time", date);
        params.put("maintainStore", maintianShops);
        params.put("spend", cost);
        params.put("program", program);
        params.put("id", id);

        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 删除车辆保养记录
     *
     * @param id       车辆保养记录id
     * @param callback
     */
    @Override
    public void deleteProgarmRecord(String id, Callback<BaseBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Deletes one maintenance record by id for the cached account.
        params.put("method", "ims.bid.clock.maintainRecordDelete");
        params.put("username", getUser());
        params.put("id", id);

        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 设置保养提醒
     *
     * @param alarmStatus 是否开启提醒
     * @param mileage     下次保养里程
     * @param date        下次保养时间
     * @param callback
     */
    @Override
    public void setWarnRemind(String alarmStatus, String mileage, String date, Callback<BaseBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The next due mileage and date go out as nextMileage and nextTime, together with the
        // alarm switch.
        params.put("method", "ims.bid.clock.maintainClockUpdate");
        params.put("username", getUser());
        params.put("alarmStatus", alarmStatus);
        params.put("nextMileage", mileage);
        params.put("nextTime", date);
        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 获取品牌
     *
     * @param callback
     */
    @Override
    public void getCarBrand(Callback<CarBrand> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Same SERVICE 4 as getCarBrands but with progress on and a CarBrand result.
        params.put("SERVICE", "4");
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取车系
     *
     * @param brand    品牌
     * @param callback
     */
    @Override
    public void getCarSerteses(String brand, Callback<Serteses> callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SERVICE", "5");
        // Always sends the brand name, with no isSign branch.
        params.put("BRAND", brand);
        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取车型
     *
     * @param brand
     * @param series
     * @param callback
     */
    @Override
    public void getCarModel(String brand, String series, Callback<Models> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Always sends brand and series names under SERVICE 6.
        params.put("SERVICE", "6");
        params.put("BRAND", brand);
        params.put("SERIES", series);

        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 设置车辆
     *
     * @param vehicleId
     * @param callback
     */
    @Override
    public void getSetCarVehicle(String vehicleId, Callback<BaseBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Same SERVICE 44 as carModelBind but without the visitor guard and without updating the
        // cached model.
        params.put("SERVICE", "44");
        params.put("USER", getUser());
        params.put("VEHICLENUM", vehicleId);

        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 修改车辆绑定的底盘号
     *
     * @param vin
     * @param callback
     */
    @Override
    public void getRevampVin(String vin, Callback<BaseBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Same SERVICE 69 as setVin but without the visitor guard and without caching the VIN.
        params.put("SERVICE", "69");
        params.put("USER", getUser());
        params.put("CHASSISNO", vin);

        doPost(getContext(), Constants.URL_SERVER, params, callback);
    }

    /**
     * 获取车辆自诊断记录
     *
     * @param vin         车辆的vin号
     * @param pageNumber  页码
     * @param callback
     */
    @Override
    public void getSelfDiagnosisRecord(String vin, String pageNumber, Callback<SelfDiagnosises> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Sent as a GET to the test host; the page size is fixed at 10.
        params.put("method", "ims.document.report.list.get");
        params.put("pageNumber", pageNumber);
        params.put("pageSize", "10");
        params.put("vin", vin);
        doGet(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 检修保险保养 - 车辆数量
     *
     * @param name
     * @param callback
     */
    @Override
    public void getMaintainServiceCarnum(String name, Callback<CarParentMaintainInfo> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Keyed by the name argument, not the cached account.
        params.put("method", "ims.bid.upkeep.vehicle.get");
        params.put("username", name);
        doGet(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 检修保险保养 - 免费体检
     *
     * @param params
     * @param callback
     */
    @Override
    public void goldStoreFreeChck(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Adds the method key to the caller's own map, so the caller's map is changed by the call.
        params.put("method", "ims.bid.detect.reservationDetect");
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 检修保险保养 - 列表
     * @param params
     * @param callback
     */
    @Override
    public void detectPileList(HashMap<String, Object> params, Callback<DetectPileListResponse> callback) {
        // Adds its method key to the caller's map and sends it as a GET.
        params.put("method", "ims.bid.detect.detectPileList");
        doGet(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 检修保养 - 检测点收藏
     * @param params
     * @param callback
     */
    @Override
    public void collectionPile(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Sends the caller's map unchanged, so every key, the method included, comes from the
        // caller.
        doGet(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     *检修保养 -商家展示(保养)
     * @param modelNum
     * @param city
     * @param region
     * @param gps
     * @param category
     * @param ordering
     * @param level
     * @param certifiedState
     * @param status
     * @param callback
     */
    @Override
    public void getMaintainServiceShops(String modelNum, String city, String region, String gps, String category,
                                        String ordering, String level, String certifiedState, String status, Callback<CarParentMaintainShops> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // modelNum, city and status are always sent, even when empty; the filters in between are
        // sent only when non-empty.
        params.put("method", "ims.bid.upkeep.business.get");
        params.put("modelNum", modelNum);
        params.put("city", city);
        //可选参数
        if (!TextUtils.isEmpty(region))
            params.put("region", region);
        if (!TextUtils.isEmpty(gps))
            params.put("gps", gps);
        if (!TextUtils.isEmpty(category))
            params.put("category", category);
        if (!TextUtils.isEmpty(ordering))
            params.put("ordering", ordering);
        if (!TextUtils.isEmpty(level))
            params.put("level", level);
        // certifiedState goes out under the snake-case key certified_state.
        if (!TextUtils.isEmpty(certifiedState))
            params.put("certified_state", certifiedState);
        params.put("status", status);
        doGet(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**
     * 检修保险保养 - 保存车辆信息
     *
     * @param username
     * @param modelName  车系
     * @param modelNum   车型
     * @param vehicleNum 车辆id
     * @param mileage
     * @param buyingTime
     * @param callback
     */
    @Override
    public void getMaintainServiceSaveCarinfo(String username, String modelName, String modelNum, String vehicleNum,String mileage,String buyingTime, Callback<BaseBean> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // A save sent as a GET; username is always present and the other fields only when
        // non-empty.
        params.put("method", "ims.bid.upkeep.vehicle.save");
        params.put("username", username);
        //可选参数
        if (!TextUtils.isEmpty(modelName))
            params.put("modelName", modelName);
        if (!TextUtils.isEmpty(modelNum))
            params.put("modelNum", modelNum);
        if (!TextUtils.isEmpty(vehicleNum))
            params.put("vehicleNum", vehicleNum);
        if (!TextUtils.isEmpty(mileage))
            params.put("mileage", mileage);
        if (!TextUtils.isEmpty(buyingTime))
            params.put("buyingTime", buyingTime);
        doGet(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 检修保险保养 - 商户详情展示(保养)
     *
     * @param shopId      商家id
     * @param schemeNumber 车辆保养id
     * @param mileage
     * @param buyingTime
     * @param callback
     */
    @Override
    public void getMaintainServiceShopsDetail(String shopId, String schemeNumber, String mileage,String buyingTime, Callback<MaintianShopsDetailParent> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Every argument is optional, so the map can hold nothing but the method.
        params.put("method", "ims.bid.upkeep.business.info.get");
        //可选参数
        if (!TextUtils.isEmpty(shopId))
            params.put("shopId", shopId);
        if (!TextUtils.isEmpty(schemeNumber))
            params.put("schemeNumber", schemeNumber);
        if (!TextUtils.isEmpty(mileage))
            params.put("mileage", mileage);
        if (!TextUtils.isEmpty(buyingTime))
            params.put("buyingTime", buyingTime);
        doGet(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /** 品牌
     * @param callback
     */
    @Override
    public void getBrandResponse(Callback<BrandParentResponse> callback) {
        HashMap<String,Object> params = new HashMap<String, Object>();
        // First step of the brand, series and model chain; each later step sends the number picked
        // in the step before.
        params.put("method","ims.vehicle.brand.get");
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }
    /** 车系
     * @param number 品牌id
     * @param callback
     */
    @Override
    public void getSeriesResponse(String number,Callback<SeriesParentResponse> callback) {
        HashMap<String,Object> params = new HashMap<String, Object>();
        // number is the brand id taken from the brand list.
        params.put("method","ims.vehicle.series.get");
        params.put("number",number);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }
    /** 车型
     * @param number 系列id
     * @param callback
     */
    @Override
    public void getModelResponse(String number, Callback<ModelParentResponse> callback) {
        HashMap<String,Object> params = new HashMap<String, Object>();
        // number is the series id taken from the series list.
        params.put("method","ims.vehicle.model.get");
        params.put("number",number);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /**生成订单
     * @param userName 用户帐号
     * @param itemIds  保养项目Id
     * @param businessId  商家id
     * @param vehicleInfo 车辆信息
     * @param arriveTime 到访时间
     * @param schemeNumber 车辆保养id
     * @param callback
     */
    @Override
    public void addOrderForm(String userName, String itemIds, String businessId, String vehicleInfo, String arriveTime, String schemeNumber, Callback<AddOrderFormResponseParent> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Creates a maintenance order; all six values are sent as given, empty ones included.
        params.put("method","ims.maintain.addOrder");
        params.put("userName",userName);
        params.put("itemIds",itemIds);
        params.put("businessId",businessId);
        params.put("vehicleInfo",vehicleInfo);
        params.put("arriveTime",arriveTime);
        params.put("schemeNumber",schemeNumber);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /**订单列表
     * @param userName 用户帐号
     * @param page 页号
     * @param pageSize 一页显示多少条目
     * @param state 订单状态
     * @param callback
     */
    @Override
    public void orderFormList(String userName, String page, String pageSize, String state, Callback<OrderFormListResponseParent> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Paging and state filter are passed through as text.
        params.put("method","ims.maintain.listOrder");
        params.put("userName",userName);
        params.put("page",page);
        params.put("pageSize",pageSize);
        params.put("state",state);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /**订单删除
     * @param oid 订单Id
     * @param callback
     */
    @Override
    public void deleteOrderForm(String oid,Callback<BaseBean> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Deletes an order by its oid.
        params.put("method","ims.maintain.deleteOrder");
        params.put("oid",oid);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /**完成订单
     * @param oid 订单Id
     * @param knotCode  结算码
     * @param callback
     */
    @Override
    public void finishOrderForm(String oid, String knotCode,Callback<BaseBean> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Completes an order with the settlement code.
        params.put("method","ims.maintain.completeOrder");
        params.put("oid",oid);
        params.put("knotCode",knotCode);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /** 取消订单
     * @param oid 订单Id
     * @param reason 取消原因
     * @param callback
     */
    @Override
    public void cancleOrderForm(String oid, String reason, Callback<BaseBean> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Cancels an order with the reason text.
        params.put("method","ims.maintain.cancelOrder");
        params.put("oid",oid);
        params.put("reason",reason);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /**
     * 订单微信
     *
     * @param params
     * @param callback
     */
    @Override
    public void weixinOrderForm(HashMap<String, Object> params, Callback<WeiXinPayMaintainOrderFormParent> callback) {
        // Sends the caller's map unchanged, so the method and payment fields all come from the
        // caller.
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /** 订单支付宝
     * @param params
     * @param callback
     */
    @Override
    public void aliOrderForm(HashMap<String, Object> params, Callback<AliPayMaintainOrderFormParent> callback) {
        // Same pass-through as the WeChat variant, parsed into the Alipay result.
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /**取消后再次预约
     *
     * @param oid 订单Id
     * @param newTime 新的预约时间
     * @param callback
     */
    @Override
    public void againAddOrderForm(String oid, String newTime,Callback<BaseBean> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Rebooks a cancelled order for newTime.
        params.put("method","ims.maintain.rescheduleOrder");
        params.put("oid",oid);
        params.put("newTime",newTime);
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /**检修保养 - 洗车
     *
     * @param params
     * @param callback
     */
    @Override
    public void getWashServiceShops(HashMap<String, Object> params, Callback<WashShopListBean> callback) {
        // Adds the method key to the caller's map and sends it as a GET.
        params.put("method", "ims.bid.carwash.getCarwashBusiness");
        doGet(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 洗车 - 商户中心
     * @param params
     * @param callback
     */
    @Override
    public void getBusinessInfo(HashMap<String, Object> params, Callback<BusinessInfoResponse> callback) {
        // Adds the method key to the caller's map and posts it.
        params.put("method", "ims.bid.getBusinessInfo");
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 洗车 - 购买次卡
     * @param params
     * @param callback
     */
    @Override
    public void carWashCard(HashMap<String, Object> params, Callback<WashCardOrderComfirmResponse> callback) {
        // Adds the method key to the caller's map before posting.
        params.put("method", "ims.bid.carwash.carWashCard");
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     *洗车 - 创建订单
     * @param params
     * @param callback
     */
    @Override
    public void createOrder(HashMap<String, Object> params, Callback<WashOrderCreateResponse> callback) {
        // Adds the method key to the caller's map before posting.
        params.put("method", "ims.bid.carwash.createOrder");
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 洗车 - 订单列表
     * @param params
     * @param callback
     */
    @Override
    public void userOrder(HashMap<String, Object> params, Callback<WashOrderListResponse> callback) {
        // Adds the method key to the caller's map before posting.
        params.put("method", "ims.bid.carwash.userOrder");
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     *洗车 - 取消订单
     * @param params
     * @param callback
     */
    @Override
    public void cancelOrder(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Posts the caller's map unchanged; no method key is added here.
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 洗车 - 删除订单
     * @param params
     * @param callback
     */
    @Override
    public void delOrderUser(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Adds the method key to the caller's map before posting.
        params.put("method", "ims.bid.carwash.delOrderUser");
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /**
     * 洗车 - 获取订单
     * @param params
     * @param callback
     */
    @Override
    public void getUserOrder(HashMap<String, Object> params, Callback<GetOrderResponse> callback) {
        // Adds the method key to the caller's map before posting.
        params.put("method", "ims.bid.carwash.getUserOrder");
        doPost(getContext(), "http://api-test.example/v1/", params, callback);
    }

    /** 维修等标准 - 维修支付宝
     * @param callback
     */
    @Override
    public void payAliRepairForm(String guid, String username, String orderNum, String bid, String customerno, Callback<AliPayRepairFormParent> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();

        // The bid service uses a serviceno code and snake-case keys, such as order_num and bid_id.
        params.put("serviceno","32");
        params.put("customerno",customerno);
        params.put("guid",guid);
        params.put("username",username);
        params.put("order_num",orderNum);
        params.put("bid_id",bid);
        doPost(getContext(),"http://ims.example:8080/bid/Service/",params,callback);
    }

    /** 维修等标准 - 维修微信
     * @param callback
     */
    @Override
    public void payWeiXinRepairForm(String guid, String username, String orderNum, String bid, String customerno, Callback<WeiXinPayRepairFormParent> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();

        // Same bid-service form as the Alipay call, with serviceno 34; guid is not put into this
        // map.
        params.put("serviceno","34");
        params.put("username",username);
        params.put("order_num",orderNum);
        params.put("bid_id",bid);
        params.put("customerno",customerno);
        doPost(getContext(),"http://ims.example:8080/bid/Service/",params,callback);
    }

    /**
     * 维修等标准 -维修（金牌）
     * @param city 城市
     * @param keyword 搜索关键字
     * @param region 区域
     * @param ordering 排序规则
     * @param gps gps位置信息
     * @param level 店铺等级信息
     * @param category 服务种类
     * @param repairMode 维修方式
     * @param certifiedState 商户认证状态
     * @param brand 品牌信息
     * @param cooperation 是否合作
     * @param page 页码
     * @param callback
     */
    @Override
    public void getGoldShops(String city, String keyword, String region, String ordering, String gps, String level, String category, String repairMode, String certifiedState, String brand, boolean cooperation, String page, Callback<GoldShopsModelParent> callback) {
        // Every filter key is always present: null or empty values become an empty string, so the
        // server always gets the full key set.
        HashMap<String,Object> params = new HashMap<>();
        params.put("method", "ims.bid.businessList");
        params.put("city", city);
        if (!TextUtils.isEmpty(keyword)){
            params.put("keyword", keyword);
        } else {
            params.put("keyword","");
        }
        if (!TextUtils.isEmpty(region)){
            params.put("region", region);
        } else {
            params.put("region","");
        }
        if (!TextUtils.isEmpty(ordering)){
            params.put("ordering", ordering);
        }else {
            params.put("ordering","");
        }
        if (!TextUtils.isEmpty(gps)){
            params.put("gps", gps);
        } else {
            params.put("gps","");
        }
        if (!TextUtils.isEmpty(level)){
            params.put("level", level);
        } else {
            params.put("level","");
        }
        if (!TextUtils.isEmpty(category)){
            params.put("category", category);
        } else {
            params.put("category","");
        }
        if (!TextUtils.isEmpty(repairMode)){
            params.put("repairMode", repairMode);
        } else {
            params.put("repairMode","");
        }
        if (!TextUtils.isEmpty(certifiedState)){
            params.put("certifiedState", certifiedState);
        } else {
            params.put("certifiedState","");
        }
        if (!TextUtils.isEmpty(brand)){
            params.put("brand", brand);
        } else {
            params.put("brand","");
        }

        // The boolean is sent as text: true gives 1 and false gives 0.
        if (cooperation){
            params.put("cooperation","1");
        } else {
            params.put("cooperation","0");
        }

        params.put("page", page);
        // Fixed page size of 10; page is the caller's value.
        params.put("pageSize","10");
        doPost(getContext(), "http://api-bid.example/v1/", params, callback);
    }

    /**维修保养 - 免费体检检测点
     * @param guid
     * @param username 用户名
     * @param faultId 故障id
     * @param gps gps位置信息
     * @param callback
     */
    @Override
    public void getFreeCheckShopsInfo(String guid, String username, String faultId, String gps, Callback<FreeCheckInfoModelParent> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Free-check locations, serviceno 49, near the given gps for the given fault.
        params.put("serviceno","49");
        params.put("guid",guid);
        params.put("username",username);
        params.put("fault_id",faultId);
        params.put("gps",gps);
        doPost(getContext(),"http://ims.example:8080/bid/Service/",params,callback);
    }

    /**维修保养 -保养 - 取消预约
     * @param guid
     * @param username
     * @param id
     * @param callback
     */
    @Override
    public void getCancleFreeCheck(String guid, String username, String id, Callback<BaseBean> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Cancels a booking by id, serviceno 56.
        params.put("serviceno","56");
        params.put("guid",guid);
        params.put("username",username);
        params.put("id",id);
        doPost(getContext(),"http://ims.example:8080/bid/Service/",params,callback);
    }

    /**维修保养 -保养 - 再次预约
     * @param guid
     * @param username
     * @param id
     * @param old_business_id
     * @param new_business_id
     * @param appointment_time
     * @param callback
     */
    @Override
    public void getAgainFreeCheck(String guid, String username, String id, String old_business_id, String new_business_id, String appointment_time, Callback<BaseBean> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        params.put("serviceno","50");
        params.put("guid",guid);
        params.put("username",username);
        // The booking id goes out under the fault_id key, next to the old and new business ids and
        // the new time.
        params.put("fault_id",id);
        params.put("old_business_id",old_business_id);
        params.put("new_business_id",new_business_id);
        params.put("appointment_time",appointment_time);
        doPost(getContext(),"http://ims.example:8080/bid/Service/",params,callback);
    }

    /** 检修保养 - 预约列表
     * @param params
     * @param callback
     */
    @Override
    public void reservationList(HashMap<String, Object> params, Callback<ReservationListResponse> callback) {
        // Posts the caller's map unchanged; every key comes from the caller.
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /** 检修保养 - 检测进度
     * @param params
     * @param callback
     */
    @Override
    public void progressDetect(HashMap<String, Object> params, Callback<ProgressDetectResponse> callback) {
        // Posts the caller's map unchanged.
        doPost(getContext(),"http://api-test.example/v1/",params,callback);
    }

    /** 检修保养 - 取消预约
     * @param params
     * @param callback
     */
    @Override
    public void cancelDetect(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Posts the caller's map unchanged.
        doPost(getContext(),"http://api-test.example/v1/", params, callback);
    }

    /** 检修保养 - 再次预约
     * @param params
     * @param callback
     */
    @Override
    public void reschedule(HashMap<String, Object> params, Callback<BaseBean> callback) {
        // Posts the caller's map unchanged.
        doPost(getContext(),"http://api-test.example/v1/", params, callback);
    }

    @Override
    public void getReadResultToNetShops(String guid, String bidId,Callback<BaseBean> callback) {
        HashMap<String ,Object> params = new HashMap<String,Object>();
        // Bid-service call, serviceno 57, with guid and bid_id only.
        params.put("serviceno","57");
        params.put("guid",guid);
        params.put("bid_id",bidId);
        doPost(getContext(),"http://ims.example:8080/bid/Service/",params,callback);
    }

    /**
     * 诊断 - 获取单次体检报告（查询车辆故障信息）
     *
     * @param startindex
     * @param count
     * @param callback
     */
    @Override
    public void getFalutCheckRecord(int startindex, int count, Callback<CheckRecords> callback) {
        HashMap<String, Object> params = new HashMap<>();
        // Single-check fault reports, SERVICE 93; duplicates are handled but no cmdType is
        // stamped, unlike getCheckRecord.
        params.put("SERVICE", "93");
        params.put("USER", getUser());
        params.put("ID", startindex);
        params.put("COUNT", count);
        doPost(getContext(), Constants.URL_SERVER, params, new ProxyCallback<CheckRecords>(callback) {
            @Override
            public void onNext(CheckRecords falutCheckRecords) {
                // Runs the same duplicate handling as getCheckRecord before the caller sees the
                // records.
                distinctCheckRecord(falutCheckRecords);
                super.onNext(falutCheckRecords);
            }
        });
    }

    /** 首页广告列表
     * @param params
     * @param callback
     */
    @Override
    public void getMainBanner(final HashMap<String, Object> params, final Callback<AdvertisementResponse> callback) {
        // The onNext override adds nothing to forwarding; every key, the method included, comes
        // from the caller's map.
        doPost(getContext(), "http://api-test.example/v1/", params, new ProxyCallback<AdvertisementResponse>(callback) {
            @Override
            public void onNext(AdvertisementResponse advertisementResponse) {
                super.onNext(advertisementResponse);
            }
        });
    }
    /** 获取默认车辆信息
     * @param params
     * @param callback
     */
    @Override
    public void getDefCarInfo(final HashMap<String, Object> params, Callback<VehicleListResponse> callback) {
        // Pass-through to the api-bid host; the caller's map defines the request.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<VehicleListResponse>(callback) {
            @Override
            public void onNext(VehicleListResponse vehicleListResponse) {
                super.onNext(vehicleListResponse);
            }
        });
    }

    /** 获取地址
     * @param params
     * @param callback
     */
    @Override
    public void getAddressList(HashMap<String, Object> params, Callback<GetAddressListResponse> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<GetAddressListResponse>(callback) {
            @Override
            public void onNext(GetAddressListResponse getAddressListResponse) {
                super.onNext(getAddressListResponse);
            }
        });
    }

    /**
     * 快修党多项activity - 设置，获取倾向地址信息
     * @param params
     * @param callback
     */
    @Override
    public void autoBidding(HashMap<String, Object> params, Callback<GetAutoBiddingSettingResponse> callback) {
        // Pass-through to the test host; the same call serves setting and reading, depending on
        // the keys the caller supplies.
        doPost(getContext(), "http://api-test.example/v1/", params,new ProxyCallback<GetAutoBiddingSettingResponse>(callback) {
            @Override
            public void onNext(GetAutoBiddingSettingResponse getAutoBiddingSettingResponse) {
                super.onNext(getAutoBiddingSettingResponse);
            }
        });
    }

    /**
     * 检查是否设置默认车辆
     * @param params
     * @param callback
     */
    @Override
    public void pullAutoBidding(HashMap<String, Object> params, Callback<ClyUserPullSettingsResponse> callback) {
        // Pass-through to the test host with the caller's keys.
        doPost(getContext(), "http://api-test.example/v1/", params,new ProxyCallback<ClyUserPullSettingsResponse>(callback) {
            @Override
            public void onNext(ClyUserPullSettingsResponse cyunew) {
                super.onNext(cyunew);
            }
        });
    }

    /**
     * 快修党模块 - 上传快修党图片
     * @param params
     * @param callback
     */
    @Override
    public void uploadImage(HashMap<String, Object> params, Callback<UploadImageResp> callback) {
        // Pass-through to the api-bid host; whatever image data the caller puts in the map is
        // posted as given.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<UploadImageResp>(callback) {
            @Override
            public void onNext(UploadImageResp uploadImageResp) {
                super.onNext(uploadImageResp);
            }
        });
    }

    /**
     * 快修党模块 - 发布快修党
     * @param params
     * @param callback
     */
    @Override
    public void publishBidding(HashMap<String, Object> params, Callback<RepairResp> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<RepairResp>(callback) {
            @Override
            public void onNext(RepairResp repairResp) {
                super.onNext(repairResp);
            }
        });
    }

    /**
     * 快修党多项 - 获取车辆信息
     * @param params
     * @param callback
     */
    @Override
    public void getVehicleList(HashMap<String, Object> params, Callback<VehicleListResponse> callback) {
        // Pass-through to the api-bid host; the same host and result type as getDefCarInfo.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<VehicleListResponse>(callback) {
            @Override
            public void onNext(VehicleListResponse vehicleListResponse) {
                super.onNext(vehicleListResponse);
            }
        });
    }

    /**
     * 车辆 - 新增车辆信息
     * @param params
     * @param callback
     */
    @Override
    public void addVehicleInfo(HashMap<String, Object> params, Callback<AddVehicleInfoResponse> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<AddVehicleInfoResponse>(callback) {
            @Override
            public void onNext(AddVehicleInfoResponse addVehicleInfoResponse) {
                super.onNext(addVehicleInfoResponse);
            }
        });
    }

    /**
     * 车辆 - 修改车辆信息
     * @param params
     * @param callback
     */
    @Override
    public void updateVehicleInfo(HashMap<String, Object> params, Callback<UpdateVehicleInfoResponse> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<UpdateVehicleInfoResponse>(callback) {
            @Override
            public void onNext(UpdateVehicleInfoResponse updateVehicleInfoResponse) {
                super.onNext(updateVehicleInfoResponse);
            }
        });
    }

    /**
     * 车辆 - 删除车辆信息
     * @param params
     * @param callback
     */
    @Override
    public void delVehicleInfo(HashMap<String, Object> params, Callback<DelVehicleResponse> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<DelVehicleResponse>(callback) {
            @Override
            public void onNext(DelVehicleResponse delVehicleResponse) {
                super.onNext(delVehicleResponse);
            }
        });
    }

    /**
     * 车辆 - 查询车辆信息
     * @param params
     * @param callback
     */
    @Override
    public void getVehicleInfo(HashMap<String, Object> params, Callback<GetVehicleInfoResponse> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<GetVehicleInfoResponse>(callback) {
            @Override
            public void onNext(GetVehicleInfoResponse getVehicleInfoResponse) {
                super.onNext(getVehicleInfoResponse);
            }
        });
    }

    /**
     * 车辆 - 更换默认车辆信息
     * @param params
     * @param callback
     */
    @Override
    public void updateDefaultVehicle(HashMap<String, Object> params, Callback<GetVehicleInfoResponse> callback) {
        // Same host and result type as getVehicleInfo; only the caller's keys tell the two apart.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<GetVehicleInfoResponse>(callback) {
            @Override
            public void onNext(GetVehicleInfoResponse getVehicleInfoResponse) {
                super.onNext(getVehicleInfoResponse);
            }
        });
    }

    /**
     * 获取未读消息
     * @param params
     * @param callback
     */
    @Override
    public void unreadCount(HashMap<String, Object> params, Callback<ClyUserUnReadMessageResponse> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<ClyUserUnReadMessageResponse>(callback) {
            @Override
            public void onNext(ClyUserUnReadMessageResponse
                                       clyUserUnReadMessageResponse) {
                super.onNext(clyUserUnReadMessageResponse);
            }
        });
    }

    /**
     * 查看公告
     * @param params
     * @param callback
     */
    @Override
    public void getBulletinBoard(HashMap<String, Object> params, Callback<GetBulletinBoardResponse> callback) {
        // Pass-through to the api-bid host with the caller's keys.
        doPost(getContext(), "http://api-bid.example/v1/", params,new ProxyCallback<GetBulletinBoardResponse>(callback) {
            @Override
            public void onNext(GetBulletinBoardResponse
                                       getBulletinBoardResponse) {
                super.onNext(getBulletinBoardResponse);
            }
        });
    }
}
