package com.jallalor.mds.sdk.assets;

public interface ILoadAssetsFileView {
}
