/*
 * Shows remaining fuel for a date range as a chart, with start and end date labels and
 * pull-to-refresh. The fragment creates a RemainOilPresenter and forwards each reload to it. On
 * view creation it asks for the cached result first and then requests today's data. The presenter
 * calls back drawChart and refreshFinish. The date labels double as the current range, which
 * pull-to-refresh and the picker read back.
 */
package com.jallalor.cly.module.main.carcondition.remainoil;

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
import com.jallalor.cly.sdk.bean.RemainFuel;
import com.jallalor.cly.utils.DialogUtils;
import com.jallalor.cly.view.BetweenDatePicker;
import com.jallalor.cly.view.OilRemainView;
import com.jallalor.common.utils.DateUtils;
import com.jallalor.ui.pullrefreshandload.PullToRefreshLayout;

public class RemainOilFragment extends SpinnerFragment<IRemainOilContract.IPresenter> implements IRemainOilContract.IView {

    @BindView(R.id.linear_record_remainfuel_datechoose)
    LinearLayout mLayoutDatePicker;
    @BindView(R.id.textview_starttime)
    TextView mTextViewStartDate;
    @BindView(R.id.textView_endtime)
    TextView mTextViewEndDate;
    @BindView(R.id.oilRemainView)
    OilRemainView mOilRemainView;
    @BindView(R.id.prl)
    PullToRefreshLayout mPrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come only from its own XML.
        return inflater.inflate(R.layout.mvpfragment_remainoil, null, false);
    }

    @Override
    public IRemainOilContract.IPresenter providerPresenter() {
        return new RemainOilPresenter(OkttpModel.getInstance());
    }

    @Override
    public CharSequence getTitle() {
        return getResources().getString(R.string.carbrand_record_remainfuel);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String today = DateUtils.getDate();
        mTextViewStartDate.setText(today);
        mTextViewEndDate.setText(today);
        // Sets a zero result delay for the pull layout, so the refresh result is applied without
        // waiting.
        mPrl.setRefreshResultDelay(0L);
        mPrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The pull gesture is finished at once as successful, and the reload runs
                // afterwards using whatever range the date labels currently show.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh(mTextViewStartDate.getText().toString(), mTextViewEndDate.getText().toString());
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
        // The cached bean may be null, and drawChart ignores null. A cached bean also overwrites
        // both labels with its saved range until the new result arrives.
        getIPresenter().getCache();
        // Uses the local today value, not the labels, so the request is for today even if the
        // cache changed the labels.
        refresh(today, today);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOilRemainView != null) {
            mOilRemainView.release();
        }
    }

    @OnClick({R.id.linear_record_remainfuel_datechoose})
    public void onViewClicked() {
        showDatePicker();
    }

    @Override
    public void showDatePicker() {
        // The picker opens on the range shown in the labels, and a picked range triggers a reload
        // rather than updating the labels directly.
        DialogUtils.showRangeDatePicker(getContext(), mTextViewStartDate.getText().toString(),
                mTextViewEndDate.getText().toString(), 30, new BetweenDatePicker.OnDatePickListener() {
                    @Override
                    public void onDatePick(String startDate, String endDate) {
                        refresh(startDate, endDate);
                    }
                });
    }

    @Override
    public void drawChart(RemainFuel bean) {
        // Labels are updated only from the returned bean, which the presenter stamps with the
        // requested range. A null bean leaves the chart and dates untouched.
        if (bean != null) {
            mOilRemainView.setData(bean.getOILDATA());
            mTextViewStartDate.setText(bean.getStartTime());
            mTextViewEndDate.setText(bean.getEndTime());
        }
    }

    @Override
    public void refreshFinish(int state) {
        // Passes the presenter's state straight through: 0 after data arrives, 1 after an error.
        mPrl.refreshFinish(state);
    }

    @Override
    public void refresh(String startDate, String endDate) {
        getIPresenter().getRemainOil(startDate, endDate);
    }
}
