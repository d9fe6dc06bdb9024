/*
 * Lists previously used place names as rows of text, each with an icon that is shown or hidden
 * depending on the judge value fixed at construction. Views are inflated once per row and reused
 * through a ViewHolder in the tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;

/**
 * 历史地点
 */
public class HistoryPlace extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * Mode flag. A value of 1 hides the icon on every row; any other value leaves the icon as the
     * layout defines it.
     */
    private int judge;

    public HistoryPlace(List<String> list, Context context, int judge) {
        super();
        this.list = list;
        this.context = context;
        this.judge = judge;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private TextView textView_history_place_adapter;
        private ImageView imageView_history;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history_place, null);
            viewHolder.textView_history_place_adapter = (TextView) convertView
                    .findViewById(R.id.textView_history_place_adapter);
            viewHolder.imageView_history = (ImageView) convertView.findViewById(R.id.imageView_history);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Because judge never changes after construction, either all rows hide the icon or none
        // do, so a recycled row never needs the icon made visible again.
        if (judge == 1) {//判断是出发地或者目的地
            viewHolder.imageView_history.setVisibility(View.GONE);
        }
        // Each list entry is shown as it is. The list must be non-null, since getCount reads its
        // size directly.
        viewHolder.textView_history_place_adapter.setText(list.get(position));

        return convertView;
    }
}
