/*
 * Passes the activity lifecycle subject to BaseModel and declares no requests. It also implements
 * BaseView but adds no members for it.
 */
package com.jallalor.bid.activity.service.insurance.model;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.core.base.view.BaseView;

import io.reactivex.subjects.PublishSubject;

/**
 * @desc: 保险:保险基础信息
 */
public class InsuranceBasicInfoModel extends BaseModel implements BaseView {

    public InsuranceBasicInfoModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        super(lifecycleSubject);
    }
}
