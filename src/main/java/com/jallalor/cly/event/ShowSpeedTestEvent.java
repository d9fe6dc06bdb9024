/*
 * Carries no fields; receivers tell it apart only by its class.
 */
package com.jallalor.cly.event;

public class ShowSpeedTestEvent extends BaseEvent {
    //显示快速检测
}
