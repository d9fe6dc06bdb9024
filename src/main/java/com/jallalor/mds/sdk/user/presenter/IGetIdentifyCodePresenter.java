package com.jallalor.mds.sdk.user.presenter;

public interface IGetIdentifyCodePresenter {
}
