/*
 * Feeds a list of map search suggestions into a list view, one row per suggestion. getView
 * inflates a row layout only when no recycled view is offered, caches its two text views in a
 * ViewHolder stored as the view's tag, then fills the first with the suggestion's key and the
 * second with its city and district.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.jallalor.bid.activity.R;

import java.util.List;

public class PlaceSearchAdapter extends BaseAdapter {
    private List<SuggestionResult.SuggestionInfo> infos;
    private Context context;

    public PlaceSearchAdapter(List<SuggestionResult.SuggestionInfo> infos, Context context) {
        PlaceSearchAdapter.this.infos = infos;
        PlaceSearchAdapter.this.context = context;
    }

    @Override
    public int getCount() {

        return infos.size();
    }

    @Override
    public Object getItem(int position) {

        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Positions double as IDs, so an ID does not follow its item when the list changes.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adapter_search_place, null);
            viewHolder.textView_search = (TextView) view.findViewById(R.id.textView_search);
            viewHolder.textView_detail = (TextView) view.findViewById(R.id.textView_detail);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.textView_search.setText(infos.get(position).key);
        // City and district are joined with no separator, and a null part shows as the text "null"
        // through string concatenation.
        viewHolder.textView_detail.setText(infos.get(position).city + infos.get(position).district);

        return view;
    }

    class ViewHolder {
        private TextView textView_search, textView_detail;
    }

}
