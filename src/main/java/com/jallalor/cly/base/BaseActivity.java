/*
 * Base activity for these screens, built on NavigationActivity. The toolbar's home button acts as
 * the back key, and getContentView returns the root view placed by setContentView.
 */
package com.jallalor.cly.base;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jallalor.core.mvp.NavigationActivity;
import com.jallalor.core.mvp.base.IBasePresenter;

/**
 * 车联网界面的 Activity 基类：在 setNavigationLayout 指定的容器里压入 BaseFragment，
 * 工具栏左上角的返回按钮按返回键处理。
 */
public abstract class BaseActivity<P extends IBasePresenter> extends NavigationActivity<P> {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumed here, so onBackPressed decides how to leave instead of the default up
        // navigation.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 界面的内容根视图（setContentView 放入的视图），弹出窗口以它为锚点显示
     */
    public View getContentView() {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        // Falls back to the window's decor view when the content frame is missing or empty, so
        // callers still get an anchor view.
        return content != null && content.getChildCount() > 0 ? content.getChildAt(0) : getWindow().getDecorView();
    }
}
