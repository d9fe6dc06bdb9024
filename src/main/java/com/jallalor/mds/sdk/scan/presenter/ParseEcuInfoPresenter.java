/*
 * Turns the parameter vector of a UI function into a flat list of ECU items and hands it to an
 * IParseFunctionDataCallback. parseEcuInformation runs the parse on the inherited pool.
 * parseEcuData collects group ids from the parameters, and GetEcuListData splits the protocol
 * entries stored for the function id. It then builds a group/ECU tree either from the protocol's
 * group list or from the configured groups, flattens it, and turns each node into an item. The
 * leaf items get an information string looked up in protocol body data. The finished mListItems is
 * posted through mHandler as PARSE_ECU_FINISH, and ParseHandler passes it to the callback.
 */
package com.jallalor.mds.sdk.scan.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.base.BaseFunctionPresenter;
import com.jallalor.mds.sdk.base.BaseHandler;
import com.jallalor.mds.sdk.bluetooth.BluetoothService;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.ECUInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.protocol.ProtocolDataMap;
import com.jallalor.mds.sdk.protocol.ProtocolHeader;
import com.jallalor.mds.sdk.protocol.ProtocolTwoBody;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.utils.LogMds;
import com.jallalor.mds.sdk.xml.model.EcuInfo;
import com.jallalor.mds.sdk.xml.model.EcuInformationGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;
import java.util.Vector;

public class ParseEcuInfoPresenter extends BaseFunctionPresenter {
    /**
     * Message code posted once the item list is built; it is the only code ParseHandler acts on.
     */
    private static final int PARSE_ECU_FINISH = 0;
    private UIShowData mUIShowData;
    private IParseFunctionDataCallback mEcuCallback;
    /**
     * When true, showSetGroupInfo is used and group headers appear among the items; it is set by
     * chosen groups from the parameters or by a non-empty protocol group list.
     */
    private boolean isShowGroup = false;
    /**
     * Result list, recreated on each GetEcuListData run and passed to the callback by
     * ParseHandler.
     */
    private List<ECUInfo> mListItems;
    private Handler mHandler = new ParseHandler(this);
    private List<String> mChosenGroups;

    public ParseEcuInfoPresenter(IParseFunctionDataCallback callback,BluetoothService service) {
        super(service);
        mEcuCallback =callback;
    }

