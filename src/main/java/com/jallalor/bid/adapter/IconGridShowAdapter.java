/*
 * Shows a grid of images that Glide loads from the string sources in the list, one per cell. A
 * null source loads a bundled default picture with a placeholder, and a failed load shows the
 * shops_auto drawable. Cells reuse their ImageView through a ViewHolder kept in the view tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;

import java.util.List;

/**
 * 展示图标
 *
 */
public class IconGridShowAdapter extends MBaseAdapter<String, GridView> {

    public IconGridShowAdapter(Context context, List<String> datas) {
        super(context, datas);
        // The inflater is created once here and reused for every new cell.
        this.listContainer = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count equals the number of sources, with no extra cell.
        return list.size();
    }

    private LayoutInflater listContainer;

    public View getView(final int sign, View convertView, ViewGroup parent) {
        ViewHolder listItemView = null;

        if (convertView == null) {
            listItemView = new ViewHolder();
            convertView = listContainer.inflate(R.layout.item_iconshow_grid, null);
            listItemView.image = (ImageView) convertView.findViewById(R.id.ivItemIconShow);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ViewHolder) convertView.getTag();
        }

        String imgId = list.get(sign);
        System.out.println("###ImageUrl:" + imgId);
        // A non-null source first shows a thumbnail at a tenth of full size, then the full image,
        // and falls back to shops_auto on error.
        if (imgId != null) {
            Glide.with(context)
                    .load(imgId)
                    .apply(new RequestOptions().error(R.drawable.shops_auto))//出错层
                    .thumbnail(0.1f) //加载10%
                    .into(listItemView.image);

        } else {
            //设置默认图
            Glide.with(context)
                    .load(R.drawable.auto_chain_shops)
                    .apply(new RequestOptions()
                            .error(R.drawable.shops_auto)//出错显示图片
                            .placeholder(R.drawable.shops_auto))//占位显示图片
                    .into(listItemView.image);
        }


        return convertView;
    }

    public class ViewHolder {
        public ImageView image;
    }


}
