/*
 * Supplies rows for a report list of ReplayInfo entries, split into a fault section made of the
 * first falutCount positions, followed by a normal section. getView puts a group header on the
 * first row of each section, with the count given to the constructor. For level 0 rows it shows
 * the system name either as a normal system or with its number of fault codes. falutSystemCount
 * and okSystemCount change the section split after construction, and getView uses the new values
 * on its next call; the header numbers keep their constructor values.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.infor.ReplayInfo;
import com.jallalor.bid.view.MyTextView;

import java.util.List;

@Deprecated
public class DtcBiddingRepairAdapter extends BaseAdapter {
    /**
     * Log tag used by getfalutSystemCount.
     */
    private static final String TAG="==CheckReportTwoAdapter";
    private Context context;
    private List<ReplayInfo> replayInfos;
    /**
     * Number of leading rows in the fault section; zero makes position 0 the start of the normal
     * section.
     */
    private int falutCount;
    /**
     * Only compared with zero: when falutCount is nonzero and okCount is zero, no normal header is
     * shown.
     */
    private int okCount;
    private int headerFaultCount;
    private int headerOkCount;

    public DtcBiddingRepairAdapter(Context context,List<ReplayInfo> replayInfos, int falutCount, int okCount) {
        this.context = context;
        this.replayInfos = replayInfos;
        this.falutCount=falutCount;
        this.okCount = okCount;

        // headerFaultCount and headerOkCount keep the constructor values for the header badges;
        // falutSystemCount and okSystemCount change only falutCount and okCount, which decide row
        // grouping.
        this.headerFaultCount=falutCount;
        this.headerOkCount = okCount;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the list; the section counters do not change it.
        return replayInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return replayInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they do not stay with an entry when the list changes.
        return position;
    }

    /**
     * Sets the fault section size and returns it; the next getView uses the new split.
     */
    public int falutSystemCount(int count) {
            falutCount=count;
        return falutCount;
    }
    public int getfalutSystemCount(){
        Log.i(TAG,"==falutCount="+falutCount);
        return falutCount;
    }
    /**
     * Sets the value checked for the normal header and returns it; only its zero or non-zero value
     * matters in getView.
     */
    public int okSystemCount(int count){
        okCount=count;
        return okCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Views are inflated and found once per row, then reused through the tag. Because rows are
        // reused, the branches below set header and system-row visibility each time.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expandablelistview_dtcrepair_child, null);
            holder.system = ((TextView) convertView.findViewById(R.id.systemc));
                   holder.analy = (MyTextView) convertView.findViewById(R.id.analy);
            holder.linearReportGroup=(LinearLayout) convertView.findViewById(R.id.linearReportGroup);
            holder.linearSystemDtcRepair=(LinearLayout) convertView.findViewById(R.id.linearSystemDtcRepair);
            holder.linearFaultDtcRepair=(LinearLayout) convertView.findViewById(R.id.linearFaultDtcRepair);
            holder.linearOkDtcRepair=(LinearLayout) convertView.findViewById(R.id.linearOkDtcRepair);
            holder.tvReportSystem=(TextView) convertView.findViewById(R.id.tvReportSystem);
            holder.tvReportSystemCount=(TextView) convertView.findViewById(R.id.tvReportSystemCount);
            holder.falutCodeDtc=(TextView) convertView.findViewById(R.id.falutCodeDtc);
            holder.okSyatemDtc=(TextView) convertView.findViewById(R.id.okSyatemDtc);
            holder.ivItemDtcBiddingRepair=(ImageView) convertView.findViewById(R.id.ivItemDtcBiddingRepair);
            convertView.setTag(holder);

        }else {
            holder = (ViewHolder) convertView.getTag();
        }

      // With falutCount 2 and okCount 3: position 0 shows the fault header with headerFaultCount,
      // position 1 has no header, position 2 shows the normal header with headerOkCount, and
      // positions 3 and 4 have no header.
      if (falutCount!=0){
            if (position<=falutCount-1){
                if (position==0){
                    holder.linearReportGroup.setVisibility(View.VISIBLE);
                    holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.text_check_system));
                    holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.text_check_system));
                    holder.tvReportSystem.setText(context.getResources().getString(R.string.check_falut));;
                    holder.ivItemDtcBiddingRepair.setImageResource(R.drawable.check_err);
                    holder.tvReportSystemCount.setText(headerFaultCount+"");
                    holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_fault_system_count);
                }else {
                    holder.linearReportGroup.setVisibility(View.GONE);
                }
            }else if (okCount!=0) {
                if (position==falutCount&&position>=falutCount){
                    holder.linearReportGroup.setVisibility(View.VISIBLE);
                    holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.check_system_normal));
                    holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.check_system_normal));
                    holder.tvReportSystem.setText(context.getResources().getString(R.string.check_normal));
                    holder.ivItemDtcBiddingRepair.setImageResource(R.drawable.check_normal);
                    holder.tvReportSystemCount.setText(headerOkCount+"");
                    holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_ok_system_count);
                }else {
                    holder.linearReportGroup.setVisibility(View.GONE);
                    }
            }else {
                holder.linearReportGroup.setVisibility(View.GONE);
            }
      }else {
          // With no fault rows, position 0 carries the normal header and every other row has none.
          if (position==falutCount&&position>=falutCount){
              holder.linearReportGroup.setVisibility(View.VISIBLE);
              holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.check_system_normal));
              holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.check_system_normal));
              holder.tvReportSystem.setText(context.getResources().getString(R.string.check_normal));
              holder.tvReportSystemCount.setText(headerOkCount+"");
          }else {
              holder.linearReportGroup.setVisibility(View.GONE);
          }
      }

