/*
 * Central table of compile-time constants: server base URLs, request codes that pick a backend
 * operation, and reply codes to compare server answers against. Request codes come in two forms,
 * short numeric strings and dotted method names. URL_SERVER_ICON_GOLD_SHOPS shows how a dotted
 * name is sent as the method query parameter. Nothing here holds logic: callers join a base URL
 * with a code or parameter, and compare returned codes with String.equals. Several names share one
 * value, so a code alone does not tell which constant was meant.
 */
package com.jallalor.cly.sdk.constants;

public class Constants {


    /**
     * Unlike every other URL here, this field is neither final nor a compile-time constant, so it
     * can be reassigned at runtime and readers see whatever value it holds now. SERVER_RELEASEURL
     * keeps the same starting string and cannot change.
     */
    public static String URL_SERVER = "http://app.platform-one.example/";//服务器

    public static final String SERVER_RELEASEURL = "http://app.platform-one.example/";

    public static final String URL_SERVER_VERIFY_PHONE= "http://passport.platform-one.example/user/regist/passport";//手机号码验证注册

    public static final String URL_SERVER_LOGIN= "http://user-web.platform-one.example/careye/user/login";//用户登录

    /**
     * Ends in a slash, so a value appended by concatenation becomes the last path segment. The
     * port is part of the base string.
     */
    public static final String URL_SERVER_SELF_DIAGNOSIS = "http://ims.service-two.example:8000/service-diagnose/v1/vin/";//自诊断api
    public static final String URL_SERVER_BID = "http://ims.service-two.example:8080/bid/Service/";//竞价版api
    public static final String URL_SERVER_REPAIR = "http://api-bid.service-two.example/v1/";

    //保养版
    public static final String URL_SERVER_MAINTAIN = "http://api-online-test.service-two.example/v1/";

    public static final String URL_SERVER_MORE_SHARE = "http://platform-one.example:8080/4s_web/GetKeyServlet/";//分享路径
    /**
     * Ends with an open sn= query parameter, so the caller appends the value directly: appending
     * 123 makes the string end with sn=123.
     */
    public static final String URL_SERVER_SELFREPORT_SHARE = "http://share.platform-one.example/report/h5?sn=";//自诊报告分享路径
    public static final String URL_UPDATE = "http://platform-one.example:8080/4s_web/UserVersionServlet/";//升级

    public static final String URL_JBT_SHOP = "jbtshop";
    public static final String URL_JBT_SHOP_PARAMS = "businessId";
    /**
     * A static final boolean constant, so javac treats an if guarded by it as dead code and drops
     * it. Other classes also inline the value, so changing it means recompiling the classes that
     * read it.
     */
    public static final boolean OPEN_URL_SWITCHER = false;

    /**
     * Built from URL_SERVER_MAINTAIN, so it is itself a compile-time constant, and reassigning
     * URL_SERVER never affects it. It embeds the same method name as SERVICE_NAME_ICON and ends
     * with brandName=, so appending X yields a URL ending in brandName=X.
     */
    public static final String URL_SERVER_ICON_GOLD_SHOPS = URL_SERVER_MAINTAIN + "?method=ims.vehicle.brand.image.byName.get&brandName=";

    public static final String URL_DTC = "http://www.travel-four.example:8080/codeweb/MessageServlet";
    public static final String URL_PUSH = "http://push.travel-four.example:5567";
    //数据库版本号
    public static final int DBVERSION = 1;
    public static final int APP_CLIENT = 1;//客户端1,移动端2
    public static final int APP_CUSTOMER = 1;//个人


    /**
     * Token codes are strings, not ints, so compare them with equals. 1111 and 2222 appear again
     * as RESULT_TOKEN_TIMEOUT and RESULT_TOKEN_TIMEOUT_OTHER with identical values.
     */
    public static final String TOKEN_ERROR_1111 = "1111";
    public static final String TOKEN_ERROR_2222 = "2222";
    public static final String TOKEN_ERROR_8002 = "8002";
    public static final String TOKEN_ERROR_8003 = "8003";
    public static final String EXT_ADDRESS = "address";
    public static final String URL_BTBOX = "http://www.mall-three.example:9005";
    public static final String URL_MORE_SHARE = "http://platform-one.example:8080/4s_web/GetKeyServlet/";
    /**
     * 获取故障码信息
     */
    public static final String SERVICE_FALUTCODE = "3";
    /**
     * 获取故障码详情
     */
    public static final String SERVICE_FALUTCODE_DETAIL = "4";

