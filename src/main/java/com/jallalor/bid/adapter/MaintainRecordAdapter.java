/*
 * Lists care records numbered downward from a total count, or shows one placeholder row with an
 * add button when the list is null or empty. Each record row shows the date, mileage, spend,
 * store, its number, and the record's program names joined with "、". The shared programCare buffer
 * is filled and then emptied on every bind.
 */
package com.jallalor.bid.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.base.MBaseAdapter;
import com.jallalor.bid.interfaceclass.DtcEnterOnclickToRepair;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.utils.TimeUtils;
import com.jallalor.cly.sdk.bean.CareRecord;
import com.jallalor.cly.sdk.bean.Program;

import java.util.List;

/**
 * 保养记录adapter
 */
public class MaintainRecordAdapter extends MBaseAdapter<CareRecord, ListView> {

    private DtcEnterOnclickToRepair dtcEnterOnclickToRepair;
    /**
     * Total record count, used to number the rows downward from the top.
     */
    private int count;//保养记录个数
    private StringBuilder programCare;
    public MaintainRecordAdapter(Context mContext, List<CareRecord> list,DtcEnterOnclickToRepair dtcEnterOnclickToRepair,int count) {
        super(mContext, list);
        this.count=count;
        this.dtcEnterOnclickToRepair = dtcEnterOnclickToRepair;
        programCare=new StringBuilder();
    }

    public int getCount() {
        // Returns 1 for an empty or null list so the placeholder row is still drawn.
        return list != null && list.size() != 0 ? list.size() : 1;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        if (list == null || list.size() == 0) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.include_nodata_maintainl, null);
            Button bnLoadDataMT = (Button) emptyView.findViewById(R.id.bnLoadDataMT);
            bnLoadDataMT.setText(context.getString(R.string.add_maintain));

            bnLoadDataMT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dtcEnterOnclickToRepair != null) {
                        dtcEnterOnclickToRepair.onclickDtcEnter(0);
                    }
                }
            });
            return emptyView;
        }
        ViewHolder viewHolder;
        // The placeholder view carries no ViewHolder tag, so when it comes back as convertView a
        // normal row is inflated instead of casting its tag.
        if (view == null || !(view.getTag() instanceof ViewHolder)) {
            view = LayoutInflater.from(context).inflate(R.layout.item_listview_maintain_record, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTimeItemMT = (TextView) view.findViewById(R.id.tvTimeItemMT);
            viewHolder.tvMilesItemMT = (TextView) view.findViewById(R.id.tvMilesItemMT);
            viewHolder.tvMoneyItemMT = (TextView) view.findViewById(R.id.tvMoneyItemMT);
            viewHolder.tvAddressItemMT = (TextView) view.findViewById(R.id.tvAddressItemMT);
            viewHolder.tvProjectItemMT = (TextView) view.findViewById(R.id.tvProjectItemMT);
            viewHolder.tvBigItemMT = (TextView) view.findViewById(R.id.tvBigItemMT);
            view.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)view.getTag();
        }
        //时间

        viewHolder.tvTimeItemMT.setText(TimeUtils.longToTime(list.get(i).getTime(), -1));
        //里程
        viewHolder.tvMilesItemMT.setText(list.get(i).getMileage() + context.getResources().getString(R.string.unit_gongli));
        //金额
        viewHolder.tvMoneyItemMT.setText(context.getString(R.string.unit_money_en) + (TextUtils.isEmpty(list.get(i).getSpend()) ? "0" : DateNow.formatTwoDecimals(Double.parseDouble(list.get(i).getSpend()))));

        //地点
        viewHolder.tvAddressItemMT.setText(list.get(i).getMaintainStore());

        // This later call overwrites the time set above, so format 5 is the one shown.
        viewHolder.tvTimeItemMT.setText(TimeUtils.longToTime(list.get(i).getTime(), 5));

        // Example: with count 5, positions 0 through 4 are numbered 5, 4, 3, 2, 1.
        viewHolder.tvBigItemMT.setText(""+(count-i));

        //保养内容
        if(list.get(i).getProgram()!=null&&list.get(i).getProgram().size()!=0){
            // The separator follows every name except the last, so names A and B become "A、B".
            for (int k = 0; k < list.get(i).getProgram().size(); k++) {
                if(k==list.get(i).getProgram().size()-1){
                    programCare.append(list.get(i).getProgram().get(k).getProgram());
                }else{
                    programCare.append(list.get(i).getProgram().get(k).getProgram()+"、");
                }
            }
        }
        viewHolder.tvProjectItemMT.setText(programCare.toString());
        // Clearing here keeps the next row from appending to this row's text.
        programCare.delete(0,programCare.length());

        return view;
    }

    private class ViewHolder {
        private TextView tvTimeItemMT, tvMilesItemMT, tvMoneyItemMT, tvAddressItemMT, tvProjectItemMT,tvBigItemMT;
    }

}
