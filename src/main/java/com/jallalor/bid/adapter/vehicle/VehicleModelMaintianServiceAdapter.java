/*
 * Binds each ChildResponse in the inherited list to a row that shows only its name, using the
 * item_listview_sertes_vehicle layout.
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

public class VehicleModelMaintianServiceAdapter extends MBaseAdapter<ChildResponse, ListView> {

    public VehicleModelMaintianServiceAdapter(Context context, List<ChildResponse> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        View view = null;
        // A new row is inflated only when the list view has none to recycle; its TextView is
        // cached in a ViewHolder stored as the tag, so reused rows skip findViewById.
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_sertes_vehicle, null);
            mViewHolder.tvSertesVehicle = (TextView) view.findViewById(R.id.tvSertesVehicle);
            view.setTag(mViewHolder);
        } else {
            view = convertView;
            mViewHolder = (ViewHolder) view.getTag();
        }
        // Every bind overwrites the text, so a recycled row never keeps a previous name.
        mViewHolder.tvSertesVehicle.setText(list.get(position).getName());
        return view;
    }

    class ViewHolder {
        private TextView tvSertesVehicle;
    }
}
