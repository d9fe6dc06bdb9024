/*
 * Binds scan results to list rows. Each row shows a system name and its event state, colors the
 * state by comparing it to the normal and fault strings, and alternates background shades.
 */
package com.jallalor.bid.bluetooth;

import android.content.Context;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.mds.sdk.recyclerview.BaseViewHolder;
import com.jallalor.mds.sdk.recyclerview.SimpleRecyclerViewAdapter;
import com.jallalor.mds.sdk.xml.model.ScanSystemInfo;

import java.util.List;

public class ScanSystemAdapter extends SimpleRecyclerViewAdapter<ScanSystemInfo> {

    private Context mContext ;

    public ScanSystemAdapter(Context context, List<ScanSystemInfo> dataList, int layoutResId) {
        super(context, dataList, layoutResId);
        mContext = context ;
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, ScanSystemInfo item, int position) {
        holder.getTextView(R.id.scan_system_name_Tv).setText(item.getSystemName());
        // The event state must not be null, since equals is called on it.
        String eventState =item.getEventState();
        TextView eventStateTv = holder.getTextView(R.id.scan_event_state_Tv) ;
        // Matching is exact against localized string resources: normal text is black, fault text
        // is red, and any other state is light blue.
        if(eventState.equals(mContext.getString(com.jallalor.ui.R.string.str_scan_system_for_normal))){
            eventStateTv.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.black));
        }else if(eventState.equals(mContext.getString(com.jallalor.ui.R.string.str_scan_system_for_fault))){
            eventStateTv.setTextColor(mContext.getResources().getColor(R.color.red));
        }else{
            eventStateTv.setTextColor(mContext.getResources().getColor(com.jallalor.ui.R.color.light_blue));
        }
        eventStateTv.setText(eventState);
        // Even positions, starting with the first row at 0, get the gray background; odd positions
        // get white.
        if(position%2 ==0 ){
            holder.getView(R.id.scan_list_bg_Ll).setBackgroundResource(R.color.hint_gray);
        }else{
            holder.getView(R.id.scan_list_bg_Ll).setBackgroundResource(com.jallalor.msc.R.color.white);
        }
    }
}
