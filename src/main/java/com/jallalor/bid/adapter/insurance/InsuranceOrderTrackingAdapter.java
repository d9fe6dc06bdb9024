/*
 * Draws order-tracking entries in a ListView as a timeline. Position 0 gets the end icon and
 * darker text. The last position gets the start icon and its bottom connector hidden. Positions
 * between get the in-progress icon, gray text and a visible connector. Views are reused through a
 * Holder kept in the row's tag.
 */
package com.jallalor.bid.adapter.insurance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.order.OrderTrackingBean;

import java.util.List;

/**
 * 订单跟踪的adapter
 */

public class InsuranceOrderTrackingAdapter extends MBaseAdapter<OrderTrackingBean, ListView> {


    public InsuranceOrderTrackingAdapter(Context context, List<OrderTrackingBean> list) {
        super(context, list);

    }

    @SuppressLint({"InflateParams", "SetTextI18n"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // getItem and list come from MBaseAdapter; position must be within the list.
        final OrderTrackingBean bean = getItem(position);
        Holder holder = new Holder();
        // A new row view is inflated only when no recycled view is given; its child views are
        // found once and kept in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_tracking_adapter, null);
            holder.text1 = convertView.findViewById(R.id.order_track_text1);
            holder.tvOrderTime = convertView.findViewById(R.id.tvOrderMinute);
            holder.image = convertView.findViewById(R.id.order_track_image);
            holder.viewBottomTrack = convertView.findViewById(R.id.viewBottomTrack);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Shown by default because a recycled view may have hidden it for a last row.
        holder.viewBottomTrack.setVisibility(View.VISIBLE);
        // A list with one entry is both first and last: end icon, dark text and no connector.
        // Example: size 1 and position 0 take this branch, not the next one.
        if (position == 0 && position == list.size() - 1) {
            holder.viewBottomTrack.setVisibility(View.GONE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);
        } else if (position == 0) {
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_black));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
        } else if (position == list.size() - 1) {//// 物流的头
            holder.viewBottomTrack.setVisibility(View.GONE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_start);
        } else {
            holder.viewBottomTrack.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_ing);
        }
        holder.tvOrderTime.setText(bean.getTrackingTime());
        // Adding "" turns the description into a String, so a null value shows as "null".
        holder.text1.setText(bean.getDescription() + "");

        return convertView;
    }

    /**
     * Keeps the row's child views so that recycled rows skip findViewById.
     */
    private class Holder {
        private TextView text1, tvOrderTime;
        private View viewBottomTrack;
        private ImageView image;
    }


}
