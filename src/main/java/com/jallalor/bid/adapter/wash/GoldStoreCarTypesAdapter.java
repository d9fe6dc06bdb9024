/*
 * Grid adapter that shows one image per string in the list, each loaded through ImageLoader into a
 * recycled cell. A null list counts as empty. The shops_auto drawable is shown while an image
 * loads and when it fails to load.
 */
package com.jallalor.bid.adapter.wash;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;

import java.util.List;

/**
 * 商家 / 技师擅长车型的车标网格
 */
public class GoldStoreCarTypesAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> list;

    public GoldStoreCarTypesAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives a count of 0, so the grid shows no cells instead of failing when it
        // asks for the size.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // A new cell inflates the layout and keeps its ImageView as the tag, so a recycled cell
        // takes the ImageView from the tag without calling findViewById again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_icon_vehicle_grid, parent, false);
            imageView = (ImageView) convertView.findViewById(R.id.ivItemVehicleShow);
            convertView.setTag(imageView);
        } else {
            imageView = (ImageView) convertView.getTag();
        }
        // A load is started on every bind, including recycled cells, so the cell shows the image
        // for its current position. The concatenation hands ImageLoader a String source.
        ImageLoader.build().load("" + list.get(position)).context(context)
                .placeholder(R.drawable.shops_auto).error(R.drawable.shops_auto).into(imageView);
        return convertView;
    }
}
