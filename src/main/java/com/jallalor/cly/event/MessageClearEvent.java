package com.jallalor.cly.event;

/**
 * 清除消息
 */
public class MessageClearEvent extends BaseEvent {
}
