/*
 * Receives the flattened tree of selectable streams together with the port, parameter and
 * read-rate strings.
 */
package com.jallalor.mds.sdk.diagnosis.datastream;

import com.jallalor.mds.sdk.model.TreeNode;
import java.util.ArrayList;

/**
 * 选择要读取的数据流
 */
public interface ISelectDataStreamView {

    void showDataStreamList(ArrayList<TreeNode> treeNodesList, String portId, String param, String readRate);
}
