/*
 * Model for the spray item screen that adds no requests and passes only the lifecycle subject up
 * to BaseModel.
 */
package com.jallalor.bid.activity.service.spraypaint.model;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class SprayPaintItemModel extends BaseModel {

    public SprayPaintItemModel(PublishSubject<ActivityLifeCycleEvent> lifeModel) {
        super(lifeModel);
    }
}
