/*
 * Base fragment that builds its view from setLayout and then runs initUI, setListener and initData
 * in that order on every view creation, so they run again whenever the view is rebuilt. It keeps
 * its own Activity reference, a reused toast and a progress dialog that is closed together with
 * the view.
 */
package com.jallalor.core.appui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Fragment 基类：setLayout 给出布局（布局 id 或 View）作为 contentView；视图建好后依次调用
 * initUI、setListener、initData。onCreate 时把 arguments 交给 onGetBundle，宿主也可在
 * 添加前直接调用 onGetBundle 传参。
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * 日志与缓存的键，每个 Fragment 类各不相同
     */
    protected String TAG = getClass().getName();

    /**
     * Set in onAttach, or from getActivity in onCreate; it is null before attachment, which
     * showToast and showLoading check.
     */
    public Activity activity;
    public View contentView;

    /**
     * 标题栏控件，由子类从布局中取得
     */
    protected ImageView ivBack;
    protected TextView tvMainTitle;
    protected LinearLayout linearBack;

    private ProgressDialog mLoadingDialog;
    private Toast mToast;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activity == null) {
            activity = getActivity();
        }
        // Arguments are null when none were set; a host that also calls onGetBundle directly
        // before adding the fragment gets this method run twice.
        onGetBundle(getArguments());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An Integer is inflated with attachToRoot false because the fragment manager attaches the
        // view itself; any other type returns the current contentView, which is null on first
        // creation, so no view is shown and onViewCreated does not run.
        Object layout = setLayout();
        if (layout instanceof Integer) {
            contentView = inflater.inflate((Integer) layout, container, false);
        } else if (layout instanceof View) {
            contentView = (View) layout;
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI must come first so that listeners and data loading find the views it looked up.
        initUI();
        setListener();
        initData();
    }

    /**
     * 在 contentView 中查找控件，视图未建好时返回 null
     */
    public View findViewById(int id) {
        // Not an override; it searches only this fragment's own contentView and returns null
        // before the view exists.
        return contentView != null ? contentView.findViewById(id) : null;
    }

    /**
     * 处理传入的参数，可能为 null
     */
    public void onGetBundle(Bundle bundle) {
    }

    /**
     * 布局：布局资源 id 或 View
     */
    public abstract Object setLayout();

    public abstract void initUI();

    public abstract void initData();

    /**
     * 设置监听，子类按需覆盖
     */
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * 短提示，空内容不显示
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg) || activity == null) {
            return;
        }
        if (mToast == null) {
            // The application context is used so the reused toast does not hold the Activity.
            mToast = Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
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
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            // The dialog is bound to the Activity captured at attach time and reused across view
            // rebuilds.
            mLoadingDialog = new ProgressDialog(activity);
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
    public void onDestroyView() {
        // Dismissed with the view rather than on destroy, so a dialog never stays over a screen
        // whose view is gone.
        hideLoading();
        super.onDestroyView();
    }
}
