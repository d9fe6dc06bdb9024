/*
 * Loads a VCI configuration on a worker thread and reports back to the view through a Handler.
 * startLoad posts LOADING, then the worker resets the shared ProtocolDataMap and FunctionList
 * statics and parses VCICfg.xml under the active path. It picks the function unit at the given
 * index, appends that unit's activation directory to the path and loads the protocol library. It
 * then runs the ProtocolConfigInit steps and reads the string table, ending with LOAD_SUCCESS or
 * LOAD_FAILED. The messages carry only a code, and the handler reads the presenter fields the
 * worker filled before sending success.
 */
package com.jallalor.mds.sdk.active.presenter;

import android.content.Context;
import android.os.Message;

import com.jallalor.mds.sdk.active.views.ILoadVciConfigView;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.base.BasePresenter;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.protocol.ProtocolConfigInit;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolSo;
import com.jallalor.mds.sdk.utils.DebugState;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.VCICfg;
import com.jallalor.mds.sdk.xml.parser.StrTableParse;
import com.jallalor.mds.sdk.xml.parser.VCICfgXmlParse;

import java.io.File;
import java.util.HashMap;

public class LoadVciConfigPresenter extends BasePresenter {

    private BluetoothService mBluetoothService;
    private String mDiagnosisProgramPath;//诊断程序路径
    private String mActivePath;//车系路径
    private LoadHandler mLoadHandler = new LoadHandler(this);
    private static final int LOADING = 0;
    private static final int LOAD_SUCCESS = 1;
    private static final int LOAD_FAILED = 2;
    private Thread mLoadThread;
    private ILoadVciConfigView mLoadVciCinfigView;
    private Context mContext;//激活上下文
    private FunctionUnit mFunctionUnit;
    private String mQuitFunction;
    //激活菜单类型
    private int mCurrentActiveMethod;
    /**
     * Written by the worker and read by the handler when LOAD_SUCCESS arrives.
     */
    private VCICfg mVciCfg;

    public LoadVciConfigPresenter(BluetoothService bluetoothService, ILoadVciConfigView loadVciCinfigView) {
        mBluetoothService = bluetoothService;
        this.mContext = loadVciCinfigView.getActivity();
        mLoadVciCinfigView = loadVciCinfigView;
    }


    /**
     * Resets mActivePath from the argument on each call, because the worker appends a subdirectory
     * to it during loading.
     */
    public void startLoad(String diagnosisProgramPath, String activePath, int currentActiveMethod) {
        mDiagnosisProgramPath = diagnosisProgramPath;
        mActivePath = activePath;
        mCurrentActiveMethod = currentActiveMethod;
        mLoadHandler.sendEmptyMessage(LOADING);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                loadVciConfig(mCurrentActiveMethod);
            }
        });
    }

    private void loadVciConfig(int currentActiveMethod) {
        try {
            // Replaces and clears the shared protocol maps and function lists first, so data from
            // an earlier load does not mix into this one.
            ProtocolDataMap.protocolDataMap = new HashMap<>();
            ProtocolDataMap.clear();
            ProtocolDataMap.clearActive();
            FunctionList.init();
            clearFunctionList();
            mVciCfg = new VCICfgXmlParse().parse(mActivePath + File.separator + "VCICfg.xml");
            if (mVciCfg != null) {
                // currentActiveMethod is used as a list index, and an out-of-range value throws
                // and ends in LOAD_FAILED through the catch.
                mFunctionUnit = mVciCfg.getFunctionUintList().get(currentActiveMethod);
                String dirName = mFunctionUnit.getEcuActivate().getFilePath();
                // From here on, mActivePath is the activation subdirectory, for example base path
                // plus separator plus dirName. Config.System_PATH, the library load, the string
                // table and the success message all use this longer path.
                mActivePath = mActivePath + File.separator + dirName;
                Config.System_PATH = mActivePath;
                boolean loadSoResult = ProtocolSo.getInstance(mContext, mBluetoothService).loadSo(mVciCfg, mDiagnosisProgramPath, mActivePath);
                // A failed library load returns before any ProtocolConfigInit step runs, so the
                // shared maps stay in their cleared state.
                if (!loadSoResult) {
                    mLoadHandler.sendEmptyMessage(LOAD_FAILED);
                    return;
                }
            }
            // A null parse result skips both blocks and reports failure through the else branch.
            if (mVciCfg != null) {
                ProtocolConfigInit.InitProcessFunctionCfgs(mVciCfg);
                ProtocolConfigInit.InitVCIParamConfig(mVciCfg);
                ProtocolConfigInit.InitIdleLinksCfg(mVciCfg);
                ProtocolConfigInit.InitActiveParam(mVciCfg);
                ProtocolConfigInit.InitProtocolCfg(mVciCfg);
                ProtocolConfigInit.InitSecurityAccessConfig(mVciCfg);
                mQuitFunction = mFunctionUnit.getEcuActivate().getQuitFunction();
                FunctionList.setMapStrTable(StrTableParse.parse(mActivePath, "StrTable.txt", DebugState.getInstance().isEncrypted()));
                mLoadHandler.sendEmptyMessage(LOAD_SUCCESS);
            } else {
                mLoadHandler.sendEmptyMessage(LOAD_FAILED);
            }
        } catch (Exception e) {
            // Any exception from parsing, indexing, library loading or config init ends up here as
            // LOAD_FAILED.
            mLoadHandler.sendEmptyMessage(LOAD_FAILED);
            e.printStackTrace();
        }
    }

    private static class LoadHandler extends BaseHandler<LoadVciConfigPresenter> {

        LoadHandler(LoadVciConfigPresenter loadVciConfigPresenter) {
            super(loadVciConfigPresenter);
        }

        /**
         * Initialised after the BaseHandler constructor has run with the presenter, so it holds
         * whatever getRef returns for that presenter.
         */
        LoadVciConfigPresenter mPresenter = getRef();

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOADING:
                    mPresenter.mLoadVciCinfigView.showLoadingVciConfig();
                    break;
                case LOAD_SUCCESS:
                    // Passes the extended active path set during loading, not the path given to
                    // startLoad.
                    mPresenter.mLoadVciCinfigView.loadVciConfigSuccess(mPresenter.mVciCfg, mPresenter.mFunctionUnit, mPresenter.mQuitFunction, mPresenter.mActivePath);
                    break;
                case LOAD_FAILED:
                    mPresenter.mLoadVciCinfigView.loadVciConfigFailed();
                    break;
            }
        }
    }


    /**
     * 把FunctionList中的list数据清空
     */
    private void clearFunctionList() {
        // Empties every FunctionList map, including the string table that setMapStrTable refills
        // later in the load.
        FunctionList.getMapMenu().clear();
        FunctionList.getMapDataStreamGroup().clear();
        FunctionList.getMapDTC().clear();
        FunctionList.getMapECUInformation().clear();
        FunctionList.getMapFunction().clear();
        FunctionList.getMapStrTable().clear();
    }
}
