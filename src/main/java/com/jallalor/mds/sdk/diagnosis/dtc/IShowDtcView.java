package com.jallalor.mds.sdk.diagnosis.dtc;

public interface IShowDtcView {
}