    public static final String SERVICE_FALUTCODE_NEW1 = "111";
    public static final String SERVICE_FALUTCODE_DETAIL_NEW = "112";


    public static final String SERVICE_SERVICE_PRICE_REPAIR = "26";

    public static final String SERVICE_SYSTEMLIST = "27";
    /**
     * 业务管理服务
     */
    public static final String SERVICE_MONITOR = "23";
    /**
     * 业务回复信息
     */
    public static final String SERVICE_MANAGER_REPLAY = "14";
    public static final String SERVICE_ALLMILES = "29";
    public static final String SERVICE_HUNDRED = "30";
    public static final String SERVICE_AVERAGESPEED = "18";
    public static final String SERVICE_LASTPOSITION = "19";
    public static final String SERVICE_RECORD = "25";
    /**
     * 获取服务商详情（阿里支付）
     */
    public static final String SERVICE_SERVICE_ALLI_ORDER_FORM = "32";
    /**
     * 获取服务商详情（微信支付）
     */
    public static final String SERVICE_SERVICE_WEIXIN_ORDER_FORM = "34";
    /**
     * 部分注销
     */
    public static final String SERVICE_SERVICE_FREE_CHECK_CANCLE = "56";
    /**
     * 已读
     */
    public static final String SERVICE_SERVICE_READ_ITEM_SHOPS_OFFER = "57";
    /**
     * 免费检测列表
     */
    public static final String SERVICE_SERVICE_FREE_CHECK_SHOPS_INFO = "49";
    /**
     * 免费检测再次下单
     */
    public static final String SERVICE_FREE_CHECK_SHOPS_AGAIN = "50";
    /**
     * 检测状态
     */
    public static final String SERVICE_CHECKSTATE = "71";
    /**
     * 请求组件
     */
    public static final String SERVICE_REQCHECK = "72";
    /**
     * 外联检测结果
     */
    public static final String SERVICE_REQCUSTOMCHECK = "73";
    /**
     * 检测记录
     */
    public static final String SERVICE_CHECKRECORD = "74";
    public static final String SERVICE_CHECKRECORD_ALL = "93";


    /**
     * 新检测记录
     */

    public static final String SERVICE_CHECKRECORD_GET = "96";


