/*
 * Replaces the base fragment's progress dialog with one spinner dialog that is created on first
 * use, reused across requests and released together with the view.
 */
package com.jallalor.cly.base;

import android.app.Activity;
import android.text.TextUtils;

import com.jallalor.core.mvp.base.IBasePresenter;
import com.jallalor.ui.widget.CustomProgress;

/**
 * 网络请求时显示转圈（CustomProgress）的 Fragment 基类。
 * HttpSubscriber 在请求开始时调用 showProgressDialog，结束时调用 dismissProgressDialog，
 * 这里用转圈对话框代替普通的进度框；消息为空时只显示转圈。
 */
public abstract class SpinnerFragment<P extends IBasePresenter> extends BaseFragment<P> {

    /**
     * 本界面自己的转圈对话框
     */
    private CustomProgress mSpinner;

    @Override
    public void showProgressDialog(String title, String message) {
        Activity host = getActivity();
        // A missing or finishing host activity cannot show a dialog, so the request is ignored.
        if (host == null || host.isFinishing()) {
            return;
        }
        // Example: a title "Loading" with an empty message shows "Loading".
        CharSequence text = TextUtils.isEmpty(message) ? title : message;
        if (mSpinner == null) {
            mSpinner = CustomProgress.newInstance(host, text, true, false, null);
        } else {
            mSpinner.setMessage(text);
        }
        // A repeated show call while the dialog is visible only updates its text.
        if (!mSpinner.isShowing()) {
            mSpinner.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mSpinner != null && mSpinner.isShowing()) {
            mSpinner.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        // Dropping the reference makes the next view build a new dialog bound to the new host
        // activity.
        mSpinner = null;
        super.onDestroyView();
    }
}
