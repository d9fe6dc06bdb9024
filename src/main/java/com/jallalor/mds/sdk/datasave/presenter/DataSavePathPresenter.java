/*
 * Creates the data-centre folder tree under WorkPath.mMdsPath and reports where saving should go.
 * initDataSavePath reads the logged-in user from shared storage and builds
 * DATASAVE/filePath/username. It also sets WorkPath.mDataSavePath as a side effect and creates the
 * seven typed subfolders. setPathIfInitFailed gives a fallback folder when no user path can be
 * made.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import android.text.TextUtils;

import com.jallalor.mds.sdk.base.IBaseView;
import com.jallalor.mds.sdk.common.WorkPath;
import com.jallalor.mds.sdk.httpbean.LoginUser;
import com.jallalor.mds.sdk.okhttp.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据中心保存路径的初始化的业务处理
 * ------------MDS/DATASAVE/filePath/USERNAME/SCREENSHOT/DATA_STREAM------------
 * ------------MDS/DATASAVE/filePath/USERNAME/SCREENSHOT/DTC------------
 * ------------MDS/DATASAVE/filePath/USERNAME/SCREENSHOT/VEHICLE------------
 * ------------MDS/DATASAVE/filePath/USERNAME/REPORT/DATA_STREAM------------
 * ------------MDS/DATASAVE/filePath/USERNAME/REPORT/DTC------------
 * ------------MDS/DATASAVE/filePath/USERNAME/REPORT/VEHICLE------------
 * ------------MDS/DATASAVE/filePath/USERNAME/REPLAY/DATA_STREAM------------
 */
public class DataSavePathPresenter implements IDataSavePathPresenter {
    private final String dataSaveDir="DATASAVE";
    private final String dataSaveDirInitFailed="initFailed";
    @Override
    public String initDataSavePath(IBaseView mIBaseView, String filePath) {
        // A null view or empty login JSON returns null without touching the disk or
        // WorkPath.mDataSavePath.
        if (mIBaseView==null){
            return null;
        }
        String UserName = null;
        String loginUserJson = mIBaseView.getSharedFileUtils().getLoginUser();  //获得登录用户信息json数据
        if (!TextUtils.isEmpty(loginUserJson)){
            LoginUser mLoginUser = GsonUtils.fromJson(loginUserJson, LoginUser.class);
            String DataSaveParentDirPath= WorkPath.mMdsPath +File.separator+dataSaveDir+File.separator;                  //  /MDS/DATASAVE/
            // mkDir creates at most one missing parent, so each level must be created in order
            // from the top down.
            mkDir(DataSaveParentDirPath);
            WorkPath.mDataSavePath=DataSaveParentDirPath+filePath+File.separator;                                       //  /MDS/DATASAVE/filePath/
            mkDir(WorkPath.mDataSavePath);
            String DataSaveDirPath=WorkPath.mDataSavePath+mLoginUser.getUsername()+File.separator;                      //  /MDS/DATASAVE/filePath/USERNAME/
            mkDir(DataSaveDirPath);
            mkDirAll(DataSaveDirPath);
            UserName=DataSaveDirPath;
        }
        return UserName;
    }

    @Override
    public String setPathIfInitFailed() {
        // mMdsPath and DATASAVE are joined with no separator here, unlike initDataSavePath. The
        // result therefore depends on mMdsPath already ending in a separator.
        String DataSaveParentDirPath = WorkPath.mMdsPath + dataSaveDir+File.separator;                  //  /MDS/DATASAVE/
        mkDir(DataSaveParentDirPath);
        String DataSaveDirPath = WorkPath.mMdsPath +dataSaveDir+File.separator+ dataSaveDirInitFailed + File.separator;                      //  /MDS/DATASAVE/initFailed/
        mkDir(DataSaveDirPath);
        return DataSaveDirPath;
    }

    @Override
    public String getDirPathFromFunction(String function, String value){
        // Example: ("REPORT", "DTC") gives "/REPORT/DTC/". Appended to a path ending in a
        // separator, this makes a doubled separator, which java.io.File collapses when it
        // normalizes the path.
        return File.separator+function+File.separator+value+File.separator;
    }


    /**
     * Uses mkdir, not mkdirs, and ignores its result. A path two or more missing levels deep is
     * not created, and the failure is silent.
     */
    private void mkDir(String path){
        File file=new File(path);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdir();
        }
        if(!file.exists()){
            file.mkdir();
        }
    }

    /**
     * 将DataSaveDirPath路径下的所有文件夹创建
     * @param DataSaveDirPath 数据中心保存的路径
     */
    private void mkDirAll(String DataSaveDirPath) {
        List<String> mPathType = new ArrayList<>();
        List<String> mDataType = new ArrayList<>();
        mPathType.add("SCREENSHOT");
        mPathType.add("REPORT");
        mPathType.add("REPLAY");
        mDataType.add("DATA_STREAM");
        mDataType.add("DTC");
        mDataType.add("VEHICLE");
        // Three kinds times three data types, except REPLAY, whose inner loop stops after
        // DATA_STREAM. That gives 3 + 3 + 1 = 7 folders, matching the class header.
        for (int i = 0; i < mPathType.size(); i++) {
            for (int j = 0; j < mDataType.size(); j++) {
                String mainPath=DataSaveDirPath+ getDirPathFromFunction(mPathType.get(i), mDataType.get(j));
                // The USERNAME folder already exists at this point, so mkDir's single-parent step
                // is enough to create the kind folder and then its type folder.
                mkDir(mainPath);
                if(mPathType.get(i)=="REPLAY")
                    break;
            }
        }
    }

}
