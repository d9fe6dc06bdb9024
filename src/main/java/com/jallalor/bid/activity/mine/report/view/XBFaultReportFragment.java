/*
 * Creates a FaultReportPresenter with the fragment's lifecycleSubject and shows the layout_empty
 * layout. Its UI setup, data loading and report callbacks have empty bodies, so results delivered
 * by the presenter change nothing on screen.
 */
package com.jallalor.bid.activity.mine.report.view;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.activity.mine.report.presenter.FaultReportPresenter;
import com.jallalor.cly.sdk.bean.report.CheckRecords;
import com.jallalor.core.appui.BaseMVPFragment;

import java.util.List;

/**
 * Description:行泊报告
 */
public class XBFaultReportFragment extends BaseMVPFragment<FaultReportPresenter> implements FaultReportView {

    @Override
    protected FaultReportPresenter createPresenter() {
        return new FaultReportPresenter(this, this.lifecycleSubject);
    }

    @Override
    public Object setLayout() {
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
    public void getJXZFaultReportResultSuccess(List<CheckRecords> Records) {

    }

    @Override
    public void getJXZFaultReportResultErrors(String errorMessage) {

    }
}
