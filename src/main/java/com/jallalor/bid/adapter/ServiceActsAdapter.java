/*
 * Feeds a RecyclerView whose position 0 is a header holder supplied by the caller and whose later
 * positions each show one image from a URL list. getItemViewType marks the first position as the
 * header. onCreateViewHolder hands back the stored header holder for that type and inflates an
 * image row otherwise. onBindViewHolder then loads URL position-1 into each image row.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.helper.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a header row followed by one image per activity URL.
 */
public class ServiceActsAdapter extends RecyclerView.Adapter {

    public static final int HEANDER = 1;
    public static final int NORMAL = 2;

    private RecyclerView.ViewHolder headerHolder;
    private Context mContext;
    /**
     * Filled once from the constructor's list; a null list leaves it empty, so only the header
     * appears.
     */
    private List<String> imageDatas = new ArrayList<>();

    public ServiceActsAdapter(Context context, RecyclerView.ViewHolder headerHolder, List<String> data) {

        this.mContext = context;
        this.headerHolder = headerHolder;
        if (null != data)
            imageDatas.addAll(data);
    }

    @Override
    public int getItemCount() {

        // One extra slot for the header, so 3 URLs give 4 items.
        return imageDatas.size() + 1;
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEANDER) {
            // The same holder instance is returned every time the header type is requested.
            return headerHolder;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_service_acts, null);

            return new ImageHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header holders are skipped here, so binding them is left to the caller.
        if (holder instanceof ImageHolder){
            ImageLoader.build().load(imageDatas.get(position - 1)).context(mContext).angle(10).placeholder(R.drawable.img_def_index_acts).into(((ImageHolder) holder).mImageView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return HEANDER;
        }else return NORMAL;
    }

    public static class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView mImageView;


        public ImageHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_act);
        }
    }
}
