/*
 * Binds a list of fault-code rows, each a map read by the keys FAULTCODE and TEXT, into rows of
 * the fault-code list layout. The system name and time come from the shared dataStrings array and
 * are the same on every row, while the code and analysis change per map. Rows reuse their views
 * through a ViewHolder kept in the view tag.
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

public class FaultCodeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Row data. It may be null, in which case the list shows zero rows and getItem returns null.
     */
    private List<Map<String, Object>> listMap;
    /**
     * Index 0 holds the system name and index 1 the time text, both shown unchanged on each row,
     * so the array needs at least two entries.
     */
    private String dataStrings[];

    public FaultCodeAdapter(Context context, List<Map<String, Object>> listMap,
                            String dataStrings[]) {
        this.context = context;
        this.listMap = listMap;
        this.dataStrings = dataStrings;
    }

    @Override
    public int getCount() {
        return listMap == null ? 0 : listMap.size();
    }

    @Override
    public Object getItem(int position) {
        return listMap == null ? null : listMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the four TextViews of one inflated row so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        private TextView tvFalutCode;//故障码
        private TextView tvFalutSystem;//故障系统
        private TextView tvFalutAnalysis;//故障分析
        private TextView tvFalutTime;//故障时间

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
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Any exception raised while filling the row is caught here, and the view is returned as
        // it stands.
        try {
            viewHolder.tvFalutCode.setText(listMap.get(position).get("FAULTCODE") + "");

            viewHolder.tvFalutSystem.setText(dataStrings[0]);
            // A null TEXT falls back to the falut_code string resource. Any other value, including
            // an empty string, is shown as its string form.
            if (listMap.get(position).get("TEXT") != null) {
                viewHolder.tvFalutAnalysis.setText(listMap.get(position).get("TEXT") + "");
            } else {
                viewHolder.tvFalutAnalysis.setText(context.getResources().getString(R.string.falut_code));
            }
            viewHolder.tvFalutTime.setText(dataStrings[1]);
        } catch (Exception e) {

        }
        return convertView;
    }


}
