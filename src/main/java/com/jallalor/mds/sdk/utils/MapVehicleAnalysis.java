/*
 * Holds process-wide vehicle lookup state in public static maps and lists, the names of the data
 * files it works with, and helpers that read and parse them. isDiagnosisEncrypt checks a directory
 * for Car_Type_Num.txt. getDiagnosisEncrypt reads Authentication.txt through
 * ImportDataFile.readFromFile, runs it through FunctionCrypto.DecryptAuthentication and parses the
 * result with MapAnalysis. TxtFileParse turns tab-separated lines into comma-separated strings.
 * Paths passed in are joined to file names without adding a separator, so they must end with one.
 */
package com.jallalor.mds.sdk.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.xml.model.VehicleMenu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MapVehicleAnalysis {
    public static Map<String, List<String>> mapLocal = new HashMap<String, List<String>>();
    //保存后台从接口获取到的车系信息，全局反复使用
    public static List<VehicleData> mNetVehicleDatas = new ArrayList<VehicleData>();

    public static final String STRING_LOCAL_LIST_AUTHORIZE = "D";
    public static final String STRING_LOCAL_LIST_DOWNLOAD = "C";
    public static final String STRING_LOCAL_LIST_UPDATE = "B";
    public static final String STRING_LOCAL_LIST_NORMAML = "A";
    public static final String STRING_LOCAL_LIST_UNKNOW = "E";
    private static final String STRING_AUTHORIZE = "1";
    private static final String STRING_NO_AUTHORIZE = "0";
    private static String currentPath;
    public static Map<String, String> mapAuthorize = new HashMap<String, String>();
    public static Map<String, String> mapNoAuthorize = new HashMap<String, String>();
    public static Map<String, String> mapVehiclePath = new HashMap<String, String>();
    public static Map<String, String> mapKeysParam = new HashMap<String, String>();
    public static Map<String, String> mapSerial_Secretkey = new HashMap<String, String>();
    public static Map<String, String> mapVehicle_Serial = new HashMap<String, String>();
    public static Map<Integer, String> mapTitleLeader = new HashMap<Integer, String>();
    /**
     * Base names of the data files and folders; FILE_MAPKEYSPARAM is the file that
     * getDiagnosisEncrypt reads.
     */
    public static String FILE_MAPTOTAL = "MapTotal";
    public static String FILE_MD5_MENU = "MD5MENU";
    public static String FILE_MD5_VEHICLE = "MD5VEHICLE";
    public static String FILE_MAPSERIALSECRETKEY = "MapSerialSecretkey";
    public static String FILE_MAPVEHICLESERIAL = "MapVehicleSerial";
    public static String FILE_MAPKEYSPARAM = "Authentication.txt";
    public static String FILE_TEST = "testVersion.dat";
    public static final String CAR_TYPE_NUM = "Car_Type_Num.txt"; //加密诊断包名
    public static final String CAR_TYPE_NUM_DEBUG = "Car_Type_Num_Debug.txt";//测试诊断包名
    public static final String LIFE_CYCLE_FILE = "life_cycle.txt";
    public static final String NOBULETOOTH = "NoBluetooth";//无车系蓝牙包名
    public static String DIC_MENU = "VehicleMenu/";
    public static String FILE_MENU_VERIOSN = "menuversion.dat";
    /*** 是否存在AUtorizeMap标志位**/
    public static boolean ALL_MAPKEYSPARAM_ISGET_FLAG = false;
    public static boolean MAPTOTAL_ISGET_FLAG = true;
    private static List<VehicleMenu> listVehicleMenu;
    private static Map<Integer, VehicleMenu> leafMap = new HashMap<Integer, VehicleMenu>();
    private static int nTreeId = 0;


    /**
     * Returns true only when path + CAR_TYPE_NUM exists as a regular file.
     */
    public static boolean isDiagnosisEncrypt(String path) {
        File file = new File(path + CAR_TYPE_NUM);
        if (!file.exists() || !file.isFile()) { //如果加密包不存在
            return false; //返回不加密
        }
        return true;  //返回加密
    }

    /**
     * 获取车系存储密钥
     *
     * @param pathName
     * @return mSystemIds
     */
    public static String getDiagnosisEncrypt(String pathName) {
        String pathName2;
            pathName2 = pathName;
        // Each of these gives an empty string: an empty base path, a missing Authentication.txt,
        // an empty file, a failed decryption, text MapAnalysis cannot turn into a map, a missing
        // key, or a value with fewer than two comma fields.
        if (pathName2 == "" || pathName.equals("")) {
            return "";
        }
        //关键参数文件
        String srealName = MapVehicleAnalysis.FILE_MAPKEYSPARAM;
        File fname = new File(pathName2 + srealName);
        if (!fname.exists() && !fname.isFile()) { //如果加密包不存在
            return "";
        }
        //获取系统参数
        String rtnStringAuthenticationTXT = "";
        String existCode = ImportDataFile.readFromFile(pathName2, srealName);
        if (existCode == null || existCode.equals("") || existCode=="") { //如果为空
            return "";
        }
        Map<String, String> mapDecrypt;
        try {
            // If decryption throws, the text stays empty, and MapAnalysis then returns null, which
            // ends in an empty result.
            rtnStringAuthenticationTXT = FunctionCrypto.DecryptAuthentication(existCode, Config.DemoKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mapDecrypt = MapAnalysis(rtnStringAuthenticationTXT);
        if (mapDecrypt == null) {
            return "";
        }
        // The entry is picked by Config.sQLiteName, and its value is split on commas with the
        // second field returned, so a value "a,b,c" gives "b".
        rtnStringAuthenticationTXT = mapDecrypt.get(Config.sQLiteName);//数据按需从map动态更改key
        if (rtnStringAuthenticationTXT == null) {
            LogMds.d("===getDiagnosisEncrypt","===path="+pathName);
            return "";
        }
        String mSystemIds[] = rtnStringAuthenticationTXT.split(",");
        if (mSystemIds.length < 2) {
            return "";
        }
        return mSystemIds[1];
    }

    public static String getDiagnosisDecrypt(Context context, String value) {
        String result = "";
        try {
            // Uses Config.vehicleKey, not the DemoKey used for Authentication.txt; any exception
            // leaves the result as an empty string.
            result = FunctionCrypto.DecryptAuthentication(value, Config.vehicleKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses text of the form "{key=value, key=value}". The part between the first "{" and the
     * last "}" is split on ", " and each piece on "=", so "{a=1, b=2}" gives a→1 and b→2. Only the
     * text up to the second "=" is used, so "k=x=y" maps k to x, and a later duplicate key
     * replaces an earlier one. Both braces must be present with "{" first, or substring throws.
     */
    public static Map<String, String> MapAnalysis(String strwholeKey) {
        if (strwholeKey == null || strwholeKey.equals("")) {
            return null;
        }
        String mSystemIds[];
        int nfirst = strwholeKey.indexOf("{");
        int nLast = strwholeKey.lastIndexOf("}");
        strwholeKey = strwholeKey.substring(nfirst + 1, nLast);
        mSystemIds = strwholeKey.split(", ");
        if(mSystemIds.length < 1 || mSystemIds == null || mSystemIds.equals("") ) {
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < mSystemIds.length; i++) {
            String[] temp = mSystemIds[i].split("=");
            if (temp == null || temp.equals("") || temp.length < 1) {
                return null;
            }
            // An entry with no "=" or an empty value produces temp of length 1 and is stored
            // with an empty value.
            map.put(temp[0], temp.length > 1 ? temp[1] : ""); //构建Map
        }
        return map;
    }

    /**
     * Reads the file as UTF-8 and returns one string per line, with its tab-separated fields
     * joined by commas, so "a\tb\tc" becomes "a,b,c". String.split drops trailing empty fields, so
     * "a\tb\t" becomes "a,b" and an empty line becomes an empty string. A missing file or a read
     * error leaves the list empty or holding the lines read so far.
     */
    public static List<String> TxtFileParse(File file) {
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<String>();
        try {
            if (file.isFile() && file.exists()) { // 判断文件是否存在
                InputStreamReader isr = new InputStreamReader(
                        new FileInputStream(file), "UTF-8");
                BufferedReader br = new BufferedReader(isr);
                String lineTxt = null;
                while ((lineTxt = br.readLine()) != null) {
                    sb.setLength(0); // 每行单独拼接
                    String strRead[] = lineTxt.split("\t");
                    if (strRead.length >= 1) {
                        for (int m = 0; m < strRead.length; m++) {
                            sb.append(strRead[m]);
                            if (m < strRead.length - 1) {
                                sb.append(",");
                            }
                        }
                    }
                    list.add(sb.toString());
                }
                isr.close();
            } else {
                System.out.println("找不到指定的文件");
            }
        } catch (Exception e) {
            System.out.println("读取文件内容出错");
            e.printStackTrace();
        }
        return list;
    }

}
