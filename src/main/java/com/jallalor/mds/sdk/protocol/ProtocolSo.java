/*
 * Loads a protocol-parsing native library and registers it with ProtocolJNI together with the
 * Bluetooth service, through one lazily created instance. loadSo chooses the directory and file
 * name from the VCI config and, if the library file is missing, decrypts it from a companion .txt
 * file with Rsaencrype.DecryptFile. load then calls FileUtil.assetToFile, unregisters any earlier
 * library, registers the one at the files-directory path and deletes that copy. mSoDir and mSoName
 * are shared by loadSo, load and deleteSoFile, so load and deleteSoFile rely on a prior loadSo.
 */
package com.jallalor.mds.sdk.protocol;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.Rsaencrype;
import com.jallalor.mds.sdk.xml.model.VCICfg;

import java.io.File;
import java.io.IOException;

/**
 *  注册开放给通信模块的回调函数类
 */
public class ProtocolSo {

    private final String TAG = ProtocolSo.class.getSimpleName();
    private Context mContext;
    private BluetoothService mBluetoothService;
    private static ProtocolSo mInstance;

    private ProtocolSo(Context context, BluetoothService service) {
        this.mContext = context;
        this.mBluetoothService = service;
    }

    /**
     * Not synchronized; later calls return the first instance and ignore their arguments.
     */
    public static ProtocolSo getInstance(Context context, BluetoothService service) {
        if (mInstance == null) {
            mInstance = new ProtocolSo(context, service);
        }
        return mInstance;
    }

    /**
     * Default name, used whenever the config gives no library path.
     */
    private String mSoName = "libprotocol.so";
    private String mSoDir;


    @Deprecated
    public boolean loadSo(VCICfg mVCICfg, String soFileDirectory) {
        //确定SO文件所在目录和文件名
        if (TextUtils.isEmpty(mVCICfg.getProtocolSoPath())) {
            // An empty config path means the default library in the caller's directory.
            mSoDir = soFileDirectory;
            mSoName = "libprotocol.so";
        } else {
            mSoDir = Config.BrandPath + mVCICfg.getProtocolSoPath();
            mSoName = mVCICfg.getProtocolSoName() + ".so";
        }

        File mSoLibrary = new File(mSoDir, mSoName);
        if (!mSoLibrary.exists()) {
            // The encrypted source is so.txt for the default library, otherwise the config name
            // with a .txt extension.
            byte[] b2 =  TextUtils.isEmpty(mVCICfg.getProtocolSoPath()) ? ImportDataFile.readFromFileByte(mSoDir, "so.txt") : ImportDataFile.readFromFileByte(mSoDir, mVCICfg.getProtocolSoName() + ".txt");
            //解密步骤
            Rsaencrype.DecryptFile(Config.SECRETKEY, mSoDir + File.separator + mSoName, b2);
        }
        //加载so
        boolean loaded = load();
        //加密模式下删除解密出的文件
        if (DebugState.getInstance().isEncrypted()) {
            // Deleted whether or not loading succeeded.
            mSoLibrary.delete();
        }
        return loaded;
    }

    /**
     * Same steps as the older overload, but the base directory comes from the caller instead of
     * Config.BrandPath.
     */
    public boolean loadSo(VCICfg mVCICfg, String mSoDirect, String soFileDirectory) {
        //确定SO文件所在目录和文件名
        if (TextUtils.isEmpty(mVCICfg.getProtocolSoPath())) {
            mSoDir = soFileDirectory;
            mSoName = "libprotocol.so";
        } else {
            mSoDir = mSoDirect + File.separator + mVCICfg.getProtocolSoPath();
            mSoName = mVCICfg.getProtocolSoName() + ".so";
        }

        File mSoLibrary = new File(mSoDir, mSoName);
        if (!mSoLibrary.exists()) {
            byte[] b2 =  TextUtils.isEmpty(mVCICfg.getProtocolSoPath()) ? ImportDataFile.readFromFileByte(mSoDir, "so.txt") : ImportDataFile.readFromFileByte(mSoDir, mVCICfg.getProtocolSoName() + ".txt");
            //解密步骤
            Rsaencrype.DecryptFile(Config.SECRETKEY, mSoDir + File.separator + mSoName, b2);
        }
        //加载so
        boolean loaded = load();
        //加密模式下删除解密出的文件
        if (DebugState.getInstance().isEncrypted()) {
            mSoLibrary.delete();
        }
        return loaded;
    }

    private boolean load() {
        File mFile = new File(mSoDir, mSoName);
        // Returns false when the file is still absent after the decrypt step.
        if (!mFile.exists()) {
            return false;
        }
        try {
            //将SO文件拷贝到应用的 files 目录下
            FileUtil.assetToFile(mContext, mSoName, mFile);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        //解注册之前的so
        ProtocolJNI.unRegister();
        //注册协议解析的SO库
        ProtocolJNI.registerCallBack(mBluetoothService, mContext.getFilesDir() + File.separator + mSoName);
        //删除拷贝的SO文件
        deleteSoFile();
        return true;
    }


    /**
     * Removes only the files-directory copy, not the file in mSoDir.
     */
    public void deleteSoFile() {
        FileUtil.deleteFile(mContext.getFilesDir() + File.separator + mSoName);
    }

}
