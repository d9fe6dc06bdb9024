package com.jallalor.mds.sdk.diagnosis.datastream;

public class SelectDataStreamPresenter {
}
