/*
 * Runs a polling loop that reads live data-stream values and feeds them to a wave view.
 * startRunnableReadData starts a RunnableReadData thread with a 500 sleep time, and that thread
 * calls readDataCallback, which calls readData. readData gathers the stream ids of the visible
 * rows, or of all rows when the wave view is in mix mode, and queues them with the FunctionUnit on
 * the AnalysePresenter. The results come back through showDataStreamData, which decodes each
 * protocol body to a number and plots it on row mTopItemIndex + j. bUpdateDone lets one request be
 * in flight at a time, and it starts false, so nothing is requested until setUpdateDone(true) or
 * showDataStreamData has run.
 */
package com.jallalor.mds.sdk.datasave.presenter;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.datasave.SaveDataToFile;
import com.jallalor.mds.sdk.datasave.core.IRunnableReadDataCallback;
import com.jallalor.mds.sdk.datasave.core.RunnableReadData;
import com.jallalor.mds.sdk.datasave.views.IDataStreamWaveView;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.List;
import java.util.Vector;

public class DataStreamWaveViewPresenter implements IDataStreamWaveViewPresenter, IRunnableReadDataCallback {
    private String TAG = getClass().getSimpleName();
    private String strSetLabel;
    private RunnableReadData mRunnableReadData;//开启一个线程
    private IDataStreamWaveView mDataStreamWaveView;
    /**
     * Handshake between readData, which clears it before queuing a request, and
     * showDataStreamData, which sets it once a result has been applied; while false, each timer
     * tick is skipped.
     */
    private boolean bUpdateDone = false;// 是否更新完成,要防止盟更新
    /**
     * First row covered by the current request; showDataStreamData adds it to each body index to
     * find the row to update.
     */
    private int mTopItemIndex;
    private int mBottomItemIndex;
    private FunctionUnit mFunctionUnit;
    private AnalysePresenter mAnalysePresenter;
    private SaveDataToFile mSaveDataToFile;

    public DataStreamWaveViewPresenter(IDataStreamWaveView mDataStreamWaveView, String strSetLabel, FunctionUnit mFunctionUnit,
                                       AnalysePresenter mAnalysePresenter) {
        super();
        this.mDataStreamWaveView = mDataStreamWaveView;
        this.strSetLabel = strSetLabel;
        this.mFunctionUnit = mFunctionUnit;
        this.mAnalysePresenter = mAnalysePresenter;
        mSaveDataToFile = SaveDataToFile.getInstance();

    }

    @Override
    public void startRunnableReadData() {
        // Only one reader thread exists per presenter until close resets the field, after which
        // calling this again starts a fresh thread.
        if (null == mRunnableReadData) {
            mRunnableReadData = new RunnableReadData(this);
            mRunnableReadData.setSleepTime(500);
            Thread mThread = new Thread(mRunnableReadData);
            mThread.start();
        }
    }

    @Override
    public void showDataStreamData(UIShowData mUIShowData) {

        LogMds.i(TAG,"---------showDataStreamData----------");
        if (mUIShowData != null) {
            Vector<String> vectorValue = mUIShowData
                    .getVectorValue();// 读存储数据
            int size = vectorValue.size();
            for (int i = 0; i < size; ++i) {
                String strData = vectorValue.get(i); // 装载跟解析不同点
                ParamInfo mParamInfo = Function.analyseParam(strData);
                int type = mParamInfo.getType();
                // Only type 0 parameters carry a protocol block label; other parameter types are
                // skipped without updating any row.
                if (type == 0) { //数据解析
                    String protocolDataBlock = mParamInfo.getValue();
                    Vector<Byte> tmpData = ProtocolDataMap.getProtocolDataByLabel(protocolDataBlock);
                    int protocolDataSize = tmpData.size();
                    ProtocolHeader mProtocolHeader = new ProtocolHeader();
                    Vector<ProtocolTwoBody> mProtocolBodyVector = new Vector<ProtocolTwoBody>();
                    boolean bDealProtocolData = Function.getTwoDataByProtocolData(tmpData, mProtocolHeader, mProtocolBodyVector); // 协议解析函
                    if (bDealProtocolData) {
                        int protocolBodyVectorSize = mProtocolBodyVector
                                .size();
                        for (int j = 0; j < protocolBodyVectorSize; ++j) {
                            String strID2TableMap = null;
                            String strID2Table = null;
                            Vector<Byte> IDData = mProtocolBodyVector.get(j)
                                    .getIDData()
                                    .getVectorValue();
                            strID2TableMap = Function.byteArrayToString(IDData);
                            Vector<Byte> StateData = mProtocolBodyVector.get(j)
                                    .getStateData()
                                    .getVectorValue();
                            strID2Table = Function.byteArrayToString(StateData); //解析数据
                            strID2Table = Function.changeToStringID(strID2Table, FunctionList.getMapStrTable()); //三级目录索引
                            // The j-th decoded body is assumed to belong to the j-th requested id.
                            // For example, with rows 3 to 5 requested, body 0 updates row 3.
                            mDataStreamWaveView.updateValue(mTopItemIndex + j, isValueNum(strID2Table));//更新数据流表所有的状态
                        }
                    }
                }
            }
        }
        // Set even when mUIShowData is null or nothing decoded, so the next timer tick can send a
        // new request.
        bUpdateDone = true;
    }


