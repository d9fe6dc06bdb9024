/*
 * Finds or creates the MDS working folder on device storage and lays out the project's subfolders
 * under it, publishing every path through static WorkPath fields. The constructor reads the last
 * saved MDS path and the storage volume list once. getAppPath then picks the folder: the saved
 * path if it still exists, otherwise the first mount that holds an MDS folder, otherwise a new MDS
 * folder on the larger of internal and external storage. It then builds the folder tree, saves the
 * chosen path and reports success or failure to the view.
 */
package com.jallalor.mds.sdk.splash.presenter;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.common.utils.SharedFileUtils;
import com.jallalor.mds.sdk.splash.view.ISplashView;

import java.io.File;

/**
 * splash界面 <--> 工作路径初始化
 */
public class SplashPresenter {

    private final String TAG = SplashPresenter.class.getSimpleName();

    private Context mContext;

    private SharedFileUtils mSharedFileUtils;
    private ISplashView mView;

    private String mInternalSdCardPath;  // 内置SDCard 路径
    /**
     * Set only by getMaxMountsPath and never cleared, so it keeps the last writable non-internal
     * mount it found.
     */
    private String mExternalSdCardPath; // 外置SDCard 路径

    private String mLastMdsPath;        // 上次路径 文件夹
    private String mProjectFolderName;

    /**
     * Filled once in the constructor from the reflective volume query, and null when that query
     * fails.
     */
    private String[] mSystemMountsPaths;

    public SplashPresenter(ISplashView view) {
        this.mView = view;
        // The context must be set before getSystemMountsPaths runs, because that method asks it
        // for the StorageManager.
        mContext = mView.getActivity();
        mSharedFileUtils = mView.getSharedFileUtils();

        // Read once here; saving a new path later does not update this field.
        mLastMdsPath = mSharedFileUtils.getLastMdsPath();

        // 获取mounts路径
        mSystemMountsPaths = getSystemMountsPaths();
    }

    /**
     * Stores the project folder name even when skipSearch is true, but in that case WorkPath is
     * left untouched and the view gets no result callback.
     */
    public void getAppPath(boolean skipSearch, String projectFolderName) {

        mProjectFolderName = projectFolderName;

        // 标志为 true 时不做处理直接返回
        if (skipSearch) return;

        // mds文件夹路径 获取失败返回
        WorkPath.mMdsPath = searchMdsFolderPath();
        // An empty path happens only when there is no mount list, and the view is then told false
        // while WorkPath.mMdsPath stays empty.
        if (TextUtils.isEmpty(WorkPath.mMdsPath)) {
            mView.getAppPathResult(false);
            return;
        }

        // mds mProjectPath mDownloadPath mVciDataPath mLogPath 路径初始化
        setCurrentPosition();
        // 记录 MDS路径
        mSharedFileUtils.setLastMdsPath(WorkPath.mMdsPath);

        // Success is reported only after the folder tree is built and the path is saved.
        mView.getAppPathResult(true);
    }

    private String searchMdsFolderPath() {
        String mdsPath;

        // 无上次路径 搜索mount集合寻找 MDS
        if (TextUtils.isEmpty(mLastMdsPath)) {
            // Both search paths read mSystemMountsPaths, which is null if the reflective call
            // failed; a null array finds nothing.
            mdsPath = searchMdsFolderPath(mSystemMountsPaths);
        } else {
            // 有上次路径 判断该路径是否存在该文件夹，若存在，则使用该路径
            File file = new File(mLastMdsPath);
            if (file.exists()) {
                // A saved path that still exists is reused as is, without checking the mounts
                // again.
                mdsPath = mLastMdsPath;
            } else {
                // 若不存在，则遍历挂载路径数组寻找 MDS
                mdsPath = searchMdsFolderPath(mSystemMountsPaths);
            }
        }

        // 未搜索到则采用mounts路径中最大路径，并创建MDS文件夹
        if (TextUtils.isEmpty(mdsPath)) {
            // With no mount list there is nowhere to create a folder, so the empty result makes
            // getAppPath report failure.
            if (mSystemMountsPaths == null) {
                return "";
            }
            String maxMountPath = getMaxMountsPath();

            // 新建MDS文件夹
            File mdsPathFile = new File(maxMountPath + File.separator + "MDS");
            if (!mdsPathFile.exists()) {
                mdsPathFile.mkdir();
            }

            mdsPath = mdsPathFile.getPath();
        }

        return mdsPath;
    }

