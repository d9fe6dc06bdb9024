/*
 * A node of a tree list. A node becomes a group node through addChild; a leaf keeps a null child
 * list. Level, the parent link and hasParent are plain fields that the caller sets, and nothing
 * links them to addChild.
 */
package com.jallalor.mds.sdk.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 树状列表的一个节点：分组节点带 GroupInfo 和子节点，叶子节点带 ChildInfo
 */
public class TreeNode implements Serializable {

    private String title;
    private int level;
    private boolean hasParent;
    private boolean hasChild;
    private TreeNode parentNode;
    private ArrayList<TreeNode> childNodes;
    private GroupInfo groupInfo;
    private ChildInfo childInfo;

    public TreeNode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isHasParent() {
        return hasParent;
    }

    public void setHasParent(boolean hasParent) {
        this.hasParent = hasParent;
    }

    /**
     * hasChild has no setter. It becomes true only in addChild and never returns to false.
     */
    public boolean getHasChild() {
        return hasChild;
    }

    public TreeNode getParentNode() {
        return parentNode;
    }

    public void setParentNode(TreeNode parentNode) {
        this.parentNode = parentNode;
    }

    public ArrayList<TreeNode> getChildNodes() {
        return childNodes;
    }

    /**
     * 加入子节点，本节点随之成为分组节点
     */
    public void addChild(TreeNode child) {
        // The list is created lazily, so getChildNodes returns null for a node that never received
        // a child. The child's parentNode, hasParent and level are left untouched and must be set
        // separately.
        if (childNodes == null) {
            childNodes = new ArrayList<>();
        }
        childNodes.add(child);
        hasChild = true;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public void setGroupInfo(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ChildInfo getChildInfo() {
        return childInfo;
    }

    public void setChildInfo(ChildInfo childInfo) {
        this.childInfo = childInfo;
    }
}
