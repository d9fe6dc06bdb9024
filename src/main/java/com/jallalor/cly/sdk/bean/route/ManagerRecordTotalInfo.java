/*
 * Adds up per-trip driving figures from a list of DrivelLog records into seven running totals.
 * cacl first calls reset. It then parses each record's string fields and adds them to the matching
 * total, so the getters report sums for the most recent list only. The setters write totals
 * directly, and the next cacl call overwrites whatever they stored.
 */
package com.jallalor.cly.sdk.bean.route;

import com.jallalor.cly.sdk.bean.DrivelLog;

import java.util.List;

public class ManagerRecordTotalInfo {
    private double totalTravelTime = 0;
    private double totalMileage = 0;
    private double totalFuelconsumption = 0;
    private double totalHardAcc = 0;
    /**
     * Both totals are ints and their sources are read with Integer.parseInt, so a field such as
     * "2.5" throws NumberFormatException instead of being summed.
     */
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
     * Example: two records with mileage "10.5" and "4.5" give totalMileage 15.0. A null or
     * non-numeric field makes a parse throw, and the totals then hold only the records before it.
     * A null list throws after reset has already zeroed everything.
     */
    public void cacl(List<DrivelLog> drivelLogs) {
        reset();
        for (int i = 0; i < drivelLogs.size(); i++) {
            DrivelLog infoItem = drivelLogs.get(i);
            totalTravelTime = totalTravelTime + Double.parseDouble(infoItem.getTRAVELTIME());
            totalMileage = Double.parseDouble(infoItem.getMILEAGE()) + totalMileage;
            totalFuelconsumption = Double.parseDouble(infoItem.getFUELCONSUMPTION()) + totalFuelconsumption;
            totalHardAcc = Double.parseDouble(infoItem.getHARDACCELERATIONTIMES()) + totalHardAcc;
            totalIdle = Integer.parseInt(infoItem.getIDLELONG()) + totalIdle;
            totalRap = Integer.parseInt(infoItem.getRAPIDDECELERATIONTIMES()) + totalRap;
            totalFuelcost = Double.parseDouble(infoItem.getFUELCOSTS()) + totalFuelcost;
        }
    }

    /**
     * Zeroing here is what stops repeated cacl calls from adding onto the previous list's sums.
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
