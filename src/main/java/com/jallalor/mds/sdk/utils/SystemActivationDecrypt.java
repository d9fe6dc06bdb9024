package com.jallalor.mds.sdk.utils;

import java.io.File;

/**
 * 车系的加密状态：进入一个品牌目录时确定，调试标记文件 Car_Type_Num_Debug.txt
 * 存在时为不加密，否则资源按密文处理。
 */
public class SystemActivationDecrypt {

    private static SystemActivationDecrypt mInstance;

    private String mBrandPath;
    private boolean mEncrypted = true;

    private SystemActivationDecrypt() {
    }

    public static synchronized SystemActivationDecrypt getInstance() {
        if (mInstance == null) {
            mInstance = new SystemActivationDecrypt();
        }
        return mInstance;
    }

    public void initEncryptState(String brandPath) {
        mBrandPath = brandPath;
        File debugFile = new File(brandPath, "Car_Type_Num_Debug.txt");
        mEncrypted = !debugFile.isFile();
    }

    public String getBrandPath() {
        return mBrandPath;
    }

    public boolean isEncrypted() {
        return mEncrypted;
    }
}
