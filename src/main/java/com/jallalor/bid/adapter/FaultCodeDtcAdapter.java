/*
 * Shows the fault codes of one fault system as list rows, each taken from a FalutSystemModel in
 * the inherited list. The system name passed to the constructor labels every row, and the time row
 * is hidden on each bind. A missing description falls back to a string resource. Views are reused
 * through a ViewHolder stored in the row tag.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.cly.sdk.bean.check.FalutSystemModel;

import java.util.List;

/**
 * 故障码
 *
 */
public class FaultCodeDtcAdapter extends MBaseAdapter<FalutSystemModel, ListView> {
    /**
     * The same label goes on every row and is set once in the constructor.
     */
    private String faultSystemName;

    /**
     * @param context         环境
     * @param list            故障数据
     * @param faultSystemName 故障系统名称
     */
    public FaultCodeDtcAdapter(Context context, List<FalutSystemModel> list, String faultSystemName) {
        super(context, list);
        this.faultSystemName = faultSystemName;
    }

    class ViewHolder {
        private TextView tvFalutCode;//故障码
        private TextView tvFalutSystem;//故障系统
        private TextView tvFalutAnalysis;//故障分析
        private TextView tvFalutTime;//故障时间
        /**
         * Container of the time field, which this adapter hides on each bind because these rows
         * carry no time.
         */
        private LinearLayout lienarFaultTime;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_falutcode,
                    null);
            viewHolder.tvFalutCode = (TextView) convertView
                    .findViewById(R.id.tvFalutCode);
            viewHolder.tvFalutSystem = (TextView) convertView
                    .findViewById(R.id.tvFalutSystem);
            viewHolder.tvFalutAnalysis = (TextView) convertView
                    .findViewById(R.id.tvFalutAnalysis);
            viewHolder.tvFalutTime = (TextView) convertView
                    .findViewById(R.id.tvFalutTime);
            viewHolder.lienarFaultTime = (LinearLayout) convertView.findViewById(R.id.lienarFaultTime);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        try {
            // Set to GONE on each bind rather than only at inflation, so the row is hidden whether
            // the view is new or recycled.
            viewHolder.lienarFaultTime.setVisibility(View.GONE);
            // A null code is shown as an empty string, so setText never receives null.
            viewHolder.tvFalutCode.setText(list.get(position).getFalutcode() == null ? "" : list.get(position).getFalutcode());
            viewHolder.tvFalutSystem.setText(faultSystemName);
            // Both null and an empty description take the falut_code fallback. For example, ""
            // passes the null test, fails the second test and goes to the else branch.
            if (list.get(position).getFalutcodedescribe() != null && !list.get(position).getFalutcodedescribe().equals("")) {
                viewHolder.tvFalutAnalysis.setText(list.get(position).getFalutcodedescribe());
            } else {
                viewHolder.tvFalutAnalysis.setText(context.getResources().getString(R.string.falut_code));
            }
        } catch (Exception e) {

        }
        return convertView;
    }

}
