/*
 * Callback that tells a screen whether its input is empty and valid.
 */
package com.jallalor.mds.sdk.TextChangeListener;

/**
 * 输入框内容变化后通知界面：是否可搜索、是否可重置
 */
public interface InterfaceTextChanged {

    void onTextChanged(boolean isEmpty, boolean isValid);
}
