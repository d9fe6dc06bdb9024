/*
 * Feeds a list of ReplayInfo rows, each showing a system name and the size of its replay list.
 * getView reuses recycled rows through a ViewHolder stored in the view's tag, so findViewById runs
 * only once per inflated row.
 */
package com.jallalor.bid.adapter.check;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.infor.ReplayInfo;

import java.util.List;

/**
 * 故障系统列表（竞价维修的检测报告）：每行一个系统名与其故障码个数
 */
public class FaultSystemSrepairAdapter extends BaseAdapter {
    private final Context context;
    private final List<ReplayInfo> list;

    public FaultSystemSrepairAdapter(Context context, List<ReplayInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the list shows no rows instead of failing here.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder {
        TextView tvSystem;
        TextView tvCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // without adding it to the parent.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_today_falut, parent, false);
            viewHolder.tvSystem = (TextView) convertView.findViewById(R.id.textView_item_listview_falut);
            viewHolder.tvCount = (TextView) convertView.findViewById(R.id.textView_item_listview_falut_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ReplayInfo info = list.get(position);
        viewHolder.tvSystem.setText(info.getSystemName());
        // A null replay list shows "0"; a list of three entries shows "3".
        viewHolder.tvCount.setText(String.valueOf(info.getList_replay() == null ? 0 : info.getList_replay().size()));
        return convertView;
    }
}
