/*
 * Shows fuel prices in a list view. setData keeps the caller's list reference, and getCount
 * reports its size, or zero when no list is set. getView inflates a row once, stores its two text
 * views in a holder kept as the row's tag, and on each bind fills in the date and the price with a
 * unit suffix. setData does not notify the list, so the caller refreshes it afterwards.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.OilPrice;

import java.util.List;

public class OilPriceAdapter extends BaseAdapter {
    private Context context;
    private List<OilPrice.PRICESBean> mData;


    public OilPriceAdapter(Context context) {
        this.context = context;
    }

    public List<OilPrice.PRICESBean> getData() {
        return mData;
    }

    /**
     * Stores the reference as given, so later changes to that list show up at the next refresh.
     */
    public void setData(final List<OilPrice.PRICESBean> data) {
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Expects mData to be set; while it is null, getCount returns zero, so a list view asks
        // for no items.
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vHolder = null;
        if(convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_fuelprice, null);
            vHolder.textView_listview_date = (TextView) convertView.findViewById(R.id.textView_listview_date);
            vHolder.textView_listview_price = (TextView) convertView.findViewById(R.id.textView_listview_price);
            convertView.setTag(vHolder);
        } else {
            // A recycled row reuses the text views found when it was first inflated, which skips
            // the findViewById lookups.
            vHolder = (ViewHolder) convertView.getTag();
        }
        OilPrice.PRICESBean oil = mData.get(i);
        vHolder.textView_listview_date.setText(oil.getTIME());
        // Appends a yuan-per-litre unit to the raw price text from the bean.
        vHolder.textView_listview_price.setText(oil.getPRICE() + "元/升");
        return convertView;
    }


    class ViewHolder{
        private TextView textView_listview_date;
        private TextView textView_listview_price;
    }

}
