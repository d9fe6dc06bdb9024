package com.jallalor.core.base.view;

/**
 * view基类
 */
public interface BaseView {

}
