/*
 * Shows the 100 km fuel figure for each period of a chosen date, in day, month or year mode. When
 * the view is created it first shows the presenter's cached data, then requests fresh data for
 * today. Each mode button or date pick sends a new request, and only the response's showData
 * updates the date label, the mode and the list. As a result, mType and the enabled buttons change
 * only after a result arrives, not on click. The list is backed by mRows, which is rebuilt for
 * every result and pushed through the adapter.
 */
package com.jallalor.cly.module.main.carcondition.hundredoil;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.sdk.bean.OIL100;
import com.jallalor.cly.sdk.bean.OIL100KM;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 百公里油耗：日、月、年三种模式，显示所选日期下每个时段的百公里油耗
 */
public class HundredOilFragment extends SpinnerFragment<IHundredOilContract.IPresenter> implements IHundredOilContract.IView, View.OnClickListener {

    private Button mButtonDay;
    private Button mButtonMonth;
    private Button mButtonYear;
    private TextView mTextViewDate;
    private TextView mTextViewEmpty;
    private ListView mListView;
    /**
     * Backing list for mAdapter. It must be changed in place, because the adapter holds this same
     * list instance.
     */
    private final List<String> mRows = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;
    /**
     * Current mode. It starts at day and is replaced only by the type carried in a result.
     */
    private String mType = OIL100KM.TYPE_DAY;

    @Override
    public IHundredOilContract.IPresenter providerPresenter() {
        return new HundredOilPresenter(OkttpModel.getInstance());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mvpfragment_cly_hundredoil, container, false);
        mButtonDay = (Button) view.findViewById(R.id.button_hundredoil_day);
        mButtonMonth = (Button) view.findViewById(R.id.button_hundredoil_month);
        mButtonYear = (Button) view.findViewById(R.id.button_hundredoil_year);
        mTextViewDate = (TextView) view.findViewById(R.id.textView_hundredoil_date);
        mTextViewEmpty = (TextView) view.findViewById(R.id.textView_hundredoil_empty);
        mListView = (ListView) view.findViewById(R.id.listView_hundredoil);
        mButtonDay.setOnClickListener(this);
        mButtonMonth.setOnClickListener(this);
        mButtonYear.setOnClickListener(this);
        mTextViewDate.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before getCache, because the cached result reaches showData,
        // which notifies the adapter.
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mRows);
        mListView.setAdapter(mAdapter);
        // The screen starts from today's date in the DateUtils format.
        String date = DateUtils.getDate();
        mTextViewDate.setText(date);
        updateTypeButtons();
        // getCache runs before the refresh, so a cached result can change mType; the request below
        // then uses that mode with today's date.
        getIPresenter().getCache();
        refresh(date, mType);
    }

    private void updateTypeButtons() {
        // The active mode's button is disabled and the other two are enabled; for example, month
        // mode leaves day and year clickable.
        mButtonDay.setEnabled(!OIL100KM.TYPE_DAY.equals(mType));
        mButtonMonth.setEnabled(!OIL100KM.TYPE_MON.equals(mType));
        mButtonYear.setEnabled(!OIL100KM.TYPE_YEAR.equals(mType));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_hundredoil_day) {
            // Mode buttons keep the shown date. The new mode becomes visible only when the
            // response comes back.
            refresh(mTextViewDate.getText().toString(), OIL100KM.TYPE_DAY);
        } else if (id == R.id.button_hundredoil_month) {
            refresh(mTextViewDate.getText().toString(), OIL100KM.TYPE_MON);
        } else if (id == R.id.button_hundredoil_year) {
            refresh(mTextViewDate.getText().toString(), OIL100KM.TYPE_YEAR);
        } else if (id == R.id.textView_hundredoil_date) {
            showDatePicker();
        }
    }

    @Override
    public void showDatePicker() {
        DialogUtils.showDatePickDialog(getContext(), mTextViewDate.getText().toString(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picked date keeps the current mode. DatePickerDialog reports the month
                // zero-based, and that value is passed to DateUtils.format unchanged.
                refresh(DateUtils.format(year, month, dayOfMonth), mType);
            }
        });
    }

    @Override
    public void refresh(String date, String type) {
        getIPresenter().getOil100km(date, type);
    }

    @Override
    public void showData(OIL100KM oil100km) {
        // Null comes from an empty cache, and in that case the screen is left as it is.
        if (oil100km == null) {
            return;
        }
        // Date and type are applied only when present, so a result without them keeps the current
        // label and mode.
        if (oil100km.getDate() != null) {
            mTextViewDate.setText(oil100km.getDate());
        }
        if (oil100km.getTYPE() != null) {
            mType = oil100km.getTYPE();
            updateTypeButtons();
        }
        mRows.clear();
        List<OIL100> data = oil100km.getDATA();
        if (data != null) {
            for (OIL100 oil : data) {
                // Example: DATE "08" with OIL100KM "7.5" gives "08    7.5" followed by the unit
                // string. A missing value shows 0.
                mRows.add(oil.getDATE() + "    " + (oil.getOIL100KM() != null ? oil.getOIL100KM() : "0")
                        + getString(R.string.unit_l100km));
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty hint shows whenever no rows were built, including when DATA is null.
        mTextViewEmpty.setVisibility(mRows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void refreshFinish(int state) {
    }

    @Override
    public CharSequence getTitle() {
        return "百公里油耗";
    }
}
