/*
 * Builds a flat list of data-stream rows from a tree of nodes on a background thread, then polls
 * the device for the values of the rows currently on screen. The rows include group markers, an
 * optional header row and value rows. When the list is built, a handler passes it to the view and
 * a single-thread scheduler starts. Each tick queues a label request and the function unit on the
 * AnalysePresenter, but only while isReadEnable is set. showDataStreamData writes the returned
 * values into matching rows and sets the flag again, so only one read is outstanding at a time. In
 * report mode the window moves forward in pages of ten rows instead of following the view's scroll
 * position.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.R;
import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.active.presenter.AnalysePresenter;
import com.jallalor.mds.sdk.common.Config;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.model.UIReturnData;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ShowDataStreamPresenter {
    private final String TAG = ShowDataStreamPresenter.class.getSimpleName();
    public static final int BUILD_DATA_STREAM_LIST_START = 0;
    public static final int BUILD_DATA_STREAM_LIST_FINISH = 1;
    /**
     * Inclusive row window for the current read; a bottom index of 0 is treated as an empty window
     * by every loop that walks it.
     */
    private int mTopItemIndex = 0;
    private int mBottomItemIndex = 0;
    /**
     * Cleared by the timer before each read and set again in showDataStreamData, so a new read
     * waits for the previous response.
     */
    private boolean isReadEnable = true;
    /**
     * Flat rows in display order; rows whose ID is "group" or "title" are markers and are never
     * requested or updated.
     */
    private List<DataStreamInfo> mDataStreamInfos = new ArrayList<>();
    private List<DataStreamInfo> mDataStreamInfoForDataSave = new ArrayList<>();
    private List<GroupInfo> mDataStreamGroupInfos = new ArrayList<>();
    private IShowDataStreamView mShowDataStreamView;
    private GroupInfo mGroup;
    private Context mContext;
    private String mSetLabel;
    private FunctionUnit mFunctionUnit;
    private int mReadRate;
    private AnalysePresenter mAnalysePresenter;
    /**
     * Used as the label of last resort when the window holds no value rows, so a request never
     * goes out empty.
     */
    private DataStreamInfo mFirstDataStreamInfo;
    /**
     * While true, getStartEndPosition pages through the whole list and showDataStreamData skips
     * the per-tick data-save write.
     */
    private boolean isReportStart = false;
    private ScheduledExecutorService executorService;

    public ShowDataStreamPresenter(Context context, IShowDataStreamView showDataStreamView, String label,
                                   FunctionUnit functionUnit, int rate, AnalysePresenter analysePresenter) {
        this.mShowDataStreamView = showDataStreamView;
        this.mContext = context;
        this.mSetLabel = label;
        this.mFunctionUnit = functionUnit;
        this.mReadRate = rate;
        this.mAnalysePresenter = analysePresenter;
    }

    /**
     * Only the finish message is handled; the start message is sent but ignored. The handler uses
     * the looper of the thread that constructs the presenter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BUILD_DATA_STREAM_LIST_FINISH:
                    mShowDataStreamView.showDataStreamList(mDataStreamGroupInfos);
                    break;
            }
        }
    };

    /**
     * 创建可用数据流列表
     * treeNodes 可用数据流id
     * listDataStreamGroups 所有数据流group列表
     * isShowTitle 是否显示标题行
     */
    public void buildDataStreamList(final ArrayList<TreeNode> treeNodes, final Map<String,
            DataStreamGroup> listDataStreamGroups, final boolean isShowTitle) {
        // Rows are appended to the existing list, not replaced, so each call adds its rows again
        // and starts another scheduler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(BUILD_DATA_STREAM_LIST_START);
                startBuildDataStreamList(treeNodes, listDataStreamGroups, isShowTitle);
            }
        }).start();
    }

    public void startBuildDataStreamList(ArrayList<TreeNode> treeNodes, Map<String,
            DataStreamGroup> listDataStreamGroups, boolean isShowTitle) {
        int showNum = 0;
        DataStreamInfo group ;
        // With a title, treeNodes must not be empty, because the first node's group ID becomes the
        // ID of the single wrapper group.
        if (isShowTitle) {
            mGroup = new GroupInfo();
            mGroup.setStrID(treeNodes.get(0).getGroupInfo().getStrID());
            mGroup.setStrCaption(mContext.getString(R.string.Ds_data_stream_data));
        }
        for (int i = 0; i < treeNodes.size(); i++) {
            TreeNode treeNode = treeNodes.get(i);//取每一个数据流
            // A node with children becomes a "group" marker row captioned with the node title.
            if (treeNode.getHasChild()) {
                group = new DataStreamInfo();
                group.setStrID("group");
                group.setStrCaption(treeNode.getTitle());
                mDataStreamInfos.add(group);

                if (isShowTitle) {
                    // When a title is shown, a node with children must not be the last node,
                    // because its successor is read here.
                    TreeNode nextNode = treeNodes.get(i + 1);
                    // The header row is inserted only directly before leaf rows. A group followed
                    // by another group gets no header and can become the fallback first row.
                    if (!nextNode.getHasChild()) {
                        DataStreamInfo title = new DataStreamInfo();
                        title.setStrID("title");
                        title.setStrGroup(mContext.getString(R.string.str_header_group_id));
                        title.setStrCaption(mContext.getString(R.string.str_header_datastream_name));
                        title.setStrValue(mContext.getString(R.string.str_header_value));
                        title.setValueRange(mContext.getString(R.string.str_header_value_range));
                        title.setStrMaxValue(mContext.getString(R.string.str_header_max));
                        mDataStreamInfos.add(title);
                    } else {
                        if (mFirstDataStreamInfo == null) {
                            mFirstDataStreamInfo = group;
                        }
                    }
                }
            } else {
                String Id = treeNode.getChildInfo().getStrID();//参数ID
                DataStream dataStream = DataStreamUtils.getDataStreamByID(listDataStreamGroups, Id);

                // Leaves whose ID is not found in the groups, or whose parent has no group ID, add
                // no row and do not advance showNum.
                if (dataStream != null && treeNode.getParentNode().getGroupInfo().getStrID() != null) {
                    DataStreamInfo dataStreamInfo = new DataStreamInfo();
                    dataStreamInfo.setStrID(Id);
                    dataStreamInfo.setStrValue("--");
                    dataStreamInfo.setStrGroup(treeNode.getParentNode().getGroupInfo().getStrCaption());
                    // The parent group ID is parsed as an integer, so a non-numeric ID throws
                    // NumberFormatException and ends the build thread.
                    dataStreamInfo.setIntGroup(Integer.valueOf(treeNode.getParentNode().getGroupInfo().getStrID()));
                    // showNum counts only the value rows actually added, starting at 1; for
                    // example, the third matched stream gets 3.
                    showNum++;
                    dataStreamInfo.setIntShowNum(showNum);
                    dataStreamInfo.setStrCaption(dataStream.getCaption());
                    dataStreamInfo.setStrUnit(dataStream.getUnit());
                    dataStreamInfo.setStrMaxValue(dataStream.getMaxValue());
                    dataStreamInfo.setStrMinValue(dataStream.getMinValue());
                    mDataStreamInfos.add(dataStreamInfo);

                    if (mFirstDataStreamInfo == null) {
                        mFirstDataStreamInfo = dataStreamInfo;
                    }
                }
            }
        }
        // Every row goes into the one wrapper group, which is the only group the view receives.
        if (isShowTitle) {
            mGroup.setListDataStreamInfo(mDataStreamInfos);
            mDataStreamGroupInfos.add(mGroup);
        }
        // The view is notified before polling starts, so the first tick already sees the complete
        // list.
        mHandler.sendEmptyMessage(BUILD_DATA_STREAM_LIST_FINISH);
        sendTimerTask();
    }

    private void sendTimerTask() {
        // A new executor is created on each build; cleanSendTimerTask stops only the most recent
        // one.
        executorService = new ScheduledThreadPoolExecutor(1);
        executorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Ticks that arrive while a read is outstanding do nothing. For example, with a
                // rate of 500 ms a read is issued at most every 500 ms, and only after the
                // previous response has arrived.
                if (isReadEnable()) {
                    setReadEnable(false);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    readDataStream();
                }
            }
        }, 0, mReadRate, TimeUnit.MILLISECONDS);
    }

    public boolean isReadEnable() {
        return isReadEnable;
    }

    public void setReadEnable(boolean readEnable) {
        isReadEnable = readEnable;
    }

    /**
     * shutdown lets a running tick finish but schedules no further ones.
     */
    public void cleanSendTimerTask() {
        if (executorService != null) {
            executorService.shutdown();
        }
    }

    /**
     * Only parameters of type 0 are decoded. Their label is looked up in ProtocolDataMap and the
     * result is split into per-stream bodies of ID and state.
     */
    public void showDataStreamData(UIShowData uiShowData) {
        if (uiShowData != null) {
            for (int i = 0; i < uiShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = Function.analyseParam(uiShowData.getVectorValue().get(i));
                if (paramInfo.getType() == 0) {
                    Vector<Byte> vecSendData = ProtocolDataMap.getProtocolDataByLabel(paramInfo.getValue());
                    ProtocolHeader protocolHeader = new ProtocolHeader();
                    Vector<ProtocolTwoBody> bodyList = new Vector<>();
                    boolean isSplit = Function.getTwoDataByProtocolData(vecSendData, protocolHeader, bodyList);
                    if (isSplit) {
                        for (int j = 0; j < bodyList.size(); j++) {
                            String sId = Function.byteArrayToString(bodyList.get(j).getIDData().getVectorValue());//取出返回的数据流ID
                            String state = Function.changeToStringID(Function.byteArrayToString(bodyList.get(j).getStateData().getVectorValue()), FunctionList.getMapStrTable());
                            // Pads the returned ID to four characters to match row IDs, for
                            // example "12" becomes "0012". IDs of four or more characters stay
                            // unchanged.
                            switch (sId.length()) {//将数据流ID补足为4位
                                case 1:
                                    sId = "000" + sId;
                                    break;
                                case 2:
                                    sId = "00" + sId;
                                    break;
                                case 3:
                                    sId = "0" + sId;
                                    break;
                            }

                            // Only rows in the current window are searched, and the search stops
                            // at the first row with a matching ID.
                            for (int o = mTopItemIndex; o <= mBottomItemIndex; o++) {//只遍历当前页面的起止范围
                                if (mBottomItemIndex != 0 && o < mDataStreamInfos.size()) {
                                    DataStreamInfo dsInfo = mDataStreamInfos.get(o);//取出每一个CELL进行赋值
                                    if (dsInfo != null) {
                                        if (!dsInfo.getStrID().equals("title") && !dsInfo.getStrID().equals("group")) {
                                            if (dsInfo.getStrID().equals(sId)) {
                                                dsInfo.setStrValue(state);
                                                mShowDataStreamView.updateView(dsInfo);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reading is enabled again even when uiShowData is null, so polling does not stall on an
        // empty response.
        setReadEnable(true);
        if (isReportStart) {
            return;
        }
        // The save buffer is rebuilt from the current window on every response; it holds the same
        // row objects, not copies.
        mDataStreamInfoForDataSave.clear();
        for (int o = mTopItemIndex; o <= mBottomItemIndex; o++) {
            if (mBottomItemIndex != 0 && o < mDataStreamInfos.size()) {
                mDataStreamInfoForDataSave.add(mDataStreamInfos.get(o));
            }
        }
        if (mShowDataStreamView.getDataSaveViewForDiagnosis() != null) {
            mShowDataStreamView.getDataSaveViewForDiagnosis().writeData(mDataStreamInfoForDataSave, false);
        }
    }

    /**
     * In report mode the new page starts at the previous bottom index. For example, with 25 rows
     * the windows are 0–10, 10–20 and 20–25. On the next call top equals 25, the list size, and
     * the report stops. The last row of one page is the first row of the next.
     */
    private void getStartEndPosition() {
        if (isReportStart) {
            mTopItemIndex = mBottomItemIndex;
            if (mTopItemIndex == mDataStreamInfos.size()) {
                stopReadDataStartReport();
                return;
            } else {
                int length = mDataStreamInfos.size() - (mTopItemIndex + 10);
                if (length >= 0) {
                    mBottomItemIndex = mTopItemIndex + 10;
                } else {
                    mBottomItemIndex = mDataStreamInfos.size();
                }
            }
        } else {
            // Outside report mode the window follows the view's reported top and bottom positions.
            mTopItemIndex = mShowDataStreamView.getTopIndex();
            mBottomItemIndex = mShowDataStreamView.getBottomIndex();
        }
    }

    public void readDataStream() {
        getStartEndPosition();
        Log.e("TAG", "mTopItemIndex : " + mTopItemIndex);
        Log.e("TAG", "mBottomItemIndex : " + mBottomItemIndex);

        // An end index of 0 or past the list is folded to 0, which the loops below treat as an
        // empty window; a report page ending exactly at the list size keeps its end index so the
        // report can reach its end.
        if (mBottomItemIndex <= 0 || mBottomItemIndex > mDataStreamInfos.size()
                || (!isReportStart && mBottomItemIndex == mDataStreamInfos.size())) {
            mBottomItemIndex = 0;
        }

        UIReturnData uiReturnData = new UIReturnData();
        uiReturnData.setType(2);
        uiReturnData.setLabel(mSetLabel);
        Vector<String> changedLabels = new Vector<>();

        // Collects the IDs of the value rows in the inclusive window, skipping marker rows.
        for (int j = mTopItemIndex; j <= mBottomItemIndex; j++) {
            if (mBottomItemIndex != 0 && j < mDataStreamInfos.size()) {
                DataStreamInfo info = mDataStreamInfos.get(j);
                if (!info.getStrID().equals("title") && !info.getStrID().equals("group")) {
                    changedLabels.add(info.getStrID());
                }
            }
        }

        if (changedLabels.size() == 0) {
            // This requires the build to have produced at least one row; otherwise
            // mFirstDataStreamInfo is still null here.
            changedLabels.add(mFirstDataStreamInfo.getStrID());
        }

        uiReturnData.setVectorValue(changedLabels);
        // If either collaborator is missing nothing is queued, no response arrives, and
        // isReadEnable stays false, so later ticks issue no reads.
        if (mFunctionUnit != null && mAnalysePresenter != null) {
            mAnalysePresenter.putUiReturnDataQueue(uiReturnData);
            mAnalysePresenter.putAnalyseQueue(mFunctionUnit);
        }
    }

    /**
     * Leaves report mode and asks the data-save view to begin the report, so that view must be
     * non-null at this point.
     */
    private void stopReadDataStartReport() {
        isReportStart = false;
        mShowDataStreamView.getDataSaveViewForDiagnosis().startReportForDataStream();
    }

    /**
     * Clears the global RECFAST flag, stops polling, and queues the "exit_ds" function unit when
     * one is defined.
     */
    public void showFinish() {
        Config.RECFAST = false;
        cleanSendTimerTask();
        FunctionUnit unit = FunctionList.GetFunctionUnitById("exit_ds");
        if (unit != null) {
            mAnalysePresenter.putAnalyseQueue(unit);
        }
    }

    public List<DataStreamInfo> getDataStreamInfos() {
        return mDataStreamInfos;
    }

    /**
     * Switching report mode on makes the next read page forward from the bottom index set through
     * setBottomItemIndex.
     */
    public void setReportStart(boolean reportStart) {
        isReportStart = reportStart;
    }

    /**
     * In report mode this value becomes the top of the next page; for example, setting 0 starts
     * the report from the first row.
     */
    public void setBottomItemIndex(int mBottomItemIndex) {
        this.mBottomItemIndex = mBottomItemIndex;
    }
}
