/*
 * Pairs the view and presenter types for the record detail screen; both are empty markers over the
 * base MVP interfaces.
 */
package com.jallalor.cly.module.main.safecheck.record.recorddetail;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICheckRecordDetailContract {
    interface IView extends IBaseView{
    }

    interface IPresenter extends IBasePresenter{
    }

}
