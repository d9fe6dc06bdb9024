/*
 * Prepares bundled assets on a background thread. It copies menu.zip from the assets menuresource
 * folder into the download directory and unzips it into the menu path. It then decrypts the
 * MapTotal asset into the vehicle data list kept in MapVehicleAnalysis and SharedFileUtils, and
 * stores the MD5 and menu version values. Progress reaches the view through a Handler: a start
 * message, a failure message if copying or unzipping throws, and a completion message sent from a
 * finally block. saveVehicleData is a separate static helper that encrypts vehicle JSON and writes
 * it and its MD5 into the download directory.
 */
package com.jallalor.mds.sdk.assets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.httpbean.VehicleData;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;
import com.jallalor.mds.sdk.utils.FileUtil;
import com.jallalor.mds.sdk.utils.FunctionCrypto;
import com.jallalor.mds.sdk.utils.ImportDataFile;
import com.jallalor.mds.sdk.utils.MapVehicleAnalysis;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class LoadAssetsFilePresenter implements Runnable, ILoadAssetsFilePresenter {

    private Context mContext;
    private ILoadAssetsFileView mView;
    private Thread mCopyMenuThread;
    /**
     * Ends in a slash because asset names are appended to it directly.
     */
    public static final String ASSETS_DEFAULT_MENU_PATH = "menuresource/";
    private static final String ASSETS_MAP_TOTAL_FILE_NAME = "MapTotal";
    private static final String ASSETS_MD5_VEHICEL_FILE_NAME = "MD5VEHICLE";
    private static final String ASSETS_MENU_ZIP_FILE_NAME = "menu.zip";
    private static final String ASSETS_MENU_VERSION_NAME = "menuversion.dat";
    private static final int COPY_ASSETS_MENU_START = 0;
    private static final int COPY_ASSETS_MENU_COMPLETE = 1;
    private static final int COPY_ASSETS_MENU_FAILE = 2;
    private File mMenuFile;
    private SharedFileUtils mSharedFileUtils;

    public LoadAssetsFilePresenter(ILoadAssetsFileView view, SharedFileUtils sharedFileUtils) {
        mContext = view.getActivity();
        mView = view;
        mSharedFileUtils = sharedFileUtils;
    }

    @Override
    public void startLoading() {
        // Each call starts a new thread running run on this presenter.
        mCopyMenuThread = new Thread(this);
        mCopyMenuThread.start();
    }

    @Override
    public void run() {
        mHandler.sendEmptyMessage(COPY_ASSETS_MENU_START);
        // Paths are joined by plain concatenation, so the zip lands at download path plus
        // menu.zip. The download path needs a trailing separator for the file to sit inside that
        // folder.
        String downloadpath = WorkPath.mDownloadPath;
        mMenuFile = new File(downloadpath);
        if (!mMenuFile.exists()) {
            mMenuFile.mkdirs();
        }
        try {
            copyAssetsMenuResource(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MENU_ZIP_FILE_NAME, downloadpath, ASSETS_MENU_ZIP_FILE_NAME);
            mMenuFile = new File(downloadpath + ASSETS_MENU_ZIP_FILE_NAME);
            // Unzips only when the copy produced a regular file at the expected path.
            if (mMenuFile != null && mMenuFile.isFile() && mMenuFile.exists()) {
                File menuFile = new File(WorkPath.mMenuPath);
                if (!menuFile.exists()) {
                    menuFile.mkdirs();
                }
                FileUtil.upZipFile(mMenuFile.toString(), WorkPath.mMenuPath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A copy or unzip error reports false. The data steps below still run, and the finally
            // block then reports true as well.
            mHandler.sendEmptyMessage(COPY_ASSETS_MENU_FAILE);
        }
        try {
            // MapTotal is read as GBK text with line breaks dropped, then decrypted with
            // Config.DemoKey. A null result leaves the existing static list untouched.
            String mapTotal = FunctionCrypto.DecryptAuthentication(readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MAP_TOTAL_FILE_NAME), Config.DemoKey);
            if (mapTotal != null) {
                List<VehicleData> dataList = GsonUtils.fromJson(mapTotal, new TypeToken<List<VehicleData>>() {
                }.getType());
                MapVehicleAnalysis.mNetVehicleDatas = dataList;
                // Stores the list as JSON as well, so it is available from SharedFileUtils and not
                // only from the static field.
                mSharedFileUtils.setNetVehicleDataJsonStr(GsonUtils.toJsonStr(MapVehicleAnalysis.mNetVehicleDatas));
            }
            // Gives readers a non-null list when decryption returned null or the JSON parsed to
            // null.
            if (MapVehicleAnalysis.mNetVehicleDatas == null) {
                MapVehicleAnalysis.mNetVehicleDatas = new ArrayList<>();
            }
            String md5Vehicle = readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MD5_VEHICEL_FILE_NAME);
            if (!TextUtils.isEmpty(md5Vehicle)) {
                md5Vehicle = "0";
            }
            mSharedFileUtils.setNetVehicleDataMd5(md5Vehicle);

            String menuVersion = readAssetsFile(mContext, ASSETS_DEFAULT_MENU_PATH, ASSETS_MENU_VERSION_NAME);
            if (!TextUtils.isEmpty(menuVersion)) {
                // The version file holds master and second versions separated by "&#", for example
                // "3&#12" sets 3 and 12. A missing second part or a non-number throws and skips
                // both setters.
                String[] menuVersions = menuVersion.split("&#");
                mSharedFileUtils.setMenuMasterVersion(Integer.valueOf(menuVersions[0]));
                mSharedFileUtils.setMenuSecondVersion(Integer.valueOf(menuVersions[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after an exception in the data steps, so the view always receives a
            // completion result of true.
            mHandler.sendEmptyMessage(COPY_ASSETS_MENU_COMPLETE);
        }
    }

    /**
     * 拷贝assets下面的菜单资源到sd卡
     */
    private void copyAssetsMenuResource(Context context, String assetsfoldername, String fileName, String outpath, String outfilename) throws IOException {
        // 判断assets文件夹下是否有指定文件
        InputStream inputStream = context.getAssets().open(assetsfoldername + fileName);
        // The asset stream is already open here, so a missing asset has thrown IOException to run
        // before any directory is created.
        File file = new File(outpath);

        if (!file.exists()) {
            file.mkdirs();
        }
        File outFile = new File(outpath + outfilename);
        // 如果已经有了指定文件，就删除
        if (outFile.exists()) {
            outFile.delete();
        }

        FileOutputStream fos = new FileOutputStream(outFile);// 将要写入的文件
        int byteCount = 0;
        byte[] buffer = new byte[1024];// 循环从输入流读取
        // buffer字节

        while ((byteCount = inputStream.read(buffer)) != -1) {// 将读取的输入流写入到输出流
            // Writes only byteCount bytes, because the last read usually fills just part of the
            // 1024-byte buffer.
            fos.write(buffer, 0, byteCount);
        }

        fos.flush();// 刷新缓冲区
        if (inputStream != null) {
            inputStream.close();
        }
        fos.close();
    }

    /**
     * 读取assets文件
     */
    private String readAssetsFile(Context context, String assetsfoldername, String fileName) throws IOException {
        StringBuffer sb = new StringBuffer("");
        InputStream in = context.getAssets().open(assetsfoldername + fileName); // 打开文件
        // Decodes as GBK, and readLine strips line terminators, so lines "a" and "b" are returned
        // as "ab".
        InputStreamReader inr = new InputStreamReader(in, "GBK");
        BufferedReader reader = new BufferedReader(inr);
        String line;

        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        // Closing the reader also closes the underlying asset stream it wraps.
        inr.close();
        return sb.toString();
    }

    /**
     * Created as a field initializer, so it is bound to the Looper of the thread that constructs
     * the presenter. Messages sent from the worker thread are handled there, where the view is
     * called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case COPY_ASSETS_MENU_START: {
                    mView.showAssetsFileLoading();
                    break;
                }
                case COPY_ASSETS_MENU_COMPLETE: {
                    mView.loadAssetsFileResult(true);
                    break;
                }
                case COPY_ASSETS_MENU_FAILE: {
                    mView.loadAssetsFileResult(false);
                    break;
                }

            }
        }
    };

    /**
     * Encrypts the JSON with the same Config.DemoKey that run uses to decrypt MapTotal. It writes
     * the result and the MD5 as two named files in the download directory, and errors are printed
     * rather than rethrown.
     */
    public static void saveVehicleData(String vehicleJson, String md5, String netVehicleDataName, String vehicleDataMd5Name) {
        try {
            String encryptVehicleData = FunctionCrypto.EncryptAuthentication(vehicleJson, Config.DemoKey);
            ImportDataFile.writeToFile(encryptVehicleData, netVehicleDataName, WorkPath.mDownloadPath);
            ImportDataFile.writeToFile(md5, vehicleDataMd5Name, WorkPath.mDownloadPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
