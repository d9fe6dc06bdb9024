package com.jallalor.mds.sdk.utils;

import com.jallalor.mds.sdk.common.Config;

import java.io.File;
import java.util.Map;

/**
 * 授权数据文件：把授权记录（map 的 "{k=v, ...}" 形式）按 Config.DemoKey 加密后写到车系目录下，
 * 由 MapVehicleAnalysis.getDiagnosisEncrypt 读回。
 */
public class CryptoUitls {

    public static boolean saveAuthenticationKeyData(String strPath, Map<String, String> map) throws Exception {
        if (strPath == null || map == null) {
            return false;
        }
        String encrypted = FunctionCrypto.EncryptAuthentication(map.toString(), Config.DemoKey);
        if (encrypted.length() == 0) {
            return false;
        }
        String dir = strPath.endsWith(File.separator) ? strPath : strPath + File.separator;
        return ImportDataFile.writeToFile(encrypted, MapVehicleAnalysis.FILE_MAPKEYSPARAM, dir);
    }
}
