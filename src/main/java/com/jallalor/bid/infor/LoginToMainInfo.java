/*
 * Declares seven private String fields and no methods, so only code inside this class could read
 * or assign them.
 */
package com.jallalor.bid.infor;

public class LoginToMainInfo {
	private String userName;
	private String telephone;
	private String gender;
	private String addTime;
	private String carName;
	private String licensePlateNum;
	private String device;
	
}
