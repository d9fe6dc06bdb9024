/*
 * Binds drive log records to list rows and, in edit mode, tracks which rows are checked. judgeTemp
 * picks the mode: 1 shows a check box per row, sets isCheckMap to false for every current index
 * and creates listChoose, while 0 hides the box. Each check change writes isCheckMap, recounts the
 * selected rows through getChooseData, updates the supplied title view, then resets the counter
 * with reclyZero. getView also derives the consumption figure shown for each row, switching
 * between a per-hour rate and the log's hundred-kilometre value depending on mileage.
 */
package com.jallalor.bid.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.share.DateNow;
import com.jallalor.bid.view.MTextView;
import com.jallalor.cly.sdk.bean.DrivelLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordRouteListAdapter extends BaseAdapter {
    /**
     * Maps a row position to its checked state; a missing key counts as unchecked.
     */
    private Map<Integer, Boolean> isCheckMap = new HashMap<>();
    /**
     * Running tally written by getChooseData; it only returns to zero through reclyZero.
     */
    private int chooseCount = 0;
    private List<DrivelLog> list;
    /**
     * Rows collected as selected. It is created only when judgeTemp is 1, so getChooseData,
     * chooseData and getChooseListData need that mode.
     */
    private List<DrivelLog> listChoose;
    private Context context;
    private TextView textTitle;
    private int judgeTemp;

    public RecordRouteListAdapter(List<DrivelLog> list, Context context, int judgeTemp, TextView textTitle) {
        this.list = list;
        this.context = context;
        this.judgeTemp = judgeTemp;
        this.textTitle = textTitle;
        if (judgeTemp == 1) {
            configCheckMap(false);
            listChoose = new ArrayList<>();
        }
    }

    /**
     * Rebuilds listChoose from every index whose map entry is true and adds their number to
     * chooseCount. The tally is not reset here, so two calls in a row without reclyZero return a
     * growing total: with 3 rows checked, the first call returns 3 and the second returns 6.
     */
    public int getChooseData() {
        Map<Integer, Boolean> checkMap = getCheckMap();
        int count = getCount();
        listChoose.clear();
        for (int index = 0; index < count; index++) {
            if (checkMap.get(index) != null && checkMap.get(index)) {
                chooseCount++;
                listChoose.add(list.get(index));
            }
        }
        return chooseCount;
    }

    public void reclyZero() {
        chooseCount = 0;
    }

    /**
     * Writes the same state for indexes 0 to list.size()-1, so calling it with false on a list of
     * 4 leaves keys 0 to 3 unchecked.
     */
    public void configCheckMap(boolean bool) { // 初始化数据
        for (int i = 0; i < list.size(); i++) {
            isCheckMap.put(i, bool);
        }
    }

    public Map<Integer, Boolean> getCheckMap() { // 获取map

        return isCheckMap;
    }

    public void chearCheckMap() {
        isCheckMap.clear();
    }

    /**
     * Removes the record from the list only; check states stay keyed by their old positions.
     */
    public void removeData(int position) {
        list.remove(position);
    }

    public void chooseData(int position) {
        listChoose.add(list.get(position));
    }

    public List<DrivelLog> getListData() {

        return list;
    }

    public List<DrivelLog> getChooseListData() {

        return listChoose;
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public Object getItem(int arg0) {

        return list.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {

        return arg0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup arg2) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.listview_routemanager_record, null);
            viewHolder.textView_routemanager_starttime = (TextView) view.findViewById(R.id.textView_routemanager_starttime);
            viewHolder.textView_routemanager_endtime = (TextView) view.findViewById(R.id.textView_routemanager_endtime);
            viewHolder.textView_manager_record_drive_miles = (TextView) view.findViewById(R.id.textView_manager_record_drive_miles);
            viewHolder.textView_manager_record_oil = (TextView) view.findViewById(R.id.textView_manager_record_oil);
            viewHolder.textView_manager_record_hundred = (TextView) view.findViewById(R.id.textView_manager_record_hundred);
            viewHolder.textView_manager_record_start = (MTextView) view.findViewById(R.id.textView_manager_record_start);
            viewHolder.textView_manager_record_arrive = (MTextView) view.findViewById(R.id.textView_manager_record_arrive);
            viewHolder.textView_routemanager_date = (TextView) view.findViewById(R.id.textView_routemanager_date);
            viewHolder.textView_manager_record_unit_hundred = (TextView) view.findViewById(R.id.textView_manager_record_unit_hundred);
            viewHolder.tVRdOil = (TextView) view.findViewById(R.id.tVRdOil);
            viewHolder.checkBoxRecord = (CheckBox) view.findViewById(R.id.checkBoxRecord);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        DrivelLog drivelLog = list.get(position);

        // The listener is attached before setChecked so that, on a recycled row, setting the box
        // fires this row's listener rather than the one bound for an earlier position.
        if (judgeTemp == 1) {
            viewHolder.checkBoxRecord.setVisibility(View.VISIBLE);
            viewHolder.checkBoxRecord.setTag(position);
            viewHolder.checkBoxRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    isCheckMap.put(position, isChecked);
                    int index = getChooseData();
                    // With no selection the plain edit title comes back; otherwise the title reads
                    // the choose prefix, then the count, then the count suffix, for example with 2
                    // rows checked.
                    if (index == 0) {
                        textTitle.setText(context.getResources().getString(R.string.title_edit_recordroute));
                    } else {
                        textTitle.setText(context.getResources().getString(R.string.title_edit_recordroute_choose) + index + context.getResources().getString(R.string.title_edit_recordroute_count));
                    }
                    reclyZero();
                }
            });
            // Rows not touched yet get an explicit false, so setChecked below never receives null.
            if (isCheckMap.get(position) == null) {
                isCheckMap.put(position, false);
            }
            viewHolder.checkBoxRecord.setChecked(isCheckMap.get(position));
        } else if (judgeTemp == 0) {
            viewHolder.checkBoxRecord.setVisibility(View.INVISIBLE);
        }
        // DEPARTURETIME is split on a space into date and time parts; the time is cut to its first
        // five characters, e.g. "2024-01-05 08:30:12" gives "08:30". Both time parses are
        // guarded, so a missing time part leaves that field unset.
        viewHolder.textView_routemanager_date.setText(drivelLog.getDEPARTURETIME().split(" ")[0]);
        try {
            viewHolder.textView_routemanager_starttime.setText(drivelLog.getDEPARTURETIME().split(" ")[1].substring(0, 5));
        } catch (Exception e) {

        }
        try {
            viewHolder.textView_routemanager_endtime.setText(drivelLog.getARRIVALTIME().split(" ")[1].substring(0, 5));
        } catch (Exception e) {

        }
        viewHolder.textView_manager_record_drive_miles.setText(drivelLog.getMILEAGE());
        viewHolder.textView_manager_record_oil.setText(drivelLog.getFUELCONSUMPTION());
        // A mileage that is missing or not a number stays 0 and takes the per-hour branch.
        double milesDouble = 0;
        try {
            milesDouble = Double.parseDouble(drivelLog.getMILEAGE());
        } catch (Exception e) {
        }
        // With zero mileage, fuel becomes a per-hour rate computed as fuel × 3600 / TRAVELTIME.
        // For example, fuel 2.0 with a time of 1800 gives 4.0 before formatting. A time of 0 or
        // less, a fuel of 0, or a value that fails to parse shows 0.00.
        if (milesDouble == 0) {
            viewHolder.tVRdOil.setText(context.getResources().getString(R.string.carbrand_record_oil_hour));
            Double fuelDouble = 0.0;
            int time = 0;
            try {
                fuelDouble = Double.parseDouble(drivelLog.getFUELCONSUMPTION());
                time = Integer.parseInt(drivelLog.getTRAVELTIME());
            } catch (Exception e) {
            }
            String fuelStr;
            if (time > 0) {
                if (fuelDouble != 0) {
                    fuelStr = DateNow.formatTwoDecimals(fuelDouble * 3600 / time);
                    viewHolder.textView_manager_record_hundred.setText(fuelStr);
                } else {
                    viewHolder.textView_manager_record_hundred.setText("0.00");
                }
            } else {
                viewHolder.textView_manager_record_hundred.setText("0.00");
            }
            viewHolder.textView_manager_record_unit_hundred.setText(context.getResources().getString(R.string.unit_lH));
        } else {
            viewHolder.tVRdOil.setText(context.getResources().getString(R.string.carbrand_record_hundred));
            // Otherwise the log's hundred-kilometre figure is shown as is, but anything above 30
            // is displayed as 30; for example, 8.5 shows 8.5 and 42 shows 30.
            Double hundredDouble = Double.parseDouble(drivelLog.getHUNDREDKILOMETERS());
            if (hundredDouble > 30) {
                viewHolder.textView_manager_record_hundred.setText("30");
            } else {
                viewHolder.textView_manager_record_hundred.setText(drivelLog.getHUNDREDKILOMETERS());
            }
            viewHolder.textView_manager_record_unit_hundred.setText(context.getResources().getString(R.string.unit_l));
        }
        // An empty or null start or destination falls back to the shared placeholder string.
        if (!TextUtils.isEmpty(drivelLog.getFROM())) {
            viewHolder.textView_manager_record_start.setMText(drivelLog.getFROM());
        } else {
            viewHolder.textView_manager_record_start.setMText(context.getResources().getString(R.string.record_place));

        }
        if (!TextUtils.isEmpty(drivelLog.getDESTINANTION())) {
            viewHolder.textView_manager_record_arrive.setMText(drivelLog.getDESTINANTION());
        } else {
            viewHolder.textView_manager_record_arrive.setMText(context.getResources().getString(R.string.record_place));
        }
        return view;
    }

    /**
     * Caches a row's views once per inflated view, so rebinding avoids repeated findViewById
     * lookups.
     */
    public class ViewHolder {
        private TextView textView_routemanager_starttime, textView_routemanager_endtime,
                textView_manager_record_drive_miles, textView_manager_record_oil, textView_manager_record_hundred,
                textView_routemanager_date, textView_manager_record_unit_hundred;
        private MTextView textView_manager_record_arrive, textView_manager_record_start;
        private TextView tVRdOil;
        public CheckBox checkBoxRecord;
    }
}
