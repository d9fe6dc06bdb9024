/*
 * Base for presenters that own a view and a model. The constructor stores the view first and then
 * asks the subclass for its model through createModel, passing the lifecycle subject along.
 */
package com.jallalor.core.base.presenter;

import com.jallalor.core.base.ActivityLifeCycleEvent;
import com.jallalor.core.base.model.BaseModel;
import com.jallalor.core.base.view.BaseView;

import io.reactivex.subjects.PublishSubject;

public abstract class BasePresenter<T extends BaseView, M extends BaseModel> {

    public T mView;
    public M mModel;

    public BasePresenter(T view, PublishSubject<ActivityLifeCycleEvent> lifecycleSubject) {
        attachView(view);
        mModel= createModel(lifecycleSubject);
    }

    /**
     * Runs from the base constructor, before the subclass's own field initializers have run.
     */
    public abstract M createModel(PublishSubject<ActivityLifeCycleEvent> lifecycleSubject);

    /**
     * 绑定View
     */
    public void attachView(T view){
        this.mView = view;
    }

    /**
     * 解除绑定View，一般在onDestroy中调用
     */
    public void detachView() {
        // The model gets a chance to cancel its work before the view reference is cleared.
        if(null!=mModel)
            mModel.onUnsubscribe();
        this.mView = null;
    }
}
