/*
 * Renders a flat list of ReplayInfo rows: level-0 rows are system names, and other rows are fault
 * codes with their analysis text. A section header is shown above the first fault row and above
 * the first normal row. Positions below falutCount are treated as the fault section, so the normal
 * header goes at position falutCount. falutSystemCount and okSystemCount can move or suppress
 * those headers after construction.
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
import com.jallalor.bid.view.MDTextView;

import java.util.List;

/**
 * 功能: 诊断 系统异常信息显示的适配器
 */
@Deprecated
public class CheckReportTwoAdapter extends BaseAdapter {
    /**
     * Log tag used by getfalutSystemCount.
     */
    private static final String TAG = "==CheckReportTwoAdapter";
    private Context context;
    private List<ReplayInfo> replayInfos;//所属系统名称列表，包含其下属的所有DTC
    private int falutCount;//异常系统的数量
    private int okCount;//正常系统的数量
    /**
     * headerFaultCount and headerOkCount keep the constructor values for the header numbers, while
     * falutCount and okCount decide where the headers go.
     */
    private int headerFaultCount;//显示用的异常系统数量
    private int headerOkCount;//显示用的正常系统数量

    public CheckReportTwoAdapter(Context context, List<ReplayInfo> replayInfos, int falutCount, int okCount) {
        super();
        this.context = context;
        this.replayInfos = replayInfos;
        this.falutCount = falutCount;
        this.okCount = okCount;
        this.headerFaultCount = falutCount;
        this.headerOkCount = okCount;
    }


    @Override
    public int getCount() {
        return replayInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return replayInfos.get(position);
    }


    /**
     * Only stores the new threshold for header placement. Rows already on screen keep their
     * headers until the list calls getView for them again.
     */
    public int falutSystemCount(int falutCount) {
        this.falutCount = falutCount;
        return this.falutCount;
    }

    /**
     * Logs the current value on every call before returning it.
     */
    public int getfalutSystemCount() {
        Log.i(TAG, "==falutCount=" + falutCount);
        return falutCount;
    }

