/*
 * Minimal presenter for the spray paint item screen. It binds SprayPaintView to a
 * SprayPaintItemModel built from the lifecycle subject and defines no requests.
 */
package com.jallalor.bid.activity.service.spraypaint.presenter;

import com.jallalor.bid.activity.service.spraypaint.model.SprayPaintItemModel;
import com.jallalor.bid.activity.service.spraypaint.view.SprayPaintView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class SprayPaintItemPresenter extends BasePresenter<SprayPaintView, SprayPaintItemModel> {
    public SprayPaintItemPresenter(SprayPaintView iBaseView, PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(iBaseView, lifeModel);
    }

    /**
     * Returns a new model on each call, and that model holds nothing beyond what BaseModel keeps.
     */
    @Override
    public SprayPaintItemModel createModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        return new SprayPaintItemModel(lifeModel);
    }
}
