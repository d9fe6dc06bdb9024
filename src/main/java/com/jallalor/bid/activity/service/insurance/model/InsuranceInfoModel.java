/*
 * Passes the activity lifecycle subject to BaseModel and declares no requests of its own.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

/**
 * @desc: 保险需求信息
 */
public class InsuranceInfoModel extends BaseModel {
    public InsuranceInfoModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }
}
