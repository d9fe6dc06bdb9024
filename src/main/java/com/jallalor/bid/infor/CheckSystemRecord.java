/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.jallalor.bid.infor;

public class CheckSystemRecord {
	
}
