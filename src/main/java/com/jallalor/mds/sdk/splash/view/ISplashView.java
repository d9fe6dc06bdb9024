package com.jallalor.mds.sdk.splash.view;

public interface ISplashView {
}
