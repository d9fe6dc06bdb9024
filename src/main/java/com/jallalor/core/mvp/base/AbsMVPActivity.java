/*
 * Base activity for the presenter/view pattern, built on an Rx-aware AppCompat activity. The
 * presenter is attached in onCreate, started once in onPostCreate after the subclass has set its
 * content, and stopped and detached in onDestroy. Every setContentView variant binds annotated
 * views right away. The activity also serves as the view contract: it is its own context, reuses
 * one toast and one progress dialog, and closes the dialog on destroy.
 */
package com.jallalor.core.mvp.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jallalor.core.rxjava.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * MVP Activity 基类：onCreate 时取得 Presenter 并绑定本界面，onPostCreate 时（子类的 onCreate
 * 已建好视图）调用 Presenter.onCreate，onDestroy 时解除。setContentView 之后注解绑定的控件即可用。
 */
public abstract class AbsMVPActivity<P extends IBasePresenter> extends RxAppCompatActivity implements IBaseView {

    private P mPresenter;
    /**
     * Ensures the presenter's onCreate runs at most once per activity instance, even if
     * onPostCreate is called again.
     */
    private boolean mPresenterCreated = false;
    private ProgressDialog mProgressDialog;
    private Toast mToast;

    public AbsMVPActivity() {
        super();
    }

    /**
     * 子类提供本界面的 Presenter，可返回 null
     */
    public abstract P providerPresenter();

    public P getIPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before the rest of the subclass's onCreate, so the
        // presenter is already attached when the subclass sets its layout.
        mPresenter = providerPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mPresenter != null && !mPresenterCreated) {
            mPresenterCreated = true;
            mPresenter.onCreate();
        }
    }

    /**
     * 初始化钩子，由子类在视图建好后调用
     */
    protected void init() {
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding after every layout change keeps annotated fields pointing at the views of the
        // current layout.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed first, because a dialog left showing when its activity is destroyed
        // leaks its window.
        dismissProgressDialog();
        // The presenter's onDestroy runs before detachView, so it can still reach the view and
        // unregister while tearing down.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        if (msg == null) {
            return;
        }
        // One toast is reused, so a new message replaces the text of the visible toast instead of
        // queuing another one behind it. It is built on the application context and does not hold
        // this activity.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void showProgressDialog(String title, String message) {
        // A dialog cannot be shown for an activity that is finishing, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        // A second call while the dialog is showing only updates the title and message.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public boolean isProgressDialogShown() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /** 非导航容器的页面没有导航栈, 留给 Navigation* 子类实现 */
    @Override
    public void setNavigation(INavigation navigation) {
    }
}
