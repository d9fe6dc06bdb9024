/*
 * Supplies rows for a drop-down list of strings, inflating one text row per entry and marking a
 * single chosen position with distinct text and background colors. setCheckItem records the chosen
 * index and asks the list to rebind, and fillValue applies the colors each time a row is bound.
 */
package com.jallalor.bid.widget.dropmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 下拉菜单数据填充适配器
 */

public class ListDropDownAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;
    /**
     * Index of the highlighted row. Starting at 0 highlights the first entry until setCheckItem
     * changes it, and -1 makes fillValue skip coloring altogether.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        // Rebinding the visible rows is what moves the highlight; without it the previously chosen
        // row keeps its colors until it is bound again.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the text view is looked up
        // only once per inflated row.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_default_drop_down, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        fillValue(position, holder);
        return convertView;
    }

    /**
     * 设置下拉菜单
     */
    private void fillValue(int position, ViewHolder holder) {
        holder.mText.setText(list.get(position));
        // With -1 neither branch runs, so a row keeps the colors its view already had.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(context.getResources().getColor(
                        com.jallalor.ui.R.color.color_text_little_orage));
                holder.mText.setBackgroundResource(R.color.color_line_little_gray);
            } else {
                holder.mText.setTextColor(context.getResources().getColor(
                        com.jallalor.ui.R.color.color_text_little_black));
                holder.mText.setBackgroundResource(com.jallalor.msc.R.color.white);
            }
        }
    }

    static class ViewHolder {
        TextView mText;

        ViewHolder(View view) {
            mText = (TextView) view.findViewById(com.jallalor.ui.R.id.text );
        }

    }

}