// Only level 0 rows are bound here; rows with other levels have the system row hidden.
if (replayInfos.get(position).getLevel()==0){//系统名称
    holder.linearSystemDtcRepair.setVisibility(View.VISIBLE);
    // A null or empty fault code marks a normal system, shown in the ok layout; otherwise the
    // fault layout shows the name and a code count.
    if (replayInfos.get(position).getFaultCode()==null||TextUtils.isEmpty(replayInfos.get(position).getFaultCode())){
        holder.okSyatemDtc.setPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_left_tv_system), 10, 20, 20);
        holder.okSyatemDtc.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
        holder.okSyatemDtc.setVisibility(View.VISIBLE);
        holder.linearFaultDtcRepair.setVisibility(View.GONE);
        holder.linearOkDtcRepair.setVisibility(View.VISIBLE);
        holder.okSyatemDtc.setText(replayInfos.get(position).getSystemName());
    }else {
        holder.system.setPadding(context.getResources().getDimensionPixelSize(R.dimen.padding_left_tv_system), 10, 20, 20);
        holder.system.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
        holder.system.setVisibility(View.VISIBLE);
        holder.system.setText(replayInfos.get(position).getSystemName());
        holder.linearFaultDtcRepair.setVisibility(View.VISIBLE);
        holder.linearOkDtcRepair.setVisibility(View.GONE);
        holder.falutCodeDtc.setVisibility(View.VISIBLE);
        // Counts comma-separated codes, so "A,B,C" shows 3; String.split drops trailing empty
        // strings, so a trailing comma adds nothing.
        holder.falutCodeDtc.setText((replayInfos.get(position).getFaultCode().split(",").length)+"");
    }
}else {
    holder.linearSystemDtcRepair.setVisibility(View.GONE);
}

        return convertView;
    }


    /**
     * Row views found once at inflation and reused through the convertView tag.
     */
    public class ViewHolder {

        private MyTextView analy;
     private  LinearLayout linearReportGroup;
      private LinearLayout linearSystemDtcRepair;
      private LinearLayout linearFaultDtcRepair;
        private TextView system; //系统
        private LinearLayout linearOkDtcRepair;
        private TextView tvReportSystem;
        private TextView tvReportSystemCount;
        private TextView falutCodeDtc;
        private TextView okSyatemDtc;
        private ImageView ivItemDtcBiddingRepair;

    }
}
