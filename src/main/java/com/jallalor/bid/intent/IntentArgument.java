/*
 * Groups public static final constants only, with no methods or instance state: int codes and
 * String tokens that other classes read statically. The ints are small and reused across groups
 * (0, 1 and 2 each appear many times, and 1001 appears twice), so an int here has meaning only
 * next to the String key or request it travels with. The Strings are compared as exact text, so
 * changing one breaks any writer and reader that must agree on it.
 */
package com.jallalor.bid.intent;

/**
 * @描述:activity间传递数据
 */
public class IntentArgument {


    /**
     * A distinct code from ORDER_FROM_MINE (1001); the two must stay different wherever both are
     * compared against the same value.
     */
    public static final int EVA_ORDER_FROM_MINE = 1002;//订单来自我的

    public static final int INTENT_MINE_VEHICLE = 1;

    /**
     * These strings are matched as exact text, spelling included, so edit them only together with
     * every place that uses them.
     */
    public static final String INTENT_REPLACE_BACK = "regeistCancle";
    public static final String INTENT_CARMODE_BOUND = "regeistintent";

    /**
     * Three distinct codes, 0 to 2, for one choice; the INTENT_REPAIR_* and INTENT_CHECK_* groups
     * below reuse 0 to 4, so compare values only within one group.
     */
    public static final int INTENT_FREE_CHECK_REPAIR_VALUE = 0;
    public static final int INTENT_FREE_CHECK_AGAIN_VALUE = 1;
    public static final int INTENT_FREE_CHECK_NO_DATA_VALUE = 2;

    public static final int INTENT_REPAIR_REPORT_VALUE = 0;
    public static final int INTENT_REPAIR_REALTIME_VALUE = 1;

    /**
     * SEARCH, ME and PIC_CHOOSE all equal 1, and COMPANY, PIC_ROAD and COMMON_MAP all equal 2, so
     * a receiver tells these apart only by which key or request carried them.
     */
    public final static int INTENT_ROADNAV_SEARCH_PLACE = 1;
    public final static int INTENT_ROADNAV_ME_PLACE = 1;
    public final static int INTENT_ROADNAV_COMPANY_PLACE = 2;
    public final static int INTENT_ROADNAV_PIC_CHOOSE_PLACE = 1;
    public final static int INTENT_ROADNAV_PIC_ROAD_PLACE = 2;
    /**
     * Equal to INTENT_FORGET_ACTION_CODE_LOGIN (1001); the two can share a value only while they
     * are never compared in the same place.
     */
    public static final int ORDER_FROM_MINE = 1001;
    public final static int INTENT_ROADNAV_COMMON_MAP_PLACE = 2;


    public static final int INTENT_CHECK_RECORD_REPAIR_VALUE = 2;
    public static final int INTENT_CHECK_REALTIME_REPAIR_VALUE = 3;
    public static final int INTENT_CHECK_SELF_REPAIR_VALUE = 4;

    /**
     * The comments name different screens, yet DTC_REPAIR, FAULTCODE_DTC and VEHICLE_MAINTAIN all
     * equal 1, and FAULTCODE_CHECK and SPRICE_REPAIR are both 0.
     */
    public static final int INTENT_DTC_REPAIR_VALUE = 1;//DTC检测报告
    public static final int INTENT_FAULTCODE_CHECK_VALUE = 0;//故障码详情
    public static final int INTENT_FAULTCODE_DTC_VALUE = 1;//DTC详情
    public static final int INTENT_FAULTCODE_REPAIR_VALUE = 2;//故障码详情 去竞价
    public static final int INTENT_SPRICE_REPAIR_VALUE = 0;//保养配件 去竞价
    public static final int INTENT_VEHICLE_MAINTAIN_VALUE = 1;//保养建议

    public static final int INTENT_MAINTAIN_ADD_VALUE = 0;//新增保养项目
    public static final int INTENT_MAINTAIN_EDIT_VALUE = 1;//编辑保养项目

    public static final int INTENT_DETAIL_TECHNICIAN_SEARCH_VALUE = 1;//找技师详情
    public static final int INTENT_DETAIL_FREE_CHECK_SEARCH_VALUE = 2;//免费检测详情
    public static final int INTENT_DETAIL_SELF_CHECK_SEARCH_VALUE = 3;//自助检测详情
    public static final int INTENT_DETAIL_GOLDSHOPS_SEARCH_VALUE = 0;//金牌门店详情

    public static final int INTENT_VEHICLE_SET_VALUE = 0;//车辆信息
    public static final int INTENT_MAINTAIN_SERVICE_EDIT_VALUE = 0;//保养服务项目编辑


    public static final int INTENT_PHONE_RESET = 3;


    /**
     * Paired with INTENT_FORGET_ACTION_CODE_REGIN (2002) below; both lie far above the 0 to 4
     * range used by most other ints here.
     */
    public static final int INTENT_FORGET_ACTION_CODE_LOGIN = 1001;

    public static final int INTENT_ONACTIVITY_SN_RESULTOK = 0;
    public static final int INTENT_SN_DEVICEBOUND = 3;
    public static final int INTENT_FORGET_ACTION_CODE_REGIN = 2002;

