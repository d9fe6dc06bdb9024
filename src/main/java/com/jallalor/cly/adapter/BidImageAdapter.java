/*
 * Grid adapter that shows a list of image URLs read-only. addTotal replaces the whole list and
 * notifies the grid. getView loads each URL with Glide into a square cell whose delete button is
 * hidden. A tap on a cell passes the tapped index and the full list, wrapped as ThumbViewInfo, to
 * the CallBack for preview.
 */
package com.jallalor.cly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SquareLayout;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价/评价里服务端返回的图片网格（只看不改）：没有"+"格、没有删除按钮，点图预览。
 */
public class BidImageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter: addTotal copies the given URLs in, so later changes to the caller's
     * list do not affect the grid.
     */
    private List<String> images = new ArrayList<>();
    private CallBack mCallBack;

    public BidImageAdapter(Context context) {
        this.mContext = context;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * 用整组图片替换当前内容（每次刷新整组给出）
     */
    public void addTotal(List<String> urls) {
        // Cleared first, so passing null empties the grid.
        images.clear();
        if (urls != null) {
            images.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the item layout's root layout params are not applied;
            // the lint suppression above covers this.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
            holder.mSquareLayout = convertView.findViewById(R.id.layoutItem);
            holder.image = convertView.findViewById(R.id.item_grida_image);
            holder.delete = convertView.findViewById(R.id.item_grida_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, because the item layout includes a delete button that this grid
        // never shows.
        holder.delete.setVisibility(View.GONE);
        // Glide loads asynchronously into the recycled ImageView and replaces any request still
        // pending on it from an earlier position.
        Glide.with(mContext).load(images.get(position)).into(holder.image);
        // Set on every bind because the listener captures this position; a recycled cell would
        // otherwise report its old index.
        holder.mSquareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallBack != null) {
                    // The preview list is built at click time from the current images, so it
                    // reflects the latest addTotal.
                    ArrayList<ThumbViewInfo> urls = new ArrayList<>();
                    for (String url : images) {
                        urls.add(new ThumbViewInfo(url));
                    }
                    mCallBack.onPreViewClick(position, urls);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        public SquareLayout mSquareLayout;
        public ImageView image;
        public Button delete;
    }

    /**
     * 与 ImageAdapter 共用同一组回调（本表只用到 onPreViewClick）
     */
    public interface CallBack extends ImageAdapter.CallBack {
    }
}
