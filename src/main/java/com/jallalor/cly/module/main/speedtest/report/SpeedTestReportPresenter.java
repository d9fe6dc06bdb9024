/*
 * Presenter for the report screen that only passes the model to AbsPresenter and adds no behavior
 * of its own.
 */
package com.jallalor.cly.module.main.speedtest.report;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class SpeedTestReportPresenter extends AbsPresenter<ISpeedTestReportContract.IView, IModel> implements ISpeedTestReportContract
        .IPresenter {
    public SpeedTestReportPresenter(IModel iModel) {
        super(iModel);
    }

}
