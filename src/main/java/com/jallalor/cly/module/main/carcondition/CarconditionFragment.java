/*
 * Shows the car's latest condition record: battery voltage, fault state, remaining fuel, range,
 * mileage and fuel totals, fuel consumption and cost, average and top speed. Once the view exists
 * it first fills the screen from the presenter's cached record, then asks for fresh data; each
 * pull-to-refresh repeats that request. The presenter calls back updateCondition with a record and
 * refreshFinish with a result code. updateCondition writes each value with its unit string, or
 * "--" when the value is missing. Tapping one of seven rows pushes a detail fragment, or for the
 * fault row starts the safe-check activity.
 */
package com.jallalor.cly.module.main.carcondition;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jallalor.bid.activity.R;
import com.jallalor.cly.base.SpinnerFragment;
import com.jallalor.cly.model.OkttpModel;
import com.jallalor.cly.module.main.carcondition.allmileage.AllMileageFragment;
import com.jallalor.cly.module.main.carcondition.alloil.AllOilFragment;
import com.jallalor.cly.module.main.carcondition.avgspeed.AvgSpeedFragment;
import com.jallalor.cly.module.main.carcondition.battery.BatteryFragment;
import com.jallalor.cly.module.main.carcondition.hundredoil.HundredOilFragment;
import com.jallalor.cly.module.main.carcondition.remainoil.RemainOilFragment;
import com.jallalor.cly.module.main.safecheck.SafeCheckActivity;
import com.jallalor.cly.sdk.bean.CarCondition;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

/**
 * 车况记录
 */

public class CarconditionFragment extends SpinnerFragment<ICarconditionContract.IPresenter> implements ICarconditionContract.IView {

