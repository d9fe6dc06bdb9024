/*
 * Builds the selectable stream list in one pass and hands it to the view in a single
 * showDataStreamList call. buildDataStreamList splits each parameter with Function.analyseParam
 * and sorts the results into three settings and a group filter. It then walks the global group map
 * from FunctionList. addGroup recurses through sub-groups, appending nodes in display order and
 * linking each stream to its group.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.active.UIShowData;
import com.jallalor.mds.sdk.model.ChildInfo;
import com.jallalor.mds.sdk.model.GroupInfo;
import com.jallalor.mds.sdk.model.TreeNode;
import com.jallalor.mds.sdk.utils.Function;
import com.jallalor.mds.sdk.xml.model.DataStream;
import com.jallalor.mds.sdk.xml.model.DataStreamGroup;
import com.jallalor.mds.sdk.xml.model.FunctionList;
import com.jallalor.mds.sdk.xml.model.ParamInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 由数据流显示步的参数建立可选的数据流列表：参数中标签为 port_id、param、read_rate 的是读取
 * 端口、读取参数和刷新频率，其余参数的值是要列出的数据流分组ID（没有时列出全部分组）。
 * 列表是平铺的树：每个分组节点后面紧跟它的数据流节点。
 */
public class SelectDataStreamPresenter {

    private final ISelectDataStreamView mView;

    public SelectDataStreamPresenter(ISelectDataStreamView view) {
        mView = view;
    }

    public void buildDataStreamList(UIShowData uiShowData) {
        String portId = "";
        String param = "";
        String readRate = "";
        Set<String> groupIds = new HashSet<>();
        // A null UIShowData or vector leaves all three settings and the filter empty, so every
        // group is listed.
        if (uiShowData != null && uiShowData.getVectorValue() != null) {
            for (String str : uiShowData.getVectorValue()) {
                ParamInfo paramInfo = Function.analyseParam(str);
                // If a label repeats, the last value read wins.
                if ("port_id".equals(paramInfo.getLabel())) {
                    portId = paramInfo.getValue();
                } else if ("param".equals(paramInfo.getLabel())) {
                    param = paramInfo.getValue();
                } else if ("read_rate".equals(paramInfo.getLabel())) {
                    readRate = paramInfo.getValue();
                } else if (paramInfo.getValue().length() > 0) {
                    groupIds.add(paramInfo.getValue());
                }
            }
        }
        ArrayList<TreeNode> nodes = new ArrayList<>();
        Map<String, DataStreamGroup> groups = FunctionList.getMapDataStreamGroup();
        if (groups != null) {
            for (Map.Entry<String, DataStreamGroup> entry : groups.entrySet()) {
                // The filter applies only to top-level keys: a matched group brings all its
                // sub-groups, while an ID naming only a sub-group matches nothing. For example,
                // filter {G1} with keys G1 and G2 lists only G1 and its nested groups.
                if (!groupIds.isEmpty() && !groupIds.contains(entry.getKey())) {
                    continue;
                }
                addGroup(nodes, entry.getKey(), entry.getValue(), 0);
            }
        }
        mView.showDataStreamList(nodes, portId, param, readRate);
    }

    private void addGroup(ArrayList<TreeNode> nodes, String id, DataStreamGroup group, int level) {
        GroupInfo groupInfo = new GroupInfo();
        // For groups and streams alike, the object's own ID is preferred and the map key is the
        // fallback. Stream rows record the group's resolved ID.
        groupInfo.setStrID(group.getStrID() != null ? group.getStrID() : id);
        groupInfo.setStrCaption(group.getStrCaption());
        TreeNode groupNode = new TreeNode(group.getStrCaption());
        groupNode.setGroupInfo(groupInfo);
        // Top-level groups are level 0 and their streams level 1. A sub-group is level 1 and its
        // streams level 2, and so on.
        groupNode.setLevel(level);
        nodes.add(groupNode);
        Map<String, DataStream> streams = group.getMapDataStream();
        if (streams != null) {
            for (Map.Entry<String, DataStream> entry : streams.entrySet()) {
                DataStream dataStream = entry.getValue();
                ChildInfo childInfo = new ChildInfo();
                childInfo.setStrID(dataStream.getID() != null ? dataStream.getID() : entry.getKey());
                childInfo.setStrCaption(dataStream.getCaption());
                childInfo.setGroupId(groupInfo.getStrID());
                TreeNode child = new TreeNode(dataStream.getCaption());
                child.setChildInfo(childInfo);
                child.setLevel(level + 1);
                child.setHasParent(true);
                // Only stream rows become children of the group. Sub-group rows are added to the
                // flat list but not to groupNode's children.
                child.setParentNode(groupNode);
                groupNode.addChild(child);
                nodes.add(child);
            }
        }
        // Sub-groups come after the group's own streams, depth first, so the flat list reads
        // group, its streams, then each nested group in turn.
        if (group.getMapSubDataStreamGroup() != null) {
            for (Map.Entry<String, DataStreamGroup> entry : group.getMapSubDataStreamGroup().entrySet()) {
                addGroup(nodes, entry.getKey(), entry.getValue(), level + 1);
            }
        }
    }
}
