/*
 * Lists fault systems from FalutSystemModel entries, showing each system's name beside the number
 * of fault codes it holds. Rows are inflated once and reused through a ViewHolder kept in the view
 * tag.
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
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;

import java.util.List;

/**
 * 故障码
 *
 */
public class FaultSystemAdapter extends MBaseAdapter<FalutSystemModel, ListView> {

    public FaultSystemAdapter(Context context, List<FalutSystemModel> list) {
        super(context, list);
    }

    class ViewHolder {
        private TextView textView_item_listview_falut;
        /**
         * Receives the count of fault codes in the row's system, written as a decimal string.
         */
        private TextView textView_item_listview_falut_time;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_today_falut, null);
            viewHolder.textView_item_listview_falut = (TextView) convertView.findViewById(R.id.textView_item_listview_falut);
            viewHolder.textView_item_listview_falut_time = (TextView) convertView.findViewById(R.id.textView_item_listview_falut_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.textView_item_listview_falut.setText(list.get(position).getFalutsystem());
        // The count is written only when the code list is non-null. For a system with three codes
        // it shows "3".
        if (list.get(position).getListFalutCode() != null) {
            viewHolder.textView_item_listview_falut_time.setText(list.get(position).getListFalutCode().size() + "");
        }
        return convertView;
    }

}
