/*
 * Global SDK settings: fixed platform and service constants, plus plain static fields that act as
 * shared state, such as the brand and vehicle-system directories, the last protocol label and the
 * fast-receive switch. The mutable fields have no locking, so all threads see one copy; set them
 * before the code that reads them. MDS_PATH is built once, when the class loads, from the external
 * storage root and WorkPath.MDS_PATH_NAME.
 */
package com.jallalor.mds.sdk.common;

/**
 * 诊断SDK的全局配置：平台地址、服务号、路径和运行时开关。
 * 密钥字段只放占位值（真实密钥不随源码提供），加密资源须由持有密钥的一方生成。
 */
public class Config {

    /**
     * 资源文件（加密的XML、StrTable、协议库）的解密密钥：占位值
     */
    public static final String SECRETKEY = "SECRETKEY_PLACEHOLDER";
    /**
     * 内置菜单（assets/menuresource/MapTotal）和车型授权数据的密钥：占位值
     */
    public static final String DemoKey = "DEMOKEY_PLACEHOLDER";
    /**
     * 车型授权文件中单条记录的密钥：占位值
     */
    public static final String vehicleKey = "VEHICLEKEY_PLACEHOLDER";
    /**
     * 授权表中按此键取本机授权记录
     */
    public static String sQLiteName = "vehicle";

    /**
     * 诊断平台接口地址（ds.* 方法）
     */
    public static final String PLATFORM_URL = "http://platform.example.com/router/rest";
    /**
     * 诊断报告上传方法名
     */
    public static final String METHOD_DIAGNOSE_UPLOAD = "ds.diagnose.upload";

    /**
     * 服务号
     */
    public static final String MDS_SM_MENU = "MDS_SM_MENU";
    /**
     * The value of each service number is its own name spelled out.
     */
    public static final String MDS_SM_VCI_LIST_NOLOGIN = "MDS_SM_VCI_LIST_NOLOGIN";
    public static final String MDS_SM_VEHICLE_LIST_NOLOGIN = "MDS_SM_VEHICLE_LIST_NOLOGIN";
    public static final String MDS_SM_VEHICLE_PROGRAM_NOLOGIN = "MDS_SM_VEHICLE_PROGRAM_NOLOGIN";
    public static final String MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN = "MDS_SM_VEHICLE_NEW_PROGRAM_NOLOGIN";

    /**
     * 当前车系的品牌目录（以分隔符结尾）
     */
    public static String BrandPath = "";
    /**
     * 当前激活的车系目录，协议参数中的文件按此目录查找
     */
    public static String System_PATH = "";
    /**
     * 最近一次协议调用的标签
     */
    public static String functionLabel = "";
    /**
     * 快速接收：为true时，收到长于5字节的回复后丢弃缓存中的剩余数据
     */
    public static boolean RECFAST = false;

    /**
     * 日志目录（以分隔符结尾）
     */
    public static String MDS_PATH = android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/" + WorkPath.MDS_PATH_NAME + "/";
    /**
     * 日志开关：LOG_OFF关闭全部输出，其余分别关闭各级输出和写文件
     */
    public static boolean LOG_OFF = false;
    /**
     * Starts true, so verbose output is off by default.
     */
    public static boolean LOG_OFF_VERBOSE = true;
    /**
     * Starts false, so debug output stays on unless changed.
     */
    public static boolean LOG_OFF_DEBUG = false;
    /**
     * Starts true, so log files are not written by default.
     */
    public static boolean LOG_SAVE_OFF = true;
}
