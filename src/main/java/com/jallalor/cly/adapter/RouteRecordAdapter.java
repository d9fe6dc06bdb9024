/*
 * Shows driving-log rows on top of EditAbleAdapter, which supplies the context, the items, the
 * edit-mode flag and the check, unCheck and isChecked calls. In edit mode each row shows a
 * checkbox bound to that row's log; otherwise the box is hidden and unbound. Dates and times are
 * cut from date-time strings. The consumption column shows litres per hour when mileage is zero or
 * cannot be parsed, and litres per hundred kilometres, capped at 30, otherwise. An empty start or
 * destination falls back to a placeholder string.
 */
package com.jallalor.cly.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.sdk.bean.DrivelLog;
import com.jallalor.cly.utils.ConvertUtils;

public class RouteRecordAdapter extends EditAbleAdapter<DrivelLog> {
    public RouteRecordAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vHolder;
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listview_routemanager_record, null);
            vHolder.textView_routemanager_starttime = (TextView) convertView.findViewById(R.id.textView_routemanager_starttime);
            vHolder.textView_routemanager_endtime = (TextView) convertView.findViewById(R.id.textView_routemanager_endtime);
            vHolder.textView_manager_record_drive_miles = (TextView) convertView.findViewById(R.id.textView_manager_record_drive_miles);
            vHolder.textView_manager_record_oil = (TextView) convertView.findViewById(R.id.textView_manager_record_oil);
            vHolder.textView_manager_record_hundred = (TextView) convertView.findViewById(R.id.textView_manager_record_hundred);
            vHolder.textView_manager_record_start = (TextView) convertView.findViewById(R.id.textView_manager_record_start);
            vHolder.textView_manager_record_arrive = (TextView) convertView.findViewById(R.id.textView_manager_record_arrive);
            vHolder.textView_routemanager_date = (TextView) convertView.findViewById(R.id.textView_routemanager_date);
            vHolder.textView_manager_record_unit_hundred = (TextView) convertView.findViewById(R.id.textView_manager_record_unit_hundred);
            vHolder.tVRdOil = (TextView) convertView.findViewById(R.id.tVRdOil);
            vHolder.checkBoxRecord = (CheckBox) convertView.findViewById(R.id.checkBoxRecord);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // The base class's getItem returns Object, so it is cast to the log type it holds.
        final DrivelLog drivelLog = (DrivelLog) getItem(position);
        if (isEdit()) {
            vHolder.checkBoxRecord.setVisibility(View.VISIBLE);
            // The listener captures this bind's log, so toggling the box checks or unchecks that
            // log and not one a recycled row showed before.
            vHolder.checkBoxRecord.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    if (isChecked) {
                        check(drivelLog);
                    } else {
                        unCheck(drivelLog);
                    }
                }
            });
            // Restores this log's stored selection on the box, whichever log the reused row held
            // before.
            vHolder.checkBoxRecord.setChecked(isChecked(drivelLog));
        } else {
            // Drops the listener left from an earlier bind, so later changes to the hidden box
            // reach no log.
            vHolder.checkBoxRecord.setOnCheckedChangeListener(null);
            // INVISIBLE keeps the box's space in the layout, unlike GONE.
            vHolder.checkBoxRecord.setVisibility(View.INVISIBLE);
        }

        // DEPARTURETIME must hold a date and a time separated by a space; the part before the
        // space becomes the date label.
        vHolder.textView_routemanager_date.setText(drivelLog.getDEPARTURETIME().split(" ")[0]);
        // From a time part like hh:mm:ss, substring(0, 5) keeps hh:mm; the part must have at least
        // five characters. ARRIVALTIME follows the same format.
        vHolder.textView_routemanager_starttime.setText(drivelLog.getDEPARTURETIME().split(" ")[1].substring(0, 5));
        vHolder.textView_routemanager_endtime.setText(drivelLog.getARRIVALTIME().split(" ")[1].substring(0, 5));
        vHolder.textView_manager_record_drive_miles.setText(drivelLog.getMILEAGE());
        vHolder.textView_manager_record_oil.setText(drivelLog.getFUELCONSUMPTION());

        // If MILEAGE is not a number, the caught exception leaves mileage at 0, which selects the
        // per-hour branch below.
        double mileage = 0;
        try {
            mileage = Double.parseDouble(drivelLog.getMILEAGE());
        } catch (Exception e) {

        }

        if (mileage == 0) {
            vHolder.tVRdOil.setText(getContext().getResources().getString(R.string.carbrand_record_oil_hour));
            // In this branch FUELCONSUMPTION and TRAVELTIME are parsed with no catch, so
            // non-numeric values throw out of getView.
            double fuelconsumption = Double.parseDouble(drivelLog.getFUELCONSUMPTION());
            int travelTime = Integer.parseInt(drivelLog.getTRAVELTIME());
            // A zero or negative travel time shows "0.00" and the division below is skipped.
            if (travelTime > 0) {
                if (fuelconsumption != 0.0) {
                    // The factor 3600 turns an amount per unit of travel time into an hourly rate:
                    // fuel 2.0 over 1800 gives 2.0 * 3600 / 1800 = 4.0, which
                    // ConvertUtils.doubleScale takes to two places.
                    double oilPerHour = fuelconsumption * 3600 / travelTime;
                    vHolder.textView_manager_record_hundred.setText(ConvertUtils.doubleScale(oilPerHour, 2) + "");
                } else {
                    vHolder.textView_manager_record_hundred.setText("0.00");
                }
            } else {
                vHolder.textView_manager_record_hundred.setText("0.00");
            }

            vHolder.textView_manager_record_unit_hundred.setText(getContext().getResources().getString(R.string.unit_lH));
        } else {
            vHolder.tVRdOil.setText(getContext().getResources().getString(R.string.carbrand_record_hundred));
            // Values above 30 are shown as "30": 42.5 displays "30", while 8.7 shows the original
            // string unchanged.
            if(Double.parseDouble(drivelLog.getHUNDREDKILOMETERS())>30){
                vHolder.textView_manager_record_hundred.setText("30");
            }else{
                vHolder.textView_manager_record_hundred.setText(drivelLog.getHUNDREDKILOMETERS());
            }
            vHolder.textView_manager_record_unit_hundred.setText(getContext().getResources().getString(R.string.unit_l));
        }

        // A null or empty origin shows the record_place placeholder, and the destination below
        // follows the same rule.
        if (!TextUtils.isEmpty(drivelLog.getFROM())) {
            vHolder.textView_manager_record_start.setText(drivelLog.getFROM());
        } else {
            vHolder.textView_manager_record_start.setText(getContext().getResources().getString(R.string.record_place));
        }
        if (!TextUtils.isEmpty(drivelLog.getDESTINANTION())) {
            vHolder.textView_manager_record_arrive.setText(drivelLog.getDESTINANTION());
        } else {
            vHolder.textView_manager_record_arrive.setText(getContext().getResources().getString(R.string.record_place));
        }
        return convertView;
    }

    public class ViewHolder {
        private TextView tVRdOil, textView_routemanager_starttime, textView_routemanager_endtime, textView_manager_record_drive_miles, textView_manager_record_oil, textView_manager_record_hundred, textView_manager_record_start, textView_manager_record_arrive, textView_routemanager_date, textView_manager_record_unit_hundred;
        public CheckBox checkBoxRecord;
    }
}
