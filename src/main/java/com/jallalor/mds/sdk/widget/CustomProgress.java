/*
 * Subclass of the UI library's CustomProgress that only forwards the Context constructor and adds
 * nothing of its own.
 */
package com.jallalor.mds.sdk.widget;

import android.content.Context;

/**
 * 诊断SDK的加载进度框，即界面库中的 CustomProgress（静态的 show / dismissDialog）
 */
public class CustomProgress extends com.jallalor.ui.widget.CustomProgress {

    public CustomProgress(Context context) {
        super(context);
    }
}
