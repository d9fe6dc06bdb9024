/*
 * Empty class with no fields or methods.
 */
package com.jallalor.cly.bean;

public class JBTSystemBean {
}
