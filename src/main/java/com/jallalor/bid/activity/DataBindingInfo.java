package com.jallalor.bid.activity;

/**
 * Declares an empty class that has no fields or methods.
 */
public class DataBindingInfo {

}