    public static final String SERVICE_CHECK_All = "110";
    /**
     * 超速预警
     */
    public static final String SERVICE_SPEEDTEST = "75";
    public static final String SERVICE_SPEEDTEST_RECORD = "76";
    /**
     * 更改空油费规则
     */
    public static final String SERVICE_SETOILPRICE = "51";
    /**
     * 删除检测记录
     */
    public static final String SERVICE_DELETE_CHECKRECORD = "83";
    /**
     * 超速预警详细页面
     */
    public static final String SERVICE_SPEEDTEST_DETAIL = "78";
    /**
     * 删除超速预警
     */
    public static final String SERVICE_DELETE_SPEEDTEST_RECORD = "84";
    /**
     * 行程模块
     */
    public static final String SERVICE_REPLAY_MORE = "80";
    /**
     * 急速加速急速减速
     */
    public static final String SERVICE_SPEEDTEST_STATE = "81";
    /**
     * 删除一个行程
     */
    public static final String SERVICE_DELETE_ROUTE_RECORD = "82";
    /**
     * 获取变更日期/
     */
    public static final String SERVICE_GETOILPRICE = "50";
    /**
     * 设置用户名
     */
    public static final String SERVICE_SET_NAME = "46";
    /**
     * 上传用户地址信息
     */
    public static final String SERVICE_SET_ADDRESS = "48";
    /**
     * 根据车型名字得到图标
     */
    public static final String SERVICE_NAME_ICON = "ims.vehicle.brand.image.byName.get";
    /**
     * 根据车型id得到图标
     */
    public static final String SERVICE_ICON = "ims.vehicle.brand.image.get";
    /**
     * 获取手机验证码
     */
    public static final String SERVICE_GET_PHONECODE = "61";
    /**
     * 校验手机验证码
     */
    public static final String SERVICE_VERIFY_PHONECODE = "62";
    /**
     * 注册手机号
     */
    public static final String SERVICE_REGEIST_PHONE = "63";
    /**
     * 忘记sn码
     */
    public static final String SERVICE_FORGET_SN = "64";
    /**
     * 重置sn码
     */
    public static final String SERVICE_SN_BOUND_RESET = "65";
    /**
     * 首次绑定
     */
    public static final String SERVICE_SN_BOUND_FIRST = "68";
    /**
     * 系统推送服务
     */
    public static final String SERVICE_PUSH_HISTORY_MESSAGE = "4";
    /**
     * 手机验证重置sn
     */
    public static final String SERVICE_PHONE_RESET_CODE = "70";
    /**
     * 获取用户消息推送设置
     */
    public static final String SERVICE_GET_PUSHMSG_SETTING = "6";
    /**
     * 设置用户消息推送
     */
    public static final String SERVICE_SET_PUSHMSG_SETTING = "5";
    /**
     * 重新设置手机号
     */
    public static final String SERVICE_SET_PHONE = "66";
    /**
     * 获取消息ID号
     */
    public static final String SERVICE_PUSH_MESSAGE_ID = "7";
    /**
     * Shares the value 32 with SERVICE_SERVICE_ALLI_ORDER_FORM. A switch over these constants
     * cannot have a case for both, because Java rejects duplicate case labels.
     */
    public static final String SERVICE_VEHICLEARC = "32";
    /**
     * Unlike its numeric neighbours, this is a dotted method name, so it belongs to the dotted
     * request family.
     */
    public static final String SERVICE_FREECHECK_APOINT = "ims.bid.detect.reservationDetect";
    /**
     * 设置vin码
     */
    public static final String SERVICE_SET_VIN = "69";
    /**
     * 44 is also the value of SERVICE_SET_CARMODEL, so both names select the same request string.
     */
    public static final String SERVICE_SETCARINFOCARCARTYPE = "44";
    public static final String SERVICE_SET_ENG = "42";
    public static final String SERVICE_SET_PLATE = "43";
    /**
     * 消息管理 更改状态
     */
    public static final String SERVICE_MANAGERRECORDQUERY = "41";
    /**
     * 统计数据
     */
    public static final String SERVICE_STATISTICAL = "37";

    public static final String SERVICE_OILREMAINDAY = "39";
    public static final String SERVICE_BATTERYDAY = "38";
    public static final String SERVICE_CHANGEPWD = "36";
    /**
     * Same value 34 as SERVICE_SERVICE_WEIXIN_ORDER_FORM.
     */
    public static final String SERVICE_GETUSERINFO = "34";
    /**
     * Same value 49 as SERVICE_SERVICE_FREE_CHECK_SHOPS_INFO.
     */
    public static final String SERVICE_SAFETODAY = "49";
    public static final String SERVICE_SET_GENDER = "52";
    /**
     * 车系
     */
    public static final String SERVICE_SERIES = "ims.vehicle.series.get";
    /**
     * 车型
     */
    public static final String SERVICE_MODEL = "ims.vehicle.model.get";

    /**
     * The brand, line and model codes 4, 5 and 6 reuse values held by other request codes, such as
     * SERVICE_FALUTCODE_DETAIL, SERVICE_SET_PUSHMSG_SETTING and SERVICE_GET_PUSHMSG_SETTING, so
     * comparing by value cannot tell them apart.
     */
    public static final String SERVICE_CAR_BRAND = "4";
    public static final String SERVICE_CAR_LINE = "5";
    public static final String SERVICE_CAR_MODEL = "6";

    /**
     * 登录地址
     */
    public static final String SERVICE_LOGIN = "1";
    /**
     * 新的登录地址
     */
    public static final String SERVICE_LOGIN_NEW = "97";
    /*得到访客用户的用户名和密码*/
    public static final String VISITOR_USER = "YOUR_VISITOR_ACCOUNT";//访客账号
    public static final String VISITOR_PWD = "YOUR_VISITOR_PASSWORD";//访客密码

    public static final String VISITOR_USER_NAME = "guest_user";
    public static final String VISITOR_USER_PHONE = "10000000000";


    public static final String SERVICE_SET_CARMODEL = "44";
    public static final String SERVICE_BRAND = "ims.vehicle.brand.get";
    /**
     * 竞价金牌商家机构
     */