    /**
     * 在内置SD卡与最后一个可写的外置路径之间选择总容量较大者；
     * 无可写外置路径时返回内置SD卡路径
     */
    private String getMaxMountsPath() {

        //getExternalStorageDirectory()方法 默认获取内置sd卡路径
        mInternalSdCardPath = Environment.getExternalStorageDirectory().getPath();

        // Later matches overwrite earlier ones, so the last writable mount that differs from the
        // internal path is the one compared.
        for (int i = 0; i < mSystemMountsPaths.length; i++) {
            //用来对比内置sd卡路径和遍历的路径是否相同
            if (!mSystemMountsPaths[i].equals(mInternalSdCardPath)) {
                //排除内置sd卡路径的影响, 通读一次，mounts集合中的路径只剩外部sd 路径
                File file = new File(mSystemMountsPaths[i]);
                if (file.canWrite()) {
                    //赋值的路径要是可以使用的
                    mExternalSdCardPath = mSystemMountsPaths[i];
                }
            }
        }

        // With no writable external mount, the internal path is returned without querying sizes.
        if (TextUtils.isEmpty(mExternalSdCardPath)) {
            return mInternalSdCardPath;
        }

        StatFs statFsInternalInfo = new StatFs(mInternalSdCardPath);
        // getTotalBytes is only used on SDK 18 and later; below that both sizes are 0.
        long internalSize = Build.VERSION.SDK_INT >= 18 ? statFsInternalInfo.getTotalBytes() : 0;

        StatFs statFsExternalInfo = new StatFs(mExternalSdCardPath);
        long externalSize = Build.VERSION.SDK_INT >= 18 ? statFsExternalInfo.getTotalBytes() : 0;

        // Ties go to the external path, so 32 GB internal against 64 GB external picks external,
        // and on SDK below 18 the 0 against 0 comparison also picks external.
        return internalSize > externalSize ? mInternalSdCardPath : mExternalSdCardPath;
    }

    private boolean dirExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    private String searchMdsFolderPath(String[] strPaths) {
        String mdsPath = "";
        if (strPaths == null) {
            return mdsPath;
        }
        for (int i = 0; i < strPaths.length; i++) {
            // Mounts are checked in array order, and the first one holding an MDS entry wins.
            if (dirExists(strPaths[i] + File.separator + "MDS")) {
                mdsPath = strPaths[i] + File.separator + "MDS";
                break;
            }
        }

        return mdsPath;
    }