    /**
     * Keeps the UI data for later lookups and runs the whole parse off the calling thread; the
     * result comes back only through the callback's parseEcuInfoSuccess.
     */
    public void parseEcuInformation(UIShowData uiShowData) {
        this.mUIShowData = uiShowData;
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                parseEcuData();
            }
        });
    }

    /**
     * 解析界面参数中的分组
     */
    private void parseEcuData() {
        // Example: a type 5 parameter labelled "group" with value "1,3" adds "1" and "3" and sets
        // isShowGroup.
        mChosenGroups = new ArrayList<String>();
        if (mUIShowData != null) {
            for (int i = 0; i < mUIShowData.getVectorValue().size(); i++) {
                ParamInfo paramInfo = Function.analyseParam(mUIShowData.getVectorValue().get(i));
                if (paramInfo.getType() == 5)// 是分组
                {
                    if (paramInfo.getLabel() != null && paramInfo.getLabel().equals("group"))//是分组的情况下
                    {
                        if (paramInfo.getValue() != null) {
                            String[] temp = paramInfo.getValue().split(",");
                            for (String j : temp) {
                                LogMds.i("com.jpt.mds.d80", "--Group[j]---" + j);
                                mChosenGroups.add(j);
                                isShowGroup = true;
                            }
                        }
                    }
                }
            }
        }
        GetEcuListData();
    }

    /**
     * 根据protocol数据生成ECU信息列表
     */
    private void GetEcuListData() {
        mListItems = new ArrayList<ECUInfo>();
        List<String> groups = null;// 分组数据
        List<String> protocolEntries;// protocol中获取的返回数据
        // 获取protocol中取的model data
        Map<String, List<String>> mapGetProtocol = ProtocolDataMap.mapGetProtocol;
        Map<String, List<String>> mapGetTempProtocol = new TreeMap<String, List<String>>();// 临时变量数据
        if (mapGetProtocol != null) {
            // Protocol entries are looked up by the function id of the stored UI data.
            protocolEntries = mapGetProtocol.get(mUIShowData.getFunctionID());
            if (protocolEntries != null) {
                for (int i = 0; i < protocolEntries.size(); i++) {
                    // Example: the entry "group=1-2=5" splits into ["group","1-2","5"], and fields
                    // from index 1 split on "-", giving key "group" with values [1,2,5]; "3=10-11"
                    // maps "3" to [10,11].
                    String[] mPro = protocolEntries.get(i).split("=");// 取出每个model的id
                    List<String> entryValues = new ArrayList<String>();
                    for (int j = 1; j < mPro.length; j++) {
                        String[] mProData = mPro[j].split("-");
                        entryValues.addAll(Arrays.asList(mProData));
                    }
                    mapGetTempProtocol.put(mPro[0], entryValues);
                }
                // The values under "group" are the group ids reported by the protocol; the other
                // keys map a group id to its model ids.
                groups = mapGetTempProtocol.get("group");
            }
        }
        int nShowType;// 扫描模式进行判断
        // Type 0 builds the tree from the protocol groups and their model ids; type 1 builds it
        // from the configuration, filtered by the groups chosen in the parameters.
        if (groups == null || groups.size() == 0) {
            nShowType = 1;
        } else {
            nShowType = 0;
        }
        List<TreeNode> listGroup = new ArrayList<TreeNode>();// 获取到的结果
        List<TreeNode> lstSelect;
        Map<String, EcuInformationGroup> mapEcuInformation = FunctionList.getMapECUInformation();
        if (nShowType == 0) {
            isShowGroup = true;
            // The split map is passed here, so the group-to-model lookups inside index by the
            // group and model ids.
            lstSelect = parseScanEcuInfo(mapEcuInformation, 0, groups,
                    mapGetTempProtocol);
        } else {
            lstSelect = parseEcuInfo(mapEcuInformation, 0, mChosenGroups);
        }

        // Each top-level node is flattened depth first; a node with no checked leaf below it adds
        // nothing.
        for (int m = 0; m < lstSelect.size(); m++) {
            TreeNode node = lstSelect.get(m);
            ArrayList<TreeNode> list = getCheckedNode(node);
            if (list.size() != 0) {
                listGroup.addAll(list);
            }
        }

        if (!isShowGroup) {
            showNotSetGroupInfo(listGroup, mapEcuInformation);
        } else {
            showSetGroupInfo(listGroup, mapEcuInformation);
        }
        // Sent only after mListItems is complete, so the callback sees the whole list.
        mHandler.sendEmptyMessage(PARSE_ECU_FINISH);
    }


    /**
     * ///获取model分组之间的关系并且对多级树的控制部分进行处理
     */
    private ArrayList<TreeNode> parseScanEcuInfo(Map<String, EcuInformationGroup> mapEcuInfo,// ECUInformation
            int nLevel,// 在设置中需要含的model,设置时为0
            List<String> mpDeviceChecked,
            Map<String, List<String>> mapTempProtocol)// 临时变量
    {
        // Makes one node per group; a node is returned at this level only if its id is in
        // mpDeviceChecked, or for every group when that list is null or empty. Leaves are the
        // group's ECUs whose id appears under the group's id in mapTempProtocol, or all of them
        // when nothing is stored there. Subgroups recurse, filtered by that same id list.
        ArrayList<TreeNode> arrayTreeNode = new ArrayList<TreeNode>();
        for (Entry<String, EcuInformationGroup> entry : mapEcuInfo.entrySet()) {
            EcuInformationGroup ecuInfoGrp = entry.getValue();
            // Stays empty for a group that is not in the filter, so model ids and the subgroup
            // filter are then looked up under the empty key.
            String groupId = "";
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setStrID(ecuInfoGrp.getID());
            groupInfo.setStrCaption(ecuInfoGrp.getCaption());
            groupInfo.setbChecked(false);

            TreeNode treeNode = new TreeNode(groupInfo.getStrCaption());
            treeNode.setLevel(nLevel);
            treeNode.setGroupInfo(groupInfo);
            // 将protocol中获取的group与该ecu中的group加以整理
            if (mpDeviceChecked != null && mpDeviceChecked.size() != 0) {
                for (int m = 0; m < mpDeviceChecked.size(); m++) {
                    String group = mpDeviceChecked.get(m);
                    // The break keeps a group from being added twice when its id repeats in the
                    // filter list.
                    if (group.equals(groupInfo.getStrID())) {
                        arrayTreeNode.add(treeNode);
                        groupId = groupInfo.getStrID();
                        break;
                    }
                }

            } else {
                if (mpDeviceChecked == null || mpDeviceChecked.size() == 0) {
                    arrayTreeNode.add(treeNode);
                }
            }
            if (ecuInfoGrp.getMapEcuInfo() != null)// 如果ecu不为空则做如下操作
            {

                Iterator<Entry<String, EcuInfo>> ecuinfoIter = ecuInfoGrp
                        .getMapEcuInfo().entrySet().iterator();
                List<String> modelId = mapTempProtocol.get(groupId);
                while (ecuinfoIter.hasNext()) {
                    Map.Entry<String, EcuInfo> ecuInfo = ecuinfoIter.next();
                    EcuInfo ecuValue = ecuInfo.getValue();
                    // A leaf is added once for each matching id, so an id listed twice gives two
                    // child nodes.
                    if (modelId != null && modelId.size() != 0) {
                        for (int i = 0; i < modelId.size(); i++) {
                            if (ecuValue.getnID().equals(modelId.get(i))) {
                                ChildInfo ecu = new ChildInfo();
                                ecu.setStrID(ecuValue.getnID());
                                ecu.setStrCaption(ecuValue.getStrCaption());
                                // Leaves are marked checked so getCheckedNode keeps them.
                                ecu.setbChecked(true);

                                TreeNode childNode = new TreeNode(
                                        ecu.getStrCaption());
                                childNode.setHasParent(true);
                                childNode.setLevel(nLevel + 1);
                                childNode.setChildInfo(ecu);
                                childNode.setParentNode(treeNode);
                                treeNode.addChild(childNode);
                            }
                        }

                    } else {
                        ChildInfo ecu = new ChildInfo();
                        ecu.setStrID(ecuValue.getnID());
                        ecu.setStrCaption(ecuValue.getStrCaption());
                        ecu.setbChecked(true);

                        TreeNode childNode = new TreeNode(ecu.getStrCaption());
                        childNode.setHasParent(true);
                        childNode.setLevel(nLevel + 1);
                        childNode.setChildInfo(ecu);
                        childNode.setParentNode(treeNode);
                        treeNode.addChild(childNode);
                    }
                }
            }
            if (ecuInfoGrp.getMapSubEcuInformationGroup() != null) {
                List<String> lstModelId = mapTempProtocol.get(groupId);

                // Example: with "group=1" and "1=7-9", group 1 is kept with its leaves 7 and 9,
                // and its subgroups are kept only if their id is 7 or 9.
                ArrayList<TreeNode> array = parseScanEcuInfo(
                        ecuInfoGrp.getMapSubEcuInformationGroup(), nLevel + 1,
                        lstModelId, mapTempProtocol);
                // Returned subgroup nodes are attached under this group one level deeper.
                for (TreeNode subNode : array) {
                    subNode.setParentNode(treeNode);
                    subNode.setHasParent(true);
                    treeNode.addChild(subNode);
                }
            }
        }
        return arrayTreeNode;
    }

    /**
     * /获取model分组之间的关系并且对多级树的控制部分进行处理
     */
    private ArrayList<TreeNode> parseEcuInfo(
            Map<String, EcuInformationGroup> mapEcuInfo,
            int nLevel// 在设置中需要含的model,设置时为0
            , List<String> mChose) {
        // 临时变量
        ArrayList<TreeNode> arrayTreeNode = new ArrayList<TreeNode>();
        // Does the same as parseScanEcuInfo without protocol data: the filter applies only at
        // level 0, every deeper subgroup is kept, and every ECU becomes a checked leaf.
        for (Entry<String, EcuInformationGroup> entry : mapEcuInfo.entrySet()) {
            EcuInformationGroup ecuInfoGrp = entry.getValue();
            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setStrID(ecuInfoGrp.getID());
            groupInfo.setStrCaption(ecuInfoGrp.getCaption());
            groupInfo.setbChecked(false);

            TreeNode treeNode = new TreeNode(groupInfo.getStrCaption());
            treeNode.setLevel(nLevel);
            treeNode.setGroupInfo(groupInfo);
            if (nLevel == 0) {
                if (mChose != null && mChose.size() != 0) {
                    for (int m = 0; m < mChose.size(); m++) {
                        String group = mChose.get(m);
                        if (group.equals(groupInfo.getStrID())) {
                            arrayTreeNode.add(treeNode);
                            break;
                        }
                    }

                } else {
                    if (mChose == null || mChose.size() == 0) {
                        arrayTreeNode.add(treeNode);
                    }
                }
            } else {
                arrayTreeNode.add(treeNode);
            }

            if (ecuInfoGrp.getMapEcuInfo() != null)// 如果ecu不为空则做如下操作
            {
                for (Iterator<Entry<String, EcuInfo>> ecuinfoIter = ecuInfoGrp
                        .getMapEcuInfo().entrySet().iterator(); ecuinfoIter
                             .hasNext(); ) {
                    Map.Entry<String, EcuInfo> ecuInfo = ecuinfoIter.next();
                    EcuInfo ecuValue = ecuInfo.getValue();

                    ChildInfo ecu = new ChildInfo();
                    ecu.setStrID(ecuValue.getnID());
                    ecu.setStrCaption(ecuValue.getStrCaption());
                    ecu.setbChecked(true);

                    TreeNode childNode = new TreeNode(ecu.getStrCaption());
                    childNode.setHasParent(true);
                    childNode.setLevel(nLevel + 1);
                    childNode.setChildInfo(ecu);
                    childNode.setParentNode(treeNode);
                    treeNode.addChild(childNode);
                }
            }
            if (ecuInfoGrp.getMapSubEcuInformationGroup() != null) {
                // mChose is passed down but only the level 0 call reads it.
                ArrayList<TreeNode> array = parseEcuInfo(
                        ecuInfoGrp.getMapSubEcuInformationGroup(), nLevel + 1,
                        mChose);
                for (TreeNode subNode : array) {
                    subNode.setParentNode(treeNode);
                    subNode.setHasParent(true);
                    treeNode.addChild(subNode);
                }
            }
        }
        return arrayTreeNode;
    }

    /**
     * Returns the node followed by its kept descendants in depth-first preorder; a leaf is kept
     * only if checked. Example: group G with checked leaves a and b gives [G, a, b].
     */
    private ArrayList<TreeNode> getCheckedNode(TreeNode node) {
        ArrayList<TreeNode> list = new ArrayList<TreeNode>();
        try {
            // A group node with no children goes to the leaf branch; any exception there is caught
            // and printed, and the list built so far is returned.
            if (node.getHasChild()) {
                list.add(node);
                Log.e("list", "add node1  " + list.size());
                ArrayList<TreeNode> arrayNode = node.getChildNodes();
                for (int i = 0; i < arrayNode.size(); i++) {
                    TreeNode packageNode = arrayNode.get(i);
                    ArrayList<TreeNode> packageList = getCheckedNode(packageNode);
                    if (packageList.size() != 0) {
                        list.addAll(packageList);// 添加两个list对象的所有元素进arrayList
                        Log.e("list", "add node2  " + list.size());
                    }
                }
            } else {
                if (node.getChildInfo().isbChecked()) {
                    list.add(node);
                    Log.e("list", "add node3  " + list.size());
                }
            }
            // A group whose descendants added nothing is left alone in the list and is removed; a
            // single checked leaf stays because it has no children.
            if (list.size() == 1) {
                if (node.getHasChild()) {
                    list.remove(list.size() - 1);
                    Log.e("list", "remove node  " + list.size());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return list;
    }

    /**
     * /未设置group
     */
    private void showNotSetGroupInfo(List<TreeNode> list,
                                     Map<String, EcuInformationGroup> mapECUInfo) {

        // Only leaves become items; group nodes are skipped, and leaves without matching protocol
        // data are dropped.
        for (int i = 0; i < list.size(); i++) {
            TreeNode node = list.get(i);
            if (!node.getHasChild()) {
                ECUInfo item = getProtocolReturnEcuInfoItem(node, mapECUInfo);
                if (item != null) {
                    mListItems.add(item);
                }
            }
        }
    }

    /**
     * /已设置分组
     */
    private void showSetGroupInfo(List<TreeNode> list,
                                  Map<String, EcuInformationGroup> mapECUInfo) {
        // Each group node becomes a header item with id "group" and the node's title, followed by
        // its leaves in tree order.
        for (int i = 0; i < list.size(); i++) {
            TreeNode node = list.get(i);
            if (node.getHasChild()) {
                ECUInfo item = new ECUInfo();
                item.setStrId("group");
                item.setStrCaption(node.getTitle());
                mListItems.add(item);
            } else {
                ECUInfo ecuItem = getProtocolReturnEcuInfoItem(node, mapECUInfo);// 对protocol返回的数据进行处理
                if (ecuItem != null) {
                    mListItems.add(ecuItem); // 在表格中添加数据
                }
            }
        }
    }

    /**
     * /在报文中寻找节点信息
     */
    private ECUInfo getProtocolReturnEcuInfoItem(TreeNode node,
                                                 Map<String, EcuInformationGroup> mapEcuInfo) {
        // Finds the configured ECU for the leaf id, then scans the type 0 parameters. Each one
        // names protocol data that is split into two-part bodies, and the first body whose id
        // matches the leaf id supplies the state bytes. These bytes are mapped through the string
        // table into the item's information. Returns null when the id is not configured or no body
        // matches.
        ECUInfo item;
        // 根据ID找到所需信息
        String strID = node.getChildInfo().getStrID();
        EcuInfo ecu = getEcuInfoByID(mapEcuInfo, strID);
        if (ecu != null) {
            item = new ECUInfo();
            item.setStrId(strID);
            item.setGroupId(ecu.getGroupId());

            String strFuncID = "";
            String strReportSN = "";
            ParamInfo parmaInfo;
            if (mUIShowData != null) {
                for (int i = 0; i < mUIShowData.getVectorValue().size(); ++i) {
                    parmaInfo = Function.analyseParam(mUIShowData
                            .getVectorValue().get(i));
                    if (parmaInfo.getType() == 0) {
                        Vector<Byte> vec = ProtocolDataMap
                                .getProtocolDataByLabel(parmaInfo.getValue());
                        ProtocolHeader prh = new ProtocolHeader();
                        Vector<ProtocolTwoBody> vecTwoBody = new Vector<ProtocolTwoBody>();
                        if (Function.getTwoDataByProtocolData(vec, prh,
                                vecTwoBody)) {
                            int nSize = vecTwoBody.size();
                            Vector<Byte> vecByte;
                            String strBodyID;
                            for (int jii = 0; jii < nSize; ++jii) {
                                ECUInfo item1 = new ECUInfo();
                                item1.setStrId((jii + 1) + "");
                                strBodyID = Function.byteArrayToString(vecTwoBody
                                        .get(jii).getIDData().getVectorValue());
                                // Ids are compared as integers, so "007" matches "7", and an empty
                                // id counts as 0; non-numeric text makes Integer.parseInt throw
                                // NumberFormatException out of this method.
                                strBodyID = "".equals(strBodyID) ? "0" : strBodyID;
                                strBodyID = String.valueOf(Integer.parseInt(strBodyID));
                                strID = "".equals(strID) ? "0" : strID;
                                strID = String.valueOf(Integer.parseInt(strID));
                                if (strID.equals(strBodyID)) {
                                    vecByte = vecTwoBody.get(jii).getStateData()
                                            .getVectorValue();
                                    strFuncID = Function
                                            .byteArrayToString(vecByte);
                                    strReportSN = Function.changeToStringID(
                                            strFuncID,
                                            FunctionList.getMapStrTable());
                                    item.setStrInformation(strReportSN);
                                    return item;
                                }
                            }

                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Searches the groups depth first in map order, and the first ECU with the id wins. It writes
     * a group id onto the configured object: a hit in a subgroup is set to the subgroup id by the
     * inner call and then to the outer id. Example: top group A holding subgroup B with ECU 5
     * leaves group id "A".
     */
    private static EcuInfo getEcuInfoByID(
            Map<String, EcuInformationGroup> mapEcuInfoGrp, String strID) {
        EcuInfo ecu;
        for (Entry<String, EcuInformationGroup> entry : mapEcuInfoGrp
                .entrySet()) {
            EcuInformationGroup grp = entry.getValue();
            Map<String, EcuInfo> mpECUInfo = grp.getMapEcuInfo();
            if (mpECUInfo != null) {
                ecu = mpECUInfo.get(strID);
                if (ecu != null) {
                    ecu.setGroupId(grp.getID());
                    return ecu;
                }
            }

            Map<String, EcuInformationGroup> subGroups = grp
                    .getMapSubEcuInformationGroup();
            if (subGroups != null) {
                ecu = getEcuInfoByID(subGroups, strID);
                if (ecu != null) {
                    ecu.setGroupId(grp.getID());
                    return ecu;
                }
            }
        }
        return null;
    }

    private static class ParseHandler extends BaseHandler<ParseEcuInfoPresenter> {
        /**
         * Field initialisers run after the super constructor, so getRef() here returns the
         * presenter passed in.
         */
        private ParseEcuInfoPresenter mEcuInfoPresenter = getRef();

        ParseHandler(ParseEcuInfoPresenter parseEcuInfoPresenter) {
            super(parseEcuInfoPresenter);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any other message code is ignored.
            switch (msg.what) {
                case PARSE_ECU_FINISH:
                    mEcuInfoPresenter.mEcuCallback.parseEcuInfoSuccess(mEcuInfoPresenter.mListItems);
                    break;
            }



        }
    }
}
