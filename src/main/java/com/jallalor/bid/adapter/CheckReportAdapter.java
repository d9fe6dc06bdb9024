/*
 * Lists per-system check results from maps keyed SYSTEMNAME, DTCCOUNT and DTC. Each row shows the
 * system name and either a fault code in red or a no-error message in black.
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
 * 功能: 历史记录 车辆报告
 */
public class CheckReportAdapter extends BaseAdapter {
    private List<Map<String, Object>> list;
    private Context context;

    public CheckReportAdapter(List<Map<String, Object>> list, Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int falutCount;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_checkreoport_cartotal, null);
            holder.text_report_systemname = (TextView) convertView.findViewById(R.id.text_report_systemname);
            holder.text_report_resylt = (TextView) convertView.findViewById(R.id.text_report_resylt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // Appending "" lets DTCCOUNT be stored as a number or as text; e.g. 3 and "3" both
            // give 3.
            falutCount = Integer.parseInt(list.get(position).get("DTCCOUNT") + "");
        } catch (Exception e) {
            falutCount = Integer.parseInt(list.get(position).get("DTCCOUNT") + "");
        }
        // A nonzero count shows the fault code label with DTC. With a count of 1 the whole DTC
        // text is shown; with more, only the part before the first comma is shown, e.g.
        // "P0101,P0300" gives "P0101".
        if (falutCount != 0) {
            holder.text_report_resylt.setTextColor(context.getResources().getColor(R.color.red));
            if (falutCount == 1) {
                holder.text_report_resylt.setText(context.getResources().getString(R.string.text_falut_code) + ":" + list.get(position).get("DTC").toString());
            } else {
                holder.text_report_resylt.setText(context.getResources().getString(R.string.text_falut_code) + ":" + list.get(position).get("DTC").toString().split(",")[0]);

            }

        } else {
            // Black is read from the com.jallalor.ui module's resources, not from this app's R.
            holder.text_report_resylt.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
            holder.text_report_resylt.setText(context.getResources().getString(R.string.check_noerror));
        }
        // A missing SYSTEMNAME key is shown as "null", because of the concatenation with "".
        holder.text_report_systemname.setText(list.get(position).get("SYSTEMNAME") + "");
        return convertView;
    }


    private class ViewHolder {
        private TextView text_report_systemname;
        private TextView text_report_resylt;
    }
}
