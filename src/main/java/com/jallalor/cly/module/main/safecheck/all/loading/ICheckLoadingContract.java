/*
 * Lets the loading presenter start and stop the spinner, open the checking screen or show a tip,
 * once waitCheckingState has started the poll.
 */
package com.jallalor.cly.module.main.safecheck.all.loading;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.core.mvp.base.IBaseView;

public interface ICheckLoadingContract {

    interface IView extends IBaseView {

        void gotoChecking();
        void startAnim();
        void stopAnim();

        void showTipDialog(String content);
    }

    interface IPresenter extends IBasePresenter {

        void waitCheckingState();
    }
}
