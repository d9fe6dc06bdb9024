/*
 * Drives a grid of picked image paths followed by an add cell, up to a maximum number of images.
 * The add cell asks the callback to pick a new image, each image cell asks it to preview all
 * images, and each image's delete button removes it. add and remove refresh the grid and then
 * report the change, and callers read the paths through a copy.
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
import com.bumptech.glide.request.RequestOptions;
import com.jallalor.bid.activity.R;
import com.jallalor.bid.widget.SquareLayout;
import com.jallalor.cly.utils.GlideRoundTransformCenterCrop;
import com.jallalor.ui.imagepreview.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> images = new ArrayList<>();//数据对应 回调
    /**
     * Upper limit of images; once it is reached the add cell is no longer shown.
     */
    private int max = 6;
    private CallBack mCallBack;

    public ImageAdapter(Context context) {
        this.mContext = context;
    }

    public CallBack getCallBack() {
        return mCallBack;
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public boolean isFull() {
        return images.size() >= max;
    }

    /**
     * One extra cell holds the add button while there is room. With max 6 and 2 images this
     * returns 3 and cell 2 is the add cell; with 6 images it returns 6 and no add cell appears. If
     * more than max images are added, only the first max cells are shown.
     */
    @Override
    public int getCount() {
        if (isFull()) {
            return max;
        } else {
            return images.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so it yields null.
        if (position < images.size()) {
            return images.get(position);
        }
        return null;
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_published_grida, null);
            holder.mSquareLayout = convertView.findViewById(R.id.layoutItem);
            holder.image = convertView.findViewById(R.id.item_grida_image);
            holder.delete = convertView.findViewById(R.id.item_grida_bt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind because a recycled view would otherwise keep the
        // position of the row it showed before.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(position);
            }
        });
        // The last cell is the add cell only when the grid is not full; its delete button is
        // hidden so it cannot be removed.
        if (position == getCount() - 1 && !isFull()) {
            //显示+
            holder.mSquareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onAddClick();
                    }
                }
            });
            Glide.with(mContext).load(R.drawable.repair_icon_commit).into(holder.image);
            holder.delete.setVisibility(View.GONE);
        } else {
            holder.delete.setVisibility(View.VISIBLE);

            //显示 图片 以及 点击预览动作
            String path = images.get(position);

            // Image cells load the path with a center-crop transform that rounds the corners with
            // a radius of 10.
            Glide.with(mContext).load(path)
                    .apply(RequestOptions.bitmapTransform(new GlideRoundTransformCenterCrop(10)))
                    .into(holder.image);
            holder.mSquareLayout.setOnClickListener(null);

            holder.mSquareLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (mCallBack != null) {
                        // The preview list is built at click time from all current paths, so it
                        // reflects later removals; the clicked position indexes into it.
                        ArrayList<ThumbViewInfo> urls = new ArrayList<>();
                        for (String url : images) {
                            urls.add(new ThumbViewInfo(url));
                        }
                        mCallBack.onPreViewClick(position, urls);
                    }
                }
            });
        }

        return convertView;
    }

    public void add(String path) {
        images.add(path);
        notifyDataSetChanged();
        if (mCallBack != null) {
            // A new image is always appended last, so its index is the size minus one.
            mCallBack.onAdd(images.size() - 1, path);
        }
    }

    public void remove(int position) {
        // The path is read before removal so the callback still gets the removed value along with
        // its old position.
        String item = (String) getItem(position);
        images.remove(position);
        notifyDataSetChanged();
        if (mCallBack != null) {
            mCallBack.onRemove(position, item);
        }
    }

    public int getDataCount() {
        return images.size();
    }

    public List<String> getImages() {
        //防止外部修改 影响内部数据顺序
        return new ArrayList<>(images);
    }

    public class ViewHolder {

        public SquareLayout mSquareLayout;
        public ImageView image;
        public Button delete;
    }

    public interface CallBack {

        void onAdd(int position, String url);

        void onRemove(int position, String url);

        void onAddClick();

        void onPreViewClick(int position, ArrayList<ThumbViewInfo> images);

    }

}
