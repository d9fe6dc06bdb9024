package com.jallalor.mds.sdk.presenter;

public interface IDownloadMenuPresenter {
}
