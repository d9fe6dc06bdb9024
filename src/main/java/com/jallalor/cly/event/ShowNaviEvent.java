package com.jallalor.cly.event;

/**
 * 开始导航
 */
public class ShowNaviEvent extends BaseEvent {
}
