/*
 * Base fragment for these screens that sets up the host activity's toolbar whenever the fragment
 * becomes the visible one. updateToolBar reads the overridable getTitle, getHomeAsUpIndicator,
 * getToolBarCustomView and isShowActionBar hooks, applies them to the support ActionBar and then
 * invalidates the options menu. It runs from onResume when the fragment is not hidden and from
 * onHiddenChanged when the fragment is shown while resumed, which covers both replace and
 * show/hide switching. The class also provides login checks based on the saved token and user
 * name.
 */
package com.jallalor.cly.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.bid.utils.SharedFileUtils;
import com.jallalor.cly.utils.BindUtils;
import com.jallalor.core.mvp.NavigationFragment;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 车联网界面的 Fragment 基类。显示时按 getTitle、getHomeAsUpIndicator、getToolBarCustomView、
 * isShowActionBar 设置所在 Activity 的工具栏，并可在工具栏上放菜单。
 */
public abstract class BaseFragment<P extends IBasePresenter> extends NavigationFragment<P> implements BindUtils.IStartAble {

    /**
     * 游客账号，不算已登录
     */
    private static final String GUEST_USER = "288320477624025094";

    /**
     * 所在的 Activity，onAttach 时设置
     */
    public Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on every attach; subclasses read it as the host activity.
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment add items to the toolbar menu; updateToolBar's invalidate call
        // rebuilds that menu.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fragments switched with show/hide stay resumed while hidden, so only the visible one may
        // update the shared toolbar.
        if (!isHidden()) {
            updateToolBar();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again with show() gets no new onResume, so the toolbar is refreshed
        // here; the isResumed check keeps this from running before the fragment is resumed.
        if (!hidden && isResumed()) {
            updateToolBar();
        }
    }

    /**
     * 网络请求开始的回调（NetResponseCallBack.onStart），默认不处理，子类按需覆盖
     *
     * @param isOpenLoad 是否显示加载
     */
    public void onStart(boolean isOpenLoad) {
    }

    /**
     * 工具栏标题，null 时不改
     */
    public CharSequence getTitle() {
        return null;
    }

    /**
     * 工具栏返回图标，0 为主题默认图标
     */
    public int getHomeAsUpIndicator() {
        return 0;
    }

    /**
     * 工具栏上代替标题的自定义视图，null 时显示标题
     */
    public View getToolBarCustomView() {
        return null;
    }

    /**
     * 是否显示工具栏
     */
    public boolean isShowActionBar() {
        return true;
    }

    /**
     * 设置工具栏标题
     */
    public void setTitle(CharSequence title) {
        // Does nothing when the host is not an AppCompatActivity or has no action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Implements BindUtils.IStartAble by returning the host activity, which is null while the
     * fragment is detached.
     */
    @Override
    public Activity getActivityF() {
        return getActivity();
    }

    /**
     * 所在 Activity 的工具栏，没有时返回 null
     */
    public ActionBar getSupportActionBar() {
        FragmentActivity host = getActivity();
        if (host instanceof AppCompatActivity) {
            return ((AppCompatActivity) host).getSupportActionBar();
        }
        return null;
    }

    /**
     * 按本界面的设置更新工具栏
     */
    protected void updateToolBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        // Returns early after hiding, so the rest of the toolbar keeps the previous fragment's
        // settings.
        if (!isShowActionBar()) {
            actionBar.hide();
            return;
        }
        actionBar.show();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(getHomeAsUpIndicator());
        View customView = getToolBarCustomView();
        if (customView != null) {
            // A view can have only one parent, so a custom view still attached elsewhere is
            // detached first; a view that is already the action bar's custom view is left in
            // place.
            if (actionBar.getCustomView() != customView && customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            actionBar.setCustomView(customView);
            actionBar.setDisplayShowCustomEnabled(true);
            // The title is turned off so the custom view takes its place.
            actionBar.setDisplayShowTitleEnabled(false);
        } else {
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
            CharSequence title = getTitle();
            // A null title keeps whatever title the bar already shows.
            if (title != null) {
                actionBar.setTitle(title);
            }
        }
        FragmentActivity host = getActivity();
        if (host != null) {
            // Makes the host rebuild the options menu so it matches the fragment now shown.
            host.supportInvalidateOptionsMenu();
        }
    }

    /**
     * 已登录：保存了 token，且不是游客账号
     */
    public boolean isLogin() {
        String userName = SharedFileUtils.getInstance(getActivity()).getUserName();
        // Logged in means a non-empty token and a user name other than GUEST_USER; a null user
        // name does not equal GUEST_USER, so it counts as not the guest.
        return !TextUtils.isEmpty(SharedFileUtils.getToken()) && !GUEST_USER.equals(userName);
    }

    /**
     * 已用正式账号（非游客）登录
     */
    public boolean isLoginVis() {
        return isLogin();
    }
}
