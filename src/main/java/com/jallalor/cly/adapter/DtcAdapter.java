/*
 * List adapter for fault-code records. Each row shows a system name, an optional line with the
 * count and codes, and a time. setDatas copies the records into the adapter's own list but does
 * not notify, so callers must call notifyDataSetChanged afterwards. getDatas returns that internal
 * list itself, so edits to it change what the adapter shows on the next refresh.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.BaseDtc;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障码列表（正常系统或故障系统）：每行显示系统名称、故障码个数与故障码、检测时间
 */
public class DtcAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<BaseDtc> mDatas = new ArrayList<>();

    public DtcAdapter(Context context) {
        mContext = context;
    }

    /**
     * 替换数据，null 视为空列表；调用方负责 notifyDataSetChanged
     */
    public void setDatas(List<? extends BaseDtc> datas) {
        // Cleared first, so null or empty input leaves no rows.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    public List<BaseDtc> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public BaseDtc getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cly_dtc, parent, false);
            holder = new ViewHolder();
            holder.system = (TextView) convertView.findViewById(R.id.textView_dtc_system);
            holder.count = (TextView) convertView.findViewById(R.id.textView_dtc_count);
            holder.time = (TextView) convertView.findViewById(R.id.textView_dtc_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BaseDtc dtc = getItem(position);
        holder.system.setText(dtc.getSYSTEM_NAME());
        int count = dtc.getDTCCOUNT();
        // Only a positive count shows the line; e.g. 2 with codes "P0101 P0300" gives "2个故障码 P0101
        // P0300", and 2 with null codes gives "2个故障码 " with a trailing space.
        if (count > 0) {
            String codes = dtc.getDTCS() != null ? dtc.getDTCS() : "";
            holder.count.setText(count + "个故障码 " + codes);
            holder.count.setVisibility(View.VISIBLE);
        } else {
            // The else branch also clears the text and hides the view, because a recycled row may
            // still show another record's codes.
            holder.count.setText("");
            holder.count.setVisibility(View.GONE);
        }
        holder.time.setText(dtc.getTIME());
        return convertView;
    }

    /**
     * Stored on the row with setTag, so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        TextView system;
        TextView count;
        TextView time;
    }
}
