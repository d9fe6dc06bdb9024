/*
 * Handler holding its target only through a WeakReference, so getRef returns null once the target
 * is garbage collected.
 */
package com.jallalor.mds.sdk.base;

import android.os.Handler;

import java.lang.ref.WeakReference;

/**
 * Function：自定义Handler基类，主要解决内存泄漏问题
 */

public class BaseHandler<T> extends Handler {


    protected WeakReference<T> ref;

    public BaseHandler(T t){
        ref=new WeakReference<>(t);
    }

    protected T getRef(){
        if (null==ref)return null;
        return  ref.get();
    }
}
