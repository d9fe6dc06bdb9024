package com.jallalor.mds.sdk.view;

public interface IDownloadMenuView {
}