    @Override
    public void setUpdateDone(boolean flag) {//更新完给回应标识
        this.bUpdateDone = flag;
    }

    @Override
    public List<DataStreamInfo> getItemList() {
        // Rows come from the SaveDataToFile singleton, shared with other users of that instance.
        return mSaveDataToFile.getDataStreamInfoList();
    }

    @Override
    public float isValueNum(String data) {

        // Example: "12.5" gives 12.5 and "-3" gives -3. An empty string passes the character check
        // and then fails to parse, so it gives 0.
        float nValue = 0;
        boolean bIsNum = true;
        char c = 'a';
        // Accepts a leading '-' and any number of '.', so "1.2.3" passes and Float.valueOf throws
        // NumberFormatException; "-" alone also throws. Such values plot as 0.
        for (int i = 0; i < data.length(); ++i) {
            c = data.charAt(i);
            if (0 == i) {
                if (c != '-' && (c < '0' || c > '9') && c != '.') {
                    bIsNum = false;
                    break;
                }
            } else if (c != '.' && (c < '0' || c > '9')) {
                bIsNum = false;
                break;
            }
        }

        if (bIsNum) {
            String strValue = data;
            try {
                nValue = Float.valueOf(strValue);
            } catch (NumberFormatException e) {
                nValue = 0;
            }
            return nValue;
        } else {
            // The listed on-state words and "ON" in any letter case plot at 10. The off-state
            // words, "--" and any other text plot at 0, so on/off signals show as a 0 to 10 step.
            if (data.equals("\u662f") || data.equals("\u5f00\u542f") // 是开启正常ON
                    || data.equals("\u6b63\u5e38") || data.toString().equalsIgnoreCase("ON")) {
                nValue = (float) 10;
            } else if (data.equals("\u5426") || data.equals("\u5173\u95ed") // 否关闭异常OFF
                    || data.equals("\u5f02\u5e38") || data.toString().equalsIgnoreCase("OFF")) {
                nValue = (float) 0; // 静默值
            } else if (data.equals("--")) {
                // 无效值，保持0
            } else {
                // 其它文字值，保持0
            }
            return nValue;
        }
    }

    private void readData() { //发送读数据
        LogMds.i(TAG,"---------readData----------");
        // With no rows, no request is sent and bUpdateDone is left as it is.
        if (mDataStreamWaveView.getListCurrentCount() == 0) {
            return;
        }
        if (!bUpdateDone) { //判断上次是否读写完成
            return;
        }
        bUpdateDone = false; //关闭通知完成
        boolean bWaveMix = mDataStreamWaveView.isWaveMix();
        // Mix mode requests every row from 0 to count minus 1; otherwise only the rows currently
        // on screen are requested.
        if (bWaveMix) {
            mTopItemIndex = 0;
            mBottomItemIndex = mDataStreamWaveView.getListCurrentCount() - 1;
        } else {
            mTopItemIndex = mDataStreamWaveView.getTopIndex();
            mBottomItemIndex = mDataStreamWaveView.getBottomIndex();
        }

        UIReturnData mUIReturnData = new UIReturnData(); // 数据流
        Vector<String> vectorValue = new Vector<String>();
        // One UIReturnData and one vector are reused across the loop, so the result is a single
        // type 2 request with the ids in row order from top to bottom.
        for (int index = mTopItemIndex; index <= mBottomItemIndex; ++index) {
            mUIReturnData.setType(2); // 数据流
            mUIReturnData.setLabel(strSetLabel);
            vectorValue.add(mDataStreamWaveView.getListCurrentStreamId(index));
            mUIReturnData.setVectorValue(vectorValue); //设置值
        }
        // If either dependency is null, nothing is queued and bUpdateDone stays false, so later
        // ticks send no request.
        if (mFunctionUnit != null && mAnalysePresenter != null) {
            mAnalysePresenter.putUiReturnDataQueue(mUIReturnData); //在这里也是填充数据请求
            mAnalysePresenter.putAnalyseQueue(mFunctionUnit); //发送读数据的请求
        }
    }


    @Override
    public void readDataCallback() {
        readData();
    }

    @Override
    public void close() {
        // Nulling the field after suspend and close lets startRunnableReadData create a new thread
        // later.
        if (mRunnableReadData != null) {
            mRunnableReadData.suspend();
            mRunnableReadData.close();
            mRunnableReadData = null;
        }
    }

}
