/*
 * Base fragment for the presenter/view pattern, built on an Rx-aware support fragment. The
 * presenter is attached in onCreate, views are bound in onViewCreated, and the presenter is
 * started once in onActivityCreated, which comes after the views are bound. onDestroy closes the
 * dialog, stops and detaches the presenter, and releases the bindings. Navigation arguments arrive
 * as an in-memory map, and back and key handling default to not consuming the event.
 */
package com.jallalor.core.mvp.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jallalor.core.rxjava.support.RxFragment;

import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * MVP Fragment 基类：onCreate 时取得 Presenter 并绑定本界面；onViewCreated 时绑定注解控件，
 * 子类调用 super.onViewCreated 之后控件即可用；onActivityCreated 时调用 Presenter.onCreate；
 * onDestroy 时解除。导航参数通过 setArgs 传入，用 getArg 读取。
 */
public abstract class AbsMVPFragment<P extends IBasePresenter> extends RxFragment implements IBaseView {

    private P mPresenter;
    private boolean mPresenterCreated = false;
    /**
     * Arguments handed over by the navigation container. They live only in this field and are not
     * put into the fragment's saved state.
     */
    private Map<String, Object> mArgs;
    private Unbinder mUnbinder;
    private ProgressDialog mProgressDialog;
    private Toast mToast;

    public AbsMVPFragment() {
        super();
    }

    /**
     * 子类提供本界面的 Presenter，可返回 null
     */
    public abstract P providerPresenter();

    public P getIPresenter() {
        return mPresenter;
    }

    public void setArgs(Map<String, Object> args) {
        this.mArgs = args;
    }

    public Map<String, Object> getArgs() {
        return mArgs;
    }

    /**
     * 读取导航参数，没有时返回 null
     */
    public Object getArg(String key) {
        return mArgs != null ? mArgs.get(key) : null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before any view exists, so a presenter must not touch views until its onCreate
        // is called.
        mPresenter = providerPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The unbinder is kept so the bindings can be released in onDestroy.
        mUnbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again when the fragment's view is recreated. The flag keeps
        // the presenter's onCreate to the first time, after the views were first bound.
        if (mPresenter != null && !mPresenterCreated) {
            mPresenterCreated = true;
            mPresenter.onCreate();
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        // The presenter stops before it is detached, so it can still use the view during teardown.
        if (mPresenter != null) {
            mPresenter.onDestroy();
            mPresenter.detachView();
        }
        // Unbinding clears the annotated view fields. Setting the unbinder to null makes a
        // repeated onDestroy harmless.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    /**
     * 返回键，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        // Returns false, leaving the back key to the caller unless a subclass overrides this and
        // consumes it.
        return false;
    }

    /**
     * 按键，返回 true 表示已处理
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * 结束所在的 Activity
     */
    @Override
    public void finish() {
        // getActivity is null once the fragment is detached, and then nothing is finished.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void showToast(String msg) {
        // getContext is null while the fragment is not attached, and then no toast is shown. The
        // toast uses the application context, so it outlives the fragment safely.
        if (msg == null || getContext() == null) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    @Override
    public void showProgressDialog(String title, String message) {
        // Skips showing when there is no host activity or the host is finishing, since a dialog
        // needs a live window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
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
