/*
 * Reads and writes the app's persisted settings, such as login data, token, vehicle and address
 * details, location and various first-run flags. Every read and write goes through
 * JBTSharedPreference. Most values are plain strings under fixed keys. Object values such as
 * LoginInfo or VehicleListBean are stored as Gson JSON strings and parsed back on read. Some
 * accessors are instance methods reached via getInstance, and the newer ones are static. Both
 * kinds share the same underlying store, so they see each other's keys.
 */
package com.jallalor.bid.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallalor.cly.sdk.ClySDK;
import com.jallalor.cly.sdk.bean.LoginInfo;
import com.jallalor.cly.sdk.bean.address.AddressBean;
import com.jallalor.cly.sdk.bean.carinfo.VehicleListBean;
import com.jallalor.cly.sdk.bean.maintain.service.CarChildMaintainInfo;
import com.jallalor.cly.sdk.bean.message.MessageSettingBean;
import com.jallalor.cly.sdk.bean.service.OrderPriceResponse;
import com.jallalor.common.configurations.JBT;
import com.jallalor.common.utils.GsonUtils;
import com.jallalor.common.utils.JBTSharedPreference;
import com.jallalor.jpush.util.JPushUtils;

public class SharedFileUtils {

    /**
     * Lazily created singleton. It holds no state of its own beyond the constant below.
     */
    private static SharedFileUtils instance;
    /**
     * This is the text two Double.MIN_VALUE coordinates produce when joined with a comma.
     * getMineAddressLatLon treats it as no location.
     */
    private final String GPS_LOCATION_FAIL = "4.9E-324,4.9E-324";

    private SharedFileUtils() {
    }

