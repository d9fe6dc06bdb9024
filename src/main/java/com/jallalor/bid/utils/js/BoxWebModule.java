/*
 * Passes the activity lifecycle subject to BaseModel and adds no behaviour; BoxWebPresenter builds
 * it in createModel.
 */
package com.jallalor.bid.utils.js;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;

import io.reactivex.subjects.PublishSubject;

public class BoxWebModule extends BaseModel {

    public BoxWebModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }

}
