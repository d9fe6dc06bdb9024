package com.jallalor.cly.event;

/**
 * 显示消息
 */
public class ShowMessageEvent extends BaseEvent {
}
