package com.jallalor.cly.event;

/**
 * 显示首页
 */
public class ShowHomeEvent extends BaseEvent {
}
