/*
 * Sums a list of DrivelLog records into seven running totals that callers then read through the
 * getters. cacl first calls reset, then parses each record's String fields and adds them, so each
 * call replaces the previous result instead of adding to it. The setters can overwrite any total
 * between calls, and the next cacl discards those values.
 */
package com.jallalor.bid.infor;

import com.jallalor.cly.sdk.bean.DrivelLog;

import java.util.List;

public class ManagerRecordTotalInfo {
	private double totalTravelTime = 0;
	private double totalMileage = 0;
	private double totalFuelconsumption = 0;
	private double totalHardAcc = 0;
	private int totalIdle = 0;
	private int totalRap = 0;
	private double totalFuelcost = 0;

	public double getTotalTravelTime() {
		return totalTravelTime;
	}

	public void setTotalTravelTime(double totalTravelTime) {
		this.totalTravelTime = totalTravelTime;
	}

	public double getTotalMileage() {
		return totalMileage;
	}

	public void setTotalMileage(double totalMileage) {
		this.totalMileage = totalMileage;
	}

	public double getTotalFuelconsumption() {
		return totalFuelconsumption;
	}

	public void setTotalFuelconsumption(double totalFuelconsumption) {
		this.totalFuelconsumption = totalFuelconsumption;
	}

	public double getTotalHardAcc() {
		return totalHardAcc;
	}

	public void setTotalHardAcc(double totalHardAcc) {
		this.totalHardAcc = totalHardAcc;
	}

	public int getTotalIdle() {
		return totalIdle;
	}

	public void setTotalIdle(int totalIdle) {
		this.totalIdle = totalIdle;
	}

	public int getTotalRap() {
		return totalRap;
	}

	public void setTotalRap(int totalRap) {
		this.totalRap = totalRap;
	}

	public double getTotalFuelcost() {
		return totalFuelcost;
	}

	public void setTotalFuelcost(double totalFuelcost) {
		this.totalFuelcost = totalFuelcost;
	}

	/**
	 * Adds each record's values in list order. With an empty list every total stays at 0. With a
	 * null list, list.size() throws after reset has already cleared the totals.
	 */
	public void cacl(List<DrivelLog> list) {
		// Clearing first makes the totals cover only this list; without it, a second call would
		// add the new sums on top of the old ones.
		reset();
		
		for (int i = 0; i < list.size(); i++) {
			// 行驶时间 = 总和
			DrivelLog item = list.get(i);
			// Each value is parsed from a String, so a null, "" or non-numeric field throws
			// partway through and leaves the totals holding only the records before it.
			// totalHardAcc is parsed with parseDouble, but totalIdle and totalRap are parsed with
			// parseInt, so "2.5" is accepted for the first and throws for the other two. The int
			// sums wrap silently past Integer.MAX_VALUE. Example: MILEAGE values "12.5" and "7.5"
			// give totalMileage 20.0.
			totalTravelTime += Double.parseDouble(item.getTRAVELTIME());
			// 行驶里程 = 总和
			totalMileage += Double.parseDouble(item.getMILEAGE());
			// 总共消耗油 = 总和
			totalFuelconsumption += Double.parseDouble(item.getFUELCONSUMPTION());
			// 总共急加速次数 = 总和
			totalHardAcc += Double.parseDouble(item.getHARDACCELERATIONTIMES());
			// 总共怠速时间 = 总和
			totalIdle += Integer.parseInt(item.getIDLELONG());
			// 总共急减速次数 = 总和
			totalRap += Integer.parseInt(item.getRAPIDDECELERATIONTIMES());
			// 总共油费 = 总和
			totalFuelcost += Double.parseDouble(item.getFUELCOSTS());
		}

	}

	/**
	 * Puts every total back to the same zero the field initializers give, both before each cacl
	 * run and whenever a caller calls it directly.
	 */
	public void reset() {
		totalTravelTime = 0;
		totalMileage = 0;
		totalFuelconsumption = 0;
		totalHardAcc = 0;
		totalIdle = 0;
		totalRap = 0;
		totalFuelcost = 0;
	}
}
