package com.jallalor.mds.sdk.base;

public class BasePresenter {
}
