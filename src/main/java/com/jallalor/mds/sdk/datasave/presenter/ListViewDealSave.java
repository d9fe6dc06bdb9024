package com.jallalor.mds.sdk.datasave.presenter;

public class ListViewDealSave {
}