    /**
     * The context argument is never used, which is why getLatitude and getLongitude can pass null.
     */
    public static SharedFileUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedFileUtils.class) {
                instance = new SharedFileUtils();
            }
        }
        return instance;
    }


    public void putString(String key, String value) {
        JBTSharedPreference.addCustomAppProfile(key, value);
    }


    public void putInt(String key, int value) {
        JBTSharedPreference.addCustomAppIntProfile(key, value);
    }

    public void putBoolean(String key, boolean value) {
        JBTSharedPreference.setAppFlag(key, value);
    }

    /**
     * boolean 取值
     */
    public boolean getBoolean(String key, boolean defValue) {
        return JBTSharedPreference.getAppFlag(key, defValue);
    }


    /**
     * String 取值
     */
    public static String getString(String key, String defValue) {
        // This is static, unlike the other typed getters, so static and instance accessors below
        // both call it. The default is returned when the key is absent.
        return JBTSharedPreference.getCustomAppProfile(key, defValue);
    }

    /**
     * Int 取值
     */
    public int getInt(String key, int defValue) {
        return JBTSharedPreference.getCustomAppIntProfile(key, defValue);
    }

    /**
     * 设置HTTP配置
     */
    public static void setHttpURLConfig(int value) {
        JBTSharedPreference.addCustomAppIntProfile("httpConfig", value);
    }

    /**
     * 获取HTTP配置
     */
    public static int getHttpURLConfig() {
        // Returns -1 when nothing has been stored yet, so callers can tell "unset" from any stored
        // config value.
        return JBTSharedPreference.getCustomAppIntProfile("httpConfig", -1);
    }


    /**
     * 设置HTTP地址
     */
    public static void setHttpURLAddress(String value) {
        JBTSharedPreference.addCustomAppProfile("TokenHttpURLAddress", value);
    }

    /**
     * 获取HTTP地址
     */
    public static String getHttpURLAddress() {
        // Uses the one-argument overload, so the missing-key result depends on JBTSharedPreference
        // rather than on an explicit default here.
        return JBTSharedPreference.getCustomAppProfile("TokenHttpURLAddress");
    }

    /**
     * 设置设备唯一标识
     */
    public void setGuid(String guid) {
        putString("guid", guid);
    }

    public String getGuid() {
        // Returns "none" when absent, not null or empty.
        return getString("guid", "none");
    }

    public void setUserName(String userName) {
        putString("username", userName);
    }

    public String getUserName() {
        return getString("username", "");
    }

    public void setPWD(String password) {
        putString("password", password);
    }

    public String getPWD() {
        // Returns null when absent, unlike getUserName, which returns an empty string.
        return getString("password", null);
    }

    public void setVehicleInfo(String information) {
        putString("vehicle_info", information);
    }


    public String getVehicleInfo() {
        return getString("vehicle_info", null);
    }

    public void setSN(String sn) {
        putString("snname", sn);
    }

    public String getSN() {
        return getString("snname", null);
    }

    public void setFrameSn(String frameSn) {
        putString("framesn", frameSn);
    }

    public String getFrameSn() {
        return getString("framesn", "");
    }

    public void setCarModelId(String modelId) {
        putString("carmodel", modelId);
    }

    public String getCarModelId() {
        return getString("carmodel", null);
    }

    public void setCarNum(String carNum) {
        putString("carnum", carNum);
    }

    public String getCarNum() {
        return getString("carnum", null);
    }

    public void setEngineSn(String sn) {
        putString("enginesn", sn);
    }

    public void setSex(String sex) {
        putString("sex", sex);
    }

    public String getSex() {
        // Defaults to "保密" when no sex has been stored.
        return getString("sex", "保密");
    }

    public void setTel(String tel) {
        putString("tel", tel);
    }

    public String getTel() {
        return getString("tel", null);
    }

    public void setRealName(String name) {
        putString("realname", name);
    }

    public String getRealName() {
        return getString("realname", null);
    }

    public void setAddress(String address) {
        putString("address", address);
    }

    public String getAddress() {
        return getString("address", null);
    }

    public void setVistor(int name) {
        putInt("vistorname", name);
    }

    public void setShopsCity(String city) {
        putString("shopscity", city);
    }

    public String getShopsCity() {
        return getString("shopscity", null);
    }


    public void setShopsCityIdToRegion(String region) {
        putString("shopscityidRegion", region);
    }

    public void setMineCity(String mineCity) {
        putString("minecity", mineCity);
    }

    public String getMineCity() {
        return getString("minecity", null);
    }

    public void setMineAddressLatLon(String latLon) {
        putString("minelatlon", latLon);
    }

    public String getMineAddressLatLon() {
        // The stored value is expected as "lat,lon". Both an empty value and the failed-fix marker
        // become "". For example, "4.9E-324,4.9E-324" returns "".
        String latlon = getString("minelatlon", "");
        if (TextUtils.isEmpty(latlon)) {
            return "";
        }
        if (GPS_LOCATION_FAIL.equals(latlon)) {
            return "";
        }
        return latlon;
    }

    public static String getLatitude() {
        // Goes through getInstance(null), which is only safe because getInstance ignores its
        // context.
        String latlon = getInstance(null).getMineAddressLatLon();
        try {
            if (!TextUtils.isEmpty(latlon)) {
                // Takes the part before the first comma. For example, "31.2,121.4" gives "31.2".
                String lat = latlon.split(",")[0];
                return lat;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getLongitude() {
        String latlon = getInstance(null).getMineAddressLatLon();
        try {
            if (!TextUtils.isEmpty(latlon)) {
                // For "31.2,121.4" this gives "121.4". A value with no comma has only one part, so
                // index 1 throws, the catch logs it, and "" is returned.
                String longitude = latlon.split(",")[1];
                return longitude;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    public void setProvince(String province) {
        putString("province", province);
    }

    public String getProvince() {
        return getString("province", null);
    }

    public void setCity(String city) {
        putString("city", city);
    }

    public String getCity() {
        return getString("city", null);
    }


    public void setRegion(String region) {
        putString("region", region);
    }

    public String getRegion() {
        return getString("region", null);
    }


    public boolean getFirstEnter() {
        // Returns true until setFirstEnter(false) has been stored. The same default-true pattern
        // applies to the maintenance, location and auto-bidding flags below.
        return getBoolean("isfirsttrue", true);
    }

    public void setFirstEnter(boolean firstEnter) {
        putBoolean("isfirsttrue", firstEnter);
    }

    public void clearAllData() {
        // All accessors in this class read through JBTSharedPreference, so after this call every
        // getter falls back to its default.
        JBTSharedPreference.clear();
    }

    public void setMaintainDate(String date) {
        putString("maintaindate", date);
    }

    public String getMaintainDate() {
        return getString("maintaindate", null);
    }

    public boolean getFirstMaintianShow() {
        return getBoolean("isfirstmaintain", true);
    }

    public void setFirstMaintianShow(boolean show) {
        putBoolean("isfirstmaintain", show);
    }

    public int getLastMiles() {
        // Returns 0 when no mileage has been stored.
        return getInt("lastMiles", 0);
    }

    public void setLastMiles(int miles) {
        putInt("lastMiles", miles);
    }

    public String getLastTime() {
        return getString("lastTime", "");
    }

    public void setLastTime(String time) {
        putString("lastTime", time);
    }

    public boolean getOpenMaintianShow() {
        return getBoolean("maintianShow", true);
    }

    public void setOpenMaintianShow(boolean show) {
        putBoolean("maintianShow", show);
    }

    public void setDownLoadVersion(String version) {
        putString("downloadVersion", version);
    }

    public String getDownLoadVersion() {
        return getString("downloadVersion", null);
    }

    public void setCarVehicle(String carVehicle) {
        putString("carVehicle", carVehicle);
    }

    public String getCarVehicle() {
        return getString("carVehicle", null);
    }

    public void setMainCarNum(String carmain) {
        putString("carMainPlate", carmain);
    }

    public String getMainCarNum() {
        return getString("carMainPlate", null);
    }

    public void setCarVehicleId(String carVehicleId) {
        putString("carVehicleId", carVehicleId);
    }

    public void setStartCount(int bannerCount) {
        putInt("bannerCount", bannerCount);
    }

    public int getStartCount() {
        // Defaults to 1, not 0, when no count is stored.
        return getInt("bannerCount", 1);
    }


    public boolean getFirstLoction() {
        return getBoolean("isfirstLocation", true);
    }

    public void setFirstLoction(boolean firstLocation) {
        putBoolean("isfirstLocation", firstLocation);
    }


    public boolean getAutoBidding() {
        return getBoolean("isAutoBidding", true);
    }

    public void setAutoBidding(boolean auto) {
        putBoolean("isAutoBidding", auto);
    }


    public void setDiagCheckTime(String time) {
        putString("checkRealTime", time);
    }

    public String getDiagCheckTime() {
        // Defaults to the string "3" when no check time has been stored.
        return getString("checkRealTime", "3");
    }

    //***************************************新的全局的数据*****************************************//

    /**
     * 设置userToken
     */
    public static void setToken(String token) {
        JBTSharedPreference.addCustomAppProfile("token", token);
    }

    /**
     * 获取userToken
     */
    public static String getToken() {
        // Uses the one-argument overload, so an absent token yields whatever JBTSharedPreference
        // returns by default.
        return JBTSharedPreference.getCustomAppProfile("token");
    }

    /**
     * 存有效期
     */
    public static void setTokenDuration(String token) {
        JBTSharedPreference.addCustomAppProfile("TokenDuration", token);
    }

    /**
     * 取有效期
     */
    public static long getTokenDuration() {
        // Returns 0 when nothing is stored. A non-numeric stored string makes parseLong throw
        // NumberFormatException, which is not caught here.
        long duration = 0;
        String _duration = JBTSharedPreference.getCustomAppProfile("TokenDuration");
        if (!TextUtils.isEmpty(_duration)) {
            duration = Long.parseLong(_duration);
        }
        return duration;
    }

    /**
     * 设置设备绑定用户的信息
     */
    public static void setUserInfo(LoginInfo userInfo) {
        if (userInfo != null) {
            // The phone number is saved under its own key as well, so getPhoneNumber reflects the
            // latest stored user. A null userInfo leaves both keys unchanged.
            setPhoneNumber(userInfo.getTelephone());
            JBTSharedPreference.addCustomAppProfile("userInfo", new Gson().toJson(userInfo));
        }
    }

    /**
     * 获取设备绑定用户的信息
     */
    public static LoginInfo getUserInfo() {
        String userInfo = JBTSharedPreference.getCustomAppProfile("userInfo");
        // Never returns null. An absent value or JSON that parses to null both yield an empty
        // LoginInfo.
        if (!TextUtils.isEmpty(userInfo)) {
            LoginInfo info = new Gson().fromJson(userInfo, LoginInfo.class);
            if (info != null) {
                return info;
            } else {
                return new LoginInfo();
            }
        }
        return new LoginInfo();

    }

    /**
     * 设置用户的消息设置信息
     */
    public static void setMessageInfo(MessageSettingBean messageInfo) {
        if (messageInfo != null) {
            JBTSharedPreference.addCustomAppProfile("MessageSettingInfo", new Gson().toJson(messageInfo));
        }
    }

    /**
     * 获取用户的消息设置信息
     */
    public static MessageSettingBean getMessageInfo() {
        String messageInfo = JBTSharedPreference.getCustomAppProfile("MessageSettingInfo");
        // Same fallback as getUserInfo: an empty or unparsable-to-null value gives a new
        // MessageSettingBean. Parsing here uses GsonUtils instead of a new Gson.
        if (!TextUtils.isEmpty(messageInfo)) {
            MessageSettingBean info = GsonUtils.fromJson(messageInfo, MessageSettingBean.class);
            if (info != null) {
                return info;
            } else {
                return new MessageSettingBean();
            }
        }
        return new MessageSettingBean();
    }

    /**
     * 设置用户的养护信息
     */
    public static void setCarInfo(CarChildMaintainInfo carInfo) {
        if (carInfo != null) {
            JBTSharedPreference.addCustomAppProfile("CarChildMaintainInfo", new Gson().toJson(carInfo));
        }
    }

    /**
     * 获取用户的养护信息
     */
    public static CarChildMaintainInfo getCarInfo() {
        String carInfo = JBTSharedPreference.getCustomAppProfile("CarChildMaintainInfo");
        if (!TextUtils.isEmpty(carInfo)) {
            // Unlike the getters above, whatever GsonUtils returns is passed through without a
            // null check. Only an empty stored string falls back to a new CarChildMaintainInfo.
            return GsonUtils.fromJson(carInfo, CarChildMaintainInfo.class);
        }
        return new CarChildMaintainInfo();
    }

    /**
     * 订单的还款信息
     */
    public static void setRepayBean(OrderPriceResponse.RepayBean repayBean) {
        if (repayBean != null) {
            JBTSharedPreference.addCustomAppProfile("RepayBean", GsonUtils.toJsonStr(repayBean));
        } else {
            // Passing null stores an empty string, which makes getRepayBean return null
            // afterwards.
            JBTSharedPreference.addCustomAppProfile("RepayBean", "");
        }
    }

    /**
     * 订单的还款信息
     */
    public static OrderPriceResponse.RepayBean getRepayBean() {
        String repayBean = JBTSharedPreference.getCustomAppProfile("RepayBean", "");
        if (!TextUtils.isEmpty(repayBean)) {
            return GsonUtils.fromJson(repayBean, OrderPriceResponse.RepayBean.class);
        }
        return null;
    }

    /**
     * 车辆信息
     */
    public static void setVehicleMessage(VehicleListBean vehicleMessage) {
        String user = ClySDK.getInstance().getUser();
        String sn = ClySDK.getInstance().getSn();
        // Push tags and alias are re-initialised from the SDK's current user and SN on every call,
        // before and regardless of whether vehicleMessage is null.
        JPushUtils.initMessageTagAndAlias(JBT.getApplicationContext(), user, sn);
        if (vehicleMessage != null) {
            JBTSharedPreference.addCustomAppProfile("VehicleListBean", GsonUtils.toJsonStr(vehicleMessage));
        } else {
            JBTSharedPreference.addCustomAppProfile("VehicleListBean", "");
        }
    }

    /**
     * 车辆信息
     */
    public static VehicleListBean getVehicleMessage() {
        String vehicleListBean = JBTSharedPreference.getCustomAppProfile("VehicleListBean", "");
        // Returns null both when nothing was ever stored and after setVehicleMessage(null).
        if (!TextUtils.isEmpty(vehicleListBean)) {
            return GsonUtils.fromJson(vehicleListBean, VehicleListBean.class);
        }
        return null;
    }

    /**
     * 用户默认选择的地址
     */
    public static void setDefAddress(AddressBean dataBean) {
        if (dataBean != null) {
            JBTSharedPreference.addCustomAppProfile("AddressBean", GsonUtils.toJsonStr(dataBean));
        } else {
            // Null is stored as "", so getDefAddress then returns null rather than an empty
            // AddressBean.
            JBTSharedPreference.addCustomAppProfile("AddressBean", "");
        }
    }

    /**
     * 用户默认选择的地址
     */
    public static AddressBean getDefAddress() {
        String addressBean = JBTSharedPreference.getCustomAppProfile("AddressBean", "");
        if (!TextUtils.isEmpty(addressBean)) {
            return GsonUtils.fromJson(addressBean, AddressBean.class);
        }
        return null;
    }

    /**
     * 用户的账号信息
     */
    public static void setPhoneNumber(String userName) {
        JBTSharedPreference.addCustomAppProfile("phoneNumber", userName);
    }

    /**
     * 用户的账号信息
     */
    public static String getPhoneNumber() {
        // Returns "" when absent. setUserInfo also writes this key.
        return JBTSharedPreference.getCustomAppProfile("phoneNumber", "");
    }

    /**
     * 用户登录用的用户名
     */
    public static void setSignInUserName(String userName) {
        JBTSharedPreference.addCustomAppProfile("signInUserName", userName);
    }

    /**
     * 用户登录用的用户名
     */
    public static String getSignInUserName() {
        return JBTSharedPreference.getCustomAppProfile("signInUserName", "");
    }

    /**
     * 用户登录用的密码
     */
    public static void setSignInUserPwd(String userPwd) {
        JBTSharedPreference.addCustomAppProfile("signInUserPwd", userPwd);
    }

    /**
     * 用户登录用的密码
     */
    public static String getSignInUserPwd() {
        return JBTSharedPreference.getCustomAppProfile("signInUserPwd", "");
    }





    /**
     * 行程模块行程类型,true-我的行程 false-车人模块行程
     */
    public static void setTodayTrip(boolean isTodayTrip) {
        JBTSharedPreference.setAppFlag("todayTrip", isTodayTrip);
    }

    /**
     * 行程模块行程类型,默认true
     */
    public static boolean getTodayTrip() {
        // Defaults to true, meaning "my trip" per the setter's description, until false is stored.
        return JBTSharedPreference.getAppFlag("todayTrip", true);
    }

}
