package com.jallalor.mds.sdk.remote.view;

public interface IBaseRemoteMessageView {
}
