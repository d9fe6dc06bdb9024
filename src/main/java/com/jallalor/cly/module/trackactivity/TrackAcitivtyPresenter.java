/*
 * Presenter for the track activity; it only passes the model to AbsPresenter and adds no behaviour
 * of its own.
 */
package com.jallalor.cly.module.trackactivity;

import com.jallalor.cly.model.IModel;
import com.jallalor.core.mvp.base.AbsPresenter;

public class TrackAcitivtyPresenter extends AbsPresenter<ITrackActivityContract.IView, IModel> implements ITrackActivityContract.IPresenter
{

    public TrackAcitivtyPresenter(IModel model)
    {
        super(model);
    }
}
