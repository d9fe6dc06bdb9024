/*
 * Reads data stream values for the parameters in a UIShowData and hands back only those that have
 * a value. parseDataStream passes this object as the view of a SelectDataStreamPresenter, and
 * showDataStreamList receives the parameter tree. It marks every node checked, flattens the tree
 * into mDataTreeNode and builds a ShowDataStreamPresenter with the resolved read rate. Reads then
 * move through mDataTreeNode by READ_LAST_INDEX, which showDataStreamData, getTopIndex and
 * getBottomIndex share, while updateView adds each value to mDataStreamInfoList. scanFinish stops
 * the reader and posts a message so ParseHandler hands the list to the callback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.datasave.views.IDataSaveViewForDiagnosis;
import com.jallalor.mds.sdk.diagnosis.datastream.ISelectDataStreamView;
import com.jallalor.mds.sdk.diagnosis.datastream.IShowDataStreamView;
import com.jallalor.mds.sdk.diagnosis.datastream.SelectDataStreamPresenter;
import com.jallalor.mds.sdk.diagnosis.datastream.ShowDataStreamPresenter;
import com.jallalor.mds.sdk.model.DataStreamInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.scan.bean.ScanDataStreamInfo;
import com.jallalor.mds.sdk.xml.function.FunctionUnit;
import com.jallalor.mds.sdk.xml.model.FunctionList;

import java.util.ArrayList;
import java.util.List;

public class ParseDataStreamInfo extends BaseFunctionPresenter implements ISelectDataStreamView, IShowDataStreamView {
    private Activity mActivity;
    /**
     * Read rate used when none is given, when it is "0", or when it parses to a number that is not
     * positive.
     */
    private static final int READ_RATE_FAULT = 10;
    private IParseFunctionDataCallback mDataCallback;
    private ShowDataStreamPresenter mShowDataStreamPresenter;
    private ArrayList<TreeNode> mDataTreeNode;//解析前生成的树节点列表
    private List<ScanDataStreamInfo> mDataStreamInfoList;//返回给用户使用的数据流集合
    private UIShowData mUIShowData;
    /**
     * Position in mDataTreeNode shared by showDataStreamData, getTopIndex and getBottomIndex;
     * parseDataStream resets it to 0 for each new parse.
     */
    private int READ_LAST_INDEX = 0;//标记已读到哪一条
    /**
     * Largest step by which getBottomIndex moves READ_LAST_INDEX on one call.
     */
    private static final int SINGLE_COUNT = 5;//一次读多少条
    private static final int PARSE_DARA_STREAM_FINISH = 1;
    private Handler mHandler = new ParseHandler(this);

    private static class ParseHandler extends BaseHandler<ParseDataStreamInfo> {

        /**
         * Read once when the handler is built, just after the super constructor has run with the
         * presenter.
         */
        private ParseDataStreamInfo mParseDataStreamInfo = getRef();

        ParseHandler(ParseDataStreamInfo parseDataStreamInfo) {
            super(parseDataStreamInfo);
        }

        @Override
        public void handleMessage(Message msg) {
            // Runs on the thread of this Handler's looper, so the callback gets the finished list
            // there rather than on a pool thread.
            if (msg.what == PARSE_DARA_STREAM_FINISH) {
                mParseDataStreamInfo.mDataCallback.parseDataStreamInfoSuccess(mParseDataStreamInfo.mDataStreamInfoList);
            }
        }
    }

    public ParseDataStreamInfo(Activity activity, IParseFunctionDataCallback dataCallback,BluetoothService bluetoothService) {
        super(bluetoothService);
        mActivity = activity;
        mDataCallback = dataCallback;
    }

    public void parseDataStream(UIShowData uiShowData) {
        // Clears the results and the read position of any earlier parse before the selection
        // presenter builds the tree with this object as its view.
        mDataStreamInfoList = new ArrayList<>();
        READ_LAST_INDEX = 0;
        mUIShowData = uiShowData;
        SelectDataStreamPresenter selectDataStreamPresenter = new SelectDataStreamPresenter(this);
        selectDataStreamPresenter.buildDataStreamList(mUIShowData);
    }


    /**
     * 发送数据命令.
     *
     * @param uiShowData
     */
    public void showDataStreamData(UIShowData uiShowData) {
        // Requires showDataStreamList to have set mDataTreeNode first; each call then advances the
        // read by one step.
        mUIShowData = uiShowData;
        if (READ_LAST_INDEX == mDataTreeNode.size()){
            //读完最后一条数据
            scanFinish();
            return;
        }

        if (READ_LAST_INDEX > mDataTreeNode.size()){
            //防止一直重复读最后一个结果.
            return;
        }

        // Example: with 12 nodes and index 3, this reports 3 of 11, the index becomes 4, and the
        // read is queued on the pool.
        mDataCallback.parseDataProcess(READ_LAST_INDEX, mDataTreeNode.size()-1);
        READ_LAST_INDEX++;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                mShowDataStreamPresenter.showDataStreamData(mUIShowData);
            }
        });
    }

    @Override
    public void showDataStreamList(ArrayList<TreeNode> treeNodesList, String mPortId, String param, String strReadRate) {
        // Checks every group and item first, so the flattening below keeps every leaf that carries
        // item info.
        setAllChecked(treeNodesList);

        ArrayList<TreeNode> selectList = new ArrayList<>();
        // Flattens each top-level node depth first; a group comes before its checked descendants,
        // and groups that have none are dropped.
        for (int i = 0; i < treeNodesList.size(); i++) {
            ArrayList<TreeNode> childList = getRollCheckedNode(treeNodesList.get(i));
            if (childList.size() == 0) {
            } else {
                selectList.addAll(childList);
            }
        }
        mDataTreeNode = selectList;
        FunctionUnit functionUnit = FunctionList.GetFunctionUnitById(mPortId);
        int readRate = READ_RATE_FAULT;
        if (TextUtils.isEmpty(strReadRate) || strReadRate.equals("0")) {
            readRate = READ_RATE_FAULT;
        } else {
            // Integer.valueOf throws NumberFormatException on text that is not a number.
            readRate = Integer.valueOf(strReadRate);
            if (readRate <= 0) {
                readRate = READ_RATE_FAULT;
            }
        }
        // Built before the empty check below because scanFinish calls showFinish on it.
        mShowDataStreamPresenter = new ShowDataStreamPresenter(mActivity,this, param, functionUnit, readRate,mAnalysePresenter);

        // A single top-level node with no children means there is nothing to read, so the callback
        // receives an empty list.
        if (treeNodesList.size() == 1 && (treeNodesList.get(0).getChildNodes() == null || treeNodesList.get(0).getChildNodes().size() == 0)) {
            // 一个参数也没有选
            scanFinish();
        } else {
            mShowDataStreamPresenter.buildDataStreamList(mDataTreeNode, FunctionList.getMapDataStreamGroup(), false);
        }
    }

    /**
     * Returns baseNode and its checked descendants in depth-first order; a leaf counts only if its
     * item info is checked. Example: a group with two checked leaves gives [group, leaf1, leaf2],
     * and a group with none gives [].
     */
    private ArrayList<TreeNode> getRollCheckedNode(TreeNode baseNode) {
        ArrayList<TreeNode> arrayList = new ArrayList<>();
        if (baseNode.getHasChild()) {
            arrayList.add(baseNode);
            ArrayList nodeList = baseNode.getChildNodes();
            for (int i = 0; i < nodeList.size(); i++) {
                ArrayList<TreeNode> childList = getRollCheckedNode((TreeNode) nodeList.get(i));
                if (childList.size() == 0) {
                } else {
                    arrayList.addAll(childList);
                }
            }
        } else {
            if (baseNode.getChildInfo() == null) {
            } else if (baseNode.getChildInfo().isbChecked()) {
                arrayList.add(baseNode);
            }
        }

        //没有选中的子节点时,去除父节点本身
        if (arrayList.size() == 1 && baseNode.getHasChild()) {
            // Only the group itself was added, so it is removed and the result is empty.
            arrayList.remove(arrayList.size() - 1);
        }
        return arrayList;
    }

    private void setAllChecked(ArrayList<TreeNode> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            setGroupChecked(nodes.get(i));
        }
    }

    private void setGroupChecked(TreeNode groupBaseNode) {
        setRollChecked(groupBaseNode, true);
    }

    /**
     * Sets the flag on a group's info and, recursively, on all of its descendants; leaves without
     * item info are skipped.
     */
    private void setRollChecked(TreeNode baseNode, boolean bChecked) {
        if (baseNode.getHasChild()) {
            baseNode.getGroupInfo().setbChecked(bChecked);
            ArrayList nodeList = baseNode.getChildNodes();
            for (int i = 0; i < nodeList.size(); i++) {
                setRollChecked((TreeNode) nodeList.get(i), bChecked);
            }
        } else {
            if (baseNode.getChildInfo() != null) {
                baseNode.getChildInfo().setbChecked(bChecked);
            }
        }
    }

    @Override
    public void updateView(DataStreamInfo info) {
        saveDataStream(info);
    }

    private void saveDataStream(DataStreamInfo info) {
        Log.e("TAG", "groupCaption =  " + info.getStrGroup() + " , groupId = " + info.getIntGroup()
                + " , itemIndex = " + info.getIntShowNum() + " , itemID= " + info.getStrID()
                + " , itemCaption = " + info.getStrCaption() + " , strValue=" + info.getStrValue() + " , strUnit=" + info.getStrUnit());

        // Values reported as "N/A" are left out; for the rest, only the group number as text, the
        // item ID and the value are kept, while caption and unit are only logged.
        if (!info.getStrValue().equals("N/A")) {
            ScanDataStreamInfo scanDataStreamInfo = new ScanDataStreamInfo();
            scanDataStreamInfo.setGroupId(String.valueOf(info.getIntGroup()));
            scanDataStreamInfo.setId(info.getStrID());
            scanDataStreamInfo.setValue(info.getStrValue());
            mDataStreamInfoList.add(scanDataStreamInfo);
        }
    }

    @Override
    public void showDataStreamList(List<GroupInfo> allGroupInfoList) {

    }

    @Override
    public int getTopIndex() {
        return READ_LAST_INDEX;
    }

    @Override
    public int getBottomIndex() {
        // Moves READ_LAST_INDEX forward by up to SINGLE_COUNT, stopping at the last position.
        // Example: with 12 nodes, index 0 gives 5, index 8 gives a residue of 3 and returns 11,
        // and index 12 gives a residue of -1 and returns -1 without moving.
        int residue = mDataTreeNode.size() - 1 - READ_LAST_INDEX;
        if (residue > -1 && residue >= SINGLE_COUNT) {
            READ_LAST_INDEX = READ_LAST_INDEX + SINGLE_COUNT;
        } else if (residue > -1) {// 剩余不足一次读取的条数
            READ_LAST_INDEX = READ_LAST_INDEX + residue;
        } else {
            // 所有参数都读完后返回无效索引 -1
            return -1;
        }
        return READ_LAST_INDEX;
    }

    @Override
    public IDataSaveViewForDiagnosis getDataSaveViewForDiagnosis() {
        return null;
    }

    private void scanFinish() {
        // Stops the reader, then posts PARSE_DARA_STREAM_FINISH so that ParseHandler hands
        // mDataStreamInfoList to the callback.
        mShowDataStreamPresenter.showFinish();
        mHandler.sendEmptyMessage(PARSE_DARA_STREAM_FINISH);
    }

}
