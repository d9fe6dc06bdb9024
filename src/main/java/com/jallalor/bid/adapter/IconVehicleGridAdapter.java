/*
 * Fills a grid with images that Glide loads from the list's strings, reusing row views through a
 * ViewHolder stored as the view tag. A null entry loads the local auto_chain_shops drawable
 * instead. Disk and memory caching are both switched off, so each bind loads the image again, with
 * shops_auto shown while loading and on failure.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;

import java.util.List;

public class IconVehicleGridAdapter extends MBaseAdapter<String, GridView> {

    private LayoutInflater listContainer;
    public IconVehicleGridAdapter(Context mContext, List<String> list) {
        super(mContext, list);
        listContainer = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public class ViewHolder {
        public ImageView image;
    }
    @Override
    public View getView(final int position, View v, ViewGroup p) {
        View view=v ;
        ViewHolder holder = null;
        // A new view is inflated and its ImageView cached in the holder only when no recycled view
        // is passed in; otherwise the holder comes back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            // 获取组件布局
            view = listContainer.inflate(R.layout.item_icon_vehicle_grid, null);
            holder.image = (ImageView) view.findViewById(R.id.ivItemVehicleShow);
            // 组件集携带ListItemView
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both branches start a Glide load into the same ImageView, so a recycled view never keeps
        // the previous row's picture.
        if(list.get(position)!=null){
            Glide.with(context).load(list.get(position))
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                            placeholder(R.drawable.shops_auto)//图片加载出来前，显示的图片
                            .error(R.drawable.shops_auto))//图片加载失败后，显示的图片
                    .into(holder.image);
        }else {
            Glide.with(context).load(R.drawable.auto_chain_shops)
                    .apply(new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).
                            placeholder(R.drawable.shops_auto)//图片加载出来前，显示的图片
                            .error(R.drawable.shops_auto))//图片加载失败后，显示的图片
                    .into(holder.image);
        }
        return view;
    }

}
