package com.jallalor.mds.sdk.diagnosis.datastream;

public interface ISelectDataStreamView {
}
