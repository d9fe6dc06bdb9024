/*
 * Adapter for a ListView of strings in a filter dropdown, coloring one chosen row differently. The
 * caller sets the chosen index with setSelectionPosition and must then refresh the list itself,
 * because the setter does not notify. Rows reuse convertView and are recolored on every bind, so a
 * recycled row never keeps another position's highlight.
 */
package com.jallalor.bid.widget.drop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 筛选下拉的单列文字列表，选中项高亮
 */
public class FilterOneAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;
    /**
     * -1 means no row is highlighted, since no position equals it.
     */
    private int selectionPosition = -1;

    public FilterOneAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectionPosition(int selectionPosition) {
        // Does not call notifyDataSetChanged; visible rows keep their old colors until the list
        // redraws.
        this.selectionPosition = selectionPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_filter_one, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.tvFilterOneItem);
        textView.setText(list.get(position));
        // Both branches set a color, which is required because a recycled row may still carry the
        // highlight color from another position.
        textView.setTextColor(ContextCompat.getColor(context,
                position == selectionPosition ? R.color.company_color : R.color.black));
        return convertView;
    }
}
