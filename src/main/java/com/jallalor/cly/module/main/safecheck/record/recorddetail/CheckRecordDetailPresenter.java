/*
 * Presenter for the record detail screen that adds nothing to AbsPresenter and only passes the
 * given model to its constructor.
 */
package com.jallalor.cly.module.main.safecheck.record.recorddetail;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class CheckRecordDetailPresenter extends AbsPresenter<ICheckRecordDetailContract.IView, IModel>
        implements ICheckRecordDetailContract.IPresenter {
    public CheckRecordDetailPresenter(IModel iModel) {
        super(iModel);
    }
}
