/*
 * Binds each Model in the list to a one-text row showing its MODEL value, keeping each row's
 * ViewHolder in the view's tag so recycled rows skip the lookup. The context and list come from
 * MBaseAdapter.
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
import com.jallalor.cly.sdk.bean.Model;

import java.util.List;

/**
 * 填充车型
 */
public class VehicleModelAdapter extends MBaseAdapter<Model, ListView> {

    public VehicleModelAdapter(Context context, List<Model> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and looks up the TextView only when no recycled view is passed in; a recycled
        // view already carries its holder in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_sertes_vehicle, null);
            holder.tvSertesVehicle = (TextView) convertView.findViewById(R.id.tvSertesVehicle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind overwrites the text, so a recycled row never shows the previous model.
        holder.tvSertesVehicle.setText(list.get(position).getMODEL());

        return convertView;
    }

    class ViewHolder {
        private TextView tvSertesVehicle;//车型

    }
}
