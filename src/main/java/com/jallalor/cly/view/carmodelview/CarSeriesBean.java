/*
 * Wraps one series record for the shared list, taking its series name as display name and deriving
 * its index letter from that name.
 */
package com.jallalor.cly.view.carmodelview;

import com.jallalor.cly.sdk.bean.CarSeries;

/**
 * 车系列信息适配器
 */
public class CarSeriesBean extends CarViewBean<CarSeries.SERIESESBean> {

    /**
     * 初始化
     *
     * @param data
     */
    public CarSeriesBean(CarSeries.SERIESESBean data) {
        super(data);
        setName(data.getSERIES());
        setLetter(createLetter(data.getSERIES()));
    }

}
