/*
 * Shows diagnostic results as a two-level expandable list. Each group is a ReplayInfo that shows
 * its system name, and its children are the entries of its getList_replay list, each read as a Map
 * with FAULTCODE and TEXT keys. Group and child rows reuse convertView with a ViewHolder kept in
 * its tag; both levels use the same holder class, and analy stays unset for groups.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.infor.ReplayInfo;
import com.jallalor.bid.view.MyTextView;

import java.util.List;
import java.util.Map;

public class CheckCustomReportAdapter extends BaseExpandableListAdapter {
    private List<ReplayInfo> replayInfos;//所属系统名称列表，包含其下属的所有DTC
    private Context context;

    public CheckCustomReportAdapter(List<ReplayInfo> replayInfos, Context context) {
        this.replayInfos = replayInfos;
        this.context = context;
    }

    /**
     * 获取一级标签下二级标签的某一个数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Returns the raw list element; getChildView reads the same element as a Map.
        return replayInfos.get(groupPosition).getList_replay().get(childPosition);
    }

    /**
     * 获取一级标签下二级标签的某一个数据ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // IDs are plain positions, and hasStableIds returns false, so these IDs are not expected
        // to survive data changes.
        return childPosition;
    }

    /**
     * 获取显示指定组的某个子项的视图
     */

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expandablelistview_reportchild, null);
            holder.system = (MyTextView) convertView.findViewById(R.id.systemc);
            holder.analy = (MyTextView) convertView.findViewById(R.id.analy);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The fault code comes from the FAULTCODE key; a missing key is printed as "null" by the
        // string concatenation.
        holder.system.setText(context.getResources().getString(R.string.text_falut_code) + ":" + ((Map) replayInfos.get(groupPosition).getList_replay().get(childPosition)).get("FAULTCODE"));
        // Padding is in pixels and is set on every bind, so a recycled row always gets the same
        // spacing.
        holder.system.setPadding(60, 20, 20, 10);
        // When TEXT is missing or null, the analysis line shows the falut_code string resource
        // instead.
        if (((Map) replayInfos.get(groupPosition).getList_replay().get(childPosition)).get("TEXT") != null) {
            holder.analy.setText(context.getResources().getString(R.string.text_falut_analysis) + ":" + ((Map) replayInfos.get(groupPosition).getList_replay().get(childPosition)).get("TEXT"));
        } else {
            holder.analy.setText(context.getResources().getString(R.string.text_falut_analysis) + ":" + context.getResources().getString(R.string.falut_code));
        }
        holder.analy.setPadding(60, 10, 20, 20);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 获取指定组中的子项数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's list, so a group with an empty list cannot be
        // expanded into any rows.
        return replayInfos.get(groupPosition).getList_replay().size();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return replayInfos.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return replayInfos.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * 返回显示指定组的视图，显示系统名称
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expandablelistview_group, null);
            holder.system = (MyTextView) convertView.findViewById(R.id.system);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The group row shows only the system name, whether or not the group is expanded.
        holder.system.setText(replayInfos.get(groupPosition).getSystemName());
        return convertView;
    }

    public class ViewHolder {
        private MyTextView system;
        private MyTextView analy;
    }
}