    /**
     * These fields are assigned by the view binder and set to null on unbind, so they are valid
     * only between those two calls.
     */
    @BindView(R.id.textView_record_time)
    TextView mTextViewRecordTime;
    @BindView(R.id.linear_record_newtime)
    LinearLayout mLinearRecordNewtime;
    @BindView(R.id.textView_record_battery)
    TextView mTextViewRecordBattery;
    @BindView(R.id.linear_record_battery)
    LinearLayout mLinearRecordBattery;
    @BindView(R.id.textView_record_troublewarn)
    TextView mTextViewRecordTroublewarn;
    @BindView(R.id.linear_record_troublewarn)
    LinearLayout mLinearRecordTroublewarn;
    @BindView(R.id.textView_record_fuel_remain)
    TextView mTextViewRecordFuelRemain;
    @BindView(R.id.linear_record_fuel_remain)
    LinearLayout mLinearRecordFuelRemain;
    @BindView(R.id.textView_record_range)
    TextView mTextViewRecordRange;
    @BindView(R.id.textView_record_starttime)
    TextView mTextViewRecordStarttime;
    @BindView(R.id.textView_record_allmiles)
    TextView mTextViewRecordAllmiles;
    @BindView(R.id.linear_record_allmiles)
    LinearLayout mLinearRecordAllmiles;
    @BindView(R.id.textView_record_allfuel)
    TextView mTextViewRecordAllfuel;
    @BindView(R.id.linear_record_allfuel)
    LinearLayout mLinearRecordAllfuel;
    @BindView(R.id.textView_record_fuel_hundredmiles)
    TextView mTextViewRecordFuelHundredmiles;
    @BindView(R.id.linear_record_fuel_hundredmiles)
    LinearLayout mLinearRecordFuelHundredmiles;
    @BindView(R.id.textView_record_fuelmoney)
    TextView mTextViewRecordFuelmoney;
    @BindView(R.id.linear_record_fuelmoney)
    LinearLayout mLinearRecordFuelmoney;
    @BindView(R.id.textView_record_averagespeed)
    TextView mTextViewRecordAveragespeed;
    @BindView(R.id.linear_record_averagespeed)
    LinearLayout mLinearRecordAveragespeed;
    /**
     * Pull-to-refresh container; its refresh callback drives the network reload and its
     * refreshFinish call ends the spinner.
     */
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;
    @BindView(R.id.textView_record_maxspeed)
    TextView mTextViewRecordMaxspeed;
    /**
     * Unlike the other text views, this one shows a bare number with no unit and falls back to
     * "0".
     */
    @BindView(R.id.textViewKm)
    TextView mTextViewKm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent and not attached, so the caller attaches the
        // returned view.
        return inflater.inflate(R.layout.mvpfragment_carcondition, null, false);
    }

    @Override
    public ICarconditionContract.IPresenter providerPresenter() {
        // Each presenter is built on the shared OkttpModel instance, so every screen reads and
        // writes the same model.
        return new CarconditionPresenter(OkttpModel.getInstance());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets a 100 ms delay for showing the refresh result.
        mPrl.setRefreshResultDelay(100L);
        // The cache is read before the network call, so the screen shows the last saved record
        // while the request is still running.
        getIPresenter().getCache();
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The spinner is ended with SUCCEED before the request starts; the presenter's
                // later refreshFinish call then passes 0 or 1.
                mPrl.refreshFinish(PullToRefreshLayout.SUCCEED);
                getIPresenter().getCarCondition();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // Initial network load; without it the screen would show only cached data until the user
        // pulls down.
        getIPresenter().getCarCondition();
    }

    @Override
    public void refreshFinish(int result) {
        // The result code comes straight from the presenter: 0 when the request completes, 1 when
        // it fails.
        mPrl.refreshFinish(result);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void updateCondition(CarCondition carCondition) {
        // A null record leaves the screen unchanged; this is what happens when the cache is empty,
        // since getCache passes null as its default.
        if (carCondition != null) {
            // Each value follows the same pattern: the raw string plus a unit resource, or "--"
            // when the value is null.
            mTextViewRecordBattery.setText(carCondition.getVOLTAGE() != null
                    ? carCondition.getVOLTAGE() + getContext().getResources().getString(R.string.unit_v) : "--");
            if (carCondition.getFAULT() != null) {
                // Only the exact string "0" counts as no fault; any other non-null value, for
                // example "2", shows the fault text.
                if ("0".equals(carCondition.getFAULT())) {
                    mTextViewRecordTroublewarn.setText(getContext().getResources().getString(R.string.text_record_notrouble));
                } else {
                    mTextViewRecordTroublewarn.setText(getContext().getResources().getString(R.string.text_record_havetrouble));
                }
            } else {
                mTextViewRecordTroublewarn.setText("--");
            }
            mTextViewRecordFuelRemain.setText(carCondition.getOIL() != null ?
                    carCondition.getOIL() + getContext().getResources().getString(R.string.unit_l) : "--");
            if (carCondition.getFUELCONSUMPTION100() != null) {
                // The string must parse as a number, or parseDouble throws NumberFormatException;
                // the value is then capped at 30.
                double fuelConsumption100 = Double.parseDouble(carCondition.getFUELCONSUMPTION100());
                // Because the ternary mixes int 30 with a double, both branches become double:
                // "42.5" shows as "30.0" plus the unit, and "8.4" shows as "8.4" plus the unit.
                mTextViewRecordFuelHundredmiles.setText((fuelConsumption100 > 30 ? 30
                        : fuelConsumption100) + getContext().getResources().getString(R.string.unit_l100km));
            } else {
                mTextViewRecordFuelHundredmiles.setText("--");
            }
            mTextViewRecordFuelmoney.setText(carCondition.getFUELCOSTS() != null
                    ? carCondition.getFUELCOSTS() + getContext().getResources().getString(R.string.unit_money) : "--");
            mTextViewRecordRange.setText(carCondition.getMILE() != null
                    ? carCondition.getMILE() + getContext().getResources().getString(R.string.unit_km) : "--");
            mTextViewRecordAllmiles.setText(carCondition.getSUM_KM() != null
                    ? carCondition.getSUM_KM() + getContext().getResources().getString(R.string.unit_km) : "--");
            mTextViewRecordAllfuel.setText(carCondition.getSUM_OIL() != null
                    ? carCondition.getSUM_OIL() + getContext().getResources().getString(R.string.unit_l) : "--");
            // The null check uses getAVESPEED, but the text uses getAVESPEEDDouble, so the value
            // shown is the double form of the field.
            mTextViewRecordAveragespeed.setText(carCondition.getAVESPEED() != null
                    ? carCondition.getAVESPEEDDouble() + getContext().getResources().getString(R.string.unit_kmh) : "--");
            mTextViewRecordMaxspeed.setText(carCondition.getTOPSPEED() != null
                    ? carCondition.getTOPSPEED() + getContext().getResources().getString(R.string.unit_kmh) : "--");
            // substring(0, 10) keeps the first ten characters, so a value like "yyyy-MM-dd
            // HH:mm:ss" shows only its "yyyy-MM-dd" part; a string shorter than ten characters
            // throws StringIndexOutOfBoundsException.
            mTextViewRecordStarttime.setText(getContext().getResources().getString(R.string.carbrand_record_total)
                    + (carCondition.getSTARTTIME() != null ? carCondition.getSTARTTIME().substring(0, 10) : "--"));
            // The last-update row becomes visible only once a non-null record has been received,
            // from cache or from the network.
            mLinearRecordNewtime.setVisibility(View.VISIBLE);
            mTextViewRecordTime.setText(carCondition.getDATATIME() != null ? carCondition.getDATATIME() : "--");
            mTextViewKm.setText(carCondition.getKILOMETER() != null ? carCondition.getKILOMETER() : "0");
        }
    }

    /**
     * These seven ids match the rows the binder gives listeners to; if a row is added here, it
     * also needs a binding there.
     */
    @OnClick({R.id.linear_record_battery, R.id.linear_record_troublewarn, R.id.linear_record_fuel_remain,
            R.id.linear_record_allmiles, R.id.linear_record_allfuel, R.id.linear_record_fuel_hundredmiles,
            R.id.linear_record_averagespeed
    })
    public void onViewClicked(View view) {
        // Any other id falls to the default case and is ignored.
        switch (view.getId()) {
            case R.id.linear_record_battery:
                gotoBattery();
                break;
            case R.id.linear_record_troublewarn:
                gotoSafeCheck();
                break;
            case R.id.linear_record_fuel_remain:
                gotoRemainOil();
                break;
            case R.id.linear_record_allmiles:
                gotoAllMileage();
                break;
            case R.id.linear_record_allfuel:
                gotoAllOil();
                break;
            case R.id.linear_record_fuel_hundredmiles:
                gotoHundredOil();
                break;
            case R.id.linear_record_averagespeed:
                gotoAvgSpeed();
                break;
            default:
                break;
        }
    }

    @Override
    public void gotoBattery() {
        pushView(new BatteryFragment(), null);
    }

    @Override
    public void gotoRemainOil() {
        pushView(new RemainOilFragment(), null);
    }

    @Override
    public void gotoSafeCheck() {
        // Safe check is the only target that starts a separate Activity; the other rows push a
        // fragment through pushView.
        startActivity(new Intent(getContext(), SafeCheckActivity.class));
    }

    @Override
    public void gotoAllMileage() {
        pushView(new AllMileageFragment(), null);
    }

    @Override
    public void gotoAllOil() {
        pushView(new AllOilFragment(), null);
    }

    @Override
    public void gotoHundredOil() {
        pushView(new HundredOilFragment(), null);
    }

    @Override
    public void gotoAvgSpeed() {
        pushView(new AvgSpeedFragment(), null);
    }

    @Override
    public CharSequence getTitle() {
        // The fixed title is the same text as the class comment.
        return "车况记录";
    }
}
