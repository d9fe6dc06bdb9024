/*
 * The report screen supplies a header View and can be told to finish.
 */
package com.jallalor.mds.sdk.datasave.views;

import android.view.View;

/**
 * 生成PDF报告的页面
 */
public interface IPdfCreatView {

    View addHeaderView();

    void finish();
}
