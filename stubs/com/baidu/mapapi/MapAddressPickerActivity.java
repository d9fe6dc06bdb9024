package com.baidu.mapapi;

public class MapAddressPickerActivity {
}
