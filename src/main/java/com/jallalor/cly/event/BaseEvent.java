/*
 * Common parent type for the app's event classes; it carries no data.
 */
package com.jallalor.cly.event;

public class BaseEvent {
}
