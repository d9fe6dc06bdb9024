package com.jallalor.mds.sdk.view;

public interface IGetNetVehicleDataView {
}
