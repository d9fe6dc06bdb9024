package com.jallalor.mds.sdk.assets;

public interface ILoadAssetsFilePresenter {
}
