/*
 * Shows fuel prices as list rows, one per map holding a TIME and a PRICE entry. The date is cut
 * from the time text, and a per-litre unit is appended to the price. Rows reuse their views
 * through a ViewHolder kept in the tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;

import java.util.List;
import java.util.Map;

/**
 * 油价
 */
public class FuelPriceAdapter extends BaseAdapter {
    /**
     * Must be non-null, since getCount and getItem use it without a check.
     */
    private List<Map<String, Object>> list;
    private Context context;

    public FuelPriceAdapter(List<Map<String, Object>> list, Context context) {
        super();
        this.list = list;
        this.context = context;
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
        private TextView textView_listview_date;
        private TextView textView_listview_price;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_fuelprice, null);
            viewHolder.textView_listview_date = (TextView) convertView.findViewById(R.id.textView_listview_date);
            viewHolder.textView_listview_price = (TextView) convertView.findViewById(R.id.textView_listview_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Keeps the first ten characters; for example, "YYYY-MM-DD hh:mm:ss" becomes "YYYY-MM-DD".
        // A missing TIME or one shorter than ten characters throws, and nothing here catches it.
        viewHolder.textView_listview_date.setText("" + list.get(position).get("TIME").toString().substring(0, 10));
        // PRICE must be present, as its toString is called directly.
        viewHolder.textView_listview_price.setText("" + list.get(position).get("PRICE").toString() + "元/升");
        return convertView;
    }
}
