/*
 * Holds a single data-binding id constant, _all, whose value is zero.
 */
package com.jallalor.bid.activity;

public class BR {
  public static final int _all = 0;
}
