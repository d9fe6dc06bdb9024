/*
 * Empty-page tab: it only inflates the empty layout. Like FaultReportActivity, it creates a
 * FaultReportPresenter bound to itself and its lifecycleSubject. Its init methods and all three
 * report callbacks are empty, so any result delivered to it is ignored.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.FaultReportPresenter;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.List;

/**
 * Description:环检故障（未接入是展示 empty page）
 */
public class HJGFaultReportFragment extends BaseMVPFragment<FaultReportPresenter> implements FaultReportView {


    @Override
    protected FaultReportPresenter createPresenter() {
        return new FaultReportPresenter(this, this.lifecycleSubject);
    }

    @Override
    public Object setLayout() {
        // Returns a layout resource id, boxed as an Object.
        return R.layout.layout_empty;
    }

    @Override
    public void initUI() {


    }

    @Override
    public void initData() {

    }

    @Override
    public void getJXZFaultReportRequest() {

    }

    @Override
    public void getJXZFaultReportResultSuccess(List<CheckRecords> recordsList) {
    }

    @Override
    public void getJXZFaultReportResultErrors(String error) {

    }


}
