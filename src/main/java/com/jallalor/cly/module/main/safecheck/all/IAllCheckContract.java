/*
 * Defines the full-vehicle check page, which sends the check command and moves on to a waiting
 * page once the request is accepted.
 */
package com.jallalor.cly.module.main.safecheck.all;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

/**
 * 全车体检页：发起全体检（S72），成功后进入等待页
 */
public interface IAllCheckContract {

    interface IView extends IBaseView {
        /**
         * 体检请求已被接受，进入等待检测状态页
         */
        void gotoCheckLoading();

        /**
         * 查看全车体检记录
         */
        void gotoCheckRecord();
    }

    interface IPresenter extends IBasePresenter {
        /**
         * The presenter calls gotoCheckLoading only after a successful reply; a failed request
         * leaves the page unchanged.
         */
        void requestCheckAll();
    }
}
