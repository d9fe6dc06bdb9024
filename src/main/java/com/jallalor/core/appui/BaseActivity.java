/*
 * Gives every screen a single reusable toast, a single reusable progress dialog that is closed on
 * destroy, and fields that subclasses consult when handling back presses.
 */
package com.jallalor.core.appui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Activity 基类：onCreate 时把 Intent 的 extras 交给 onGetBundle；子类在 onCreate 里
 * 设置布局后自行调用 initUI、setListener、initData。提供提示、加载框和返回拦截。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * 当前界面，供匿名类和跳转使用
     */
    public BaseActivity activity;

    /**
     * 为 true 时由子类的 onBackPressed 先询问 backListener
     */
    protected boolean isInterception = false;
    protected com.jallalor.bid.base.FragmentBackListener backListener;

    private ProgressDialog mLoadingDialog;
    private Toast mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before onGetBundle so an override can already use it; onGetBundle runs inside
        // the subclass's super.onCreate call, so a subclass that sets its layout after that call
        // has no views yet there.
        activity = this;
        onGetBundle(getIntent() != null ? getIntent().getExtras() : null);
    }

    /**
     * 处理启动参数（Intent 的 extras，可能为 null）
     */
    public void onGetBundle(Bundle bundle) {
    }

    /**
     * 初始化界面
     */
    protected abstract void initUI();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置监听，子类按需覆盖
     */
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    public void setInterception(boolean isInterception) {
        // This class never reads isInterception or backListener; they only take effect in
        // subclasses that check them.
        this.isInterception = isInterception;
    }

    public void setBackListener(com.jallalor.bid.base.FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    /**
     * 短提示，空内容不显示
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // One Toast per screen is reused with setText, so quick repeated calls replace the text
        // instead of queueing toasts; the application context keeps the toast from holding this
        // Activity.
        if (mToast == null) {
            mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * 显示加载框
     */
    public void showLoading(String msg) {
        // A finishing Activity's window may already be gone, and showing a dialog on it can fail.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setMessage(msg);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction keeps the dialog window from leaking past this Activity.
        hideLoading();
        super.onDestroy();
    }
}
