/*
 * Draws an order's tracking steps as a timeline, with one OrderTrackingBean per row showing its
 * message and time. The first row gets the end icon and light color, the last row the start icon,
 * gray text and no bottom connector, and rows in between the in-progress icon and gray text. A
 * one-item list takes the first-row look with the connector hidden.
 */
package com.jallalor.bid.adapter;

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
import com.jallalor.bid.model.OrderTrackingBean;

import java.util.List;

@SuppressLint("InflateParams")
public class OrderTrackingAdapter extends MBaseAdapter<OrderTrackingBean, ListView> {

    private String isReservation;
    public OrderTrackingAdapter(Context mContext, List<OrderTrackingBean> list, String isReservation) {
        super(mContext, list);
        this.isReservation=isReservation;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View v, ViewGroup p) {
        View view = v;
        OrderTrackingBean orderTrackingBean = getItem(position);

        holder holder = new holder();
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.order_tracking_adapter, null);
            holder.text1 = (TextView) view.findViewById(R.id.order_track_text1);
            holder.tvOrderTime = (TextView) view.findViewById(R.id.tvOrderMinute);
            holder.image = (ImageView) view.findViewById(R.id.order_track_image);
            holder.viewBottomTrack = view.findViewById(R.id.viewBottomTrack);
            view.setTag(holder);
        }else {
            holder = (holder) view.getTag();
        }

        // The connector is made visible first because a recycled view may still have it GONE from
        // an earlier last row.
        holder.viewBottomTrack.setVisibility(View.VISIBLE);
        // Example with three items: position 0 gets the end icon in light color, position 1 the
        // in-progress icon in gray, and position 2 the start icon in gray with no connector. Each
        // branch sets both text colors and the icon, so nothing carries over from a recycled row.
        if (position == 0 && position == list.size() - 1) {
            holder.viewBottomTrack.setVisibility(View.GONE);
            holder.text1.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);
        }else if(position == 0){
            holder.image.setBackgroundResource(R.drawable.icon_order_track_end);
            holder.text1.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(R.color.color_order_track_light));
        }else if (position == list.size() - 1) {
            holder.viewBottomTrack.setVisibility(View.GONE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_start);
        }else {
            holder.viewBottomTrack.setVisibility(View.VISIBLE);
            holder.text1.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.tvOrderTime.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.color_text_little_gray));
            holder.image.setBackgroundResource(R.drawable.icon_order_track_ing);
        }

        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to setText.
        holder.tvOrderTime.setText(orderTrackingBean.getTime());
        holder.text1.setText("" + orderTrackingBean.getMsg());
        return view;
    }

    /**
     * Caches a row's two texts, its icon and its bottom connector in the view tag.
     */
    private class holder {
        private TextView text1,tvOrderTime;
        private ImageView image;
        private View viewBottomTrack;
    }
}
