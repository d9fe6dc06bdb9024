/*
 * Presenter for the bind activity; it only hands its model to AbsPresenter and adds no behaviour.
 */
package com.jallalor.cly.module.bindacitivity;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class BindAcitivtyPresenter extends AbsPresenter<IBindActivityContract.IView, IModel> implements IBindActivityContract.IPresenter {

    public BindAcitivtyPresenter(IModel iModel) {
        super(iModel);
    }
}
