/*
 * Fills fault-code list rows from maps read by the keys FAULTCODE and TEXT, labelling every row
 * with the single system name and time given to the constructor. Unlike the DTC adapter, it writes
 * the time field and leaves the time row's visibility as the layout sets it. Rows reuse views
 * through a ViewHolder kept in the tag. Exceptions raised while binding are caught, so the view is
 * still returned.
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

import java.util.List;
import java.util.Map;

/**
 * 故障码
 *
 */
public class FaultCodeRepairAdapter extends MBaseAdapter<Map<String, Object>, ListView> {
    private String faultSystemName;
    /**
     * Time text placed on each row, identical for all rows.
     */
    private String faultSystemTime;

    /**
     * 故障码
     *
     * @param context          环境
     * @param list             故障数据
     * @param faultSystemName  故障系统名称
     * @param faultSystemTime  故障时间
     */
    public FaultCodeRepairAdapter(Context context, List<Map<String, Object>> list, String faultSystemName, String faultSystemTime) {
        super(context, list);
        this.faultSystemName = faultSystemName;
        this.faultSystemTime = faultSystemTime;
    }

    class ViewHolder {
        private TextView tvFalutCode;//故障码
        private TextView tvFalutSystem;//故障系统
        private TextView tvFalutAnalysis;//故障分析
        private TextView tvFalutTime;//故障时间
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
            // A null FAULTCODE becomes an empty string. Any other value is shown through toString,
            // so non-string codes such as numbers are shown as well.
            viewHolder.tvFalutCode.setText(list.get(position).get("FAULTCODE") == null ? "" : list.get(position).get("FAULTCODE").toString());
            viewHolder.tvFalutSystem.setText(faultSystemName);
            // Calling equals("") on the Object only matches a String that is empty. So a null or
            // empty TEXT uses the falut_code resource, and anything else is shown through
            // toString.
            if (list.get(position).get("TEXT") != null && !list.get(position).get("TEXT").equals("")) {
                viewHolder.tvFalutAnalysis.setText(list.get(position).get("TEXT").toString());
            } else {
                viewHolder.tvFalutAnalysis.setText(context.getResources().getString(R.string.falut_code));
            }
            viewHolder.tvFalutTime.setText(faultSystemTime);
        } catch (Exception e) {

        }
        return convertView;
    }

}
