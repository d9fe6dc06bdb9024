/*
 * Holds four Strings, carBrand, carLine, carModel and carModelCode, as one Serializable object,
 * and each is read and written through a plain getter and setter.
 */
package com.jallalor.bid.infor;

import java.io.Serializable;

/**
 * 品牌，车系，车型
 */
public class CarSerializable implements Serializable {
    private String carBrand;
    private String carLine;
    private String carModel;
    /**
     * The setters do no validation, so this code can sit unset as null while carModel is filled,
     * or the other way round.
     */
    private String carModelCode;

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getCarLine() {
        return carLine;
    }

    public void setCarLine(String carLine) {
        this.carLine = carLine;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getCarModelCode() {
        return carModelCode;
    }

    public void setCarModelCode(String carModelCode) {
        this.carModelCode = carModelCode;
    }
}
