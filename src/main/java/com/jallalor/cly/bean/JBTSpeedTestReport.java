/*
 * Holds one speed test result: the car model, plate, PARAM, raw elapsed time in tenths of a
 * second, ranking, id and a list of SpeedBean entries.
 */
package com.jallalor.cly.bean;

import com.jallalor.cly.sdk.bean.SpeedBean;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class JBTSpeedTestReport {
    private String carModel;    //车辆型号
    private String plate;        //车牌号
    private int PARAM;
    private double USEDTIME;        // 所用时间，要除以10，比如：100代表10秒，88代表8.8秒
    private String RANKING;

    private String id;

    /**
     * Kept by reference; the getter returns this same list, or null if it was never set.
     */
    private List<SpeedBean> mSpeedBeans;

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getPARAM() {
        return PARAM;
    }

    public void setPARAM(int PARAM) {
        this.PARAM = PARAM;
    }

    /**
     * Divides by 10 and then rounds to one decimal by formatting and parsing again. For example,
     * USEDTIME 88 gives 8.8, and 87.6 gives 8.76, which formats as 8.8.
     */
    public double getUSEDTIMESecond() {
        // 所用时间，要除以10，比如：100代表10秒，88代表8.8秒
        double usetimes = getUSEDTIME() / 10;
        // Formatted with a point as the decimal separator whatever the default locale, so
        // parseDouble can read it back.
        return Double.parseDouble(new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(usetimes));
    }

    public double getUSEDTIME() {
        return USEDTIME;
    }

    public void setUSEDTIME(double USEDTIME) {
        this.USEDTIME = USEDTIME;
    }

    public String getRANKING() {
        return RANKING;
    }

    public void setRANKING(String RANKING) {
        this.RANKING = RANKING;
    }

    public List<SpeedBean> getSpeedBeans() {
        return mSpeedBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSpeedBeans(List<SpeedBean> mSpeedBeans) {
        this.mSpeedBeans = mSpeedBeans;
    }
}
