package com.jallalor.cly.event;

/**
 * 显示内容
 */
public class ShowContentEvent extends BaseEvent {
}
