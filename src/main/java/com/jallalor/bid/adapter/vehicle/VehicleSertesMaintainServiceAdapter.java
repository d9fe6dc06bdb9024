/*
 * Shows ChildResponse entries by name, one row each, with the same item_listview_sertes_vehicle
 * layout and ViewHolder pattern as VehicleModelMaintianServiceAdapter.
 */
package com.jallalor.bid.adapter.vehicle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.vehicle.ChildResponse;

import java.util.List;

public class VehicleSertesMaintainServiceAdapter extends MBaseAdapter<ChildResponse, ListView> {

    public VehicleSertesMaintainServiceAdapter(Context ctx, List<ChildResponse> list) {
        super(ctx, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        View view = null;
        // Inflation and the findViewById lookup happen only for a fresh row; a recycled
        // convertView gets its cached ViewHolder back from the tag.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            // Passing no parent to inflate means the root layout params from the item XML are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_sertes_vehicle, null);
            mViewHolder.tvSertesVehicle = (TextView) view.findViewById(R.id.tvSertesVehicle);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        }
        mViewHolder.tvSertesVehicle.setText(list.get(position).getName());
        return view;
    }

    class ViewHolder {
        private TextView tvSertesVehicle;
    }

}
