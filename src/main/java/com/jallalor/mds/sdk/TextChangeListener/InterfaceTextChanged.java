package com.jallalor.mds.sdk.TextChangeListener;

public interface InterfaceTextChanged {
}
