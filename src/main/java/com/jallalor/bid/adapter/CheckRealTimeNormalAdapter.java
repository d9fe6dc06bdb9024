/*
 * Lists CheckRealTimeHistory entries, one row per entry showing its system name and time, on top
 * of MBaseAdapter. The list read in getView is not declared here, so it comes from MBaseAdapter,
 * which receives the context and list in the constructor.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.model.CheckRealTimeHistory;

import java.util.List;

public class CheckRealTimeNormalAdapter extends MBaseAdapter<CheckRealTimeHistory, ListView> {

    private LayoutInflater inflater;

    public CheckRealTimeNormalAdapter(Context context, List<CheckRealTimeHistory> list) {
        super(context, list);
        // Created once from the context and reused for every row that has to be inflated.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is no view to recycle; otherwise the holder in its tag
        // supplies the two TextViews. Both texts are reset on every call, so a recycled row never
        // keeps an earlier entry's values.
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_listview_today_ok, null);
            viewHolder.textView_item_listview_normal = (TextView) convertView.findViewById(R.id.textView_item_listview_normal);
            viewHolder.textView_item_listview_normal_time = (TextView) convertView.findViewById(R.id.textView_item_listview_normal_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.textView_item_listview_normal.setText(list.get(position).getSystemname());//系统正常
        viewHolder.textView_item_listview_normal_time.setText(list.get(position).getTime());//系统正常时间
        return convertView;
    }

    private class ViewHolder {
        private TextView textView_item_listview_normal;
        private TextView textView_item_listview_normal_time;
    }
}
