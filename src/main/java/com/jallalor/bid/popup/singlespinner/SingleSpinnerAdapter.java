/*
 * Adapts a list of strings to a ListView for the single-choice popup. It inflates one spinner item
 * row per string and reuses rows through a holder stored as the view tag.
 */
package com.jallalor.bid.popup.singlespinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;

import java.util.List;

public class SingleSpinnerAdapter extends MBaseAdapter<String, ListView> {

    public SingleSpinnerAdapter(Context context, List<String> listItem) {
        super(context, listItem);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its TextView cached in the tag, so recycled rows skip the
        // lookup.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_adapter_listview_spinner, null);
            holder.tvItemSpinner = (TextView) convertView.findViewById(R.id.tvItemSpinner);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reads from the list handed to the base adapter, so position must lie within that list's
        // bounds.
        holder.tvItemSpinner.setText(list.get(position));
        return convertView;
    }
    private class ViewHolder {
        private TextView tvItemSpinner;
    }
}
