/*
 * Shows each string of the list as one text row, inflating a view only when none is recycled and
 * otherwise reusing the ViewHolder kept in its tag; the item count is inherited from MBaseAdapter.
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

import java.util.List;

public class OkSystemAdapter extends MBaseAdapter<String, ListView> {

    public OkSystemAdapter(Context context, List<String> strLists) {
        super(context, strLists);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_dtc_ok, null);
            viewHolder.textView_item_listview_normal = (TextView) view.findViewById(R.id.textView_item_listview_normal);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }

        // The text is set on every bind, so a recycled row never keeps an old string.
        viewHolder.textView_item_listview_normal.setText(list.get(i));
        return view;
    }

    private class ViewHolder {
        private TextView textView_item_listview_normal;
    }
}
