/*
 * Only forwards the Application to the core base handler and adds nothing else.
 */
package com.jallalor.mds.sdk.fatallog;

import android.app.Application;

/**
 * 诊断SDK的未捕获异常处理基类，即应用基础库中的处理基类
 */
public abstract class AbsExceptionHandler extends com.jallalor.core.exception.AbsExceptionHandler {

    public AbsExceptionHandler(Application application) {
        super(application);
    }
}