    public static final String SERVICE_SERVICE_GOLDSHOPS = "ims.bid.businessList";
    /**
     * 竞价版获取服务商详情
     */
    public static final String SHOPS_MESSAGE = "ims.bid.getBusinessInfo";
    public static final String TECH_DETAIL_INFO = "ims.bid.getTechnicianInfo" ;
    public static final String SERVICE_CREAT_TOKEN = "8888";
    public static final String SERVICE_BOUND_USER_GET = "7777";

    /**
     * 免密返回自诊断页面
     */
    public static final String SERVICE_VERY_NEW_CODE = "104";

    /**
     * 竞价版保养
     */
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_GET = "ims.bid.upkeep.business.get";
    /**
     * Dotted names in this block are sent as method values, as URL_SERVER_ICON_GOLD_SHOPS shows. A
     * typo here changes which server method is called without any compile error.
     */
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_DETAIL = "ims.bid.upkeep.business.info.get";
    public static final String SERVICE_MAINTAIN_SERVICE_CARINFO_GET = "ims.bid.upkeep.vehicle.get";
    public static final String SERVICE_MAINTAIN_SERVICE_SHOPS_CARINFO_SAVE = "ims.bid.upkeep.vehicle.save";
    public static final String SERVICE_MAINTAIN_PROGRAM = "ims.bid.clock.maintainClockProgram";
    public static final String SERVICE_MAINTAIN_RECORD = "ims.bid.clock.maintainRecord";
    public static final String SERVICE_MAINTAIN_MILES = "ims.bid.clock.maintainClockInfo";
    public static final String SERVICE_MAINTAIN_CLOCK = "ims.bid.clock.maintainClockUpdate";
    public static final String SERVICE_MAINTAIN_EDIT = "ims.bid.clock.maintainRecordUpdate";
    public static final String SERVICE_MAINTAIN_DELETE = "ims.bid.clock.maintainRecordDelete";
    public static final String SERVICE_MAINTAIN_ADD_RECORD = "ims.bid.clock.addMaintainRecord";

    public static final String SERVICE_ADD_ORDER_FORM = "ims.maintain.addOrder";
    public static final String SERVICE_ORDER_FORM_ALI = "ims.maintain.alipayPayOrder";
    public static final String SERVICE_ORDER_FORM_AGAIN_ADD = "ims.maintain.rescheduleOrder";
    public static final String SERVICE_ORDER_FORM_WEINXIN = "ims.maintain.wxPayOrder";
    public static final String SERVICE_ORDER_FORM_LIST = "ims.maintain.listOrder";
    public static final String SERVICE_ORDER_FORM_DELETE = "ims.maintain.deleteOrder";
    public static final String SERVICE_ORDER_FORM_FINISH = "ims.maintain.completeOrder";
    public static final String SERVICE_ORDER_FORM_CANCLE = "ims.maintain.cancelOrder";

    public static final String INSURANCE_COMPANY_GET = "ims.carInsurance.getAllInsuranceCompany";
    public static final String INSURANCE_BASE_NEWCAR_GET = "ims.carInsurance.addBaseNewCarInfos";
    public static final String SERVICE_TRAFFIC_PWD_SET = "99";
    /**
     * Same value 3 as SERVICE_FALUTCODE.
     */
    public static final String SERVICE_CLEAR_PUSHMSG = "3";

    public static final String WASH_SHOPS = "ims.bid.carwash.getCarwashBusiness";
    public static final String WASH_CAR_LIST = "ims.bid.carwash.carWashCard";
    public static final String WASH_CAR_ORDER_CREATE = "ims.bid.carwash.createOrder";
    public static final String WASH_CAR_ORDER_LIST = "ims.bid.carwash.userOrder";
    public static final String WASH_CAR_ORDER_GET = "ims.bid.carwash.getUserOrder";
    public static final String WASH_CAR_ORDER_CANCEL = "ims.bid.carwash.cancelOrder";
    public static final String WASH_CAR_ORDER_DEL = "ims.bid.carwash.delOrderUser";
    public static final String WASH_CAR_ALI_PREPAY = "ims.bid.carwash.aliPayOrder";
    public static final String WASH_CAR_WX_PREPAY = "ims.bid.carwash.wxPayOrder";

