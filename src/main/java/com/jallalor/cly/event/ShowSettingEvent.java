package com.jallalor.cly.event;

/**
 * 显示设置界面
 */
public class ShowSettingEvent extends BaseEvent {
}