    /**
     * Changes only whether the normal header can appear; the number shown in it stays headerOkCount.
     */
    public int okSystemCount(int okCount) {
        this.okCount = okCount;
        return this.okCount;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Header placement is traced here with falutCount 2 and okCount 3: position 0 shows the fault
     * header, position 1 hides it, position 2 shows the normal header, and positions 3 and above
     * hide it.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_expandablelistview_reportchild, null);
            holder.system = (MDTextView) convertView.findViewById(R.id.systemc);//系统
            holder.analy = (MDTextView) convertView.findViewById(R.id.analy);//解析
            holder.linearReportGroup = (LinearLayout) convertView.findViewById(R.id.linearReportGroup);//异常布局
            holder.tvReportSystem = (TextView) convertView.findViewById(R.id.tvReportSystem);//显示异常与正常字段
            holder.tvReportSystemCount = (TextView) convertView.findViewById(R.id.tvReportSystemCount);//显示异常与正常的数量
            holder.ivCheckSys = (ImageView) convertView.findViewById(R.id.ivCheckSys);//显示图标
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //显示系统的部分显示，显示异常与正规的多少
        if (falutCount != 0) {//显示heard的设置
            // True for positions 0 to falutCount-1, the fault section; only position 0 in that
            // range shows the header.
            if (position <= falutCount - 1) {//显示前面的异常
                if (position == 0) {
                    holder.linearReportGroup.setVisibility(View.VISIBLE);
                    holder.ivCheckSys.setImageResource(R.drawable.check_err);//设置图片
                    holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.text_check_system)); //设置异常字段的颜色
                    holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_fault_system_count);//设置异常个数的框图的颜色
                    holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.text_check_system));//设置异常个数字段的颜色
                    holder.tvReportSystem.setText(context.getResources().getString(R.string.check_falut));//异常字段
                    holder.tvReportSystemCount.setText(headerFaultCount + "");//异常的个数
                } else {
                    holder.linearReportGroup.setVisibility(View.GONE);
                }
            } else {//显示后面的正常
                // With okCount 0, no row after the fault section shows a header.
                if (okCount != 0) {//有正常的情况下
                    // Only the first row after the fault section, the row at index falutCount,
                    // gets the normal header.
                    if (position == falutCount && position >= falutCount) {
                        holder.linearReportGroup.setVisibility(View.VISIBLE);
                        holder.ivCheckSys.setImageResource(R.drawable.check_normal);//设置图片
                        holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.check_system_normal)); //设置正常字段的颜色
                        holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_ok_system_count);//设置正常个数的框图的颜色
                        holder.tvReportSystem.setText(context.getResources().getString(R.string.check_normal));//正常字段
                        holder.tvReportSystemCount.setText(headerOkCount + "");//正常的个数
                        holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.check_system_normal));//设置正常个数字段的颜色
                    } else {
                        holder.linearReportGroup.setVisibility(View.GONE);
                    }
                } else {//没有正常的
                    holder.linearReportGroup.setVisibility(View.GONE);
                }
            }
        } else {//没有异常的情况下
            // With falutCount 0 this is position 0, which shows the normal header without any
            // check of okCount.
            if (position == falutCount && position >= falutCount) {
                holder.linearReportGroup.setVisibility(View.VISIBLE);
                holder.ivCheckSys.setImageResource(R.drawable.check_normal);//设置图片
                holder.tvReportSystem.setTextColor(context.getResources().getColor(R.color.check_system_normal)); //设置正常字段的颜色
                holder.tvReportSystemCount.setBackgroundResource(R.drawable.textview_ok_system_count);//设置正常个数的框图的颜色
                holder.tvReportSystem.setText(context.getResources().getString(R.string.check_normal));//正常字段
                holder.tvReportSystemCount.setText(headerOkCount + "");//正常的个数
                holder.tvReportSystemCount.setTextColor(context.getResources().getColor(R.color.check_system_normal));//设置正常个数字段的颜色
            } else {
                holder.linearReportGroup.setVisibility(View.GONE);
            }
        }
        // A level of 0 marks a system row with no analysis line; any other level is drawn as an
        // indented fault code row.
        if (replayInfos.get(position).getLevel() == 0) { //控制顶格，系统名称
            holder.system.setPadding(40, 10, 20, 20);
            holder.system.setTextColor(context.getResources().getColor(com.jallalor.ui.R.color.black));
            holder.system.setVisibility(View.VISIBLE);
            holder.analy.setVisibility(View.GONE);
            // A null or empty fault code shows the name alone; otherwise the name is followed by
            // the size of its list, e.g. a system whose list holds 3 entries shows "Name(3)".
            if (TextUtils.isEmpty(replayInfos.get(position).getFaultCode())) {
                holder.system.setMText(replayInfos.get(position).getSystemName());
            } else {
                holder.system.setMText(replayInfos.get(position).getSystemName() + "(" + replayInfos.get(position).getList_replay().size() + ")");//显示多少个DTC
            }
        } else {  //DTC
            // Padding is in pixels; fault rows use a left inset of 80 against 40 for system rows,
            // and both views are made visible again because a recycled row may have hidden analy.
            holder.system.setPadding(80, 10, 20, 5);
            holder.analy.setPadding(80, 5, 20, 20);
            holder.system.setTextColor(context.getResources().getColor(R.color.red));
            holder.system.setVisibility(View.VISIBLE);
            holder.analy.setVisibility(View.VISIBLE);
            // On fault rows, getSystemName() holds the fault code, which is shown after the fault
            // code label.
            holder.system.setMText(context.getResources().getString(R.string.text_falut_code) + ":" + replayInfos.get(position).getSystemName());// 显示DTC
            // When getAnalyName() returns null, the falut_code string resource is shown in its
            // place.
            if (replayInfos.get(position).getAnalyName() != null) {
                holder.analy.setMText(context.getResources().getString(R.string.text_falut_analysis) + ":" + replayInfos.get(position).getAnalyName());// 显示DTC分析
            } else {
                holder.analy.setMText(context.getResources().getString(R.string.text_falut_analysis) + ":" + context.getResources().getString(R.string.falut_code));// 显示DTC分析
            }

        }

        return convertView;
    }

    public class ViewHolder {
        private MDTextView system;//显示系统名
        private MDTextView analy;//DTC系统名
        private LinearLayout linearReportGroup;//显示异常与正常的内容
        private TextView tvReportSystem;//显示异常与正常的字段
        private TextView tvReportSystemCount;//显示异常与正常的数量
        private ImageView ivCheckSys;//显示的图标
    }
}