    public static final String DETECTION_LIST_SELF = "ims.bid.detect.detectPileList";
    public static final String SELF_REPORT_RECORD = "ims.document.report.list.get";
    public static final String GET_SET_AUTO_BIDDING = "ims.bid.user.autoBidding";
    public static final String SET_SET_AUTO_BIDDING = "ims.bid.user.pullAutoBidding";


    /**
     * Cache key for the start banner, followed by a default city and its coordinates. The latitude
     * and longitude are strings, so callers parse them before any numeric use.
     */
    public static final String START_BANNER_CACH = "banner_cach";
    public static final String START_BANNER_CITY = "北京市";
    public static final String START_BANNER_CITY_LAT = "39.9";
    public static final String START_BANNER_CITY_LON = "116.4";


    /*竞价广告*/
    public static final String START_BANNAER = "ims.bid.certified.getStartPageAdvertisement";
    public static final String MAIN_BANNAER = "ims.bid.certified.getNearbyCertifiedBusiness";


    /**
     * Success codes come in several families: 1000 here, 0000 for bid results and 10000 for
     * maintain results. These are all different strings, so a success check must use the constant
     * of the matching family.
     */
    public static final String RESULT_SUCCESS = "1000"; // 成功
    public static final String RESULT_FAILURE_PASSWORD = "1002"; // 密码错误
    public static final String RESULT_FAILURE_USER = "1001";
    public static final String RESULT_FAILURE_USER2 = "1202";
    public static final String RESULT_FAILURE_USER3 = "1102";
    public static final String RESULT_NODATA = "1602";
    /**
     * Same value 24001 as RESULT_SUCCESS_NODATA below.
     */
    public static final String RESULT_NODATA_MAINTAIN = "24001";
    public static final String RESULT_RESPONSE_NULL = "2040"; // 空数据
    public static final String RESULT_FAIL_OTHER = "9999";
    public static final String RESULT_FAIL_NO_GPS_DATA = "1604";

    /**
     * Same value 1000 as RESULT_SUCCESS, so a reply of 1000 matches both checks.
     */
    public static final String RESULT_LOGIN_IS_SET_PWD = "1000";
    /**
     * The trailing underscore is the only difference from RESULT_LOGIN_BOUND_PHONE in name; the
     * two hold 5003 and 5004.
     */
    public static final String RESULT_LOGIN_BOUND_PHONE_ = "5003";
    public static final String RESULT_LOGIN_PHONE_TOKEN_FAIL = "8001";
    public static final String RESULT_LOGIN_BOUND_PHONE = "5004";
    public static final String RESULT_LOGIN_PHONE_NO_BOUND_OLD = "5002";
    public static final String RESULT_LOGIN_PHONE_BOUND_OLD_NOW_USER = "5001";


    /*竞价*/
    public static final String RESULT_SUCCESS_BID =  "0000";
    /**
     * 10000 has one more digit than RESULT_SUCCESS 1000. equals compares whole strings, so neither
     * matches the other.
     */
    public static final String RESULT_SUCCESS_MAINTAIN= "10000";
    public static final String RESULT_ERROR_ORDER_DISABLE= "24031";
    public static final String RESULT_SUCCESS_NODATA= "24001";
    public static final String RESULT_ERROR_NO_ORDER= "24007";
    public static final String RESULT_ERROR_PLATE_EXIST= "24033";
    /**
     * Leading zeros survive because the value is a string, so 0020 does not equal 20.
     */
    public static final String RESULT_TIME_REPEAT= "0020";//时间重复
    public static final String RESULT_SUCCESS_NODATA_SELFREPORT= "24016";
    /**
     * Both begin with a space so they can be appended to a date string. A day plus STARTTIME gives
     * that day at 00:00:00, and plus EDNTIME gives 23:59:59, the inclusive bounds of one day to
     * the second.
     */
    public static final String STARTTIME = " 00:00:00";
    public static final String EDNTIME = " 23:59:59";

    /**
     * Same values as TOKEN_ERROR_1111 and TOKEN_ERROR_2222.
     */
    public static final String RESULT_TOKEN_TIMEOUT = "1111";
    public static final String RESULT_TOKEN_TIMEOUT_OTHER = "2222";

    /**
     * Ends with id=, so the record id is appended directly.
     */
    public static final String SHARE_CONTENT_STRING_REPALY = "http://share1.platform-one.example/trip/replayMorePage?id=";


}
