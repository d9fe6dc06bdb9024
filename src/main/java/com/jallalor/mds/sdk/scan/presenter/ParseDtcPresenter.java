/*
 * Collects the distinct trouble code IDs behind a scan menu's parameters and reports them as a
 * DtcInfo. parseDtc stores the menu and the data, creates a fresh DtcInfo and starts parseData on
 * the thread pool. parseData fills mDtcInfo, then sends LOADING_OVER so that ParseHandler passes
 * it to the callback on the handler's looper thread.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.scan.bean.DtcInfo;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.MainScanMenu;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ParseDtcPresenter extends BaseFunctionPresenter {

    private MainScanMenu mMainScanMenu;
    private UIShowData mUIShowData;
    private DtcInfo mDtcInfo;
    private IParseFunctionDataCallback mDataCallback;
    private Handler mHandler = new ParseHandler(this);
    private static final int LOADING_OVER = 1;

    private static class ParseHandler extends BaseHandler<ParseDtcPresenter> {
        /**
         * Taken when the handler is built, just after the super constructor has run with the
         * presenter.
         */
        ParseDtcPresenter mDtcPresenter = getRef();

        ParseHandler(ParseDtcPresenter dtcPresenter) {
            super(dtcPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == LOADING_OVER) {
                mDtcPresenter.mDataCallback.parseDtcInfoSuccess(mDtcPresenter.mDtcInfo);
            }
        }
    }

    public ParseDtcPresenter(IParseFunctionDataCallback dataCallback,BluetoothService service) {
        super(service);
        mDataCallback = dataCallback;
    }

    public void parseDtc(MainScanMenu mainScanMenu, UIShowData uiShowData) {
        mMainScanMenu = mainScanMenu;
        mUIShowData = uiShowData;
        mDtcInfo = new DtcInfo();
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                parseData();
            }
        });
    }

    private void parseData() {
        // The type ID comes from the menu; without a menu it is not set here.
        if (mMainScanMenu != null) {
            mDtcInfo.setDtcTypeId(mMainScanMenu.getId());
        }
        if (mUIShowData != null) {
            List<String> listDtcId = new ArrayList<>();
            // Each parameter string is analysed, and only protocol-data parameters are looked up
            // by label and split into a header and bodies.
            for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
                String strCMDParam = mUIShowData.getVectorValue().get(i);
                ParamInfo theParamInfo = Function.analyseParam(strCMDParam);
                // 类型 0: 协议数据
                if (theParamInfo.getType() == 0) {
                    Vector<Byte> protocolData = ProtocolDataMap.getProtocolDataByLabel(theParamInfo.getValue());
                    ProtocolHeader Header = new ProtocolHeader();
                    Vector<ProtocolTwoBody> Bodys = new Vector<ProtocolTwoBody>();
                    // When the split fails, that parameter adds no codes.
                    if (Function.getTwoDataByProtocolData(protocolData, Header, Bodys)) {
                        int m = Bodys.size();
                        for (int j = 0; j < m; j++) {
                            // Each body's ID bytes become a string, and duplicates are dropped in
                            // first-seen order. Example: bodies with IDs A, B, A give [A, B].
                            String dtcId = Function.byteArrayToString(Bodys.get(j).getIDData().getVectorValue());
                            if (!listDtcId.contains(dtcId)) {
                                listDtcId.add(dtcId);
                            }
                        }
                    }
                }
            }
            mDtcInfo.setDtcIdCodeList(listDtcId);
        }
        // Sent even when there was no UIShowData, so the callback still receives a DtcInfo,
        // without a code list.
        mHandler.sendEmptyMessage(LOADING_OVER);
    }
}
