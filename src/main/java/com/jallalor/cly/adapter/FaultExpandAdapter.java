/*
 * Feeds a two-level expandable list in which each group is a system and its children are that
 * system's fault code translations. Group rows show the system name with the child count in
 * brackets, and child rows show the code and its explanation. Rows are recycled through small
 * holder objects kept in each view's tag. Children cannot be selected, and ids are plain
 * positions.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.FaultcodeTranslation;
import com.jallalor.cly.sdk.bean.SystemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆的故障
 */
public class FaultExpandAdapter extends BaseExpandableListAdapter {

    private Context mContext;

    private List<SystemBean> mDatas = new ArrayList<>();

    public FaultExpandAdapter(Context context) {
        this.mContext = context;
    }

    public List<SystemBean> getDatas() {
        return mDatas;
    }

    /**
     * Copies the given list into the adapter's own list, and null leaves it empty. No refresh is
     * made, so the caller must notify the list.
     */
    public void setDatas(List<SystemBean> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public int getGroupCount() {
        return mDatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A system whose translation list is null counts as having no children, so the list has no
        // child positions to ask getChild about for it.
        List<FaultcodeTranslation> faultcodeTranslations = mDatas.get(groupPosition).getFalutcodeTranslations();
        return faultcodeTranslations != null ? faultcodeTranslations.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mDatas.get(groupPosition).getFalutcodeTranslations().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only the child position is used; hasStableIds
        // below returns false, so the list does not rely on these ids staying with one item.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolderGroup viewHolderGroup;
        // A recycled row already carries its holder in the tag, so the child views are looked up
        // only when a row is first inflated.
        if (convertView == null) {
            viewHolderGroup = new ViewHolderGroup();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_expandgroup, null);
            viewHolderGroup.mTextViewName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(viewHolderGroup);
        } else {
            viewHolderGroup = (ViewHolderGroup) convertView.getTag();
        }
        SystemBean systemBean = (SystemBean) getGroup(groupPosition);
        int childrenCount = getChildrenCount(groupPosition);
        // The count is appended only when there are children: a system with 3 codes shows as its
        // name followed by "(3)", and one with none shows the bare name.
        String systemDesc = (childrenCount > 0 ? (systemBean.getSYSTEMNAME() + "(" + childrenCount + ")") : systemBean.getSYSTEMNAME());
        viewHolderGroup.mTextViewName.setText(systemDesc);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ViewHolderChild viewHolderChild;
        if (convertView == null) {
            viewHolderChild = new ViewHolderChild();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_expandchild, null);
            viewHolderChild.mTextViewCode = (TextView) convertView.findViewById(R.id.tv_code);
            viewHolderChild.mTextViewAnalysis = (TextView) convertView.findViewById(R.id.tv_analysis);
            convertView.setTag(viewHolderChild);
        } else {
            viewHolderChild = (ViewHolderChild) convertView.getTag();
        }
        FaultcodeTranslation faultcodeTranslation =
                (FaultcodeTranslation) getChild(groupPosition, childPosition);
        // Both lines put a fixed Chinese label in front of the code and the explanation text.
        String codeDesc = String.format("故障码：%s", faultcodeTranslation.getFAULTCODE());
        String analysis = String.format("故障解析：%s", faultcodeTranslation.getTEXT());
        viewHolderChild.mTextViewCode.setText (codeDesc);
        viewHolderChild.mTextViewAnalysis.setText (analysis);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class ViewHolderGroup {
        TextView mTextViewName;
    }

    class ViewHolderChild {
        TextView mTextViewCode;
        TextView mTextViewAnalysis;
    }
}
