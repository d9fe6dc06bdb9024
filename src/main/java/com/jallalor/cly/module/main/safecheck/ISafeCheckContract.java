/*
 * Defines the safety-check view, which switches among real-time, all and custom check panels, and
 * an empty presenter contract.
 */
package com.jallalor.cly.module.main.safecheck;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * desc: 安全检测的契约类
 */
public interface ISafeCheckContract {
    interface IView extends IBaseView {
        void showRealTimeCheck();
        void showAllCheck();
        void showCustomCheck();
    }

    interface IPresenter extends IBasePresenter {
    }
}
