/*
 * Declares an empty model class that holds no fields or methods.
 */
package com.jallalor.bid.model;

public class DtcBiddingRecordModel {
}
