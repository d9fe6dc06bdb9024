/*
 * Shows vehicle messages with their text, their time and an icon picked from the message type. The
 * list passed to the constructor is kept by reference, so changes to it show up after
 * notifyDataSetChanged. Rows are recycled through a holder kept in the view tag.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.Message;

import java.util.List;

/**
 * 车辆消息列表的适配器
 */
public class MessageAdapter extends BaseAdapter {

    private List<Message> list;
    private Context context;

    public MessageAdapter(Context context, List<Message> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return list != null ? list.size() : 0;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_message, null);
            viewHolder.imageView_message_start = (ImageView) convertView.findViewById(R.id.imageView_message_start);
            viewHolder.textView_message_content = (TextView) convertView.findViewById(R.id.textView_message_content);
            viewHolder.textView_message_time = (TextView) convertView.findViewById(R.id.textView_message_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Message message = list.get(position);
        viewHolder.textView_message_content.setText(message.getMESSAGE());
        viewHolder.textView_message_time.setText(message.getTIME());

        // Each known type code selects its own drawable. Visibility is set back to VISIBLE in
        // every branch because a recycled row may have been made invisible for an earlier message.
        String type = message.getTYPE();
        if ("1001".equals(type)){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.startcar);
        }else if ("1005".equals(type)){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.stopcar);
        }else if ("2001".equals(type)){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.shock);
        }else if ("2002".equals(type)){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.crash);
        }else if ("2003".equals(type)){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.turnover);
        }else if ("2004".equals(type)){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.upspeed);
        }else if ("2005".equals(type)){
            viewHolder.imageView_message_start.setVisibility(View.VISIBLE);
            viewHolder.imageView_message_start.setImageResource(R.drawable.downspeed);
        }else {
            // Any other type, including null, hides the icon with INVISIBLE, so the row keeps its
            // layout space.
            viewHolder.imageView_message_start.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    private class ViewHolder {
        private ImageView imageView_message_start;
        private TextView textView_message_content;
        private TextView textView_message_time;
    }
}
