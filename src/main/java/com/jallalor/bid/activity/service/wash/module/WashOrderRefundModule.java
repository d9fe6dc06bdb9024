/*
 * Declares no members, so it behaves exactly like WashOrderModule under its own type; the
 * constructor only passes the lifecycle subject up.
 */
package com.jallalor.bid.activity.service.wash.module;

import com.jallalor.core.base.ActivityLifeCycleEvent;

import io.reactivex.subjects.PublishSubject;

/**
 * 洗车订单退款（取消已支付订单）：cancelWashOrder comes from WashOrderModule.
 */
public class WashOrderRefundModule extends WashOrderModule {
    public WashOrderRefundModule(PublishSubject<ActivityLifeCycleEvent> subject) {
        super(subject);
    }
}
