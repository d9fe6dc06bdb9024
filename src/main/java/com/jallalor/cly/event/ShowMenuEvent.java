package com.jallalor.cly.event;

/**
 * 显示左侧菜单
 */
public class ShowMenuEvent extends BaseEvent {
}
