/*
 * Shows a modal dialog with start and end date fields and reports the chosen range through
 * OnDatePickListener when the user confirms a range within the allowed length. setTime must fill
 * both fields first, because each field opens a DatePickerDialog only when its text is non-empty,
 * seeded from mStart or mEnd. The pickers keep mStart ≤ mEnd and neither date after today. The
 * positive button compares the span with mRegion before calling the listener.
 */
package com.jallalor.cly.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class BetweenDatePicker implements DialogInterface.OnClickListener {

    private Context mContext;
    private AlertDialog mDialog;
    private OnDatePickListener mOnDatePickListener;

    private TextView mTextViewStart;
    private TextView mTextViewEnd;

    /**
     * Allowed span in milliseconds; -1 until setRegion or setRegionDay is called.
     */
    private long mRegion = -1;
    /**
     * Range bounds in epoch milliseconds, kept in step with the text of the two fields.
     */
    private long mStart;
    private long mEnd;

    public interface OnDatePickListener {
        void onDatePick(String start, String end);
    }

    public BetweenDatePicker(Context context) {
        mContext = context;
        init(context);
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        mContext = context;
    }

    private void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_datechoose, null);
        mTextViewStart = view.findViewById(R.id.textView_dialog_starttime);
        mTextViewEnd = view.findViewById(R.id.textView_dialog_endtime);

        mTextViewStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mTextViewStart.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(mStart));
                    DatePickerDialog datePickerDialog = showDatePickDialog(getContext(), calendar, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            // Picked date at 00:00:00 in the default time zone; hour, minute and
                            // second are zeroed before the millis are read.
                            calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                            long timeInMillis = calendar.getTime().getTime();
                            mStart = timeInMillis;
                            mTextViewStart.setText(DateUtils.format(timeInMillis));

                            // Moving start past end drags end to the same day, so the range never
                            // inverts.
                            if (mEnd - mStart < 0){
                                mEnd = mStart;
                                mTextViewEnd.setText(DateUtils.format(mEnd));
                            }
                        }
                    });
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                }
            }
        });

        mTextViewEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mTextViewEnd.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(mEnd));
                    DatePickerDialog datePickerDialog = showDatePickDialog(getContext(), calendar, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
                            long timeInMillis = calendar.getTime().getTime();
                            mEnd = timeInMillis;
                            mTextViewEnd.setText(DateUtils.format(timeInMillis));
                        }
                    });
                    // End cannot be picked before the current start or after now.
                    datePickerDialog.getDatePicker().setMinDate(mStart);
                    datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so the dialog closes only through its two buttons, both routed to
        // onClick below.
        builder.setCancelable(false);
        builder.setView(view);
        builder.setPositiveButton("确定", this);
        builder.setNegativeButton("取消", this);
        mDialog = builder.create();
    }

    public long getRegion() {
        return mRegion;
    }

    public void setRegionDay(long day) {
        // Example: 7 days gives 7 × 86,400,000 = 604,800,000 ms.
        long millisSecond = day * 24 * 60 * 60 * 1000;
        setRegion(millisSecond);
    }

    public void setRegion(long region) {
        mRegion = region;
    }

    public void setTime(String start, String end) {
        // DateUtils.parse must accept both strings; the millis of the Dates it returns become the
        // range.
        long startLong = DateUtils.parse(start).getTime();
        long endLong = DateUtils.parse(end).getTime();
        setTime(startLong, endLong);
    }

    public void setTime(long start, long end) {
        mStart = start;
        mEnd = end;
        mTextViewStart.setText(DateUtils.format(new Date(mStart)));
        mTextViewEnd.setText(DateUtils.format(new Date(mEnd)));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Both sides are compared in whole seconds. With the default mRegion of -1 the limit
            // truncates to 0, so any range of a second or more shows the reminder.
            long span = (mEnd - mStart) / 1000;
            long region = mRegion / 1000;
            if (span > region) {
                // Days for the reminder text; 604,800,000 ms gives 7.
                long day = mRegion / (24 * 60 * 60 * 1000);
                DialogUtils.showReminderDialog(getContext(), "请查询" + day + "天内的数据");
                return;
            } else {
                if (mOnDatePickListener != null){
                    // Both bounds are formatted back with DateUtils.format before reaching the
                    // listener.
                    mOnDatePickListener.onDatePick(DateUtils.format(mStart),DateUtils.format(mEnd));
                }
            }
        }
    }

    public OnDatePickListener getOnDatePickListener() {
        return mOnDatePickListener;
    }

    public void setOnDatePickListener(OnDatePickListener onDatePickListener) {
        mOnDatePickListener = onDatePickListener;
    }

    /**
     * Shows the picker at once and returns it, so the caller can still set its min and max dates.
     */
    public static DatePickerDialog showDatePickDialog(Context context, Calendar calendar, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.DatePickerDialogTheme, listener,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        return datePickerDialog;
    }

    public AlertDialog show(){
        if (mDialog != null){
            mDialog.show();
        }
        // Returns the same dialog each time; init builds it once.
        return mDialog;
    }
}
