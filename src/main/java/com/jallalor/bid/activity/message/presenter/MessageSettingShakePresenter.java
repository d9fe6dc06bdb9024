/*
 * Links MessageSettingShakeView to a fresh MessageModule through createModel and declares no
 * requests of its own. Anything it does beyond that comes from inherited BasePresenter members.
 */
package com.jallalor.bid.activity.message.presenter;

import com.jallalor.bid.activity.message.module.MessageModule;
import com.jallalor.bid.activity.message.view.MessageSettingShakeView;
import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.presenter.BasePresenter;

import io.reactivex.subjects.PublishSubject;

public class MessageSettingShakePresenter extends BasePresenter<MessageSettingShakeView, MessageModule> {
    public MessageSettingShakePresenter(MessageSettingShakeView view, PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        super(view, lifeCycleSubject);
    }

    @Override
    public MessageModule createModel(PublishSubject<ActivityLifeCycleEvent> lifeCycleSubject) {
        // The module type is MessageModule, not MessageSettingModule, so only that module's
        // requests are reachable through mModel.
        return new MessageModule(lifeCycleSubject);
    }
}
