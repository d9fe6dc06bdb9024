package com.jallalor.mds.sdk.active.views;

public interface ICheckAuthorsView {
}
