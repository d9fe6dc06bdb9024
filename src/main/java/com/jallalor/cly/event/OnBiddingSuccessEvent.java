package com.jallalor.cly.event;

/**
 * 通知出价成功
 */
public class OnBiddingSuccessEvent {
}
