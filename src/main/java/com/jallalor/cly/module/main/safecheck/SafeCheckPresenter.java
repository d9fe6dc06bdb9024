/*
 * Serves as the safety-check screen's presenter for the given model, adding no behavior beyond
 * what AbsPresenter provides.
 */
package com.jallalor.cly.module.main.safecheck;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

/**
 * desc:  安全检测的业务实现层
 */
public class SafeCheckPresenter extends AbsPresenter<ISafeCheckContract.IView,IModel> implements ISafeCheckContract.IPresenter {
    public SafeCheckPresenter(IModel iModel) {
        super(iModel);
    }
}
