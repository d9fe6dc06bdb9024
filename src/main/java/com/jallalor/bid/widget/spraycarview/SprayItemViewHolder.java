/*
 * Holds the delete icon and name text of one RecyclerView row, so an adapter can fill them without
 * repeated view lookups.
 */
package com.jallalor.bid.widget.spraycarview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

class SprayItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView ivDelete;
    public TextView tvItemName;

    public SprayItemViewHolder(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds item views itself; the parent supplies
        // only layout parameters.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.spray_recycler_item_sprayitem, parent, false));
        ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
        tvItemName = (TextView) itemView.findViewById(R.id.tvItemName);
    }
}
