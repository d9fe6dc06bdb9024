/*
 * Presenter for the edit screen. It adds no behaviour to AbsPresenter and only passes the given
 * model to its constructor.
 */
package com.jallalor.cly.module.edit;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class EditInfoPresenter extends AbsPresenter<IEditInfoContract.IView, IModel>
        implements IEditInfoContract.IPresenter {

    public EditInfoPresenter(IModel model) {
        super(model);
    }

}
