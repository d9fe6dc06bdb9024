package com.jallalor.core.mvp.base;

/**
 * MVP 中 Model 的基础接口
 */
public interface IBaseModel {
}