    /**
     * Two of these four constants equal 0 and two equal 1, so the record pair and the
     * nearby-detail pair overlap by value.
     */
    public static final int INTENT_DETAIL_RECORD_VALUE = 0;//记录详情
    public static final int INTENT_DETAIL_RECORD_TECHNICIAN_VALUE = 0;//记录详情找技师
    public static final int INTENT_DETAIL_SHOPS_VALUE = 1;//附近门店详情
    public static final int INTENT_DETAIL_SHOPS_TECHNICIAN_VALUE = 1;//附近技师详情

    public static final int INTENT_FRAGMENT_DETAIL_VALUE = 0;//我的订单 竞价详情
    public static final int INTENT_FRAGMENT_SHOPS_DETAIL_FROM_REPAIR_VALUE = 1;//我的订单 修理厂详情
    public static final int INTENT_FRAGMENT_SHOPS_DETAIL_FROM_ORDER_VALUE = 2;//我的订单 修理厂详情
    public static final int INTENT_FRAGMENT_DETAIL_VALUE_RESET_PWD = 1;//竞价详情 去登录


    //检测类型
    public static final int INTENT_SCAN_SELFREPORT = 4;//扫描检测报告
    public static final int INTENT_MAINTAIN_VEHICLE_FIRST_VALUE = 0;//车辆信息未设置进行保养记录
    public static final int INTENT_MAINTAIN_VEHICLE_OTHER_VALUE = 1;//车辆信息变更进行保养记录

    //下订单来源
    public static final int INTENT_ORDER_PAY_LIST_ENTER_VALUE = 0;
    /**
     * Together with the constant above, these give 0 to 2 for the three entry points; 0 is also an
     * int field's default value.
     */
    public static final int INTENT_ORDER_PAY_CREAT_ENTER_VALUE = 1;
    public static final int INTENT_ORDER_PAY_DETAIL_ENTER_VALUE = 2;


    public static final int INTENT_ICON_PRICE_REPAIR_VALUE = 0;//快速报价
    public static final int INTENT_ICON_PRICE_FIX_VALUE = 1;//维修竞价

    /**
     * These codes start at 1, so 0, an int's default, matches none of the three targets.
     */
    public static final int INTENT_SKIP_LEADER = 1;//进入引导页
    public static final int INTENT_SKIP_LOGIN = 2;//进入登录界面
    public static final int INTENT_SKIP_MAIN = 3;//进入主页

    public static final String INTENT_SHOP_DETAIL_EVA = "shopDetail";

    public static final String INTENT_ROADNAV_PIC_CHOOSE_KEY = "icon";
    public static final String INTENT_ROADNAV_PLACE_VALUE = "commonedit";
    public static final String INTENT_ROADNAV_SET_KEY = "setchoose";
    public static final String INTENT_ROADNAV_COMMON_MAP_VALUE = "commonmap";

    public static final String INTENT_REPAIR_PLACE_SELECT_KEY = "placeselect";

    public static final String INTENT_DETAIL_TECHINICIAN_KEY = "detailTechnician";                  //找技师
    public static final String INTENT_VEHICLE_KEY = "vehicleInfo";                                  //车辆信息
    public static final String INTENT_REGEIST_PHONE_KEY = "phone";                                  //注册手机号
    public static final String INTENT_FAULTCODE_KEY = "faultcode";                                  //故障码
    public static final String INTENT_FORGET_SNANDPHONE = "snandphone";                             //忘记密码
    public static final String INTENT_FORGET_ACTION_CODE_KEY = "FORGET_ACTION_CODE";                  //忘记密码
    public static final String INTENT_REPAIR_KEY = "repairInfo";                                  //维修信息
    public static final String INTENT_REGEIST_PHONECODE_KEY = "phonecode";                              //更改手机注册
    public static final String INTENT_FRAGMENT_SHOPS_DETAIL_KEY = "detailinfo";                      //修理厂信息详情
    public static final String INTENT_MAINTAIN_KEY = "maintainrecord";                              //更改上次保养记录
    public static final String INTENT_MAINTAIN_SERVICE_KEY = "maintainFragment";                      //维修服务项目
    public static final String INTENT_MAINTAIN_EDIT_KEY = "maintainedit";                              //保养编辑
    public static final String INTENT_MAINTAIN_EHICLE_KEY = "maintiancarinfo";                        //保养车辆
    public static final String INTENT_FREE_CHECK_KEY = "freecheckshop";

    public static final String INTENT_DATA_SHOPS_DETAIL_KEY = "shopsInfo";
    public static final String INTENT_DATA_SHOPS_RECORD_KEY = "recordinfo";

    public static final String INTENT_ICON_KEY = "iconFunctionActivity";                              //功能工具详情
    public static final String INTENT_DETAIL_SEARCH_KEY = "searchGold";                              //搜金牌

    public static final String INTENT_GET_PHONE_CODE = "judge";   //获取验证码判断是获取验证码还是注册 String   1 注册
    // 0 sn绑定 2 修改绑定手机获取验证码  3 修改绑定手机 4:修改常用手机号 5 修改常用手机 6 修改绑定sn

    public static final String INTENT_DETAIL_KEY = "detailEnter";                              //detail进入
    public static final String ORDER_FROM_KEY = "ORDER_FROM_CODE";

    public static final String INTENT_SKIP_KEY = "SKIP_BANNER";                       //跳转目标的key值


}