    /**
     * @return 返回mount的结果
     */
    private String[] getSystemMountsPaths() {
        StorageManager sm = (StorageManager) mContext.getSystemService(Context.STORAGE_SERVICE);

        try {
            // Any Exception from the reflective lookup or call, including a null StorageManager,
            // gives null.
            try {
                // 通过反射调用隐藏接口 getVolumePaths
                return (String[]) sm.getClass().getMethod("getVolumePaths").invoke(sm);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } catch (Throwable e) {
            // 其余错误忽略
        }

        // Reached only when the outer catch takes a Throwable that is not an Exception.
        return null;
    }

    /**
     * 设置 当前所有被创建的路径
     */
    private void setCurrentPosition() {

        // MDS
        File tempMdsFile = new File(WorkPath.mMdsPath);
        // mkdir creates only the last level, which works here because the parent is the mount
        // directory.
        if (!tempMdsFile.exists()) {
            tempMdsFile.mkdir();
        }

        // mProjectPath
        WorkPath.mProjectPath = WorkPath.mMdsPath + File.separator + mProjectFolderName + File.separator;
        // The project path ends with a separator, so the child names below are appended directly;
        // each mkdir needs its parent to exist, which is why this order is kept.
        File tempProjectFile = new File(WorkPath.mProjectPath);
        if (!tempProjectFile.exists()) {
            tempProjectFile.mkdir();
        }

        // mDownloadPath
        WorkPath.mDownloadPath = WorkPath.mProjectPath + "Download" + File.separator;
        File tempDownloadFile = new File(WorkPath.mDownloadPath);
        if (!tempDownloadFile.exists()) {
            tempDownloadFile.mkdir();
        }

        // menu
        WorkPath.mMenuPath = WorkPath.mProjectPath + "menu" + File.separator;
        File tempMenuPath = new File(WorkPath.mMenuPath);
        if (!tempMenuPath.exists()) {
            tempMenuPath.mkdir();
        }

        // DiagnosisProgram
        WorkPath.mDiagnosisProgramPath = WorkPath.mProjectPath + "DiagnosisProgram" + File.separator;
        File tempDiagnosisProgramPath = new File(WorkPath.mDiagnosisProgramPath);
        if (!tempDiagnosisProgramPath.exists()) {
            tempDiagnosisProgramPath.mkdir();
        }

        // VCI/
        WorkPath.mVciDataPath = WorkPath.mDownloadPath + "VCI" + File.separator;
        File tempVciDataFile = new File(WorkPath.mVciDataPath);
        if (!tempVciDataFile.exists()) {
            // The Download folder was created just before, so mkdirs here only has to add the VCI
            // level.
            tempVciDataFile.mkdirs();
        }

        // mLogPath/
        WorkPath.mLogPath = WorkPath.mProjectPath + File.separator + "LOG" +
                File.separator;

        // DiagnosisLog/
        WorkPath.mDiagnosisLogPath = WorkPath.mLogPath + File.separator
                + "DiagnosisLog" + File.separator;
        // The LOG folder is never created on its own; mkdirs creates it together with
        // DiagnosisLog.
        File F = new File(WorkPath.mDiagnosisLogPath);
        if (!F.exists()) {
            F.mkdirs();
        }

        // PhotoSave/
        WorkPath.mPhotoSavePath = WorkPath.mLogPath + File.separator + "PhotoSave" + File.separator;
        File photoSavePathFile = new File(WorkPath.mPhotoSavePath);
        if (!photoSavePathFile.exists()) {
            photoSavePathFile.mkdirs();
        }

        // DiagnosisOprLog/
        WorkPath.mDiagOperaLogPath = WorkPath.mLogPath + File.separator + "DiagnosisOpreaLog" + File.separator;
        F = new File(WorkPath.mDiagOperaLogPath);
        if (!F.exists()) {
            F.mkdirs();
        }

        // mAppLogPath/
        WorkPath.mAppLogPath = WorkPath.mLogPath + File.separator
                + "AppLog" + File.separator;
        File AppLogFile = new File(
                WorkPath.mAppLogPath);
        if (!AppLogFile.exists()) {
            AppLogFile.mkdirs();
        }

        // DebugLog/
        WorkPath.mDebugLogPath = WorkPath.mLogPath + File.separator
                + "DebugLog" + File.separator;
        File debugFile = new File(WorkPath.mDebugLogPath);
        if (!debugFile.exists()) {
            debugFile.mkdirs();
        }

        // mUserPath/
        WorkPath.mUserFolderPath = WorkPath.mProjectPath + File.separator + "User" +
                File.separator;
        // The User folder must exist before UserImage and UserIcon are created with it as their
        // parent.
        File USerFile = new File(WorkPath.mUserFolderPath);
        if (!USerFile.exists()) {
            USerFile.mkdirs();
        }

        // mUserImagePath/
        WorkPath.mUserImagePath = WorkPath.mUserFolderPath + "UserImage" + File.separator;
        USerFile = new File(WorkPath.mUserImagePath);
        if (!USerFile.exists()) {
            USerFile.mkdirs();
        }

        // mUserIconPath/
        WorkPath.mUserIconPath = WorkPath.mUserFolderPath + "UserIcon" + File.separator;
        USerFile = new File(WorkPath.mUserIconPath);
        if (!USerFile.exists()) {
            USerFile.mkdirs();
        }

        // mStoreIconPath/
        WorkPath.mStoreIconPath = WorkPath.mUserFolderPath + "StoreIcon" + File.separator;

        // mStoreImagePath/
        WorkPath.mStoreImagePath = WorkPath.mUserFolderPath + "StoreImage" + File.separator;

        // 创建文件
        creatNecessaryFile();
    }

    /**
     * A .nomedia file tells Android's media scanner to skip a folder. This runs last because it
     * needs the MDS, project, DiagnosisProgram and menu paths and folders to be in place.
     */
    private void creatNecessaryFile() {

        // One try covers all four files, so an IOException on one skips the rest and is only
        // printed.
        try {
            File mds = new File(WorkPath.mMdsPath + File.separator + ".nomedia");
            if (!mds.getParentFile().exists()) {
                mds.getParentFile().mkdirs();
            }
            if (!mds.exists()) {
                mds.createNewFile();
            }

            // mProjectPath already ends with a separator, so the file name is appended directly.
            File mpro = new File(WorkPath.mProjectPath + ".nomedia");
            if (!mpro.exists()) {
                mpro.createNewFile();
            }

            File mdp = new File(WorkPath.mDiagnosisProgramPath + ".nomedia");
            if (!mdp.exists()) {
                mdp.createNewFile();
            }

            File mmen = new File(WorkPath.mMenuPath + ".nomedia");
            if (!mmen.exists()) {
                mmen.createNewFile();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
