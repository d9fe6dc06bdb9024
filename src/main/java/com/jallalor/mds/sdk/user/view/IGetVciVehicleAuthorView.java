package com.jallalor.mds.sdk.user.view;

public interface IGetVciVehicleAuthorView {
}
