/*
 * Declares one no-argument start method for implementers to supply.
 */
package com.jallalor.bid.utils;

/**
 * 开启一个线程的接口
 */
public interface ThreadPool {
	void start();

}
