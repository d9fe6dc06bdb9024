/*
 * Binds each Sertes in the list to a one-text row showing its SERIES value. It uses the same row
 * layout and recycling pattern as the model list, with the holder kept in the view's tag.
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
import com.jallalor.cly.sdk.bean.Sertes;

import java.util.List;

/**
 * 填充系列
 */
public class VehicleSertesAdapter extends MBaseAdapter<Sertes, ListView> {

    public VehicleSertesAdapter(Context context, List<Sertes> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates only when there is no recycled view; otherwise the holder is read back from the
        // tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_sertes_vehicle, null);
            holder.tvSertesVehicle = (TextView) convertView.findViewById(R.id.tvSertesVehicle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind overwrites the text, so a recycled row never shows the previous series.
        holder.tvSertesVehicle.setText(list.get(position).getSERIES());

        return convertView;
    }

    class ViewHolder {
        private TextView tvSertesVehicle;//车型系列

    }
}
